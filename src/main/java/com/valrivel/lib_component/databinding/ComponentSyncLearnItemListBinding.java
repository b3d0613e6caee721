/*
 * Binds a LinearLayout row with three required children: the iconVip ImageView, a ShapedImageView
 * and a TextView. inflate creates the row from its layout and passes it to bind, which resolves
 * the children in order and builds the instance. A missing child ends in a NullPointerException
 * rather than a partial binding.
 */
package com.valrivel.lib_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.valrivel.lib_component.R;

public final class ComponentSyncLearnItemListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView iconVip;

  @NonNull
  public final ShapedImageView imageView;

  @NonNull
  public final TextView textView;

  public ComponentSyncLearnItemListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconVip, @NonNull ShapedImageView imageView,
      @NonNull TextView textView) {
    this.rootLayout = rootView;
    this.iconVip = iconVip;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ComponentSyncLearnItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentSyncLearnItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params from that parent without
    // attaching it; attachment, if asked for, happens in the next step, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.component_sync_learn_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentSyncLearnItemListBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported.
    int id;
    // Children are checked as iconVip, imageView, textView; only the first absent one is reported,
    // because the break skips the remaining lookups.
    missingId: {
      id = R.id.iconVip;
      ImageView iconVip = rootView.findViewById(id);
      if (iconVip == null) {
        break missingId;
      }

      id = R.id.imageView;
      ShapedImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new ComponentSyncLearnItemListBinding((LinearLayout) rootView, iconVip, imageView,
          textView);
    }
    // id still holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
