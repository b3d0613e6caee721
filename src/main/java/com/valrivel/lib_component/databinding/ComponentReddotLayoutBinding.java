/*
 * Wraps the single ImageView that forms the whole red-dot layout and exposes it as rootImage and
 * through getRoot. Callers either inflate the layout, which passes through bind, or hand an
 * existing view to bind directly. bind casts that view to ImageView, so a root of any other type
 * fails with ClassCastException.
 */
package com.valrivel.lib_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrivel.lib_component.R;

public final class ComponentReddotLayoutBinding implements ViewBinding {
  @NonNull
  public final ImageView rootImage;

  public ComponentReddotLayoutBinding(@NonNull ImageView rootView) {
    this.rootImage = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootImage;
  }

  @NonNull
  public static ComponentReddotLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentReddotLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the inflater never attaches the root itself,
    // and any attachment is done by the addView below.
    View root = inflater.inflate(R.layout.component_reddot_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentReddotLayoutBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at runtime, so a null root is rejected here by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ComponentReddotLayoutBinding((ImageView) rootView);
  }
}
