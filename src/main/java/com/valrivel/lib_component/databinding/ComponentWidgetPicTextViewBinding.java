/*
 * Holds the views of the component_widget_pic_text_view layout: a LinearLayout root with an
 * ImageView imageView and TextViews childButton, desc and titleText. Inflating funnels through
 * bind, which looks up childButton, desc, imageView and titleText in that order. It returns the
 * holder only when all four exist, and otherwise it throws.
 */
package com.valrivel.lib_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrivel.lib_component.R;

public final class ComponentWidgetPicTextViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView childButton;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleText;

  public ComponentWidgetPicTextViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView childButton, @NonNull TextView desc, @NonNull ImageView imageView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.childButton = childButton;
    this.desc = desc;
    this.imageView = imageView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentWidgetPicTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentWidgetPicTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater and done below, so parent only shapes layout
    // parameters; attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.component_widget_pic_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentWidgetPicTextViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The block label doubles as the error exit: every break skips the constructor with id still
    // set to the lookup that returned null.
    missingId: {
      id = R.id.childButton;
      TextView childButton = (TextView) rootView.findViewById(id);
      if (childButton == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = (TextView) rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.imageView;
      // If childButton and desc exist but imageView does not, the break leaves id as
      // R.id.imageView, which the message then names, and titleText is never searched.
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ComponentWidgetPicTextViewBinding((LinearLayout) rootView, childButton, desc,
          imageView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
