/*
 * Serves fragments from a plain list to a ViewPager by position, with each item id shifted by
 * idOffset.
 */
package com.valrivel.lib_component.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter{

    public List<Fragment> fragments = new ArrayList<>();

    public long idOffset = 0;

    public ViewPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    public ViewPagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    /**
     * Moves every id past the current range plus offset. For example, with 3 fragments, idOffset 0
     * and offset 0, ids 0–2 become 3–5. FragmentPagerAdapter tags fragments by item id, so the new
     * ids make it create fresh fragments instead of reusing ones already held by the
     * FragmentManager.
     */
    public void offsetItemIds(int offset) {
        idOffset = idOffset + (getCount() + offset);
    }

    /**
     * Replaces the list reference itself, so later addFragment calls add to the list that was
     * passed in.
     */
    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return idOffset + position;
    }
}
