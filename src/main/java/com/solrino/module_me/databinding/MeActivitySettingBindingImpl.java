package com.solrino.module_me.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.solrino.module_me.R;
import com.solrino.module_me.viewmodel.SettingActivityViewModel;

import binding.BR;

import ui.click.PositionClickListener;

public class MeActivitySettingBindingImpl extends MeActivitySettingBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The reminder row has no expression of its own (the activity sets its click listener), so
        // it takes index 11 from this table. Indices 0 to 10 come from the tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlRemindTime, 11);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback1;
    @Nullable
    public final View.OnClickListener mCallback2;
    @Nullable
    public final View.OnClickListener mCallback3;
    @Nullable
    public final View.OnClickListener mCallback4;
    @Nullable
    public final View.OnClickListener mCallback5;
    // inverse binding events: a switch the user flips writes its state back into the view
    // model's LiveData, which the activity observes and stores.
    public InverseBindingListener switchNotifyandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.pushNotifySwitch.getValue()
            //         is viewModel.pushNotifySwitch.setValue((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = switchNotify.isChecked();
            // localize variables for thread safety
            // viewModel
            SettingActivityViewModel viewModel = mViewModel;
            // viewModel.pushNotifySwitch != null
            boolean viewModelPushNotifySwitchJavaLangObjectNull = false;
            // viewModel.pushNotifySwitch
            MutableLiveData<Boolean> viewModelPushNotifySwitch = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPushNotifySwitch = viewModel.getPushNotifySwitch();

                viewModelPushNotifySwitchJavaLangObjectNull = (viewModelPushNotifySwitch) != (null);
                if (viewModelPushNotifySwitchJavaLangObjectNull) {

                    viewModelPushNotifySwitch.setValue(((java.lang.Boolean) (callbackArg_0)));
                }
            }
        }
    };
    public InverseBindingListener switchRingandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.pushRingSwitch.getValue()
            //         is viewModel.pushRingSwitch.setValue((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = switchRing.isChecked();
            // localize variables for thread safety
            // viewModel
            SettingActivityViewModel viewModel = mViewModel;
            // viewModel.pushRingSwitch != null
            boolean viewModelPushRingSwitchJavaLangObjectNull = false;
            // viewModel.pushRingSwitch
            MutableLiveData<Boolean> viewModelPushRingSwitch = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPushRingSwitch = viewModel.getPushRingSwitch();

                viewModelPushRingSwitchJavaLangObjectNull = (viewModelPushRingSwitch) != (null);
                if (viewModelPushRingSwitchJavaLangObjectNull) {

                    viewModelPushRingSwitch.setValue(((java.lang.Boolean) (callbackArg_0)));
                }
            }
        }
    };
    public InverseBindingListener switchVibrateandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.pushVibrationSwitch.getValue()
            //         is viewModel.pushVibrationSwitch.setValue((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = switchVibrate.isChecked();
            // localize variables for thread safety
            // viewModel
            SettingActivityViewModel viewModel = mViewModel;
            // viewModel.pushVibrationSwitch != null
            boolean viewModelPushVibrationSwitchJavaLangObjectNull = false;
            // viewModel.pushVibrationSwitch
            MutableLiveData<Boolean> viewModelPushVibrationSwitch = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPushVibrationSwitch = viewModel.getPushVibrationSwitch();

                viewModelPushVibrationSwitchJavaLangObjectNull = (viewModelPushVibrationSwitch) != (null);
                if (viewModelPushVibrationSwitchJavaLangObjectNull) {

                    viewModelPushVibrationSwitch.setValue(((java.lang.Boolean) (callbackArg_0)));
                }
            }
        }
    };
    public InverseBindingListener switchMobilePlayandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mobilePlaySwitch.getValue()
            //         is viewModel.mobilePlaySwitch.setValue((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = switchMobilePlay.isChecked();
            // localize variables for thread safety
            // viewModel
            SettingActivityViewModel viewModel = mViewModel;
            // viewModel.mobilePlaySwitch != null
            boolean viewModelMobilePlaySwitchJavaLangObjectNull = false;
            // viewModel.mobilePlaySwitch
            MutableLiveData<Boolean> viewModelMobilePlaySwitch = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelMobilePlaySwitch = viewModel.getMobilePlaySwitch();

                viewModelMobilePlaySwitchJavaLangObjectNull = (viewModelMobilePlaySwitch) != (null);
                if (viewModelMobilePlaySwitchJavaLangObjectNull) {

                    viewModelMobilePlaySwitch.setValue(((java.lang.Boolean) (callbackArg_0)));
                }
            }
        }
    };

    public MeActivitySettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public MeActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields: the four switch LiveData and the reminder text LiveData.
        super(bindingComponent, root, 5
            , (RelativeLayout) bindings[11]
            , (SwitchCompat) bindings[4]
            , (SwitchCompat) bindings[1]
            , (SwitchCompat) bindings[2]
            , (SwitchCompat) bindings[3]
            , (TextView) bindings[9]
            , (TextView) bindings[6]
            , (TextView) bindings[10]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.switchMobilePlay.setTag(null);
        this.switchNotify.setTag(null);
        this.switchRing.setTag(null);
        this.switchVibrate.setTag(null);
        this.tvAbout.setTag(null);
        this.tvAccountSecurity.setTag(null);
        this.tvLogout.setTag(null);
        this.tvRemind.setTag(null);
        this.tvRemindTime.setTag(null);
        this.tvRepair.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        mCallback2 = new PositionClickListener(this, 2);
        mCallback3 = new PositionClickListener(this, 3);
        mCallback4 = new PositionClickListener(this, 4);
        mCallback5 = new PositionClickListener(this, 5);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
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
            setViewModel((SettingActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SettingActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each LiveData of the view model that an expression reads is a local field; a change of
        // its value marks the views that depend on it.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPushNotifySwitch((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelPushRingSwitch((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelPushVibrationSwitch((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelMobilePlaySwitch((MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelTimeRemindLength((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPushNotifySwitch(MutableLiveData<Boolean> ViewModelPushNotifySwitch, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPushRingSwitch(MutableLiveData<Boolean> ViewModelPushRingSwitch, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPushVibrationSwitch(MutableLiveData<Boolean> ViewModelPushVibrationSwitch, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMobilePlaySwitch(MutableLiveData<Boolean> ViewModelMobilePlaySwitch, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTimeRemindLength(MutableLiveData<String> ViewModelTimeRemindLength, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MutableLiveData<Boolean> viewModelPushNotifySwitch = null;
        Boolean viewModelPushNotifySwitchGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelPushNotifySwitchGetValue = false;
        MutableLiveData<Boolean> viewModelPushRingSwitch = null;
        Boolean viewModelPushRingSwitchGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelPushRingSwitchGetValue = false;
        MutableLiveData<Boolean> viewModelPushVibrationSwitch = null;
        Boolean viewModelPushVibrationSwitchGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelPushVibrationSwitchGetValue = false;
        MutableLiveData<Boolean> viewModelMobilePlaySwitch = null;
        Boolean viewModelMobilePlaySwitchGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelMobilePlaySwitchGetValue = false;
        MutableLiveData<String> viewModelTimeRemindLength = null;
        String viewModelTimeRemindLengthGetValue = null;
        SettingActivityViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // viewModel.getPushNotifySwitch()
                        viewModelPushNotifySwitch = viewModel.getPushNotifySwitch();
                    }
                    updateLiveDataRegistration(0, viewModelPushNotifySwitch);


                    if (viewModelPushNotifySwitch != null) {
                        // viewModel.pushNotifySwitch.getValue()
                        viewModelPushNotifySwitchGetValue = viewModelPushNotifySwitch.getValue();
                    }


                    // androidx.databinding.ViewDataBinding.safeUnbox(viewModel.pushNotifySwitch.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelPushNotifySwitchGetValue = ViewDataBinding.safeUnbox(viewModelPushNotifySwitchGetValue);
            }


            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // viewModel.getPushRingSwitch()
                        viewModelPushRingSwitch = viewModel.getPushRingSwitch();
                    }
                    updateLiveDataRegistration(1, viewModelPushRingSwitch);


                    if (viewModelPushRingSwitch != null) {
                        // viewModel.pushRingSwitch.getValue()
                        viewModelPushRingSwitchGetValue = viewModelPushRingSwitch.getValue();
                    }


                    // androidx.databinding.ViewDataBinding.safeUnbox(viewModel.pushRingSwitch.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelPushRingSwitchGetValue = ViewDataBinding.safeUnbox(viewModelPushRingSwitchGetValue);
            }


            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // viewModel.getPushVibrationSwitch()
                        viewModelPushVibrationSwitch = viewModel.getPushVibrationSwitch();
                    }
                    updateLiveDataRegistration(2, viewModelPushVibrationSwitch);


                    if (viewModelPushVibrationSwitch != null) {
                        // viewModel.pushVibrationSwitch.getValue()
                        viewModelPushVibrationSwitchGetValue = viewModelPushVibrationSwitch.getValue();
                    }


                    // androidx.databinding.ViewDataBinding.safeUnbox(viewModel.pushVibrationSwitch.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelPushVibrationSwitchGetValue = ViewDataBinding.safeUnbox(viewModelPushVibrationSwitchGetValue);
            }


            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // viewModel.getMobilePlaySwitch()
                        viewModelMobilePlaySwitch = viewModel.getMobilePlaySwitch();
                    }
                    updateLiveDataRegistration(3, viewModelMobilePlaySwitch);


                    if (viewModelMobilePlaySwitch != null) {
                        // viewModel.mobilePlaySwitch.getValue()
                        viewModelMobilePlaySwitchGetValue = viewModelMobilePlaySwitch.getValue();
                    }


                    // androidx.databinding.ViewDataBinding.safeUnbox(viewModel.mobilePlaySwitch.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelMobilePlaySwitchGetValue = ViewDataBinding.safeUnbox(viewModelMobilePlaySwitchGetValue);
            }


            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // viewModel.getTimeRemindLength()
                        viewModelTimeRemindLength = viewModel.getTimeRemindLength();
                    }
                    updateLiveDataRegistration(4, viewModelTimeRemindLength);


                    if (viewModelTimeRemindLength != null) {
                        // viewModel.timeRemindLength.getValue()
                        viewModelTimeRemindLengthGetValue = viewModelTimeRemindLength.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // api target 1

            CompoundButtonBindingAdapter.setChecked(this.switchNotify, androidxDatabindingViewDataBindingSafeUnboxViewModelPushNotifySwitchGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // api target 1

            CompoundButtonBindingAdapter.setChecked(this.switchRing, androidxDatabindingViewDataBindingSafeUnboxViewModelPushRingSwitchGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // api target 1

            CompoundButtonBindingAdapter.setChecked(this.switchVibrate, androidxDatabindingViewDataBindingSafeUnboxViewModelPushVibrationSwitchGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // api target 1

            CompoundButtonBindingAdapter.setChecked(this.switchMobilePlay, androidxDatabindingViewDataBindingSafeUnboxViewModelMobilePlaySwitchGetValue);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // api target 1

            CompoundButtonBindingAdapter.setListeners(this.switchNotify, (CompoundButton.OnCheckedChangeListener)null, switchNotifyandroidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.switchRing, (CompoundButton.OnCheckedChangeListener)null, switchRingandroidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.switchVibrate, (CompoundButton.OnCheckedChangeListener)null, switchVibrateandroidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.switchMobilePlay, (CompoundButton.OnCheckedChangeListener)null, switchMobilePlayandroidCheckedAttrChanged);
            this.tvAccountSecurity.setOnClickListener(mCallback1);
            this.tvRemind.setOnClickListener(mCallback2);
            this.tvRepair.setOnClickListener(mCallback3);
            this.tvAbout.setOnClickListener(mCallback4);
            this.tvLogout.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.tvRemindTime, viewModelTimeRemindLengthGetValue);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                SettingActivityViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.navigateToAccountSecurity();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                SettingActivityViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.navigateToRemind();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                SettingActivityViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.navigateToRepairTools();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                SettingActivityViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.navigateToAboutPage();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel
                SettingActivityViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.logout();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.pushNotifySwitch
        flag 1 (0x2L): viewModel.pushRingSwitch
        flag 2 (0x4L): viewModel.pushVibrationSwitch
        flag 3 (0x8L): viewModel.mobilePlaySwitch
        flag 4 (0x10L): viewModel.timeRemindLength
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
