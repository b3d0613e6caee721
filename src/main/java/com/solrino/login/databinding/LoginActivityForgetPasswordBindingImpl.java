/*
 * Binds the forgot-password screen: three text fields stay in sync both ways with the view model's
 * phone, verifyCode and password LiveData, and three views send clicks to the model. Each change
 * sets a bit in mDirtyFlags under the object's lock: 0x1 password, 0x2 phone, 0x4 verify code, 0x8
 * view model, 0x10 full refresh. executeBindings takes and clears that mask and refreshes only the
 * fields whose masks it hits. User edits travel back through phoneListener, codeListener and
 * passwordListener, and ClickListenerAdapter instances call onItemClick with fixed ids 1 to 3.
 */
package com.solrino.login.databinding;

import binding.BR;

import android.view.View;

import androidx.annotation.Nullable;

import com.solrino.login.R;

import app.click.ClickListenerAdapter;

public class LoginActivityForgetPasswordBindingImpl extends LoginActivityForgetPasswordBinding implements ClickListenerAdapter.ItemClickCallback {

    /**
     * Null because no included layouts are bound.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These three views get no bindings in executeBindings; they are listed so mapBindings can
        // fill slots 7, 8 and 9 by id, after the tagged views in slots 0 to 6.
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.tvGetVerificationCode, 8);
        sViewsWithIds.put(R.id.toggle_show_pwd, 9);
    }
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener phoneListener = new androidx.databinding.InverseBindingListener() {
        // Fires on each etPhone text change and writes the text into viewModel.getPhone(); with no
        // model or a null LiveData the edit is discarded. The setValue call reaches
        // onChangeViewModelPhone, sets bit 0x2, and the following pass puts the same text back
        // into etPhone.
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPhone);
            // viewModel.getPhone()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhone = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.solrino.login.viewmodel.ForgetPasswordActivityViewModel viewModel = mViewModel;
            // viewModel.getPhone() != null
            boolean viewModelPhoneJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPhone = viewModel.getPhone();

                viewModelPhoneJavaLangObjectNull = (viewModelPhone) != (null);
                if (viewModelPhoneJavaLangObjectNull) {




                    // Text watchers fire on the UI thread, which meets LiveData's rule that
                    // setValue runs on the main thread.
                    viewModelPhone.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same path as phoneListener, for etCode and viewModel.getVerifyCode(), ending in dirty bit
     * 0x4.
     */
    public androidx.databinding.InverseBindingListener codeListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCode);
            // viewModel.getVerifyCode() != null
            boolean viewModelVerifyCodeJavaLangObjectNull = false;
            // viewModel.getVerifyCode()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelVerifyCode = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.solrino.login.viewmodel.ForgetPasswordActivityViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelVerifyCode = viewModel.getVerifyCode();

                viewModelVerifyCodeJavaLangObjectNull = (viewModelVerifyCode) != (null);
                if (viewModelVerifyCodeJavaLangObjectNull) {




                    viewModelVerifyCode.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same path again, for etPassword and viewModel.getPassword(), ending in dirty bit 0x1; the
     * LiveData receives the password text exactly as typed.
     */
    public androidx.databinding.InverseBindingListener passwordListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPassword);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getPassword() != null
            boolean viewModelPasswordJavaLangObjectNull = false;
            // viewModel.getPassword()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassword = null;
            // viewModel
            com.solrino.login.viewmodel.ForgetPasswordActivityViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPassword = viewModel.getPassword();

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {




                    viewModelPassword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // End Inverse Binding Event Handlers
    public long mDirtyFlags = -1L;

    public LoginActivityForgetPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 10 is the total slot count: 0 to 6 for the tagged views and 7 to 9 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public LoginActivityForgetPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed LiveData slots, matching local ids 0 password, 1 phone and 2
        // verifyCode in onFieldChange and executeBindings.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.EditText) bindings[1]
            , (com.valrivel.lib_keyboard.EditTextWithKeyBoard) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (com.valrivel.lib_keyboard.EditTextWithKeyBoard) bindings[3]
            );
        // Clears the binding tags mapBindings matched on; viewDivider, cbTogglePwd and
        // tvVerificationCode were found by id and are not touched.
        this.ivBack.setTag(null);
        this.ivClear.setTag(null);
        this.layoutContent.setTag(null);
        this.etPhone.setTag(null);
        this.etCode.setTag(null);
        this.btnGetCode.setTag(null);
        this.etPassword.setTag(null);
        // Registers this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback2 = new ClickListenerAdapter(this, 2);
        // Together with mCallback2, the ids 3 and 1 are the sourceId values switched on in
        // onItemClick.
        mCallback3 = new ClickListenerAdapter(this, 3);
        mCallback1 = new ClickListenerAdapter(this, 1);
        // Runs after all three callbacks exist, so the first pass, driven by bit 0x10, attaches
        // listeners that are not null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment: 0x10 is in every mask executeBindings checks (0x19, 0x1a,
                // 0x1c), so it alone refreshes everything and other pending bits add nothing.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // mDirtyFlags starts at -1L with every bit set, so this is true even before invalidateAll
        // narrows it; once executeBindings zeroes it, any new bit makes it true again.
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
        // Only the viewModel variable is recognized; other ids return false and change nothing.
        if (BR.viewModel == variableId) {
            setViewModel((com.solrino.login.viewmodel.ForgetPasswordActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.solrino.login.viewmodel.ForgetPasswordActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in 0x19, 0x1a and 0x1c, so the next pass re-reads and re-registers all
            // three LiveData from the new model, but skips re-attaching listeners because 0x8 &
            // 0x10 is zero.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings. A true
        // result makes the base class schedule a rebind; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelPhone((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelVerifyCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPassword, int fieldId) {
        // LiveData changes arrive with BR._all. Other field ids return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Phone is slot 1 and maps to bit 0x2; only a BR._all change marks it.
     */
    private boolean onChangeViewModelPhone(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Verify code is slot 2 and maps to bit 0x4.
     */
    private boolean onChangeViewModelVerifyCode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelVerifyCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under one lock keeps bits set during this pass for the next pass
        // instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPasswordGet = null;
        java.lang.String viewModelVerifyCodeGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelVerifyCode = null;
        java.lang.String viewModelPhoneGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassword = null;
        com.solrino.login.viewmodel.ForgetPasswordActivityViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhone = null;

        // 0x1f covers all five bits, so any pending change enters the reading block.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is 0x1, 0x8 and 0x10 combined. Example: only the phone LiveData changed gives
            // 0x2; 0x2 & 0x19 is 0, so the password is neither re-read nor rewritten, while 0x2 &
            // 0x1a is 0x2 and the phone is refreshed.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getPassword()
                        viewModelPassword = viewModel.getPassword();
                    }

                    // Points slot 0 at the current password LiveData, null when there is no model,
                    // so its later changes reach onFieldChange case 0.
                    updateLiveDataRegistration(0, viewModelPassword);


                    if (viewModelPassword != null) {
                        // read viewModel.getPassword().getValue()
                        viewModelPasswordGet = viewModelPassword.getValue();
                    }
            }
            // 0x1a is 0x2, 0x8 and 0x10 combined.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getPhone()
                        viewModelPhone = viewModel.getPhone();
                    }

                    updateLiveDataRegistration(1, viewModelPhone);


                    if (viewModelPhone != null) {
                        // read viewModel.getPhone().getValue()
                        viewModelPhoneGet = viewModelPhone.getValue();
                    }
            }
            // 0x1c is 0x4, 0x8 and 0x10 combined.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getVerifyCode()
                        viewModelVerifyCode = viewModel.getVerifyCode();
                    }

                    updateLiveDataRegistration(2, viewModelVerifyCode);


                    if (viewModelVerifyCode != null) {
                        // read viewModel.getVerifyCode().getValue()
                        viewModelVerifyCodeGet = viewModelVerifyCode.getValue();
                    }
            }
        }
        // Click listeners and text watchers are set only on a full refresh, which the
        // constructor's invalidateAll requests.
        if ((dirtyFlags & 0x10L) != 0) {

            // ivBack carries click id 1, ivClear id 2 and btnGetCode id 3.
            this.ivBack.setOnClickListener(mCallback1);
            this.ivClear.setOnClickListener(mCallback2);
            this.btnGetCode.setOnClickListener(mCallback3);
            // Only the inverse listener is passed; the before-change and on-change hooks are null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCode, null, null, null, codeListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, null, null, null, passwordListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, null, null, null, phoneListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The adapter skips the write when the field already shows this text, so the round
            // trip from phoneListener ends here instead of looping; with no model the value is
            // null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, viewModelPhoneGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCode, viewModelVerifyCodeGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, viewModelPasswordGet);
        }
    }
    // callbacks
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.solrino.login.viewmodel.ForgetPasswordActivityViewModel viewModel = mViewModel;



        // sourceId is the id given to each ClickListenerAdapter: 1 calls clearPhone, 2
        // clearVerifyCode and 3 submit. The clicked view is ignored, and mViewModel is read once
        // so the null check and the call use the same instance; with no model a click does
        // nothing.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.clearVerifyCode();
                }
                break;
            }
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.submit();
                }
                break;
            }
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.clearPhone();
                }
                break;
            }
        }
    }
}
