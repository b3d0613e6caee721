/*
 * Wraps one inflated title layout and keeps direct references to its ConstraintLayout root and
 * three TextViews, so callers skip repeated lookups. Both inflate overloads load the layout and
 * pass the root to bind, which finds each child by id in a fixed order. The object is built only
 * when all three are found; otherwise bind throws, naming the first missing id.
 */
package com.valrivel.lib_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valrivel.lib_component.R;

public final class ComponentWidgetTitleView1Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView icon;

  @NonNull
  public final TextView titleText;

  public ComponentWidgetTitleView1Binding(@NonNull ConstraintLayout rootView,
                                          @NonNull TextView descText, @NonNull TextView icon,
                                          @NonNull TextView titleText) {
    this.rootView = rootView;
    this.descText = descText;
    this.icon = icon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentWidgetTitleView1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentWidgetTitleView1Binding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
    // Giving the parent but passing false lets the inflater take layout params from the parent
    // while attaching is done by hand below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.component_widget_title_view1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentWidgetTitleView1Binding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before checking, so a break leaves id holding the first view not
    // found; if descText exists but icon is absent, the message names icon and titleText is never
    // searched.
    missingId: {
      id = R.id.descText;
      TextView descText = rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.icon;
      TextView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given root is not a ConstraintLayout, even
      // though all three children were found.
      return new ComponentWidgetTitleView1Binding((ConstraintLayout) rootView, descText, icon,
          titleText);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
