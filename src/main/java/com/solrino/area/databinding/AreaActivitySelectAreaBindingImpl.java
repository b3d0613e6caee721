/*
 * Data-binding class for the area selection screen layout. It maps the root layout, three checked
 * text views and a RecyclerView into the binding's fields, and it declares no bound variables.
 * Construction marks the binding dirty and requests a rebind. executeBindings only clears that
 * flag, so the binding exposes the views but pushes no data into them.
 */
package com.solrino.area.databinding;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.area.R;

public class AreaActivitySelectAreaBindingImpl extends AreaActivitySelectAreaBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root
        // layout, so these ids use slots 1 to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ctv_province, 1);
        sViewsWithIds.put(R.id.ctv_city, 2);
        sViewsWithIds.put(R.id.ctv_country, 3);
        sViewsWithIds.put(R.id.rvAreaList, 4);
    }

    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public AreaActivitySelectAreaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the array size: the root plus the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public AreaActivitySelectAreaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The super constructor takes the views in a different order from their slots: city (2),
        // country (3), province (1), then the list (4).
        super(bindingComponent, root, 0
            , (CheckedTextView) bindings[2]
            , (CheckedTextView) bindings[3]
            , (CheckedTextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because the layout has no variables whose changes need
                // separate tracking.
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
        // No id is checked: nothing is stored and the call reports true for any id.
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
            // Clears the flag so that hasPendingBindings returns false. No view depends on a
            // variable, so there is nothing to push.
            mDirtyFlags = 0;
        }
    }
}
