/*
 * Binds the share_platform_item layout to typed fields for the icon, the llItem row and the title.
 * inflate optionally attaches the inflated root to a parent and then defers to bind. bind resolves
 * each view in a fixed order and returns the holder only if all three are found.
 */
package com.solrino.module_web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.module_web.R;

public final class SharePlatformItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView icon;

    /**
     * Resolved inside the root by id like the other children, so it is a separate view from
     * rootView.
     */
    @NonNull
    public final LinearLayout llItem;

    @NonNull
    public final TextView title;

    public SharePlatformItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
                                    @NonNull LinearLayout llItem, @NonNull TextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.llItem = llItem;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SharePlatformItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SharePlatformItemBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching still applies the parent's layout params. A true
        // attachToParent needs a non-null parent, because addView is then called on it.
        View root = inflater.inflate(R.layout.share_platform_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SharePlatformItemBinding bind(@NonNull View rootView) {
        // On a missing view, break out and report the id that was looked up last.
        int id;
        missingId:
        {
            // Lookups run in this order, and the first one that fails decides which id is
            // reported. If both icon and title are missing, only icon is named.
            id = R.id.icon;
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.llItem;
            LinearLayout llItem = rootView.findViewById(id);
            if (llItem == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a RelativeLayout, or a ClassCastException
            // is thrown.
            return new SharePlatformItemBinding((RelativeLayout) rootView, icon, llItem, title);
        }
        // The exception message carries the resource name resolved from the failing id, not the
        // raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
