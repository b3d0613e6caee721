/*
 * Binds one interact message item by mapping eleven view slots, handing ten of them to the parent
 * and keeping extraText itself. setItem and invalidateAll raise bits in mDirtyFlags and request a
 * rebind. executeBindings takes and clears those bits under the instance lock, and when either bit
 * is set it copies the item's title, extra data, content and formatted send time into the text
 * views. The title view is shown only when the title is non-empty. With a null item, the title,
 * extra and content views receive null and the title view is hidden.
 */
package com.solrino.module_message.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solrino.module_message.R;

import adapter.RefreshBindingAdapter;
import binding.BR;
import com.valrivel.lib_base.db.entity.InteractMessage;
import app.common.TimeFormatter;

public class MessageItemInteractMessageBindingImpl extends MessageItemInteractMessageBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 5 to 10 hold views found by id. Slots 1 to 4 are found by binding tag instead, and
    // slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.msg_iv_head_left, 5);
    sViewsWithIds.put(R.id.tv_xy, 6);
    sViewsWithIds.put(R.id.layoutTop, 7);
    sViewsWithIds.put(R.id.ll_message_center_ext, 8);
    sViewsWithIds.put(R.id.iv_interact_arrow, 9);
    sViewsWithIds.put(R.id.view_space, 10);
  }

  @NonNull
  public final TextView extraText;

  public MessageItemInteractMessageBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Eleven slots are needed because the highest index used is 10.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  public MessageItemInteractMessageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[10]
    );
    // Only the tag-mapped views in slots 0 to 4 carry binding tags, so only those tags are cleared
    // here.
    this.rootLayout.setTag(null);
    this.extraText = (TextView) bindings[4];
    this.extraText.setTag(null);
    this.titleView.setTag(null);
    this.contentView.setTag(null);
    this.timeView.setTag(null);
    setRootTag(root);
    // Sets the invalidate-all bit so the first pass fills the views even before an item is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the flags with 0x2, which on its own forces every binding in executeBindings.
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
    // Only BR.item is accepted; any other id returns false and changes nothing.
    if (BR.item == variableId) {
      setItem((InteractMessage) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable InteractMessage Item) {
    this.mItem = Item;
    synchronized(this) {
      // Bit 0x1 marks the item dirty before the rebind request, so the scheduled pass sees it.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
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
      // The flags are read and cleared under the lock, so bits set by a later setter survive for
      // the next pass.
      mDirtyFlags = 0;
    }
    InteractMessage item = mItem;

    java.lang.String itemTitle = null;
    java.lang.String itemExtra_data = null;
    java.lang.String itemContent = null;
    java.lang.String itemSend_at = null;
    boolean itemTitleIsEmpty = false;
    java.lang.String itemSend_atDisplayUtils = null;

    // Mask 0x3 is true for either bit, so both a new item and invalidateAll refresh every view
    // this binding sets.
    if ((dirtyFlags & 0x3L) != 0) {
      if (item != null) {
        // read item.title
        itemTitle = item.getTitle();
        // read item.extra_data
        itemExtra_data = item.getExtra_data();
        // read item.content
        itemContent = item.getContent();
        // read item.send_at
        itemSend_at = item.getSend_at();
      }


      // read TextUtils.isEmpty(item.title)
      itemTitleIsEmpty = android.text.TextUtils.isEmpty(itemTitle);
      // read TimeFormatter.formatTime(item.send_at)
      itemSend_atDisplayUtils = TimeFormatter.formatTime(itemSend_at);
    }
        if ((dirtyFlags & 0x3L) != 0) {
            // TextUtils.isEmpty is true for null or for length 0, so a null or empty title hides
            // the title view. For example, an empty title gives setVisible(titleView, false),
            // while a one-character title gives true.
            if(itemTitleIsEmpty) {
                    RefreshBindingAdapter.setVisible(this.titleView, false);
            }
            else {
                    RefreshBindingAdapter.setVisible(this.titleView, true);
            }
        // These four setters run together on every pass that has a bit set. extraText shows the
        // raw extra data, and timeView shows the send time after TimeFormatter.formatTime.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.extraText, itemExtra_data);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemTitle);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentView, itemContent);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, itemSend_atDisplayUtils);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): invalidate all
    flag mapping end*/
}
