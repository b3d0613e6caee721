/*
 * The concrete binding for activity_select_grade. A static table maps six view ids to slots 1 to
 * 6, and mapBindings fills an array from the inflated tree with the root layout in slot 0. The
 * constructor then hands those slots to the base class in the order the base class expects. Dirty
 * flags track pending work. Here executeBindings only clears the flags, and setViewModel stores
 * the model without requesting a rebind, so a model change alters no view.
 */
package com.solrino.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solrino.module_main.R;
import com.solrino.module_main.viewmodel.SelectGradeActivityViewModel;

import binding.BR;

public class ActivitySelectGradeBindingImpl extends ActivitySelectGradeBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers index the array that mapBindings returns. Slot 0 holds the root, which
        // is why the call below asks for seven entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.igvBack, 1);
        sViewsWithIds.put(R.id.textView, 2);
        sViewsWithIds.put(R.id.tvSwitch, 3);
        sViewsWithIds.put(R.id.tvComplete, 4);
        sViewsWithIds.put(R.id.rvWusi, 5);
        sViewsWithIds.put(R.id.rvLiusan, 6);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivitySelectGradeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the array size: the root plus the six ids in sViewsWithIds. The filled array
        // goes straight to the three-argument constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivitySelectGradeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields. Slots are reordered for the base constructor:
        // slot 6 (rvLiusan) goes to liusanList, slot 5 (rvWusi) to wusiList, slot 2 (textView) to
        // titleText, slot 4 (tvComplete) to completeText and slot 3 (tvSwitch) to switchText.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag marks root with this binding, so the binding can be found again from the
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the single bit 0x2L makes hasPendingBindings report true until
                // executeBindings resets the flags to 0.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings for later rather than running it now.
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
        // This returns false for any id other than BR.viewModel, so the caller knows the variable
        // was not taken. A viewModel value of the wrong type throws ClassCastException at the
        // cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SelectGradeActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SelectGradeActivityViewModel Model) {
        this.viewModel = Model;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never causes a rebind here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
