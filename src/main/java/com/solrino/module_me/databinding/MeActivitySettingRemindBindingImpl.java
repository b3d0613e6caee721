/*
 * Keeps a SwitchCompat and the view model's ringEnabled LiveData in step in both directions. Going
 * forward, executeBindings reads the LiveData and checks or unchecks the switch. Going back, the
 * inverse listener writes the switch state into the same LiveData. Three dirty bits drive this:
 * 0x1 when the LiveData value changes, 0x2 when a new view model is set, and 0x4 for a full
 * invalidation, which is also the only pass that attaches the listener. The LiveData is observed
 * only after executeBindings registers it in local field slot 0, so a rebind must follow
 * setViewModel before value changes are seen.
 */
package com.solrino.module_me.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.solrino.module_me.viewmodel.RemindViewModel;

import binding.BR;

public class MeActivitySettingRemindBindingImpl extends MeActivitySettingRemindBinding  {

    /**
     * Both tables are null because the layout has no included layouts and no views found by id
     * alone; mapBindings locates the root and the switch by their binding tags.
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
    // inverse binding events: flipping the switch writes its state back into ringEnabled, which the
    // activity observes and stores.
    public InverseBindingListener switchRingandroidCheckedAttrChanged = new InverseBindingListener() {
        // Runs when the switch's checked state changes; the new state is dropped if the view model
        // or its ringEnabled LiveData is null at that moment.
        @Override
        public void onChange() {
            // Inverse of viewModel.ringEnabled.getValue()
            //         is viewModel.ringEnabled.setValue((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = switchRing.isChecked();
            // localize variables for thread safety
            // viewModel
            RemindViewModel viewModel = mViewModel;
            // viewModel.ringEnabled != null
            boolean viewModelRingEnabledJavaLangObjectNull = false;
            // viewModel.ringEnabled
            MutableLiveData<Boolean> viewModelRingEnabled = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelRingEnabled = viewModel.getRingEnabled();

                viewModelRingEnabledJavaLangObjectNull = (viewModelRingEnabled) != (null);
                if (viewModelRingEnabledJavaLangObjectNull) {

                    // Setting the value notifies this binding's own observer, so onFieldChange
                    // marks 0x1 and the next pass pushes the same state back onto the switch.
                    viewModelRingEnabled.setValue(((java.lang.Boolean) (callbackArg_0)));
                }
            }
        }
    };

    public MeActivitySettingRemindBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are mapped: index 0 is the root LinearLayout, and index 1 is the switch passed
        // to the base constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public MeActivitySettingRemindBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the ringEnabled LiveData.
        super(bindingComponent, root, 1
            , (SwitchCompat) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the binding tags the layout used to mark these views, now that mapBindings has
        // found them.
        this.rootLayout.setTag(null);
        this.switchRing.setTag(null);
        setRootTag(root);
        // Queues the first pass with the full-invalidation bit so the listener gets attached and
        // the switch gets its initial state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: 0x4 alone still falls inside the 0x7 mask, so one pass
                // refreshes the switch and attaches the listener.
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
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // Any other id returns false so the caller knows this layout has no such variable; a
            // value of the wrong type fails the cast.
            setViewModel((RemindViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RemindViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Only marks and schedules; the new view model's LiveData replaces the old one in the
            // observer slot during the next executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the one filled by updateLiveDataRegistration in executeBindings, so id
                // 0 is the ringEnabled LiveData.
                return onChangeViewModelRingEnabled((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRingEnabled(MutableLiveData<Boolean> ViewModelRingEnabled, int fieldId) {
        // LiveData changes arrive as BR._all; returning true asks the base class to schedule a
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock, so a change arriving mid-pass sets a fresh
        // bit and causes another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MutableLiveData<Boolean> viewModelRingEnabled = null;
        Boolean viewModelRingEnabledGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelRingEnabledGetValue = false;
        RemindViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // viewModel.getRingEnabled()
                    viewModelRingEnabled = viewModel.getRingEnabled();
                }
                // Swaps the observed LiveData in slot 0; with no view model this passes null and
                // nothing stays observed.
                updateLiveDataRegistration(0, viewModelRingEnabled);


                if (viewModelRingEnabled != null) {
                    // viewModel.ringEnabled.getValue()
                    viewModelRingEnabledGetValue = viewModelRingEnabled.getValue();
                }


                // androidx.databinding.ViewDataBinding.safeUnbox(viewModel.ringEnabled.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelRingEnabledGetValue = ViewDataBinding.safeUnbox(viewModelRingEnabledGetValue);
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            CompoundButtonBindingAdapter.setChecked(this.switchRing, androidxDatabindingViewDataBindingSafeUnboxViewModelRingEnabledGetValue);
        }
        // Guarded by 0x4 only, so the inverse listener is installed once per full invalidation,
        // not on every value change.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            CompoundButtonBindingAdapter.setListeners(this.switchRing, (CompoundButton.OnCheckedChangeListener)null, switchRingandroidCheckedAttrChanged);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.ringEnabled
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
