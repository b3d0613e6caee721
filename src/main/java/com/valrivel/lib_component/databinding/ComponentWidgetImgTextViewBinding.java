/*
 * Binds a LinearLayout card with one ImageView and five TextViews: childButton, childDesc,
 * childTitle, descText and titleText. inflate builds the card and passes it to bind, which looks
 * up the six children in order and builds the binding only when all are found. The fields are
 * final and public, so callers reach each view directly and the set of views cannot change after
 * construction.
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

public final class ComponentWidgetImgTextViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView childButton;

  @NonNull
  public final TextView childDesc;

  @NonNull
  public final TextView childTitle;

  @NonNull
  public final TextView descText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleText;

  public ComponentWidgetImgTextViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView childButton, @NonNull TextView childDesc, @NonNull TextView childTitle,
      @NonNull TextView descText, @NonNull ImageView imageView, @NonNull TextView titleText) {
    this.rootLayout = rootView;
    this.childButton = childButton;
    this.childDesc = childDesc;
    this.childTitle = childTitle;
    this.descText = descText;
    this.imageView = imageView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ComponentWidgetImgTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentWidgetImgTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.component_widget_img_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentWidgetImgTextViewBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported.
    int id;
    // Lookups run childButton, childDesc, childTitle, descText, imageView, titleText; a break
    // leaves id at the first absent child, for example R.id.descText when only descText and
    // titleText are missing.
    missingId: {
      id = R.id.childButton;
      // childButton is held as a TextView, so the view carrying this id must be a TextView or a
      // subclass such as Button, or the assignment throws ClassCastException.
      TextView childButton = rootView.findViewById(id);
      if (childButton == null) {
        break missingId;
      }

      id = R.id.childDesc;
      TextView childDesc = rootView.findViewById(id);
      if (childDesc == null) {
        break missingId;
      }

      id = R.id.childTitle;
      TextView childTitle = rootView.findViewById(id);
      if (childTitle == null) {
        break missingId;
      }

      id = R.id.descText;
      TextView descText = rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The constructor arguments follow the same order as the fields, and every one is non-null
      // by this point.
      return new ComponentWidgetImgTextViewBinding((LinearLayout) rootView, childButton, childDesc,
          childTitle, descText, imageView, titleText);
    }
    // Reached only by a break, so id is always set when it is read here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
