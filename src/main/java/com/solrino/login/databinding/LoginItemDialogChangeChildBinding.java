/*
 * View binding for login_item_dialog_change_child. bind finds two ImageViews and a TextView by id
 * in a fixed order and wraps them with the root cast to RelativeLayout. inflate always goes
 * through bind, adding the view to the parent only after inflating it detached.
 */
package com.solrino.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.login.R;

public final class LoginItemDialogChangeChildBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView avatarIcon;

  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final TextView nameText;

  public LoginItemDialogChangeChildBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView avatarIcon, @NonNull ImageView selectIcon, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.avatarIcon = avatarIcon;
    this.selectIcon = selectIcon;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginItemDialogChangeChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent params are applied and the caller adds the view later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginItemDialogChangeChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so the returned view is the item's own root, which bind casts;
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.login_item_dialog_change_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginItemDialogChangeChildBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when a lookup fails it still holds that view's id for the
    // error message.
    int id;
    missingId: {
      id = R.id.iv_me_dialog_child;
      ImageView avatarIcon = rootView.findViewById(id);
      if (avatarIcon == null) {
        break missingId;
      }

      id = R.id.iv_me_dialog_child_select;
      ImageView selectIcon = rootView.findViewById(id);
      if (selectIcon == null) {
        break missingId;
      }

      id = R.id.tv_me_dialog_child_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException.
      return new LoginItemDialogChangeChildBinding((RelativeLayout) rootView, avatarIcon,
          selectIcon, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the resource name rather than the number, e.g. a missing name TextView is reported
    // only after both ImageViews were found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
