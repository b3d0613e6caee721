/*
 * Typed view binding for a layout whose only referenced view is its RelativeLayout root. inflate
 * builds R.layout.me_activity_main without attaching it, adds it to the parent by hand when asked,
 * and wraps it through bind. bind rejects a null root and casts it, throwing ClassCastException if
 * the root is not a RelativeLayout.
 */
package com.solrino.module_me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.module_me.R;

public final class MeActivityMainBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootLayout;

    public MeActivityMainBinding(@NonNull RelativeLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MeActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MeActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Returning the inflated root instead of the parent depends on passing false here, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.me_activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeActivityMainBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new MeActivityMainBinding((RelativeLayout) rootView);
    }
}
