/*
 * Binds the test fragment layout, a ConstraintLayout whose only tracked child is the TextView with
 * ID main_textview. Inflating builds the tree and passes it to bind, which finds that TextView or
 * throws naming its ID. The resulting object just holds the two references for the caller to use.
 */
package com.solrino.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solrino.module_main.R;

public final class MainTestFragmentLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView mainTextView;

  public MainTestFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mainTextView) {
    this.rootView = rootView;
    this.mainTextView = mainTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainTestFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, leaving the root detached for the
    // caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainTestFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_test_fragment_layout, parent, false);
    // Attaching is done by hand after inflation so that bind still receives the layout's own root.
    // If inflate were asked to attach, it would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainTestFragmentLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the shared error below.
    int id;
    missingId: {
      id = R.id.main_textview;
      TextView mainTextView = rootView.findViewById(id);
      if (mainTextView == null) {
        break missingId;
      }

      return new MainTestFragmentLayoutBinding((ConstraintLayout) rootView, mainTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
