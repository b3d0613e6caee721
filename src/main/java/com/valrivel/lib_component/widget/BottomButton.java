/*
 * Extends the Material bottom navigation bar with helpers that add menu items whose icons come
 * from MenuIconLoader, clear the menu, and put a single badge view on one item or take it off. The
 * badge is held in redDotView, which showRedDot and removeRedDot share. showRedDot inflates and
 * attaches it only while the field is null, and removeRedDot detaches it and resets the field, so
 * at most one badge exists at a time. Both methods find the item by taking the bar's first child
 * as the menu view and that view's child at index as the item.
 */
package com.valrivel.lib_component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.valrivel.lib_component.R;

import app.core.MenuIconLoader;

public class BottomButton extends BottomNavigationView {

    /**
     * Badge attached by showRedDot, or null when none is shown; while it is non-null, showRedDot
     * adds nothing.
     */
    public View redDotView;

    public BottomButton(Context context) {
        super(context);
    }

    public BottomButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The id is also used as the order, so items sort by id. The icon goes to the newly added
     * item.
     */
    public void addMenuItem(String title, int id, String iconSrc, String iconName) {
        MenuIconLoader.loadMenuIcon(getContext(), iconSrc, iconName, getMenu().add(0, id, id, title));
    }

    public void clearMenu() {
        getMenu().clear();
    }

    public void removeRedDot(int index) {
        try {
            if (redDotView != null) {
                BottomNavigationMenuView btmv = (BottomNavigationMenuView) getChildAt(0);
                BottomNavigationItemView item = (BottomNavigationItemView) btmv.getChildAt(index);
                // An index outside the item range makes getChildAt return null, so this call
                // throws; the catch below prints it and redDotView stays set.
                item.removeView(redDotView);
                redDotView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showRedDot(int index) {
        try {
            BottomNavigationMenuView btmv = (BottomNavigationMenuView) getChildAt(0);
            BottomNavigationItemView item = (BottomNavigationItemView) btmv.getChildAt(index);
            // A second call while a dot is shown adds nothing, even when it names another index.
            if (redDotView == null && item != null) {
                // The view is inflated with a null parent, so its position comes from the params
                // built below rather than from the XML root.
                redDotView = LayoutInflater.from(getContext()).inflate(R.layout.component_reddot_layout, null);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.TOP | Gravity.RIGHT;
                // These margins are raw pixels, not dp: the dot sits 120px from the item's right
                // edge and 20px from its top.
                params.rightMargin = 120;
                params.topMargin = 20;
                item.addView(redDotView, params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
