/*
 * Binds the inflated tools layout: a LinearLayout root holding a page container, an oval page
 * indicator and a RecyclerView. The inflate overloads load the layout and hand the root to bind,
 * which checks layoutPage, then ovalIndicator, then recycler_view. The binding is returned only
 * when all three exist; otherwise a NullPointerException names the first id that failed.
 */
package com.valrivel.lib_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrivel.lib_component.R;
import com.valrivel.lib_component.view.indicator.OvalIndicator;

public final class ComponentWidgetToolsViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layoutPage;

  @NonNull
  public final OvalIndicator ovalIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  public ComponentWidgetToolsViewBinding(@NonNull LinearLayout rootView,
                                         @NonNull RelativeLayout layoutPage,
                                         @NonNull OvalIndicator ovalIndicator,
                                         @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.layoutPage = layoutPage;
    this.ovalIndicator = ovalIndicator;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentWidgetToolsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentWidgetToolsViewBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards means parent is only used
    // for layout params unless attaching is requested, in which case it must not be null.
    View root = inflater.inflate(R.layout.component_widget_tools_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentWidgetToolsViewBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in order and stop at the first failure; if layoutPage exists but
    // ovalIndicator does not, the message names ovalIndicator and recycler_view is never searched.
    missingId: {
      id = R.id.layoutPage;
      RelativeLayout layoutPage = rootView.findViewById(id);
      if (layoutPage == null) {
        break missingId;
      }

      id = R.id.ovalIndicator;
      OvalIndicator ovalIndicator = rootView.findViewById(id);
      if (ovalIndicator == null) {
        break missingId;
      }

      // The resource id is recycler_view while the field is recyclerView, so a missing-view
      // message shows the id's resource name, not the field name.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new ComponentWidgetToolsViewBinding((LinearLayout) rootView, layoutPage, ovalIndicator,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
