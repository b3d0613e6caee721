/*
 * Gives typed access to component_item_expandable_lv0: a LinearLayout root holding a state image,
 * a checkbox, a text view and top and bottom views. inflate creates the layout and passes its root
 * to bind. bind checks five ids in a fixed order and returns the binding or throws on the first
 * missing one. The constructor's parameter order differs from the field order, and bind passes its
 * arguments in the constructor's order.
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

public final class ComponentItemExpandableLv0Binding implements ViewBinding {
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
   * The parameters arrive as stateImage, checkBox, textView, bottomView, topView. The assignments
   * below map each one to the field of the same name.
   */
  public ComponentItemExpandableLv0Binding(@NonNull LinearLayout rootView,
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
  public static ComponentItemExpandableLv0Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentItemExpandableLv0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the inflated root as the result, and parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.component_item_expandable_lv0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentItemExpandableLv0Binding bind(@NonNull View rootView) {
    int id;
    // The ids are checked in the order imageState, tvLearning, tvText, viewBottom, viewTop. If
    // both viewBottom and viewTop are absent, the break at viewBottom leaves id as
    // R.id.viewBottom, so only that id is reported.
    missingId: {
      id = R.id.imageState;
      ImageView stateImage = rootView.findViewById(id);
      if (stateImage == null) {
        break missingId;
      }

      id = R.id.tvLearning;
      // The CheckBox field is filled from R.id.tvLearning, and the cast fails if that view is not
      // a CheckBox.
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

      // The root is cast to LinearLayout here, so a root of another type fails at this point,
      // after all lookups have passed.
      return new ComponentItemExpandableLv0Binding((LinearLayout) rootView, stateImage, checkBox,
          textView, bottomView, topView);
    }
    // id holds whichever lookup failed last before the break, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
