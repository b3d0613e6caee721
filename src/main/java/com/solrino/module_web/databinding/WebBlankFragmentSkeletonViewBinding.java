/*
 * Wraps the web_blank_fragment_skeleton_view layout, whose root is a FrameLayout. No child views
 * are looked up, so binding comes down to a null check and a cast of the root.
 */
package com.solrino.module_web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.module_web.R;

public final class WebBlankFragmentSkeletonViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public WebBlankFragmentSkeletonViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebBlankFragmentSkeletonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebBlankFragmentSkeletonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the root as the return value; parent must be non-null when
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.web_blank_fragment_skeleton_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebBlankFragmentSkeletonViewBinding bind(@NonNull View rootView) {
    // This check turns a null root into a NullPointerException with the message rootView. The
    // other way bind can fail is a ClassCastException from the cast below when the root is not a
    // FrameLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new WebBlankFragmentSkeletonViewBinding((FrameLayout) rootView);
  }
}
