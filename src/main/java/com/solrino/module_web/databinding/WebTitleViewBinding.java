/*
 * Binds the web title bar, a ConstraintLayout root holding back, close and more icons plus title
 * and more texts. It is used directly through inflate or bind, or nested in
 * WebActivityWebViewBinding, which passes it the included view. bind resolves five children by id
 * and throws a NullPointerException naming the first missing one. contentLayout is not looked up;
 * it is the root itself, so rootView and contentLayout always refer to the same view.
 */
package com.solrino.module_web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solrino.module_web.R;

public final class WebTitleViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, set from the cast root in bind rather than from a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView ivMenuMore;

  @NonNull
  public final ImageView rlMenuBack;

  @NonNull
  public final ImageView rlMenuClose;

  @NonNull
  public final TextView tvMenuMore;

  @NonNull
  public final TextView tvMenuTitle;

  /**
   * The parameter order differs from the field order: contentLayout comes fifth, after the three
   * image views. Callers of this constructor must follow the parameter order.
   */
  public WebTitleViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMenuMore, @NonNull ImageView rlMenuBack,
      @NonNull ImageView rlMenuClose, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView tvMenuMore, @NonNull TextView tvMenuTitle) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ivMenuMore = ivMenuMore;
    this.rlMenuBack = rlMenuBack;
    this.rlMenuClose = rlMenuClose;
    this.tvMenuMore = tvMenuMore;
    this.tvMenuTitle = tvMenuTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the title root as the return value; parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.web_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebTitleViewBinding bind(@NonNull View rootView) {
    int id;
    // id is stored before each lookup, so a break leaves it holding the id that was not found.
    missingId: {
      id = R.id.iv_menu_more;
      ImageView ivMenuMore = rootView.findViewById(id);
      if (ivMenuMore == null) {
        break missingId;
      }

      id = R.id.rl_menu_back;
      ImageView rlMenuBack = rootView.findViewById(id);
      if (rlMenuBack == null) {
        break missingId;
      }

      id = R.id.rl_menu_close;
      ImageView rlMenuClose = rootView.findViewById(id);
      if (rlMenuClose == null) {
        break missingId;
      }

      // The root doubles as the content layout. This cast needs no id and cannot return null, and
      // it throws ClassCastException first if the root is not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.tv_menu_more;
      TextView tvMenuMore = rootView.findViewById(id);
      if (tvMenuMore == null) {
        break missingId;
      }

      id = R.id.tv_menu_title;
      TextView tvMenuTitle = rootView.findViewById(id);
      if (tvMenuTitle == null) {
        break missingId;
      }

      return new WebTitleViewBinding((ConstraintLayout) rootView, ivMenuMore, rlMenuBack,
          rlMenuClose, contentLayout, tvMenuMore, tvMenuTitle);
    }
    // Reached only through a break. The missing id's resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
