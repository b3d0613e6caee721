/*
 * A view binding for main_home_dialog_upload: a CardView root holding a top background image, a
 * close icon, a progress bar and three AppCompatTextViews. The inflate overloads inflate the
 * layout unattached, add it to the parent when asked, and pass the root to bind. bind finds the
 * six child views by id in field order. At the first null result it throws a NullPointerException
 * that carries that view's resource name.
 */
package com.solrino.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.solrino.module_main.R;

public final class MainHomeDialogUploadBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    /**
     * The declared types must match the views the layout produces at runtime. bind assigns each
     * findViewById result to these types, so a plain ImageView or TextView in one of these places
     * would throw ClassCastException.
     */
    @NonNull
    public final AppCompatImageView acivTopBg;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ProgressBar pbUpdateProgress;

    @NonNull
    public final AppCompatTextView tvUpdateContent;

    @NonNull
    public final AppCompatTextView tvUpdateName;

    @NonNull
    public final AppCompatTextView tvUpdateUpdate;

    public MainHomeDialogUploadBinding(@NonNull CardView rootView,
            @NonNull AppCompatImageView acivTopBg, @NonNull ImageView ivClose,
            @NonNull ProgressBar pbUpdateProgress, @NonNull AppCompatTextView tvUpdateContent,
            @NonNull AppCompatTextView tvUpdateName, @NonNull AppCompatTextView tvUpdateUpdate) {
        this.rootView = rootView;
        this.acivTopBg = acivTopBg;
        this.ivClose = ivClose;
        this.pbUpdateProgress = pbUpdateProgress;
        this.tvUpdateContent = tvUpdateContent;
        this.tvUpdateName = tvUpdateName;
        this.tvUpdateUpdate = tvUpdateUpdate;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static MainHomeDialogUploadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainHomeDialogUploadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and adding by hand means bind always sees the CardView root rather
        // than the parent.
        View root = inflater.inflate(R.layout.main_home_dialog_upload, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainHomeDialogUploadBinding bind(@NonNull View rootView) {
        int id;
        // This labelled block funnels every failed lookup to the single error path after it. id is
        // assigned before each break, so that path always has a value to report.
        missingId: {
            // Lookups run in a fixed order: acivTopBg, ivClose, pbUpdateProgress, then the
            // content, name and update texts. When several views are missing, only the first in
            // that order is named.
            AppCompatImageView acivTopBg = rootView.findViewById(R.id.aciv_top_bg);
            if (acivTopBg == null) {
                id = R.id.aciv_top_bg;
                break missingId;
            }

            ImageView ivClose = rootView.findViewById(R.id.iv_close);
            if (ivClose == null) {
                id = R.id.iv_close;
                break missingId;
            }

            ProgressBar pbUpdateProgress = rootView.findViewById(R.id.pb_update_progress);
            if (pbUpdateProgress == null) {
                id = R.id.pb_update_progress;
                break missingId;
            }

            AppCompatTextView tvUpdateContent = rootView.findViewById(R.id.tv_update_content);
            if (tvUpdateContent == null) {
                id = R.id.tv_update_content;
                break missingId;
            }

            AppCompatTextView tvUpdateName = rootView.findViewById(R.id.tv_update_name);
            if (tvUpdateName == null) {
                id = R.id.tv_update_name;
                break missingId;
            }

            AppCompatTextView tvUpdateUpdate = rootView.findViewById(R.id.tv_update_update);
            if (tvUpdateUpdate == null) {
                id = R.id.tv_update_update;
                break missingId;
            }

            // The cast requires the inflated root to be a CardView, otherwise a ClassCastException
            // is thrown.
            return new MainHomeDialogUploadBinding((CardView) rootView, acivTopBg, ivClose,
                    pbUpdateProgress, tvUpdateContent, tvUpdateName, tvUpdateUpdate);
        }
        // The resource name ends in the entry name, for example id/pb_update_progress when the
        // progress bar is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
