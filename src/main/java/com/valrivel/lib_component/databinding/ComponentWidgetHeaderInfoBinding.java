/*
 * Binds a ConstraintLayout header with two ImageViews, a Guideline, a RecyclerView rcvRightAction
 * and two TextViews. inflate creates the header and delegates to bind, which resolves all six
 * children in a fixed order and constructs the binding only when every one is found. On the first
 * missing child, bind stops searching and throws a NullPointerException with that child's resource
 * name, so callers never receive an instance with null fields.
 */
package com.valrivel.lib_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrivel.lib_component.R;

public final class ComponentWidgetHeaderInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView igvHeaderIcon;

  @NonNull
  public final ImageView ivSubTitle;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final RecyclerView rcvRightAction;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  public ComponentWidgetHeaderInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView igvHeaderIcon, @NonNull ImageView ivSubTitle,
      @NonNull Guideline guideline3, @NonNull RecyclerView rcvRightAction,
      @NonNull TextView tvDesc, @NonNull TextView tvName) {
    this.rootLayout = rootView;
    this.igvHeaderIcon = igvHeaderIcon;
    this.ivSubTitle = ivSubTitle;
    this.guideline3 = guideline3;
    this.rcvRightAction = rcvRightAction;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ComponentWidgetHeaderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentWidgetHeaderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.component_widget_header_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentWidgetHeaderInfoBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported.
    int id;
    // The lookup order is igvHeaderIcon, ivSubTitle, main_guideline3, rcvRightAction, tvDesc,
    // tvName; if both ivSubTitle and tvName are absent, only ivSubTitle is reported.
    missingId: {
      id = R.id.igvHeaderIcon;
      ImageView igvHeaderIcon = rootView.findViewById(id);
      if (igvHeaderIcon == null) {
        break missingId;
      }

      id = R.id.ivSubTitle;
      ImageView ivSubTitle = rootView.findViewById(id);
      if (ivSubTitle == null) {
        break missingId;
      }

      // The Guideline is looked up under main_guideline3 while the field is guideline3, so the id
      // in an error message will not match the field name.
      id = R.id.main_guideline3;
      Guideline guideline3 = rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.rcvRightAction;
      RecyclerView rcvRightAction = rootView.findViewById(id);
      if (rcvRightAction == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a layout whose root is another type fails here with
      // ClassCastException, after all six lookups have succeeded.
      return new ComponentWidgetHeaderInfoBinding((ConstraintLayout) rootView, igvHeaderIcon,
          ivSubTitle, guideline3, rcvRightAction, tvDesc, tvName);
    }
    // getResourceName gives the package-qualified name, for example one ending in id/tvDesc, and
    // that name is joined into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
