/*
 * Holds the FrameLayout root of an inflated title layout and its single ImageView. The inflate
 * overloads load the layout and pass the root to bind, which looks up the image by id and builds
 * the object, or throws if that view is absent.
 */
package com.valrivel.lib_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrivel.lib_component.R;

public final class ComponentWidgetTitleView2Binding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView titleImg;

  public ComponentWidgetTitleView2Binding(@NonNull FrameLayout rootView,
                                          @NonNull ImageView titleImg) {
    this.rootView = rootView;
    this.titleImg = titleImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentWidgetTitleView2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentWidgetTitleView2Binding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
    // The layout is inflated unattached and added by hand only when asked, so a null parent works
    // for a detached view but fails once attachToParent is true.
    View root = inflater.inflate(R.layout.component_widget_title_view2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentWidgetTitleView2Binding bind(@NonNull View rootView) {
    int id;
    // With only one required child, the break path is reached only when titleImg is absent, and
    // the message always names that id.
    missingId: {
      id = R.id.titleImg;
      ImageView titleImg = rootView.findViewById(id);
      if (titleImg == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException after the lookup has
      // succeeded.
      return new ComponentWidgetTitleView2Binding((FrameLayout) rootView, titleImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
