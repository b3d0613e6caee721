/*
 * Gives typed access to component_item_expandable_lv1, which has the same five child views as the
 * level-0 item: state image, checkbox, text view, and top and bottom views under a LinearLayout
 * root. inflate creates the layout and passes its root to bind. bind checks the ids one by one and
 * either constructs the binding or reports the first id it could not find. The view types and
 * lookup order match the level-0 binding, so a change made to one usually has to be made to the
 * other.
 */
package com.valrivel.lib_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrivel.lib_component.R;

public final class ComponentItemExpandableLv1Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final View bottomView;

  @NonNull
  public final View topView;

  @NonNull
  public final ImageView stateImage;

  @NonNull
  public final TextView textView;

  /**
   * The parameter order (stateImage, checkBox, textView, bottomView, topView) differs from the
   * field order. Each assignment matches by name, so reordering the fields has no effect on
   * callers.
   */
  public ComponentItemExpandableLv1Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView stateImage, @NonNull CheckBox checkBox, @NonNull TextView textView,
      @NonNull View bottomView, @NonNull View topView) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.bottomView = bottomView;
    this.topView = topView;
    this.stateImage = stateImage;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentItemExpandableLv1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentItemExpandableLv1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation, and attachToParent then decides
    // whether the root is added to it.
    View root = inflater.inflate(R.layout.component_item_expandable_lv1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentItemExpandableLv1Binding bind(@NonNull View rootView) {
    int id;
    // The views are checked in the order imageState, tvLearning, tvText, viewBottom, viewTop, and
    // the first failure ends the block. For example, a missing tvText is reported even if viewTop
    // is also absent.
    missingId: {
      id = R.id.imageState;
      ImageView stateImage = rootView.findViewById(id);
      if (stateImage == null) {
        break missingId;
      }

      id = R.id.tvLearning;
      // The CheckBox comes from R.id.tvLearning, and a view of another type with that id fails the
      // cast.
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      View bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only after all five lookups succeed.
      return new ComponentItemExpandableLv1Binding((LinearLayout) rootView, stateImage, checkBox,
          textView, bottomView, topView);
    }
    // Converts the id of the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
