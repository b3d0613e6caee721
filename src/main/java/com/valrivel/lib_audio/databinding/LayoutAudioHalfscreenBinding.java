/*
 * Typed view holder for the layout_audio_halfscreen layout, with one final field per view that has
 * an id, so callers reach the title, time labels, seek bar, play controls and mode switch without
 * findViewById. The constructor only stores references handed in by a subclass; the static bind
 * and inflate overloads are how an instance is obtained. Each overload without a component
 * argument forwards to its counterpart with DataBindingUtil.getDefaultComponent(), and those
 * counterparts call into ViewDataBinding with this layout's resource id and cast the result to
 * this type.
 */
package com.valrivel.lib_audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valrivel.lib_audio.R;

public abstract class LayoutAudioHalfscreenBinding extends ViewDataBinding {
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
  public final AppCompatImageView igvPlayBg;

  @NonNull
  public final AppCompatImageView igvPre;

  @NonNull
  public final LinearLayout llPlayList;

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

  public LayoutAudioHalfscreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView audioTitle, LinearLayout bottomContainer, TextView currTime,
      AppCompatImageView igvNext, AppCompatImageView igvPlay, AppCompatImageView igvPlayBg,
      AppCompatImageView igvPre, LinearLayout llPlayList, LinearLayout llSwithMode,
      AppCompatImageView loopMode, TextView loopText, SeekBar seekBar, TextView totalTime) {
    // The base class keeps the root view and the binding component; _localFieldCount is the number
    // of observable fields it tracks, which the subclass passes as 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.audioTitle = audioTitle;
    this.bottomContainer = bottomContainer;
    this.currTime = currTime;
    this.igvNext = igvNext;
    this.igvPlay = igvPlay;
    this.igvPlayBg = igvPlayBg;
    this.igvPre = igvPre;
    this.llPlayList = llPlayList;
    this.llSwithMode = llSwithMode;
    this.loopMode = loopMode;
    this.loopText = loopText;
    this.seekBar = seekBar;
    this.totalTime = totalTime;
  }

  public static LayoutAudioHalfscreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutAudioHalfscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAudioHalfscreenBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view hierarchy instead of inflating one; the result is cast to this type,
    // so the view is expected to come from layout_audio_halfscreen.
    return (LayoutAudioHalfscreenBinding)bind(component, view, R.layout.layout_audio_halfscreen);
  }

  @Deprecated
  @NonNull
  public static LayoutAudioHalfscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root; with false, root only
    // supplies layout parameters, following the usual LayoutInflater rule.
    return (LayoutAudioHalfscreenBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_audio_halfscreen, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAudioHalfscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAudioHalfscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned binding's root view has no parent until the
    // caller adds it somewhere.
    return (LayoutAudioHalfscreenBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_audio_halfscreen, null, false, component);
  }
}
