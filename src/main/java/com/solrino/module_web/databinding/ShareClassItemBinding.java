/*
 * Binds the share_class_item layout to typed fields. inflate builds the view tree, optionally adds
 * it to a parent, and passes the root to bind. bind finds the checkbox and the title and wraps
 * them, with the root, in one holder whose fields are all final.
 */
package com.solrino.module_web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.module_web.R;

public final class ShareClassItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final CheckBox checkbox;

    /**
     * Holds the same RelativeLayout object as rootView, because bind fills both fields from the
     * one cast root.
     */
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextView title;

    public ShareClassItemBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkbox,
                                 @NonNull RelativeLayout root, @NonNull TextView title) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.root = root;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShareClassItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShareClassItemBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // The parent only supplies layout params here, because attach is false. The view is added
        // by hand afterwards, so attachToParent may be true only with a non-null parent.
        View root = inflater.inflate(R.layout.share_class_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShareClassItemBinding bind(@NonNull View rootView) {
        // On a missing view, break out and report the id that was looked up last.
        int id;
        missingId:
        {
            id = R.id.checkbox;
            CheckBox checkbox = rootView.findViewById(id);
            if (checkbox == null) {
                break missingId;
            }

            // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
            RelativeLayout root = (RelativeLayout) rootView;

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            return new ShareClassItemBinding((RelativeLayout) rootView, checkbox, root, title);
        }
        // Only a failed lookup reaches this point, and id still holds that view's id. For example,
        // a missing title puts its full resource name into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
