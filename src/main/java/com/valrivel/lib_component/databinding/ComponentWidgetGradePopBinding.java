/*
 * Binds a LinearLayout panel holding two RecyclerViews, rvGrade and rvTerm, and two TextViews,
 * switchVersion and tvOk. inflate creates the panel and passes it to bind, which looks up the four
 * children in that order and returns a binding only when all are present. Every field is final and
 * set once in the constructor, so an instance keeps pointing at the same views for its lifetime.
 */
package com.valrivel.lib_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrivel.lib_component.R;

public final class ComponentWidgetGradePopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView rvGrade;

  @NonNull
  public final RecyclerView rvTerm;

  @NonNull
  public final TextView switchVersion;

  @NonNull
  public final TextView tvOk;

  public ComponentWidgetGradePopBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvGrade, @NonNull RecyclerView rvTerm,
      @NonNull TextView switchVersion, @NonNull TextView tvOk) {
    this.rootLayout = rootView;
    this.rvGrade = rvGrade;
    this.rvTerm = rvTerm;
    this.switchVersion = switchVersion;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ComponentWidgetGradePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentWidgetGradePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.component_widget_grade_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentWidgetGradePopBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported.
    int id;
    // The order of lookups decides which id is reported: if rvGrade is present but rvTerm and tvOk
    // are both absent, the break happens at rvTerm and tvOk is never searched.
    missingId: {
      id = R.id.rvGrade;
      RecyclerView rvGrade = rootView.findViewById(id);
      if (rvGrade == null) {
        break missingId;
      }

      id = R.id.rvTerm;
      RecyclerView rvTerm = rootView.findViewById(id);
      if (rvTerm == null) {
        break missingId;
      }

      // switchVersion is held as a TextView, so the view carrying this id must be a TextView or a
      // subclass, or the assignment throws ClassCastException.
      id = R.id.switchVersion;
      TextView switchVersion = rootView.findViewById(id);
      if (switchVersion == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      return new ComponentWidgetGradePopBinding((LinearLayout) rootView, rvGrade, rvTerm,
          switchVersion, tvOk);
    }
    // Only reached through a break, so id is the first child found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
