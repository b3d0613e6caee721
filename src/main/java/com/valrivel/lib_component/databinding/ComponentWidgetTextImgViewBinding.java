/*
 * Holds the views of the component_widget_text_img_view layout: a LinearLayout root with TextViews
 * descText and titleText and a HorizontalMenuView menuView. The inflate overloads inflate the
 * layout and pass the root to bind. bind looks up descText, menuView and titleText in that order,
 * building the holder when all are found and throwing otherwise.
 */
package com.valrivel.lib_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrivel.lib_component.R;
import com.valrivel.lib_component.view.horizontal_menu.HorizontalMenuView;

public final class ComponentWidgetTextImgViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView descText;

  @NonNull
  public final HorizontalMenuView menuView;

  @NonNull
  public final TextView titleText;

  /**
   * Stores the given views as they are, with no lookup or null check; bind is the path that
   * verifies them first.
   */
  public ComponentWidgetTextImgViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descText, @NonNull HorizontalMenuView menuView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.descText = descText;
    this.menuView = menuView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentWidgetTextImgViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentWidgetTextImgViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.component_widget_text_img_view, parent, false);
    if (attachToParent) {
      // Attachment is done here rather than by the inflater, so attachToParent true with a null
      // parent throws NullPointerException at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentWidgetTextImgViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.descText;
      TextView descText = (TextView) rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.menuView;
      HorizontalMenuView menuView = (HorizontalMenuView) rootView.findViewById(id);
      if (menuView == null) {
        // For example, if descText is found but menuView is absent, the break leaves id as
        // R.id.menuView and titleText is never searched.
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a LinearLayout.
      return new ComponentWidgetTextImgViewBinding((LinearLayout) rootView, descText, menuView,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
