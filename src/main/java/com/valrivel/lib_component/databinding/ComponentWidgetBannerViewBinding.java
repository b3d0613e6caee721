/*
 * Binds a CardView whose required child is a BannerView from this library's banner package.
 * inflate builds the card from its layout and delegates to bind. bind locates bannerView by id and
 * returns a binding holding the card and the banner, or throws a NullPointerException naming the
 * missing id.
 */
package com.valrivel.lib_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.valrivel.lib_component.R;
import com.valrivel.lib_component.view.banner.BannerView;

public final class ComponentWidgetBannerViewBinding implements ViewBinding {
  @NonNull
  public final CardView rootCard;

  @NonNull
  public final BannerView bannerView;

  public ComponentWidgetBannerViewBinding(@NonNull CardView rootView,
      @NonNull BannerView bannerView) {
    this.rootCard = rootView;
    this.bannerView = bannerView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootCard;
  }

  @NonNull
  public static ComponentWidgetBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentWidgetBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.component_widget_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentWidgetBannerViewBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported.
    int id;
    // findViewById searches the card and its descendants, so bannerView may sit at any depth
    // inside it.
    missingId: {
      id = R.id.bannerView;
      BannerView bannerView = rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }

      // The card comes from casting rootView, not from a lookup, so it can never be missing but
      // must actually be a CardView.
      return new ComponentWidgetBannerViewBinding((CardView) rootView, bannerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
