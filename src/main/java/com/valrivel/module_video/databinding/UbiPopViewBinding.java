/*
 * Holds typed references to the views of the ubi_pop_view layout, so callers can reach them
 * without looking them up by id. inflate builds the view tree from that layout and passes its root
 * to bind. bind finds each required child by id in a fixed order and builds the holder only when
 * every one is found. The root must be a RelativeLayout, and it is stored twice, as rootView and
 * rootContainer. If a child is missing, binding stops at the first absent id and throws an
 * exception that names it.
 */
package com.valrivel.module_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valrivel.module_video.R;

public final class UbiPopViewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final View centerView;

    @NonNull
    public final ImageView igvLight;

    @NonNull
    public final ImageView igvPiao;

    @NonNull
    public final ImageView igvXiaoU;

    @NonNull
    public final ConstraintLayout layoutCenter;

    /**
     * Same object as rootView, because bind fills both from one cast of the root rather than from
     * a child lookup.
     */
    @NonNull
    public final RelativeLayout rootContainer;

    @NonNull
    public final LinearLayout llText;

    @NonNull
    public final TextView tvText;

    @NonNull
    public final TextView tvUbiCount;

    /**
     * Stores the views as given, with no checks; bind is the path that confirms each view exists
     * before calling this.
     */
    public UbiPopViewBinding(@NonNull RelativeLayout rootView, @NonNull View centerView,
            @NonNull ImageView igvLight, @NonNull ImageView igvPiao,
            @NonNull ImageView igvXiaoU, @NonNull ConstraintLayout layoutCenter,
            @NonNull RelativeLayout rootContainer, @NonNull LinearLayout llText,
            @NonNull TextView tvText, @NonNull TextView tvUbiCount) {
        this.rootView = rootView;
        this.centerView = centerView;
        this.igvLight = igvLight;
        this.igvPiao = igvPiao;
        this.igvXiaoU = igvXiaoU;
        this.layoutCenter = layoutCenter;
        this.rootContainer = rootContainer;
        this.llText = llText;
        this.tvText = tvText;
        this.tvUbiCount = tvUbiCount;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UbiPopViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached tree; the caller must add getRoot() to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UbiPopViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed even when not attaching, so the root's layout parameters are built
        // for that parent; attaching is done separately below.
        View root = inflater.inflate(R.layout.ubi_pop_view, parent, false);
        // Passing true requires a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UbiPopViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view
        int id;
        missingId: {
            id = R.id.centerView;
            View centerView = rootView.findViewById(id);
            if (centerView == null) {
                break missingId;
            }

            id = R.id.igvLight;
            ImageView igvLight = (ImageView) rootView.findViewById(id);
            if (igvLight == null) {
                break missingId;
            }

            id = R.id.igvPiao;
            ImageView igvPiao = (ImageView) rootView.findViewById(id);
            if (igvPiao == null) {
                break missingId;
            }

            id = R.id.igvXiaoU;
            ImageView igvXiaoU = (ImageView) rootView.findViewById(id);
            if (igvXiaoU == null) {
                break missingId;
            }

            id = R.id.layoutCenter;
            ConstraintLayout layoutCenter = (ConstraintLayout) rootView.findViewById(id);
            if (layoutCenter == null) {
                break missingId;
            }

            // No lookup is needed because the root itself is the container; this cast throws
            // ClassCastException if the layout's root is not a RelativeLayout.
            RelativeLayout rootContainer = (RelativeLayout) rootView;

            id = R.id.llText;
            LinearLayout llText = (LinearLayout) rootView.findViewById(id);
            if (llText == null) {
                break missingId;
            }

            id = R.id.tvText;
            TextView tvText = (TextView) rootView.findViewById(id);
            if (tvText == null) {
                break missingId;
            }

            id = R.id.tvUbiCount;
            TextView tvUbiCount = (TextView) rootView.findViewById(id);
            if (tvUbiCount == null) {
                break missingId;
            }

            return new UbiPopViewBinding((RelativeLayout) rootView, centerView, igvLight, igvPiao,
                    igvXiaoU, layoutCenter, rootContainer, llText, tvText, tvUbiCount);
        }
        // Example: if igvPiao is absent, id still holds R.id.igvPiao from the last assignment, so
        // the message names that resource; the views checked before it were found, and the ones
        // after it were never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
