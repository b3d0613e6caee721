/*
 * Holds the views of the component_widget_marquee layout: a FrameLayout root with an
 * AppCompatImageView ivClose and a CustomMarqueeView tvTip. Both inflate overloads inflate the
 * layout and hand the root to bind. bind finds the two children and builds the holder, or throws
 * if either is absent.
 */
package com.valrivel.lib_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.valrivel.lib_component.R;
import com.valrivel.lib_component.widget.CustomMarqueeView;

public final class ComponentWidgetMarqueeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final CustomMarqueeView tvTip;

  public ComponentWidgetMarqueeBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull CustomMarqueeView tvTip) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentWidgetMarqueeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentWidgetMarqueeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so parent only supplies layout parameters and
    // attaching happens below; attachToParent true with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.component_widget_marquee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentWidgetMarqueeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView ivClose = (AppCompatImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvTip;
      CustomMarqueeView tvTip = (CustomMarqueeView) rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // The root itself is cast, so a layout whose root is not a FrameLayout fails here with
      // ClassCastException even when both children are found.
      return new ComponentWidgetMarqueeBinding((FrameLayout) rootView, ivClose, tvTip);
    }
    // id still holds the failed lookup: if ivClose is found but tvTip is absent, the message names
    // tvTip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
