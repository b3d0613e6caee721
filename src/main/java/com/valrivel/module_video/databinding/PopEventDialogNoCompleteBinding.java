/*
 * View binding for pop_event_dialog_no_complete. It has a RelativeLayout root holding a background
 * image, a title, a message text and two text buttons, each with its own image background. inflate
 * always inflates detached, attaches if requested, and delegates to bind. bind looks up the seven
 * required views in a fixed order and stops at the first one that is missing. It then reports that
 * view's resource name in a NullPointerException.
 */
package com.valrivel.module_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrivel.module_video.R;

public final class PopEventDialogNoCompleteBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final ImageView dialogBg;

  @NonNull
  public final TextView dialogText;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ImageView igvCancelBg;

  @NonNull
  public final ImageView igvOkBg;

  public PopEventDialogNoCompleteBinding(@NonNull RelativeLayout root, @NonNull TextView btnCancel,
      @NonNull TextView btnOk, @NonNull ImageView dialogBg, @NonNull TextView dialogText,
      @NonNull TextView dialogTitle, @NonNull ImageView igvCancelBg, @NonNull ImageView igvOkBg) {
    this.root = root;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.dialogBg = dialogBg;
    this.dialogText = dialogText;
    this.dialogTitle = dialogTitle;
    this.igvCancelBg = igvCancelBg;
    this.igvOkBg = igvOkBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopEventDialogNoCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view; the caller is responsible for adding getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopEventDialogNoCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view equal to the layout's root, so bind
    // receives the RelativeLayout and not the parent.
    View root = inflater.inflate(R.layout.pop_event_dialog_no_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopEventDialogNoCompleteBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so on a break it holds the first missing view. If btnOk
    // is absent, the message names btnOk even when later views are also absent.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOk;
      TextView btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.dialog_bg;
      ImageView dialogBg = rootView.findViewById(id);
      if (dialogBg == null) {
        break missingId;
      }

      id = R.id.dialog_text;
      TextView dialogText = rootView.findViewById(id);
      if (dialogText == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.igvCancelBg;
      ImageView igvCancelBg = rootView.findViewById(id);
      if (igvCancelBg == null) {
        break missingId;
      }

      id = R.id.igvOkBg;
      ImageView igvOkBg = rootView.findViewById(id);
      if (igvOkBg == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type throws a ClassCastException.
      return new PopEventDialogNoCompleteBinding((RelativeLayout) rootView, btnCancel, btnOk,
          dialogBg, dialogText, dialogTitle, igvCancelBg, igvOkBg);
    }
    // getResourceName turns the numeric id into the resource's name so the error message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
