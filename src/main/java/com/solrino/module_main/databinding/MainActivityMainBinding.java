/*
 * A view binding for the main_activity_main layout that holds its ConstraintLayout root and one
 * Button. The inflate overloads inflate the layout without attaching it, add it to the parent only
 * when asked, and then pass it to bind. bind looks the button up by id and throws a
 * NullPointerException naming that id if the button is absent.
 */
package com.solrino.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solrino.module_main.R;

public final class MainActivityMainBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button mainButton;

    public MainActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull Button mainButton) {
        this.rootView = rootView;
        this.mainButton = mainButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false still lets parent supply layout params. Attaching by
        // hand below means bind receives the layout root rather than the parent.
        View root = inflater.inflate(R.layout.main_activity_main, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainActivityMainBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets a failed lookup skip the return and reach the shared error path,
        // with id holding the missing view's id.
        missingId: {
            Button mainButton = rootView.findViewById(R.id.main_button);
            if (mainButton == null) {
                id = R.id.main_button;
                break missingId;
            }

            // The cast assumes rootView is the layout's ConstraintLayout; any other view type
            // throws ClassCastException.
            return new MainActivityMainBinding((ConstraintLayout) rootView, mainButton);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // ends in id/main_button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
