/*
 * Holds typed references to the views of the web_actiity_audio_play layout and offers static ways
 * to create or wrap it. The inflate overloads without a component pass DataBindingUtil's default
 * component to the overloads that take one, and those hand the layout id to
 * ViewDataBinding.inflateInternal. bind wraps a view that is already inflated in the same way. The
 * constructor only stores the views it is given, so each field stays fixed for the life of the
 * binding.
 */
package com.solrino.module_web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solrino.module_web.R;

/**
 * Data binding base for web_actiity_audio_play, a layout with no variables: the title, the progress
 * row and the player controls.
 */
public abstract class WebActiityAudioPlayBinding extends ViewDataBinding {
  @NonNull
  public final TextView audioTitle;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final TextView currTime;

  @NonNull
  public final AppCompatImageView igvNext;

  @NonNull
  public final AppCompatImageView igvPlay;

  @NonNull
  public final AppCompatImageView igvPre;

  @NonNull
  public final LinearLayout llSwithMode;

  @NonNull
  public final AppCompatImageView loopMode;

  @NonNull
  public final TextView loopText;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView totalTime;

  /**
   * The view arguments are stored in the order given, so each must be the matching view of this
   * layout; the first three arguments go unchanged to ViewDataBinding.
   */
  public WebActiityAudioPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView audioTitle,
      LinearLayout bottomContainer,
      TextView currTime,
      AppCompatImageView igvNext,
      AppCompatImageView igvPlay,
      AppCompatImageView igvPre,
      LinearLayout llSwithMode,
      AppCompatImageView loopMode,
      TextView loopText,
      SeekBar seekBar,
      TextView totalTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioTitle = audioTitle;
    this.bottomContainer = bottomContainer;
    this.currTime = currTime;
    this.igvNext = igvNext;
    this.igvPlay = igvPlay;
    this.igvPre = igvPre;
    this.llSwithMode = llSwithMode;
    this.loopMode = loopMode;
    this.loopText = loopText;
    this.seekBar = seekBar;
    this.totalTime = totalTime;
  }

  /**
   * With attachToRoot true the inflated view is added to root, as with LayoutInflater; with false,
   * root only supplies layout params.
   */
  @NonNull
  public static WebActiityAudioPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebActiityAudioPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.web_actiity_audio_play and returns the binding for its
    // root view.
    return ViewDataBinding.<WebActiityAudioPlayBinding>inflateInternal(inflater, R.layout.web_actiity_audio_play, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the layout is inflated detached.
   */
  @NonNull
  public static WebActiityAudioPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebActiityAudioPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root view unattached, with no parent to
    // resolve its layout params against.
    return ViewDataBinding.<WebActiityAudioPlayBinding>inflateInternal(inflater, R.layout.web_actiity_audio_play, null, false, component);
  }

  /**
   * For a view already inflated from this layout, such as one found in a larger hierarchy.
   */
  public static WebActiityAudioPlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebActiityAudioPlayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the binding that ViewDataBinding builds for
    // R.layout.web_actiity_audio_play, so view must come from that layout.
    return (WebActiityAudioPlayBinding)bind(component, view, R.layout.web_actiity_audio_play);
  }
}
