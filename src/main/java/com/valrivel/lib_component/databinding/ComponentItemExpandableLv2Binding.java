/*
 * Holds direct references to the six views of the expandable second-level item layout, so callers
 * reach them without repeated lookups. Callers get an instance either through inflate, which
 * inflates the layout and then hands its root to bind, or through bind on a view that is already
 * inflated. bind finds each required child by id in a fixed order and throws on the first one that
 * is absent, so an instance built by bind has no null field.
 */
package com.valrivel.lib_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.valrivel.lib_component.R;

public final class ComponentItemExpandableLv2Binding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; bind casts the passed view to LinearLayout,
   * so the layout root must be one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapedImageView imageState;

  @NonNull
  public final CheckBox tvLearning;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewTop;

  public ComponentItemExpandableLv2Binding(@NonNull LinearLayout rootView,
      @NonNull ShapedImageView imageState, @NonNull CheckBox tvLearning,
      @NonNull TextView tvText, @NonNull View viewBottom, @NonNull View viewTop) {
    this.rootView = rootView;
    this.imageState = imageState;
    this.tvLearning = tvLearning;
    this.tvText = tvText;
    this.viewBottom = viewBottom;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentItemExpandableLv2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentItemExpandableLv2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attach, so the parent is used only for layout params and
    // attaching is done separately below; a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.component_item_expandable_lv2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentItemExpandableLv2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The lookup order decides which id is reported: if both tvLearning and tvText are absent, the
    // exception names tvLearning, because it is checked first.
    missingId: {
      id = R.id.imageState;
      ShapedImageView imageState = rootView.findViewById(id);
      if (imageState == null) {
        break missingId;
      }

      id = R.id.tvLearning;
      CheckBox tvLearning = rootView.findViewById(id);
      if (tvLearning == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      View viewBottom = rootView.findViewById(id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      return new ComponentItemExpandableLv2Binding((LinearLayout) rootView, imageState,
          tvLearning, tvText, viewBottom, viewTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
