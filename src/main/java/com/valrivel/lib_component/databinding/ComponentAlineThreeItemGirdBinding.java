/*
 * Binds a menu item layout made of an icon and a label under a RelativeLayout root. inflate
 * inflates the layout detached, adds it to the parent only when asked, and passes it to bind. bind
 * finds the icon and the text by id and throws if either is missing. The root view fills two
 * fields, rootLayout (returned by getRoot) and contentLayout, so both refer to one object.
 */
package com.valrivel.lib_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrivel.lib_component.R;

public final class ComponentAlineThreeItemGirdBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ImageView menuIcon;
    /**
     * Not looked up by id: bind assigns the root view here, so this is the same object as
     * rootLayout.
     */
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final TextView menuText;

    public ComponentAlineThreeItemGirdBinding(@NonNull RelativeLayout rootView,
                                              @NonNull ImageView menuIcon,
                                              @NonNull RelativeLayout contentLayout,
                                              @NonNull TextView menuText) {
        this.rootLayout = rootView;
        this.menuIcon = menuIcon;
        this.contentLayout = contentLayout;
        this.menuText = menuText;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ComponentAlineThreeItemGirdBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComponentAlineThreeItemGirdBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is added to parent only when attachToParent is true, which then requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.component_aline_three_item_gird, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ComponentAlineThreeItemGirdBinding bind(@NonNull View rootView) {
        // igvMenu is checked first. If it is absent, id still holds it and tvMenuTxt is never
        // searched.
        int id = R.id.igvMenu;
        ImageView menuIcon = rootView.findViewById(id);
        if (menuIcon != null) {
            // This cast runs before the text lookup, so a root that is not a RelativeLayout throws
            // ClassCastException even when tvMenuTxt exists.
            RelativeLayout contentLayout = (RelativeLayout) rootView;
            id = R.id.tvMenuTxt;
            TextView menuText = rootView.findViewById(id);
            if (menuText != null) {
                return new ComponentAlineThreeItemGirdBinding((RelativeLayout) rootView, menuIcon,
                        contentLayout, menuText);
            }
        }
        // Reports the resource name of whichever id was being sought when the chain stopped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
