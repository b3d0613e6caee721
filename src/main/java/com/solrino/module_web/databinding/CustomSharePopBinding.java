/*
 * Binds the custom_share_pop layout, a RelativeLayout root holding the RecyclerView rvShare.
 * inflate creates the view unattached and optionally adds it to the parent, then bind looks up
 * rvShare and throws with the id's resource name if it is missing.
 */
package com.solrino.module_web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solrino.module_web.R;

public final class CustomSharePopBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RecyclerView rvShare;

    public CustomSharePopBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView rvShare) {
        this.rootView = rootView;
        this.rvShare = rvShare;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomSharePopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomSharePopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The one-argument overload passes a null parent and false, so the view comes back
        // detached.
        View root = inflater.inflate(R.layout.custom_share_pop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomSharePopBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.rvShare;
            // rvShare is the only required child; a null lookup exits the block to the shared
            // error path.
            RecyclerView rvShare = rootView.findViewById(id);
            if (rvShare == null) {
                break missingId;
            }

            // Unlike the other holders here, the root is cast to RelativeLayout.
            return new CustomSharePopBinding((RelativeLayout) rootView, rvShare);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
