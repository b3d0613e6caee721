/*
 * View binding for login_xpopup_sliderjigsaw. bind finds the reset icon, the seek bar, the
 * SlideImageView and the tip text by id under the root. The root itself doubles as both rootView
 * and sliderContainer. The inflate overloads inflate detached, attach by hand if asked, then go
 * through bind.
 */
package com.solrino.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;

import com.solrino.login.R;
import com.solrino.login.ui.view.SlideImageView;

public final class LoginXpopupSliderjigsawBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView resetButton;

  @NonNull
  public final LinearLayout sliderContainer;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final SlideImageView slideImage;

  @NonNull
  public final TextView sliderTip;

  public LoginXpopupSliderjigsawBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView resetButton, @NonNull LinearLayout sliderContainer,
      @NonNull AppCompatSeekBar seekBar, @NonNull SlideImageView slideImage,
      @NonNull TextView sliderTip) {
    this.rootView = rootView;
    this.resetButton = resetButton;
    this.sliderContainer = sliderContainer;
    this.seekBar = seekBar;
    this.slideImage = slideImage;
    this.sliderTip = sliderTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginXpopupSliderjigsawBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginXpopupSliderjigsawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false returns the layout root that bind casts; attachToParent true needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.login_xpopup_sliderjigsaw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginXpopupSliderjigsawBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so a failed one can be reported by name.
    int id;
    missingId: {
      id = R.id.ivReset;
      ImageView resetButton = rootView.findViewById(id);
      if (resetButton == null) {
        break missingId;
      }

      // Not looked up by id: the root itself is cast to LinearLayout and used as the container. A
      // different root type throws ClassCastException here, after only the reset icon was found.
      LinearLayout sliderContainer = (LinearLayout) rootView;

      id = R.id.seekBar;
      AppCompatSeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.slideView;
      SlideImageView slideImage = rootView.findViewById(id);
      if (slideImage == null) {
        break missingId;
      }

      id = R.id.tvSliderTip;
      TextView sliderTip = rootView.findViewById(id);
      if (sliderTip == null) {
        break missingId;
      }

      // The same LinearLayout fills both rootView and sliderContainer, so both fields refer to one
      // view.
      return new LoginXpopupSliderjigsawBinding(sliderContainer, resetButton,
          sliderContainer, seekBar, slideImage, sliderTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown with the resource name of the first view not found, e.g. a missing seek bar fails
    // before SlideImageView is searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
