/*
 * Binds the view_beimo_rtmenu layout, a RelativeLayout root with one required TextView, tvText.
 * Both inflate overloads route through bind. bind looks up tvText and either returns a holder with
 * both views or throws with the resource name of the missing id.
 */
package com.valrivel.module_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrivel.module_video.R;

public final class ViewBeimoRtmenuBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView tvText;

    public ViewBeimoRtmenuBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvText) {
        this.rootView = rootView;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewBeimoRtmenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the new tree unattached; the caller decides where getRoot() goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewBeimoRtmenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching still gives the root layout parameters
        // that suit that parent.
        View root = inflater.inflate(R.layout.view_beimo_rtmenu, parent, false);
        // Only attaches when asked, and then the parent must be non-null, since addView runs on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewBeimoRtmenuBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block skips the return, leaving id as the failed lookup for the
        // message below.
        missingId: {
            id = R.id.tvText;
            TextView tvText = (TextView) rootView.findViewById(id);
            if (tvText == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a root that is not a RelativeLayout fails
            // here with ClassCastException.
            return new ViewBeimoRtmenuBinding((RelativeLayout) rootView, tvText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
