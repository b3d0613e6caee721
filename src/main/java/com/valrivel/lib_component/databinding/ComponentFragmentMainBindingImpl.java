/*
 * Concrete binding for component_fragment_main that declares no variables or expressions. Its work
 * is to locate the six views that have ids and to follow the dirty-flag protocol of
 * ViewDataBinding. A static table maps each view id to a slot in the array that mapBindings fills,
 * and the constructor passes those slots to the superclass in its parameter order. Dirty state is
 * held in mDirtyFlags under the instance lock: invalidateAll sets it, hasPendingBindings reads it
 * and executeBindings clears it.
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

public class ComponentFragmentMainBindingImpl extends ComponentFragmentMainBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    public final LinearLayout mboundView0;

    static {
        // The layout includes no other layouts, so no include table is needed.
        sIncludes = null;
        // Slot 0 is the root and the ids below take slots 1 to 6, which is why mapBindings is
        // asked for 7 entries. For example, childVP lands in slot 6 and is cast to
        // NoScrollViewPager as the first view argument of the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutTop, 1);
        sViewsWithIds.put(R.id.viewBar, 2);
        sViewsWithIds.put(R.id.widgetHead, 3);
        sViewsWithIds.put(R.id.widgetMarquee, 4);
        sViewsWithIds.put(R.id.mainTab, 5);
        sViewsWithIds.put(R.id.childVP, 6);
    }

    /**
     * Starts with every bit set, so a newly built binding already counts as pending.
     */
    public long mDirtyFlags = -1L;

    public ComponentFragmentMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns the views indexed by the slots in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public ComponentFragmentMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.valrivel.lib_widget.NoScrollViewPager) bindings[6]
                , (android.widget.LinearLayout) bindings[1]
                , (com.valrivel.lib_component.widget.MainTab) bindings[5]
                , (android.view.View) bindings[2]
                , (com.valrivel.lib_component.widget.WidgetHead) bindings[3]
                , (com.valrivel.lib_component.widget.WidgetMarquee) bindings[4]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root view's tag, and setRootTag then stores this binding on the root so a
        // later lookup of the same view finds this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass of executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because this binding has a single dirty category.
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
        // There are no observed fields (the local field count is 0), so no change ever calls for a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to apply, so a pass only clears the flags and hasPendingBindings
            // returns false afterwards.
            mDirtyFlags = 0;
        }
    }
}
