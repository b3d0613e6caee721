/*
 * Concrete binding for the permission-settings layout that wires the adapter into the
 * RecyclerView. setAdapter marks a dirty bit and asks for a rebind; executeBindings later takes
 * and clears the bits under the object's lock and, if the adapter bit or the full-refresh bit is
 * set, hands the current adapter to the list. No observable fields are watched, so only setAdapter
 * or invalidateAll lead to new bindings.
 */
package com.solrino.module_me.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.module_me.adapter.PermissionAdapter;
import com.solrino.module_me.viewmodel.SettingPermissionViewModel;

import binding.BR;

public class MeActivitySettingPermissionBindingImpl extends MeActivitySettingPermissionBinding  {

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

    public MeActivitySettingPermissionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are mapped from the view tree: index 0 is the root LinearLayout and index 1
        // the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public MeActivitySettingPermissionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rvPermission.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with the full-refresh bit, so the first
        // executeBindings sets the adapter even if it is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.adapter == variableId) {
            setAdapter((PermissionAdapter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((SettingPermissionViewModel) variable);
        }
        else {
            // Unknown variable ids report false so the caller knows this layout has no such
            // variable; a wrong type for a known id fails on the cast.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable PermissionAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable SettingPermissionViewModel ViewModel) {
        // The layout reads the view model in no expression (the rows get it from the adapter), so
        // it is only kept.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags in one locked step means a setter running during the
            // bind marks the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        PermissionAdapter adapter = mAdapter;

        // Mask 0x3 covers both bits: for example flags 0x1 after setAdapter or 0x2 after
        // invalidateAll each give a nonzero result.
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.rvPermission.setAdapter(adapter);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adapter
        flag 1 (0x2L): null
    flag mapping end*/
}
