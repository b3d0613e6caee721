/*
 * Binds the pop_share_class layout: a LinearLayout root with the TextViews exit and ok and the
 * RecyclerView rvClass. inflate creates the view unattached and adds it to the parent only when
 * asked. bind checks the three children in order and builds the holder only when all are present.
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

public final class PopShareClassBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView exit;

    @NonNull
    public final TextView ok;

    @NonNull
    public final RecyclerView rvClass;

    public PopShareClassBinding(@NonNull LinearLayout rootView, @NonNull TextView exit,
            @NonNull TextView ok, @NonNull RecyclerView rvClass) {
        this.rootView = rootView;
        this.exit = exit;
        this.ok = ok;
        this.rvClass = rvClass;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopShareClassBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopShareClassBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view; attachToParent only triggers the explicit addView
        // below.
        View root = inflater.inflate(R.layout.pop_share_class, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopShareClassBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in the order exit, ok, rvClass; the first null leaves the block with id
        // naming that view for the exception.
        missingId: {
            id = R.id.exit;
            TextView exit = rootView.findViewById(id);
            if (exit == null) {
                break missingId;
            }

            id = R.id.ok;
            TextView ok = rootView.findViewById(id);
            if (ok == null) {
                break missingId;
            }

            id = R.id.rvClass;
            RecyclerView rvClass = rootView.findViewById(id);
            if (rvClass == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a layout with another root type throws
            // ClassCastException.
            return new PopShareClassBinding((LinearLayout) rootView, exit, ok, rvClass);
        }
        // The missing id becomes its resource name so that the NullPointerException message names
        // the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
