/*
 * Binds the web_activity_audio_play layout, whose FrameLayout root holds a single
 * AudioFullScreenView. inflate builds the tree, optionally attaches it to a parent, and delegates
 * to bind. bind looks up the audio view and fails with the view's resource name if it is absent.
 */
package com.solrino.module_web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.module_web.R;
import com.valrivel.lib_audio.view.audio.AudioFullScreenView;

public final class WebActivityAudioPlayBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AudioFullScreenView audioView;

    public WebActivityAudioPlayBinding(@NonNull FrameLayout rootView,
                                       @NonNull AudioFullScreenView audioView) {
        this.rootView = rootView;
        this.audioView = audioView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebActivityAudioPlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebActivityAudioPlayBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done after inflation by addView, so a true attachToParent requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.web_activity_audio_play, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebActivityAudioPlayBinding bind(@NonNull View rootView) {
        // On a missing view, break out and report the id that was looked up last.
        int id;
        missingId:
        {
            id = R.id.audioView;
            AudioFullScreenView audioView = rootView.findViewById(id);
            if (audioView == null) {
                break missingId;
            }

            // The root must be a FrameLayout for this cast to succeed.
            return new WebActivityAudioPlayBinding((FrameLayout) rootView, audioView);
        }
        // With a single lookup, this path is reached only when the audioView id is not found under
        // rootView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
