/*
 * A view binding for main_item_grid_list_grade: a ConstraintLayout root with a single name
 * TextView. inflate builds the layout unattached, attaches it to the parent only on request, and
 * hands it to bind. bind finds tvName by id and, when it is absent, throws a NullPointerException
 * with the id's resource name.
 */
package com.solrino.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solrino.module_main.R;

public final class MainItemGridListGradeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvName;

    public MainItemGridListGradeBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainItemGridListGradeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into layout params, so pass
        // the parent when the root's size matters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainItemGridListGradeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and adding by hand keeps the ConstraintLayout, not the parent, as
        // the view handed to bind.
        View root = inflater.inflate(R.layout.main_item_grid_list_grade, parent, false);
        if (attachToParent) {
            // Passing attachToParent true with a null parent throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainItemGridListGradeBinding bind(@NonNull View rootView) {
        int id;
        // A missing tvName sets id and breaks to the error path below; a present one returns
        // before that path is reached.
        missingId:
        {
            TextView tvName = rootView.findViewById(R.id.tvName);
            if (tvName == null) {
                id = R.id.tvName;
                break missingId;
            }

            // The cast assumes the root view is a ConstraintLayout; any other type throws
            // ClassCastException.
            return new MainItemGridListGradeBinding((ConstraintLayout) rootView, tvName);
        }
        // The resource name ends in id/tvName, which the exception message reports.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
