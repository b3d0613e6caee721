/*
 * Keeps the phone-binding screen's two text fields in sync both ways with the view model's phone
 * and verifyCode LiveData, and routes three clicks to the model. Each change sets a bit in
 * mDirtyFlags under the object's lock: 0x1 verify code, 0x2 phone, 0x4 view model, 0x8 full
 * refresh. executeBindings takes and clears that mask, then re-reads and re-applies only the
 * fields whose masks it hits. Typed text flows back through phoneListener and codeListener into
 * the LiveData, and ClickListenerAdapter instances call onItemClick with fixed ids 1 to 3.
 */
package com.solrino.login.databinding;

import binding.BR;

import android.view.View;

import androidx.annotation.Nullable;

import com.solrino.login.R;

import app.click.ClickListenerAdapter;

public class LoginActivityBindphoneBindingImpl extends LoginActivityBindphoneBinding implements ClickListenerAdapter.ItemClickCallback {

    /**
     * Null because no included layouts are bound; mapBindings takes it as given.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // This view gets no bindings in executeBindings; it is listed so mapBindings can find it
        // by id and put it in slot 6, the last of the seven slots.
        sViewsWithIds.put(R.id.tvGetVerificationCode, 6);
    }
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener phoneListener = new androidx.databinding.InverseBindingListener() {
        // Fires on each etPhone text change and copies the text into viewModel.getPhone(); with no
        // model or a null LiveData the edit is dropped. The setValue call reaches
        // onChangeViewModelPhone, which sets bit 0x2, and the next pass writes the same text back
        // into etPhone.
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPhone);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getPhone()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhone = null;
            // viewModel
            com.solrino.login.viewmodel.BindPhoneActivityViewModel viewModel = mViewModel;
            // viewModel.getPhone() != null
            boolean viewModelPhoneJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPhone = viewModel.getPhone();

                viewModelPhoneJavaLangObjectNull = (viewModelPhone) != (null);
                if (viewModelPhoneJavaLangObjectNull) {




                    // LiveData.setValue must run on the main thread; text watchers fire on the UI
                    // thread, so the call holds that rule.
                    viewModelPhone.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same round trip as phoneListener, but for etCode and viewModel.getVerifyCode(), ending in
     * dirty bit 0x1.
     */
    public androidx.databinding.InverseBindingListener codeListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCode);
            // viewModel
            com.solrino.login.viewmodel.BindPhoneActivityViewModel viewModel = mViewModel;
            // viewModel.getVerifyCode() != null
            boolean viewModelVerifyCodeJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getVerifyCode()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelVerifyCode = null;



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
    // End Inverse Binding Event Handlers
    public long mDirtyFlags = -1L;

    public LoginActivityBindphoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 7 is the total slot count: slots 0 to 5 hold the views tagged in the layout and slot 6
        // comes from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public LoginActivityBindphoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed LiveData slots, matching local field ids 0 (verifyCode) and
        // 1 (phone) used by onFieldChange and executeBindings.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.EditText) bindings[1]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.valrivel.lib_keyboard.EditTextWithKeyBoard) bindings[3]
            );
        // Removes the binding tags that mapBindings matched on; tvVerificationCode was found by id
        // and is not touched.
        this.ivBack.setTag(null);
        this.ivClear.setTag(null);
        this.layoutContent.setTag(null);
        this.etPhone.setTag(null);
        this.btnNext.setTag(null);
        this.etCode.setTag(null);
        // Registers this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListenerAdapter(this, 1);
        // Together with mCallback1, the ids 1, 3 and 2 are the sourceId values switched on in
        // onItemClick.
        mCallback3 = new ClickListenerAdapter(this, 3);
        mCallback2 = new ClickListenerAdapter(this, 2);
        // Runs after all three callbacks are built, so the first pass, driven by bit 0x8, attaches
        // listeners that are not null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: 0x8 is part of every mask executeBindings checks (0xd,
                // 0xe), so it alone refreshes everything and any other pending bit adds nothing.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts at -1L with every bit set, so this is true even before
            // invalidateAll narrows it to 0x8; once executeBindings zeroes it, any new bit makes
            // it true again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is recognized; any other id returns false and leaves state
        // unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((com.solrino.login.viewmodel.BindPhoneActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.solrino.login.viewmodel.BindPhoneActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both 0xd and 0xe, so the next pass re-reads and re-registers both
            // LiveData fields from the new model, but it skips re-attaching listeners because 0x4
            // & 0x8 is zero.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is verifyCode, 1 is
        // phone. Returning true makes the base class schedule a rebind; unknown slots return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVerifyCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelPhone((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVerifyCode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelVerifyCode, int fieldId) {
        // LiveData changes arrive with BR._all. Any other field id is ignored and returns false,
        // so no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhone(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the mask in one locked step, so bits set while this pass runs are kept
        // for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelVerifyCodeGet = null;
        java.lang.String viewModelPhoneGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelVerifyCode = null;
        com.solrino.login.viewmodel.BindPhoneActivityViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhone = null;

        // 0xf covers all four bits, so any pending change enters the model-reading block.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1, 0x4 and 0x8 combined. Example: a phone change alone gives 0x2, and 0x2 &
            // 0xd is 0, so the code field is neither re-read nor rewritten.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getVerifyCode()
                        viewModelVerifyCode = viewModel.getVerifyCode();
                    }

                    // Points slot 0 at the current verifyCode LiveData, which is null when there
                    // is no model, so later changes to it reach onFieldChange case 0.
                    updateLiveDataRegistration(0, viewModelVerifyCode);


                    if (viewModelVerifyCode != null) {
                        // read viewModel.getVerifyCode().getValue()
                        viewModelVerifyCodeGet = viewModelVerifyCode.getValue();
                    }
            }
            // 0xe is 0x2, 0x4 and 0x8 combined; a new model (0x4) hits both this mask and 0xd, so
            // both fields are refreshed.
            if ((dirtyFlags & 0xeL) != 0) {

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
        }
        // Click listeners and text watchers are attached only on a full refresh, which the
        // constructor's invalidateAll requests.
        if ((dirtyFlags & 0x8L) != 0) {

            // ivBack carries click id 1, ivClear id 2 and btnNext id 3.
            this.ivBack.setOnClickListener(mCallback1);
            this.ivClear.setOnClickListener(mCallback2);
            this.btnNext.setOnClickListener(mCallback3);
            // Only the inverse listener is passed; the before-change and on-change hooks are null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCode, null, null, null, codeListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, null, null, null, phoneListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The text adapter leaves the field alone when it already shows this text, so the
            // round trip started by phoneListener stops here instead of looping; with no model the
            // value is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, viewModelPhoneGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCode, viewModelVerifyCodeGet);
        }
    }
    // callbacks
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.solrino.login.viewmodel.BindPhoneActivityViewModel viewModel = mViewModel;



        // sourceId is the id each ClickListenerAdapter was built with: 1 calls clearPhone, 2
        // clearVerifyCode and 3 submit. The clicked view is not used; mViewModel is read once so
        // the null check and the call see the same instance, and with no model a click does
        // nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.clearPhone();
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
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.clearVerifyCode();
                }
                break;
            }
        }
    }
}
