/*
 * Binds the custom_loading_dialog layout, a LinearLayout root holding one MyCircleProgress. The
 * inflate overloads inflate the layout unattached, add it to the parent only when asked, and hand
 * the root to bind, which fails when the progress view is absent.
 */
package com.solrino.module_web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.module_web.R;
import com.solrino.module_web.ui.view.MyCircleProgress;

public final class CustomLoadingDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MyCircleProgress myCircleProgress;

    public CustomLoadingDialogBinding(@NonNull LinearLayout rootView,
            @NonNull MyCircleProgress myCircleProgress) {
        this.rootView = rootView;
        this.myCircleProgress = myCircleProgress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent only controls the explicit addView below; the inflater never attaches the
        // view itself.
        View root = inflater.inflate(R.layout.custom_loading_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomLoadingDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Only one id is required; if it is not found, the block is left and its resource name
            // goes into the exception message.
            id = R.id.myCircleProgress;
            MyCircleProgress myCircleProgress = rootView.findViewById(id);
            if (myCircleProgress == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or the cast throws ClassCastException.
            return new CustomLoadingDialogBinding((LinearLayout) rootView, myCircleProgress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
