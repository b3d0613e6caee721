/*
 * Holds the views of the component_widget_mulu_pop layout: a LinearLayout root with a RecyclerView
 * rvMulus and a TextView switchVersion. The inflate overloads inflate the layout and defer to
 * bind. bind finds rvMulus and then switchVersion, and either builds the holder or throws naming
 * the first one not found.
 */
package com.valrivel.lib_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrivel.lib_component.R;

public final class ComponentWidgetMuluPopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvMulus;

  @NonNull
  public final TextView switchVersion;

  public ComponentWidgetMuluPopBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvMulus, @NonNull TextView switchVersion) {
    this.rootView = rootView;
    this.rvMulus = rvMulus;
    this.switchVersion = switchVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentWidgetMuluPopBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the placement of getRoot() in a container
    // to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentWidgetMuluPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent but never attached by the inflater, so attaching happens
    // only through the addView below.
    View root = inflater.inflate(R.layout.component_widget_mulu_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentWidgetMuluPopBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.rvMulus;
      RecyclerView rvMulus = (RecyclerView) rootView.findViewById(id);
      if (rvMulus == null) {
        break missingId;
      }

      id = R.id.switchVersion;
      TextView switchVersion = (TextView) rootView.findViewById(id);
      if (switchVersion == null) {
        break missingId;
      }

      // Reached once both lookups succeed; the root cast throws ClassCastException if the layout
      // root is not a LinearLayout.
      return new ComponentWidgetMuluPopBinding((LinearLayout) rootView, rvMulus, switchVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
