/*
 * Binds the popup layout made of a RecyclerView menu list and a tvCancle text view, inflating
 * web_custom_more_action_popup when asked. Both inflate methods end in bind, which resolves the
 * two children by id and throws a NullPointerException naming the first one missing. A returned
 * instance therefore never holds a null view, and its root must be a LinearLayout or the cast
 * fails.
 */
package com.solrino.module_web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solrino.module_web.R;

public final class WebCustomMoreActionPopupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvMoreMenuList;

  @NonNull
  public final TextView tvCancle;

  public WebCustomMoreActionPopupBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvMoreMenuList, @NonNull TextView tvCancle) {
    this.rootView = rootView;
    this.rvMoreMenuList = rvMoreMenuList;
    this.tvCancle = tvCancle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebCustomMoreActionPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebCustomMoreActionPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the root as the return value while parent supplies layout params.
    // Attaching is done by hand, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.web_custom_more_action_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebCustomMoreActionPopupBinding bind(@NonNull View rootView) {
    int id;
    // id is stored before each lookup, so a break leaves it holding the id of the view that was
    // not found.
    missingId: {
      id = R.id.rvMoreMenuList;
      RecyclerView rvMoreMenuList = rootView.findViewById(id);
      if (rvMoreMenuList == null) {
        break missingId;
      }

      id = R.id.tvCancle;
      TextView tvCancle = rootView.findViewById(id);
      if (tvCancle == null) {
        break missingId;
      }

      return new WebCustomMoreActionPopupBinding((LinearLayout) rootView, rvMoreMenuList,
          tvCancle);
    }
    // Reached only through a break. The numeric id becomes its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
