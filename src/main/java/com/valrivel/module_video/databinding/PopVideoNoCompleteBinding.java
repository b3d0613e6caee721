/*
 * View binding for pop_video_no_complete: a RelativeLayout root with three text views, exit, ok
 * and tv_text. inflate inflates detached, attaches to the parent only on request, and passes the
 * root to bind. bind looks the three views up in that order and throws a NullPointerException
 * naming the first id it cannot find.
 */
package com.valrivel.module_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrivel.module_video.R;

public final class PopVideoNoCompleteBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView exit;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView tvText;

  public PopVideoNoCompleteBinding(@NonNull RelativeLayout root, @NonNull TextView exit,
      @NonNull TextView ok, @NonNull TextView tvText) {
    this.root = root;
    this.exit = exit;
    this.ok = ok;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopVideoNoCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopVideoNoCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, which bind needs; the explicit
    // addView handles attaching.
    View root = inflater.inflate(R.layout.pop_video_no_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopVideoNoCompleteBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out leaves it naming the first missing view; with
    // exit present and ok absent, ok is reported.
    missingId: {
      id = R.id.exit;
      TextView exit = rootView.findViewById(id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so the layout's top element must be of that type.
      return new PopVideoNoCompleteBinding((RelativeLayout) rootView, exit, ok, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
