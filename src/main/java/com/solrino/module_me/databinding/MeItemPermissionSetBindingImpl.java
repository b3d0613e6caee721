/*
 * Shows a PermissionGuideEntity's title, description and action text, and turns a tap on the
 * action text into a call to the view model's openAppSettings. setItem sets dirty bit 0x1 and
 * invalidateAll sets 0x4. A pass with either bit refreshes all three texts, and only the 0x4 pass
 * attaches the click listener. The tap goes through a PositionClickListener built with source id
 * 1, which calls back into onItemClick on this binding. Fields inside the entity are not observed,
 * so their changes appear only after setItem or invalidateAll.
 */
package com.solrino.module_me.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solrino.module_me.bean.PermissionGuideEntity;
import com.solrino.module_me.viewmodel.SettingPermissionViewModel;

import binding.BR;

import ui.click.PositionClickListener;

/**
 * Implementing the callback lets one PositionClickListener forward taps to this instance.
 */
public class MeItemPermissionSetBindingImpl extends MeItemPermissionSetBinding implements PositionClickListener.ItemClickCallback {

    /**
     * No included layouts and no id table: every bound view is found by its binding tag.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback1;

    public MeItemPermissionSetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 root, 1 title, 2 description, 3 action.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public MeItemPermissionSetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in the base constructor's order, so slot 3 becomes tvAction and slot 1 becomes
        // tvTitle.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvAction.setTag(null);
        this.tvDesc.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        // mCallback1 must exist before the first pass, which attaches it on the full-invalidation
        // bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both masks used by executeBindings, so the first pass sets the
                // texts and the listener.
                mDirtyFlags = 0x4L;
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
        // Accepts item and viewModel; any other id returns false.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((PermissionGuideEntity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((SettingPermissionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable PermissionGuideEntity Item) {
        this.mItem = Item;
        synchronized(this) {
            // Marked and rebound even when the same entity is set again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable SettingPermissionViewModel ViewModel) {
        // Read only by the click callback, at click time, so no rebind is needed.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, as nothing here is observed.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemTitle = null;
        String itemDesc = null;
        String itemAction = null;
        PermissionGuideEntity item = mItem;

        // 0x5 covers the item bit and the full-invalidation bit.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null item, all three strings stay null and the three views are cleared.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.desc
                    itemDesc = item.getDesc();
                    // read item.action
                    itemAction = item.getAction();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.tvAction, itemAction);
            TextViewBindingAdapter.setText(this.tvDesc, itemDesc);
            TextViewBindingAdapter.setText(this.tvTitle, itemTitle);
        }
        // The listener is attached once per full invalidation rather than on every item change.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.tvAction.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        SettingPermissionViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // The view model is read at tap time, so a later setViewModel takes effect without a
        // rebind; with none set, the tap is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.openAppSettings();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
