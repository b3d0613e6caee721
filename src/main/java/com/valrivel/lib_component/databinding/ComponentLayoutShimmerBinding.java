/*
 * Holds the ConstraintLayout root of the component_layout_shimmer layout plus twenty-four required
 * child views, each typed only as View. The layout is inflated through either inflate overload or
 * an existing view is passed to bind; both paths produce the binding through bind. bind searches
 * for the children one id at a time, in the order of the fields. It stops at the first id that is
 * absent and reports it in a NullPointerException. No field is changed after construction, so a
 * binding always describes the view tree it was built from.
 */
package com.valrivel.lib_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valrivel.lib_component.R;

public final class ComponentLayoutShimmerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Every child field is a plain View, so bind performs no widget cast and any view type carrying
   * the matching id is accepted; callers needing a TextView or ImageView API must cast themselves.
   */
  @NonNull
  public final View avatar;

  @NonNull
  public final View avatar1;

  @NonNull
  public final View avatar2;

  @NonNull
  public final View divider;

  /**
   * divider_1 and divider1, like divider_2 and divider2, are bound to different ids; since all are
   * View, swapping them in the constructor call would still compile and would not throw.
   */
  @NonNull
  public final View divider_1;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider_2;

  @NonNull
  public final View divider2;

  /**
   * Fields from imgBanner onward map to ids written with underscores (R.id.img_banner to
   * imgBanner, R.id.tv_content1 to tvContent1), so renaming an id in the layout means renaming the
   * lookup in bind.
   */
  @NonNull
  public final View imgBanner;

  @NonNull
  public final View imgKnowledge;

  @NonNull
  public final View imgService;

  @NonNull
  public final View imgStory;

  @NonNull
  public final View imgTopic;

  @NonNull
  public final View tvContent;

  @NonNull
  public final View tvContent1;

  @NonNull
  public final View tvContent2;

  @NonNull
  public final View tvKnowledge;

  @NonNull
  public final View tvMore;

  @NonNull
  public final View tvService;

  @NonNull
  public final View tvStory;

  @NonNull
  public final View tvTitle;

  @NonNull
  public final View tvTitle1;

  @NonNull
  public final View tvTitle2;

  @NonNull
  public final View tvTopic;

  /**
   * Arguments are positional and all share the type View, so the call in bind must keep exactly
   * this order of twenty-four children after the root.
   */
  public ComponentLayoutShimmerBinding(@NonNull ConstraintLayout rootView, @NonNull View avatar,
      @NonNull View avatar1, @NonNull View avatar2, @NonNull View divider,
      @NonNull View divider_1, @NonNull View divider1, @NonNull View divider_2,
      @NonNull View divider2, @NonNull View imgBanner, @NonNull View imgKnowledge,
      @NonNull View imgService, @NonNull View imgStory, @NonNull View imgTopic,
      @NonNull View tvContent, @NonNull View tvContent1, @NonNull View tvContent2,
      @NonNull View tvKnowledge, @NonNull View tvMore, @NonNull View tvService,
      @NonNull View tvStory, @NonNull View tvTitle, @NonNull View tvTitle1,
      @NonNull View tvTitle2, @NonNull View tvTopic) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.divider = divider;
    this.divider_1 = divider_1;
    this.divider1 = divider1;
    this.divider_2 = divider_2;
    this.divider2 = divider2;
    this.imgBanner = imgBanner;
    this.imgKnowledge = imgKnowledge;
    this.imgService = imgService;
    this.imgStory = imgStory;
    this.imgTopic = imgTopic;
    this.tvContent = tvContent;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvKnowledge = tvKnowledge;
    this.tvMore = tvMore;
    this.tvService = tvService;
    this.tvStory = tvStory;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTopic = tvTopic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentLayoutShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentLayoutShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from parent without attaching it;
    // attachment happens only in the explicit addView below.
    View root = inflater.inflate(R.layout.component_layout_shimmer, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it; the
    // one-argument overload always passes null with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentLayoutShimmerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in field order, so when several views are missing, the one reported is the
      // earliest in this sequence, not necessarily the first in the layout file.
      id = R.id.avatar;
      View avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar1;
      View avatar1 = rootView.findViewById(id);
      if (avatar1 == null) {
        break missingId;
      }

      id = R.id.avatar2;
      View avatar2 = rootView.findViewById(id);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_1;
      View divider_1 = rootView.findViewById(id);
      if (divider_1 == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider_2 = rootView.findViewById(id);
      if (divider_2 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      // From here the ids use underscores while the local names do not; each local receives the
      // view found for the id on the line above it.
      id = R.id.img_banner;
      View imgBanner = rootView.findViewById(id);
      if (imgBanner == null) {
        break missingId;
      }

      id = R.id.img_knowledge;
      View imgKnowledge = rootView.findViewById(id);
      if (imgKnowledge == null) {
        break missingId;
      }

      id = R.id.img_service;
      View imgService = rootView.findViewById(id);
      if (imgService == null) {
        break missingId;
      }

      id = R.id.img_story;
      View imgStory = rootView.findViewById(id);
      if (imgStory == null) {
        break missingId;
      }

      id = R.id.img_topic;
      View imgTopic = rootView.findViewById(id);
      if (imgTopic == null) {
        break missingId;
      }

      id = R.id.tv_content;
      View tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content1;
      View tvContent1 = rootView.findViewById(id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content2;
      View tvContent2 = rootView.findViewById(id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_knowledge;
      View tvKnowledge = rootView.findViewById(id);
      if (tvKnowledge == null) {
        break missingId;
      }

      id = R.id.tv_more;
      View tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_service;
      View tvService = rootView.findViewById(id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.tv_story;
      View tvStory = rootView.findViewById(id);
      if (tvStory == null) {
        break missingId;
      }

      id = R.id.tv_title;
      View tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      View tvTitle1 = rootView.findViewById(id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      View tvTitle2 = rootView.findViewById(id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_topic;
      View tvTopic = rootView.findViewById(id);
      if (tvTopic == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; after all twenty-four lookups succeed, any other root
      // type fails at this cast with a ClassCastException.
      return new ComponentLayoutShimmerBinding((ConstraintLayout) rootView, avatar, avatar1, avatar2,
          divider, divider_1, divider1, divider_2, divider2, imgBanner, imgKnowledge, imgService,
          imgStory, imgTopic, tvContent, tvContent1, tvContent2, tvKnowledge, tvMore, tvService,
          tvStory, tvTitle, tvTitle1, tvTitle2, tvTopic);
    }
    // Example: if avatar through divider2 are found but R.id.img_banner is not, id holds
    // R.id.img_banner at the break, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
