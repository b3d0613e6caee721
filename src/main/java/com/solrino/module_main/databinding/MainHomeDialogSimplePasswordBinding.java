/*
 * A view binding for main_home_dialog_simple_password: a RelativeLayout root with cancel and OK
 * TextViews and a text TextView. inflate creates the layout unattached, adds it to the parent when
 * asked, and calls bind. bind looks up btnCancel, btnOk and tv_text in that order and stops at the
 * first one that is missing.
 */
package com.solrino.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.module_main.R;

public final class MainHomeDialogSimplePasswordBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnOk;

    @NonNull
    public final TextView tvText;

    public MainHomeDialogSimplePasswordBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView btnCancel, @NonNull TextView btnOk, @NonNull TextView tvText) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainHomeDialogSimplePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainHomeDialogSimplePasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding by hand below keeps the RelativeLayout, rather
        // than the parent, as the view handed to bind.
        View root = inflater.inflate(R.layout.main_home_dialog_simple_password, parent, false);
        if (attachToParent) {
            // A null parent together with attachToParent true throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainHomeDialogSimplePasswordBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup that finds nothing sets id and breaks out of the block, so the error path
        // after it always knows which view was missing. When several are missing, only the first
        // in lookup order is reported.
        missingId: {
            TextView btnCancel = rootView.findViewById(R.id.btnCancel);
            if (btnCancel == null) {
                id = R.id.btnCancel;
                break missingId;
            }

            TextView btnOk = rootView.findViewById(R.id.btnOk);
            if (btnOk == null) {
                id = R.id.btnOk;
                break missingId;
            }

            TextView tvText = rootView.findViewById(R.id.tv_text);
            if (tvText == null) {
                id = R.id.tv_text;
                break missingId;
            }

            // The cast requires the root to be a RelativeLayout, otherwise a ClassCastException is
            // thrown.
            return new MainHomeDialogSimplePasswordBinding((RelativeLayout) rootView, btnCancel,
                    btnOk, tvText);
        }
        // getResourceName gives the package:type/entry form, so a missing text view is reported
        // with a name ending in id/tv_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
