/*
 * Holds the RelativeLayout root of component_layout_tool_item and its three required children.
 * Both inflate overloads inflate the layout and hand the result to bind. bind can also be used on
 * its own for an already inflated view. It resolves iconVip, image and textView in that order and
 * throws a NullPointerException naming the first id that is missing.
 */
package com.valrivel.lib_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrivel.lib_component.R;

public final class ComponentLayoutToolItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView iconVip;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView textView;

  public ComponentLayoutToolItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconVip, @NonNull ImageView image, @NonNull TextView textView) {
    this.rootView = rootView;
    this.iconVip = iconVip;
    this.image = image;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentLayoutToolItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentLayoutToolItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from parent without attaching it;
    // only the explicit addView below attaches.
    View root = inflater.inflate(R.layout.component_layout_tool_item, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentLayoutToolItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iconVip;
      ImageView iconVip = (ImageView) rootView.findViewById(id);
      if (iconVip == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type passes the three lookups and then throws
      // ClassCastException here.
      return new ComponentLayoutToolItemBinding((RelativeLayout) rootView, iconVip, image,
          textView);
    }
    // Example: if iconVip and image exist but textView does not, id is R.id.textView at the break
    // and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
