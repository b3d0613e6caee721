/*
 * View binding for pop_event_dialog_no_complete_shici. It has the same dialog views as the plain
 * no-complete dialog, plus an image at the top, but its root is a LinearLayout. inflate always
 * inflates without attaching, adds the root to the parent only when asked, and passes it to bind.
 * bind checks the eight required views in a fixed order, ending with img_top. The first missing
 * one aborts construction with a NullPointerException naming its resource.
 */
package com.valrivel.module_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrivel.module_video.R;

public final class PopEventDialogNoCompleteShiciBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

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

  @NonNull
  public final ImageView imgTop;

  /**
   * Every view argument is required; bind calls this only after all eight lookups have returned
   * non-null views.
   */
  public PopEventDialogNoCompleteShiciBinding(@NonNull LinearLayout root,
      @NonNull TextView btnCancel, @NonNull TextView btnOk, @NonNull ImageView dialogBg,
      @NonNull TextView dialogText, @NonNull TextView dialogTitle, @NonNull ImageView igvCancelBg,
      @NonNull ImageView igvOkBg, @NonNull ImageView imgTop) {
    this.root = root;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.dialogBg = dialogBg;
    this.dialogText = dialogText;
    this.dialogTitle = dialogTitle;
    this.igvCancelBg = igvCancelBg;
    this.igvOkBg = igvOkBg;
    this.imgTop = imgTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopEventDialogNoCompleteShiciBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form returns a view that is not attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopEventDialogNoCompleteShiciBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so that bind receives the layout's own LinearLayout root; attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.pop_event_dialog_no_complete_shici, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopEventDialogNoCompleteShiciBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break reports the first absent view in the order listed. A
    // layout lacking only img_top is reported as img_top after the seven other views have been
    // found.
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

      id = R.id.img_top;
      ImageView imgTop = rootView.findViewById(id);
      if (imgTop == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout, unlike the sibling dialog binding,
      // whose root is a RelativeLayout.
      return new PopEventDialogNoCompleteShiciBinding((LinearLayout) rootView, btnCancel, btnOk,
          dialogBg, dialogText, dialogTitle, igvCancelBg, igvOkBg, imgTop);
    }
    // The resource name, not the raw number, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
