/*
 * Binds the video_view_ubi_rtmenu layout, whose RelativeLayout root holds a single required
 * TextView, tvUbiNum. inflate creates the tree from the layout and passes it to bind. bind looks
 * up tvUbiNum and either wraps both views or throws an exception naming the missing id.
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

public final class VideoViewUbiRtmenuBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView tvUbiNum;

    public VideoViewUbiRtmenuBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvUbiNum) {
        this.rootView = rootView;
        this.tvUbiNum = tvUbiNum;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoViewUbiRtmenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoViewUbiRtmenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent shapes the root's layout parameters even though the inflater never attaches
        // it; the explicit addView below does that.
        View root = inflater.inflate(R.layout.video_view_ubi_rtmenu, parent, false);
        // A true flag with a null parent would fail at addView, so attaching needs a real parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoViewUbiRtmenuBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block exits early with id set to the lookup that failed; with one child that
        // id can only be R.id.tvUbiNum.
        missingId: {
            id = R.id.tvUbiNum;
            TextView tvUbiNum = (TextView) rootView.findViewById(id);
            if (tvUbiNum == null) {
                break missingId;
            }

            // The cast requires the layout root to be a RelativeLayout; any other root type throws
            // ClassCastException here.
            return new VideoViewUbiRtmenuBinding((RelativeLayout) rootView, tvUbiNum);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
