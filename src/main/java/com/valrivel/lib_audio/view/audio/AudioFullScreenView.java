/*
 * Full-screen variant of AudioView that only supplies its layout resource. Inflation, view lookup
 * and listeners come from the AudioView attribute constructor, so the one-argument constructor
 * leaves the views unset.
 */
package com.valrivel.lib_audio.view.audio;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivel.lib_audio.R;

public class AudioFullScreenView extends AudioView {
    public AudioFullScreenView(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.layout_audio_fullscreen_new;
    }

    public AudioFullScreenView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
