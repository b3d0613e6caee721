/*
 * Wraps the me_mine_list_item layout: a LinearLayout root holding a RecyclerView of child items
 * and a title TextView. inflate creates the view without attaching it, adds it to the parent only
 * on request, and passes it to bind. bind looks up each required child by id and throws when one
 * is missing.
 */
package com.solrino.module_me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solrino.module_me.R;

public final class MeMineListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final RecyclerView childItemsList;

  @NonNull
  public final TextView itemTitle;

  public MeMineListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull RecyclerView childItemsList,
      @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.childItemsList = childItemsList;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeMineListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeMineListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets parent supply layout params without attaching the view. Attaching
    // happens below, only when asked.
    View root = inflater.inflate(R.layout.me_mine_list_item, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeMineListItemBinding bind(@NonNull View rootView) {
    // The root itself is the container, so containerLayout and rootView are the same object. A
    // root that is not a LinearLayout fails this cast.
    LinearLayout containerLayout = (LinearLayout) rootView;

    int id = R.id.rvChildItems;
    RecyclerView childItemsList = rootView.findViewById(id);
    if (childItemsList != null) {
      id = R.id.tvItemTitle;
      TextView itemTitle = rootView.findViewById(id);
      if (itemTitle != null) {
        return new MeMineListItemBinding((LinearLayout) rootView, containerLayout, childItemsList,
            itemTitle);
      }
    }

    // id holds the last id looked up, so the message names the first view that is missing. For
    // example, if rvChildItems is found but tvItemTitle is not, the message names tvItemTitle.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
