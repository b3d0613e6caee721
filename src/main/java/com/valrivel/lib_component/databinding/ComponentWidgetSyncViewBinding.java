/*
 * Holds the views of the component_widget_sync_view layout: a ConstraintLayout root with five
 * ImageViews, a RelativeLayout layoutEmpty, two LinearLayouts, a guideline View, a RecyclerView
 * rvSync and three TextViews. Both inflate overloads inflate the layout and pass its root to bind.
 * bind checks thirteen child ids in a fixed order and reuses the root as main. It then either
 * builds the holder or throws naming the first missing id.
 */
package com.valrivel.lib_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrivel.lib_component.R;

public final class ComponentWidgetSyncViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final ImageView igvBgTop;

  @NonNull
  public final ImageView igvNext;

  @NonNull
  public final ImageView igvPre;

  @NonNull
  public final RelativeLayout layoutEmpty;

  /**
   * main is not looked up by id; bind passes the root itself, so main and rootView refer to the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final LinearLayout llFirstTitle;

  /**
   * Typed as plain View, so bind accepts whatever view type carries main_guideline without a cast.
   */
  @NonNull
  public final View mainGuideline;

  @NonNull
  public final LinearLayout preNext;

  @NonNull
  public final RecyclerView rvSync;

  @NonNull
  public final TextView switchMulu;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvCataName;

  public ComponentWidgetSyncViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconLeft, @NonNull ImageView iconRight, @NonNull ImageView igvBgTop,
      @NonNull ImageView igvNext, @NonNull ImageView igvPre, @NonNull RelativeLayout layoutEmpty,
      @NonNull ConstraintLayout main, @NonNull LinearLayout llFirstTitle, @NonNull View mainGuideline,
      @NonNull LinearLayout preNext, @NonNull RecyclerView rvSync, @NonNull TextView switchMulu,
      @NonNull TextView tvBookName, @NonNull TextView tvCataName) {
    this.rootView = rootView;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.igvBgTop = igvBgTop;
    this.igvNext = igvNext;
    this.igvPre = igvPre;
    this.layoutEmpty = layoutEmpty;
    this.main = main;
    this.llFirstTitle = llFirstTitle;
    this.mainGuideline = mainGuideline;
    this.preNext = preNext;
    this.rvSync = rvSync;
    this.switchMulu = switchMulu;
    this.tvBookName = tvBookName;
    this.tvCataName = tvCataName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentWidgetSyncViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentWidgetSyncViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends its layout parameters, but the inflater never attaches; with attachToParent
    // true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.component_widget_sync_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentWidgetSyncViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id is overwritten before each lookup, so any break leaves it naming the missing view; for
    // example, if igvNext is absent, the message names R.id.igvNext and the later ids are never
    // checked.
    missingId: {
      id = R.id.iconLeft;
      ImageView iconLeft = (ImageView) rootView.findViewById(id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.iconRight;
      ImageView iconRight = (ImageView) rootView.findViewById(id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.igvBgTop;
      ImageView igvBgTop = (ImageView) rootView.findViewById(id);
      if (igvBgTop == null) {
        break missingId;
      }

      id = R.id.igvNext;
      ImageView igvNext = (ImageView) rootView.findViewById(id);
      if (igvNext == null) {
        break missingId;
      }

      id = R.id.igvPre;
      ImageView igvPre = (ImageView) rootView.findViewById(id);
      if (igvPre == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      RelativeLayout layoutEmpty = (RelativeLayout) rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }

      // There is no lookup or null check here: the root is reused as main, and the cast throws
      // ClassCastException before the remaining ids are tried if the root is not a
      // ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // The ids here use underscores (ll_first_title, main_guideline) while the fields are camel
      // case, so searching the layout for a field name will not find its id.
      id = R.id.ll_first_title;
      LinearLayout llFirstTitle = (LinearLayout) rootView.findViewById(id);
      if (llFirstTitle == null) {
        break missingId;
      }

      id = R.id.main_guideline;
      View mainGuideline = rootView.findViewById(id);
      if (mainGuideline == null) {
        break missingId;
      }

      id = R.id.preNext;
      LinearLayout preNext = (LinearLayout) rootView.findViewById(id);
      if (preNext == null) {
        break missingId;
      }

      id = R.id.rvSync;
      RecyclerView rvSync = (RecyclerView) rootView.findViewById(id);
      if (rvSync == null) {
        break missingId;
      }

      // The id is spelled switctMulu; the view it finds becomes the switchMulu field through the
      // constructor below.
      id = R.id.switctMulu;
      TextView switctMulu = (TextView) rootView.findViewById(id);
      if (switctMulu == null) {
        break missingId;
      }

      id = R.id.tvBookName;
      TextView tvBookName = (TextView) rootView.findViewById(id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tvCataName;
      TextView tvCataName = (TextView) rootView.findViewById(id);
      if (tvCataName == null) {
        break missingId;
      }

      // All thirteen lookups passed; main and the first argument are the same root, cast to
      // ConstraintLayout twice.
      return new ComponentWidgetSyncViewBinding((ConstraintLayout) rootView, iconLeft, iconRight,
          igvBgTop, igvNext, igvPre, layoutEmpty, main, llFirstTitle, mainGuideline, preNext,
          rvSync, switctMulu, tvBookName, tvCataName);
    }
    // id holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
