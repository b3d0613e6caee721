/*
 * Base fragment that casts its host to AppCompatActivity, injects ARouter fields in onCreate, and
 * then triggers showLoading2. It does this on each view creation, or, when a subclass enables lazy
 * loading, once the view exists and the fragment is visible. Navigation helpers start activities
 * by class or open a fragment by name inside ContainerActivity.
 */
package com.valrivel.lib_base.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.session.LoadingView;

import com.alibaba.android.arouter.launcher.ARouter;

public abstract class BaseFragment extends BaseVisibilityFragment implements LoadingView {

    public static final String TAG = BaseFragment.class.getSimpleName();

    public AppCompatActivity activity;
    /**
     * Both flags feed loadIfVisible and are reset after a load, so it runs once for each
     * view-created and visible pairing.
     */
    public boolean viewCreated = false;
    public boolean userVisibleHint = false;

    // Runs the deferred load once the view exists and the fragment is visible.
    private void loadIfVisible() {
        if (viewCreated && userVisibleHint) {
            showLoading2();
            viewCreated = false;
            userVisibleHint = false;
        }
    }

    /**
     * Subclasses return true to hold showLoading2 back until setUserVisibleHint(true) has also
     * arrived.
     */
    public boolean isLazyLoadEnabled() {
        return false;
    }

    public void openActivityWithBundle(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(getContext(), clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void onTitleChanged(String title) {

    }

    public boolean isTitleBarEnabled() {
        return false;
    }

    public void openFragment(String fragment) {
        openFragmentWithBundle(fragment, null);
    }

    /**
     * The fragment name goes under the extra key fragment and the optional arguments under bundle;
     * a null bundle adds no extra.
     */
    public void openFragmentWithBundle(String fragment, Bundle bundle) {
        Intent intent = new Intent(getContext(), ContainerActivity.class);
        intent.putExtra("fragment", fragment);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException if the host is not an AppCompatActivity.
        activity = (AppCompatActivity) getActivity();
        ARouter.getInstance().inject(this);
        hideLoading();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        if (isLazyLoadEnabled()) {
            loadIfVisible();
        }
        else {
            showLoading2();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Either order works: a visible hint that comes before the view exists sets only this
        // flag, and onViewCreated later completes the pair. For example, hint true and then view
        // created gives one showLoading2 call.
        userVisibleHint = isVisibleToUser;
        if (isLazyLoadEnabled() && userVisibleHint) {
            loadIfVisible();
        }
    }

    public void openActivity(Class<?> clz) {
        startActivity(new Intent(getContext(), clz));
    }

    public abstract int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    @Override
    public void showLoading2() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onRetry() {
    }

    public void onUserInvisible() {
    }
}
