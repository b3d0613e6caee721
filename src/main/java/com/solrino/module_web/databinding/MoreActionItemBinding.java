/*
 * Binds the more_action_item layout: an AppCompatImageView icon and a TextView title inside a
 * LinearLayout root. The root is exposed twice, as rootView and as layout. inflate creates the
 * view unattached and optionally adds it to the parent, and bind reports the first child it cannot
 * find.
 */
package com.solrino.module_web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.solrino.module_web.R;

public final class MoreActionItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final TextView title;

    public MoreActionItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView icon,
            @NonNull LinearLayout layout, @NonNull TextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.layout = layout;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MoreActionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MoreActionItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With the one-argument overload, the parent is null and the result stays detached.
        View root = inflater.inflate(R.layout.more_action_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MoreActionItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // icon is checked first and title second; id always holds the last id tried, so the
            // error names the first missing view.
            id = R.id.icon;
            AppCompatImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            // layout needs no lookup because it is the root view itself, so rootView and layout
            // refer to the same object.
            LinearLayout layout = (LinearLayout) rootView;

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            return new MoreActionItemBinding((LinearLayout) rootView, icon, layout, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
