/*
 * Holds direct references to the views of the custom_drawer_popup2 layout: a LinearLayout root,
 * two RangeSeekBars (rsbLight and rsbVoice) and the RecyclerView rvMore. The inflate overloads
 * inflate the layout and pass its root to bind. bind looks up each child id in turn and builds the
 * holder only when all of them are found.
 */
package com.solrino.module_web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jaygoo.widget.RangeSeekBar;
import com.solrino.module_web.R;

public final class CustomDrawerPopup2Binding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RangeSeekBar rsbLight;

    @NonNull
    public final RangeSeekBar rsbVoice;

    @NonNull
    public final RecyclerView rvMore;

    public CustomDrawerPopup2Binding(@NonNull LinearLayout rootView, @NonNull RangeSeekBar rsbLight,
            @NonNull RangeSeekBar rsbVoice, @NonNull RecyclerView rvMore) {
        this.rootView = rootView;
        this.rsbLight = rsbLight;
        this.rsbVoice = rsbVoice;
        this.rvMore = rvMore;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomDrawerPopup2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomDrawerPopup2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is always inflated unattached and added to the parent afterwards only when
        // attachToParent is true, so the one-argument overload returns a detached view.
        View root = inflater.inflate(R.layout.custom_drawer_popup2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomDrawerPopup2Binding bind(@NonNull View rootView) {
        int id;
        // The labeled block sends every failed lookup to one error path, with id still holding the
        // id that was not found. Lookups run in the order rsbLight, rsbVoice, rvMore, so only the
        // first missing view is reported.
        missingId: {
            id = R.id.rsbLight;
            RangeSeekBar rsbLight = rootView.findViewById(id);
            if (rsbLight == null) {
                break missingId;
            }

            id = R.id.rsbVoice;
            RangeSeekBar rsbVoice = rootView.findViewById(id);
            if (rsbVoice == null) {
                break missingId;
            }

            id = R.id.rvMore;
            RecyclerView rvMore = rootView.findViewById(id);
            if (rvMore == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a layout with a different root type throws
            // ClassCastException here.
            return new CustomDrawerPopup2Binding((LinearLayout) rootView, rsbLight, rsbVoice, rvMore);
        }
        // Converts the missing id into its resource name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
