/*
 * Binds the custom_share_pop_white layout: a LinearLayout root with the RecyclerView rvShare and
 * the TextView tvCancle. inflate creates the view unattached and adds it to the parent only when
 * asked. bind checks both children in order and reports the first missing one by its resource
 * name.
 */
package com.solrino.module_web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solrino.module_web.R;

public final class CustomSharePopWhiteBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvShare;

    @NonNull
    public final TextView tvCancle;

    public CustomSharePopWhiteBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvShare,
            @NonNull TextView tvCancle) {
        this.rootView = rootView;
        this.rvShare = rvShare;
        this.tvCancle = tvCancle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomSharePopWhiteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomSharePopWhiteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is never attached by the inflater itself; attaching happens only through the
        // addView call when attachToParent is true.
        View root = inflater.inflate(R.layout.custom_share_pop_white, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomSharePopWhiteBinding bind(@NonNull View rootView) {
        int id;
        // On any null lookup the block is left with id set to the failing id, rvShare first and
        // then tvCancle.
        missingId: {
            id = R.id.rvShare;
            RecyclerView rvShare = rootView.findViewById(id);
            if (rvShare == null) {
                break missingId;
            }

            id = R.id.tvCancle;
            TextView tvCancle = rootView.findViewById(id);
            if (tvCancle == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a different root type throws
            // ClassCastException.
            return new CustomSharePopWhiteBinding((LinearLayout) rootView, rvShare, tvCancle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
