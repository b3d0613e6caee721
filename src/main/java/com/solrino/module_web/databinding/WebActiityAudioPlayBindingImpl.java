/*
 * Binds a layout with a root LinearLayout, a player container and eleven id-bearing controls
 * through a view array with a fixed slot for each view. The first constructor maps the inflated
 * tree into 13 slots and passes them on. The second constructor hands the controls to the base
 * class and keeps the two containers itself. A dirty-flag word, guarded by the object's lock,
 * tracks whether a rebind is pending, but executeBindings only clears the flag and sets no values.
 */
package com.solrino.module_web.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WebActiityAudioPlayBindingImpl extends WebActiityAudioPlayBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 2 to 12 come from this table,
        // while slots 0 and 1 hold rootLayout and playerContainer. For example, the seekBar id
        // maps to slot 4, which the second constructor casts to SeekBar.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.solrino.module_web.R.id.bottom_container, 2);
        sViewsWithIds.put(com.solrino.module_web.R.id.curr_time, 3);
        sViewsWithIds.put(com.solrino.module_web.R.id.seekBar, 4);
        sViewsWithIds.put(com.solrino.module_web.R.id.total_time, 5);
        sViewsWithIds.put(com.solrino.module_web.R.id.audioTitle, 6);
        sViewsWithIds.put(com.solrino.module_web.R.id.llSwithMode, 7);
        sViewsWithIds.put(com.solrino.module_web.R.id.loopMode, 8);
        sViewsWithIds.put(com.solrino.module_web.R.id.loopText, 9);
        sViewsWithIds.put(com.solrino.module_web.R.id.igvPre, 10);
        sViewsWithIds.put(com.solrino.module_web.R.id.igvPlay, 11);
        sViewsWithIds.put(com.solrino.module_web.R.id.igvNext, 12);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.FrameLayout playerContainer;
    // binding flag
    public long mDirtyFlags = -1L;

    public WebActiityAudioPlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 13 must exceed the largest index in sViewsWithIds, which is 12, or
        // mapping would have no room for the igvNext view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public WebActiityAudioPlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order. For
        // example, slot 6, the audioTitle view, is passed first.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.SeekBar) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the views' tags so they are not mistaken for unbound layout roots. The root
        // itself is tagged by setRootTag on the next line.
        this.rootLayout.setTag(null);
        this.playerContainer = (android.widget.FrameLayout) bindings[1];
        this.playerContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks a rebind as pending under the same lock that executeBindings and
                // hasPendingBindings use, then schedules the rebind outside the lock.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reading under the lock keeps this check consistent with concurrent calls to
            // invalidateAll or executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any variableId and stores nothing, and onFieldChange likewise reacts
        // to no field.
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
            // Resetting the flags to zero is the only effect here, so afterwards
            // hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
