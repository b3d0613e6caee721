/*
 * Keeps the account and password fields in two-way sync with the view model's account and password
 * MutableLiveData, and sends clear-icon clicks to the view model's clearAccount. Setters and
 * LiveData callbacks OR bits into mDirtyFlags and request a rebind. executeBindings then takes and
 * clears the flags under the lock and updates only the parts whose bits are set. Edits flow back
 * through the two InverseBindingListeners, which copy field text into the LiveData and so set the
 * same flags again. The constructor must end with invalidateAll so that the first pass installs
 * the click listener and text watchers.
 */
package com.solrino.login.databinding;

import binding.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.solrino.login.R;
import com.solrino.login.viewmodel.LoginActivityViewModel;

import app.click.ClickListenerAdapter;

public class LoginActivityLoginAccountBindingImpl extends LoginActivityLoginAccountBinding implements ClickListenerAdapter.ItemClickCallback {

    /**
     * Null because this layout has no included sub-layouts.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array for views that carry ids but no
        // expressions; slots 0 to 3 hold the root and the bound views, so these start at 4.
        sViewsWithIds = new android.util.SparseIntArray();
        // In the constructor's casts, slot 4 becomes cbShowPassword, and slots 5 and 6 become
        // tvForgetPassword and tvGoRegister.
        sViewsWithIds.put(R.id.toggle_show_pwd, 4);
        sViewsWithIds.put(R.id.tvForgetPassword, 5);
        sViewsWithIds.put(R.id.tvGoRegiste, 6);
    }
    @Nullable
    public final android.view.View.OnClickListener clearIconClickListener;
    /**
     * Installed on etAccount as its after-change hook; copies the field text into
     * viewModel.getAccount(), and drops the edit when the view model or that LiveData is null.
     */
    public InverseBindingListener usernameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.account.getValue()
            String passwordGetValue = TextViewBindingAdapter.getTextString(etAccount);
            // viewModel
            LoginActivityViewModel viewModel = mViewModel;
            // viewModel.account != null
            boolean viewModelPasswordJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.account
                MutableLiveData<String> viewModelPassword = viewModel.getAccount();


                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {




                    // MutableLiveData.setValue must run on the main thread. The change reaches
                    // onChangeViewModelAccount, sets flag 0x1 and rebinds etAccount, where
                    // TextViewBindingAdapter.setText skips text equal to the current text, so no
                    // loop forms.
                    viewModelPassword.setValue(((String) (passwordGetValue)));
                }
            }
        }
    };
    /**
     * Same scheme for etPassword: the text is written into viewModel.getPassword(), which then
     * sets flag 0x2.
     */
    public InverseBindingListener passwordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password.getValue()
            String accountGetValue = TextViewBindingAdapter.getTextString(etPassword);
            // viewModel
            LoginActivityViewModel viewModel = mViewModel;
            // viewModel.password != null
            boolean viewModelAccountJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.password
                MutableLiveData<String> viewModelAccount = viewModel.getPassword();


                viewModelAccountJavaLangObjectNull = (viewModelAccount) != (null);
                if (viewModelAccountJavaLangObjectNull) {




                    viewModelAccount.setValue(((String) (accountGetValue)));
                }
            }
        }
    };

    public LoginActivityLoginAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover the indices 0 to 6 used in the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public LoginActivityLoginAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: LiveData id 0 is the account and id 1 the password, matching
        // onFieldChange. Slot 0 is the root layoutAccount, 1 is etPassword, 2 is clearIcon and 3
        // is etAccount.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (com.valrivel.lib_keyboard.EditTextWithKeyBoard) bindings[3]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[1]
            );
        // Clears the tags the layout used to mark these views for mapBindings.
        this.clearIcon.setTag(null);
        this.layoutAccount.setTag(null);
        this.etAccount.setTag(null);
        this.etPassword.setTag(null);
        setRootTag(root);
        // listeners
        clearIconClickListener = new ClickListenerAdapter(this, 1);
        // Runs last so clearIconClickListener already exists when the first pass attaches it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough: 0x8 lies inside every mask
                // executeBindings tests (0xf, 0xd, 0xe, 0x8), so this one bit forces a full pass.
                mDirtyFlags = 0x8L;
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
        // Only BR.viewModel is accepted and other ids return false; a value that is not a
        // LoginActivityViewModel throws ClassCastException on the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.solrino.login.viewmodel.LoginActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.solrino.login.viewmodel.LoginActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x4 falls in masks 0xd and 0xe, so both LiveData are re-read and re-registered.
            // It is not in 0x8, so the listeners are not reinstalled.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration: 0 for account and 1 for
        // password. Unknown ids return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAccount((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAccount(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAccount, int fieldId) {
        // Only a whole-object change marks the account dirty; any other field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPassword, int fieldId) {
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
        long dirtyFlags = 0;
        java.lang.String viewModelPasswordGetValue = null;
        java.lang.String viewModelAccountGetValue = null;
        synchronized(this) {
            // Takes and clears the flags under the lock, so bits set by changes during this pass
            // survive for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        LoginActivityViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.account
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAccount = null;
        // viewModel.password
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassword = null;



        // 0xf means any of the four flags; only then is the view model null check needed.
        if ((dirtyFlags & 0xfL) != 0) {



                viewModelJavaLangObjectNull = (viewModel) != (null);
            // 0xd covers account, view model or invalidateAll. For example, setViewModel alone
            // leaves 0x4, and 0x4 & 0xd is nonzero, so the account is read.
            if ((dirtyFlags & 0xdL) != 0) {


                if (viewModelJavaLangObjectNull) {
                    // read viewModel.account
                    viewModelAccount = viewModel.getAccount();
                }
                // With a null view model this passes null, which drops any observer on a previous
                // model's account LiveData.
                updateLiveDataRegistration(0, viewModelAccount);


                if (viewModelAccount != null) {
                    // read viewModel.account.getValue()
                    viewModelAccountGetValue = viewModelAccount.getValue();
                }
            }
            // 0xe covers password, view model or invalidateAll.
            if ((dirtyFlags & 0xeL) != 0) {


                if (viewModelJavaLangObjectNull) {
                    // read viewModel.password
                    viewModelPassword = viewModel.getPassword();
                }
                updateLiveDataRegistration(1, viewModelPassword);


                if (viewModelPassword != null) {
                    // read viewModel.password.getValue()
                    viewModelPasswordGetValue = viewModelPassword.getValue();
                }
            }
        }
        // Only invalidateAll reaches here, so the listener and watchers are installed once after
        // construction and before the texts below are set.
        if ((dirtyFlags & 0x8L) != 0) {

            this.clearIcon.setOnClickListener(clearIconClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAccount, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, usernameListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, viewModelPasswordGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAccount, viewModelAccountGetValue);
        }
    }
    /**
     * The adapter id is not checked because clearIcon is the only click target; with no view model
     * the click does nothing.
     */
    @Override
    public final void onItemClick(int view, android.view.View callbackView) {
        // viewModel
        LoginActivityViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.clearAccount();
        }
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.account
        flag 1 (0x2L): viewModel.password
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
