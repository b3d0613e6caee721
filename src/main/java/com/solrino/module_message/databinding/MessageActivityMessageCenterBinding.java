/*
 * Holds typed references to the refresh layout, list and status views of the
 * message_activity_message_center layout, plus the MessageCenterModel bound to them, and offers
 * static inflate and bind entry points. Every inflate overload ends in inflateInternal with that
 * layout id, and the bind overloads wrap a view already inflated from it. The overloads without a
 * component fill in DataBindingUtil's default component. setModel is abstract so the concrete
 * subclass can mark the model dirty and schedule a rebind.
 */
package com.solrino.module_message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solrino.module_message.R;
import com.valrivel.lib_widget.statuslayout.PageStatusLayout;
import com.valrivel.module_message.viewmodel.MessageCenterModel;

public abstract class MessageActivityMessageCenterBinding extends ViewDataBinding {

  public final @NonNull SmartRefreshLayout refreshLayout;

  public final @NonNull RecyclerView recyclerView;

  public final @NonNull PageStatusLayout statusLayout;

  /**
   * Backing field for getModel. Assign it through setModel, because a direct write raises no dirty
   * flag and schedules no rebind.
   */
  @Bindable
  public MessageCenterModel mModel;

  /**
   * The view arguments arrive from the subclass, already pulled out of the layout's mapped view
   * array.
   */
  public MessageActivityMessageCenterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout refreshLayout, RecyclerView recyclerView,
      PageStatusLayout statusLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.statusLayout = statusLayout;
  }

  public abstract void setModel(@Nullable MessageCenterModel model);

  public @Nullable MessageCenterModel getModel() {
    return mModel;
  }

  @NonNull
  public static MessageActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MessageActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root's layout params are not resolved
    // against any container.
    return ViewDataBinding.<MessageActivityMessageCenterBinding>inflateInternal(inflater, R.layout.message_activity_message_center, null, false, component);
  }

  @NonNull
  public static MessageActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MessageActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a parent with attachToRoot false gives the root layout params from that parent
    // without adding the view to it.
    return ViewDataBinding.<MessageActivityMessageCenterBinding>inflateInternal(inflater, R.layout.message_activity_message_center, root, attachToRoot, component);
  }

  public static MessageActivityMessageCenterBinding bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageActivityMessageCenterBinding bind(@NonNull View root,
      @Nullable Object bindingComponent) {
    // The binder is looked up by this layout id and the result is cast to this type, so root must
    // come from message_activity_message_center.
    return (MessageActivityMessageCenterBinding)bind(bindingComponent, root, R.layout.message_activity_message_center);
  }
}
