/*
 * A view binding for main_fragment_suyang, whose binding holds only the ConstraintLayout root.
 * inflate follows the same steps as the other view bindings: it inflates unattached, optionally
 * adds the view to the parent, and then calls bind. Here bind only checks for a null view and
 * casts it.
 */
package com.solrino.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solrino.module_main.R;

public final class MainFragmentSuyangBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public MainFragmentSuyangBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainFragmentSuyangBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainFragmentSuyangBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and then adding by hand means bind always receives the inflated
        // root, not the parent.
        View root = inflater.inflate(R.layout.main_fragment_suyang, parent, false);
        if (attachToParent) {
            // Passing true with a null parent throws a NullPointerException at addView.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainFragmentSuyangBinding bind(@NonNull View rootView) {
        // With no child views to look up, the only check is this explicit null test, which names
        // rootView in the exception.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view is not a ConstraintLayout.
        return new MainFragmentSuyangBinding((ConstraintLayout) rootView);
    }
}
