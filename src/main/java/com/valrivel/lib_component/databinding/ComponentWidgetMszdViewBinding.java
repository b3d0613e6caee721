/*
 * Holds the views of the component_widget_mszd_view layout: a LinearLayout root and one TextView
 * with id mszd. The inflate overloads inflate that layout and pass the root to bind, which returns
 * the holder or throws when the TextView is absent.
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

public final class ComponentWidgetMszdViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView mszd;

  public ComponentWidgetMszdViewBinding(@NonNull LinearLayout rootView, @NonNull TextView mszd) {
    this.rootView = rootView;
    this.mszd = mszd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentWidgetMszdViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentWidgetMszdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent serves only for layout parameters; with
    // attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.component_widget_mszd_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentWidgetMszdViewBinding bind(@NonNull View rootView) {
    // Looks up the required child; if missing, it is reported by its resource name.
    int id;
    // With a single child the labeled block has one exit, and breaking out leaves id as R.id.mszd.
    missingId: {
      id = R.id.mszd;
      TextView mszd = (TextView) rootView.findViewById(id);
      if (mszd == null) {
        break missingId;
      }

      return new ComponentWidgetMszdViewBinding((LinearLayout) rootView, mszd);
    }
    // getResourceName returns a name of the form package:id/mszd, which the message then appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
