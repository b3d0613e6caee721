/*
 * Binds a layout whose LinearLayout root contains a RecyclerView menu. The inflate overloads load
 * the layout and hand the root to bind, which requires only rvMenu to be found. The layout field
 * is not a separate child: it refers to the same view as rootView.
 */
package com.valrivel.lib_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrivel.lib_component.R;

public final class ComponentWidgetXkrkViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RecyclerView rvMenu;

  public ComponentWidgetXkrkViewBinding(@NonNull LinearLayout rootView,
                                        @NonNull LinearLayout layout,
                                        @NonNull RecyclerView rvMenu) {
    this.rootView = rootView;
    this.layout = layout;
    this.rvMenu = rvMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentWidgetXkrkViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentWidgetXkrkViewBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
    // Inflated detached and attached by hand only on request; when attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.component_widget_xkrk_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentWidgetXkrkViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as layout, so this cast runs before any lookup and throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.rvMenu;
      RecyclerView rvMenu = rootView.findViewById(id);
      if (rvMenu == null) {
        break missingId;
      }

      // layout and rootView are passed the same object, so changes made through either field
      // affect the same view.
      return new ComponentWidgetXkrkViewBinding((LinearLayout) rootView, layout, rvMenu);
    }
    // rvMenu is the only lookup, so this path always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
