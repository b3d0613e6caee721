/*
 * View binding for activity_parent_video: a FrameLayout root that holds a VideoView. Both inflate
 * overloads inflate the layout detached and only then attach it if asked. They then hand the view
 * to bind, which finds the VideoView by id or throws a NullPointerException that names the missing
 * id.
 */
package com.valrivel.module_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrivel.lib_video.ui.widget.VideoView;
import com.valrivel.module_video.R;

public final class ActivityParentVideoBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final VideoView videoView;

  public ActivityParentVideoBinding(@NonNull FrameLayout root, @NonNull VideoView videoView) {
    this.root = root;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityParentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false so the returned view is the layout's own
    // root, not the parent; attaching is done explicitly on the next lines.
    View root = inflater.inflate(R.layout.activity_parent_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParentVideoBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: break skips the constructor and falls through to the error path, with id
    // naming the missing view.
    missingId: {
      VideoView videoView = (VideoView) rootView.findViewById(R.id.videoView);
      if (videoView == null) {
        id = R.id.videoView;
        break missingId;
      }
      // The root is cast to FrameLayout, so a layout whose root is another type fails here with a
      // ClassCastException.
      return new ActivityParentVideoBinding((FrameLayout) rootView, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
