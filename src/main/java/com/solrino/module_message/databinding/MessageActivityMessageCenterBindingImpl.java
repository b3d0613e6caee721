/*
 * Binds the message center screen by mapping the inflated views into a slot array, passing them to
 * the abstract parent and pushing the model's refresh and load-more commands onto the refresh
 * layout. setModel and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the instance lock, and it applies the commands when
 * either bit is set. The lock keeps each read-and-clear of the flag word atomic against the
 * setters.
 */
package com.solrino.module_message.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solrino.module_message.R;
import com.valrivel.lib_base.mvvm.viewmodel.BaseRefreshViewModel;
import com.valrivel.module_message.viewmodel.MessageCenterModel;

import adapter.RefreshBindingAdapter;
import binding.BR;
import app.callback2.CallbackHolder;

public class MessageActivityMessageCenterBindingImpl extends MessageActivityMessageCenterBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // These views are found by id rather than by binding tag, and each value is the view's slot in
    // the bindings array: status_notify lands in slot 2 and rv_message_center in slot 3.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.status_notify, 2);
    sViewsWithIds.put(R.id.rv_message_center, 3);
  }

  @NonNull
  public final LinearLayout rootLayout;

  public MessageActivityMessageCenterBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots are needed because the highest index used is 3. Slot 0 is the root, slot 1 is the
    // tagged refresh layout, and slots 2 and 3 hold the id-mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public MessageActivityMessageCenterBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.valrivel.lib_widget.statuslayout.PageStatusLayout) bindings[2]
    );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.refreshLayout.setTag(null);
    // The binding tags used during mapping are cleared first. setRootTag then records this binding
    // on the root view.
    setRootTag(root);
    // Starts with the invalidate-all bit set, so the first executeBindings applies the commands
    // even if no model is ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because bit 0x2 alone already forces every binding in
        // executeBindings.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any variable id other than BR.model returns false and leaves the state untouched.
    if (BR.model == variableId) {
      setModel((MessageCenterModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable MessageCenterModel Model) {
    this.mModel = Model;
    synchronized(this) {
      // Bit 0x1 marks the model dirty. It is set before the rebind request so that the scheduled
      // pass sees it.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0, no observable is registered, so no field change can arrive.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // The flags are copied and cleared under the lock, so a setter that runs after this point
      // sets fresh bits for another pass instead of being lost.
      mDirtyFlags = 0;
    }
    // The model is read through the BaseRefreshViewModel type, which supplies the two command
    // fields.
    BaseRefreshViewModel model = mModel;

    CallbackHolder modelLoadMoreCommand = null;
    CallbackHolder modelRefreshCommand = null;
    // Mask 0x3 covers both bits, so either a new model or invalidateAll triggers the read. With a
    // null model both commands stay null, and nulls are passed on to setRefreshCommands.
    if ((dirtyFlags & 0x3L) != 0) {
      if (model != null) {
        modelLoadMoreCommand = model.loadMoreCommand;
        modelRefreshCommand = model.refreshCommand;
      }
    }
        if ((dirtyFlags & 0x3L) != 0) {
        RefreshBindingAdapter.setRefreshCommands(this.refreshLayout, modelLoadMoreCommand, modelRefreshCommand);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): model
      flag 1 (0x2L): invalidate all
    flag mapping end*/
}
