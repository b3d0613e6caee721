/*
 * Concrete binding for component_fragment_suyang that has no variables or expressions, so it only
 * finds four views by id and keeps the dirty-flag state. A static table maps ids to slots in the
 * array from mapBindings, and the constructor casts those slots into the superclass's parameter
 * order. mDirtyFlags is read and written only under the instance lock: invalidateAll sets it,
 * hasPendingBindings tests it and executeBindings resets it.
 */
package com.valrivel.lib_component.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valrivel.lib_component.R;

public class ComponentFragmentSuyangBindingImpl extends ComponentFragmentSuyangBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    public final LinearLayout mboundView0;

    static {
        sIncludes = null;
        // The root takes slot 0 and these ids take slots 1 to 4, so mapBindings is asked for 5
        // entries. For example, mainTab takes slot 3 and is passed as the MainTab argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutTop, 1);
        sViewsWithIds.put(R.id.viewBar, 2);
        sViewsWithIds.put(R.id.mainTab, 3);
        sViewsWithIds.put(R.id.childVP, 4);
    }

    /**
     * All bits are set at the start, so the binding reports pending work before its first pass.
     */
    public long mDirtyFlags = -1L;

    public ComponentFragmentSuyangBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ComponentFragmentSuyangBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.valrivel.lib_widget.NoScrollViewPager) bindings[4]
                , (android.widget.LinearLayout) bindings[1]
                , (com.valrivel.lib_component.widget.MainTab) bindings[3]
                , (android.view.View) bindings[2]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root view's tag, and setRootTag then records this binding on the root so the
        // same view resolves to this instance later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit covers the only dirty category.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so field changes never mark the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The pass has nothing to apply and only clears the pending state.
            mDirtyFlags = 0;
        }
    }
}
