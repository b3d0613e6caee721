/*
 * Binds the share popup, whose RelativeLayout root holds four LinearLayout entries: llQQ, llQQBJQ,
 * llWX and llWXPYQ. Both inflate methods end in bind, which finds the four entries by id in that
 * order and throws a NullPointerException naming the first one missing. A returned instance
 * therefore has all four entries set.
 */
package com.solrino.module_web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.module_web.R;

public final class WebSharePopViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llQQ;

  @NonNull
  public final LinearLayout llQQBJQ;

  @NonNull
  public final LinearLayout llWX;

  @NonNull
  public final LinearLayout llWXPYQ;

  public WebSharePopViewBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llQQ,
      @NonNull LinearLayout llQQBJQ, @NonNull LinearLayout llWX, @NonNull LinearLayout llWXPYQ) {
    this.rootView = rootView;
    this.llQQ = llQQ;
    this.llQQBJQ = llQQBJQ;
    this.llWX = llWX;
    this.llWXPYQ = llWXPYQ;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebSharePopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebSharePopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the popup root as the return value; parent must be non-null when
    // attachToParent is true, since the view is added by hand.
    View root = inflater.inflate(R.layout.web_share_pop_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebSharePopViewBinding bind(@NonNull View rootView) {
    int id;
    // Each id is recorded before its lookup, so a null result that breaks out of the block leaves
    // id naming that entry. For example, a missing llWX is reported even when llQQ and llQQBJQ
    // were found.
    missingId: {
      id = R.id.llQQ;
      LinearLayout llQQ = rootView.findViewById(id);
      if (llQQ == null) {
        break missingId;
      }

      id = R.id.llQQBJQ;
      LinearLayout llQQBJQ = rootView.findViewById(id);
      if (llQQBJQ == null) {
        break missingId;
      }

      id = R.id.llWX;
      LinearLayout llWX = rootView.findViewById(id);
      if (llWX == null) {
        break missingId;
      }

      id = R.id.llWXPYQ;
      LinearLayout llWXPYQ = rootView.findViewById(id);
      if (llWXPYQ == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so a popup layout with another root type fails
      // with ClassCastException after all four lookups succeed.
      return new WebSharePopViewBinding((RelativeLayout) rootView, llQQ, llQQBJQ, llWX, llWXPYQ);
    }
    // Reached only through a break. The numeric id becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
