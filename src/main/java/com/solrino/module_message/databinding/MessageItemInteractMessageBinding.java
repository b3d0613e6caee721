/*
 * Holds typed references to the ten views of the message_item_interact_message layout and the
 * InteractMessage item bound to them, with static inflate and bind entry points. The inflate
 * overloads all end in inflateInternal with that layout id, optionally under a parent, and bind
 * wraps a view already inflated from it. Overloads without a component pass DataBindingUtil's
 * default component. setItem is abstract so the concrete subclass can mark the item dirty and
 * schedule the text and visibility updates.
 */
package com.solrino.module_message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solrino.module_message.R;

import com.valrivel.lib_base.db.entity.InteractMessage;

public abstract class MessageItemInteractMessageBinding extends ViewDataBinding {

  public final @NonNull ImageView arrowIcon;

  /**
   * This is the layout's root view itself; the subclass fills it from slot 0.
   */
  public final @NonNull LinearLayout rootLayout;

  public final @NonNull LinearLayout layoutTop;

  public final @NonNull LinearLayout extLayout;

  public final @NonNull ImageView headImage;

  public final @NonNull TextView titleView;

  public final @NonNull TextView contentView;

  public final @NonNull TextView timeView;

  public final @NonNull TextView xyView;

  public final @NonNull View spaceView;

  /**
   * Backing field for getItem. Set it through setItem, because a direct write raises no dirty flag
   * and schedules no rebind.
   */
  @Bindable
  public InteractMessage mItem;

  /**
   * The argument order follows the subclass's slot mapping rather than the layout order. For
   * example, arrowIcon comes from slot 9 and rootLayout from slot 0.
   */
  public MessageItemInteractMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView arrowIcon, LinearLayout rootLayout, LinearLayout layoutTop,
      LinearLayout extLayout, ImageView headImage, TextView titleView, TextView contentView,
      TextView timeView, TextView xyView, View spaceView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowIcon = arrowIcon;
    this.rootLayout = rootLayout;
    this.layoutTop = layoutTop;
    this.extLayout = extLayout;
    this.headImage = headImage;
    this.titleView = titleView;
    this.contentView = contentView;
    this.timeView = timeView;
    this.xyView = xyView;
    this.spaceView = spaceView;
  }

  public abstract void setItem(@Nullable InteractMessage item);

  public @Nullable InteractMessage getItem() {
    return mItem;
  }

  @NonNull
  public static MessageItemInteractMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MessageItemInteractMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's layout params are not resolved against any container.
    return ViewDataBinding.<MessageItemInteractMessageBinding>inflateInternal(inflater, R.layout.message_item_interact_message, null, false, component);
  }

  @NonNull
  public static MessageItemInteractMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MessageItemInteractMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a parent with attachToRoot false gives the root layout params from that parent
    // without adding the view to it.
    return ViewDataBinding.<MessageItemInteractMessageBinding>inflateInternal(inflater, R.layout.message_item_interact_message, root, attachToRoot, component);
  }

  public static MessageItemInteractMessageBinding bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageItemInteractMessageBinding bind(@NonNull View root,
      @Nullable Object bindingComponent) {
    // The binder is looked up by this layout id and the result is cast to this type, so root must
    // come from message_item_interact_message.
    return (MessageItemInteractMessageBinding)bind(bindingComponent, root, R.layout.message_item_interact_message);
  }
}
