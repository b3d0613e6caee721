/*
 * Connects a layout holding one radio group and two radio buttons to the typed fields of
 * ActivityTestSkinBinding, and keeps the dirty-flag bookkeeping that the data binding runtime
 * calls into. The constructor finds views through mapBindings, hands three of them to the parent,
 * keeps the root layout, then invalidates so that a first rebind is requested. No variables or
 * observable fields are bound, so executeBindings only clears the flags and setVariable reports
 * true without storing anything.
 */
package com.solrino.module_me.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solrino.module_me.R;

public class ActivityTestSkinBindingImpl extends ActivityTestSkinBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 3 of the binding array are found by view id, and slot 0 holds the
        // LinearLayout kept as rootLayout, which is why mapBindings is asked for four slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rg_skin, 1);
        sViewsWithIds.put(R.id.rb_skin_default, 2);
        sViewsWithIds.put(R.id.rb_skin_black, 3);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public ActivityTestSkinBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ActivityTestSkinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The radio buttons come from slots 3 and 2 and the group from slot 1, in the order the
        // parent constructor declares them.
        super(bindingComponent, root, 0
            , (RadioButton) bindings[3]
            , (RadioButton) bindings[2]
            , (RadioGroup) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 alone marks the binding stale, so hasPendingBindings stays true until the
                // next executeBindings zeroes it.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
