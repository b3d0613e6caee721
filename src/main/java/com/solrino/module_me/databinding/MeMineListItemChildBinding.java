/*
 * Wraps the me_mine_list_item_child layout: a ConstraintLayout root holding an icon ImageView and
 * a title TextView. inflate creates the view detached, adds it to parent only on request, and
 * calls bind. bind checks both children by id and throws NullPointerException naming the first one
 * that is missing.
 */
package com.solrino.module_me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solrino.module_me.R;

public final class MeMineListItemChildBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleText;

  public MeMineListItemChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImage, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeMineListItemChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeMineListItemChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so that parent only provides layout params. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.me_mine_list_item_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeMineListItemChildBinding bind(@NonNull View rootView) {
    // igvIcon is checked before tvIcon. If both are missing, the exception names igvIcon.
    int id = R.id.igvIcon;
    ImageView iconImage = rootView.findViewById(id);
    if (iconImage != null) {
      // contentLayout is the root view itself, not a separate child, so it and rootView point to
      // one object.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.tvIcon;
      TextView titleText = rootView.findViewById(id);
      if (titleText != null) {
        return new MeMineListItemChildBinding((ConstraintLayout) rootView, iconImage, contentLayout,
            titleText);
      }
    }

    // id is whichever lookup failed last. Reaching this line means one of the two views was not
    // found.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
