/*
 * Concrete binding for the login screen: it maps 14 view slots, two of them the included account
 * and verification-code bindings. It forwards invalidation, the lifecycle owner and pending checks
 * to those children, and hands its view model to both when it changes. Setters OR bits into
 * mDirtyFlags and request a rebind; executeBindings takes and clears the flags, sets the view
 * model and click listeners as the bits require, then runs both children's pending bindings in the
 * same pass. The listeners are created with id 1 for btnLogin and id 2 for tvRegisterEntry, and
 * onItemClick maps id 1 to login(false) and id 2 to openOnlineService.
 */
package com.solrino.login.databinding;

import binding.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.login.R;
import com.solrino.login.viewmodel.LoginActivityViewModel;

import app.click.ClickListenerAdapter;

public class LoginActivityLoginBindingImpl extends LoginActivityLoginBinding implements ClickListenerAdapter.ItemClickCallback {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the 14 slots: slot 1 is the container whose includes fill slots 4 and 5 with
        // the account and verification-code layouts.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, 
            new String[] {"login_activity_login_account", "login_activity_login_verification_code"},
            new int[] {4, 5},
            new int[] {R.layout.login_activity_login_account,
                R.layout.login_activity_login_verification_code});
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-only views take slots 6 to 13; cb_pricate_agree in slot 7 becomes cbPrivateAgree.
        sViewsWithIds.put(R.id.tv_app_name, 6);
        sViewsWithIds.put(R.id.cb_pricate_agree, 7);
        sViewsWithIds.put(R.id.tv_private_content, 8);
        sViewsWithIds.put(R.id.tv_message_login, 9);
        sViewsWithIds.put(R.id.ll_phone_register, 10);
        sViewsWithIds.put(R.id.ll_phone_register2, 11);
        sViewsWithIds.put(R.id.ll_phone_register3, 12);
        sViewsWithIds.put(R.id.tv_xiaou_hotline, 13);
    }
    // container of the included account and verification code layouts
    @NonNull
    public final android.widget.LinearLayout includesContainer;
    /**
     * Created with id 2, which onItemClick routes to openOnlineService.
     */
    @Nullable
    public final android.view.View.OnClickListener registerEntryClickListener;
    /**
     * Created with id 1, which onItemClick routes to login(false).
     */
    @Nullable
    public final android.view.View.OnClickListener loginClickListener;

    public LoginActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public LoginActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, matching onFieldChange: 0 is the verification-code binding and 1 the
        // account binding. Slot 0 is the root layoutRoot, 2 is btnLogin and 3 is tvRegisterEntry.
        super(bindingComponent, root, 2
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (com.solrino.login.databinding.LoginActivityLoginAccountBinding) bindings[4]
            , (com.solrino.login.databinding.LoginActivityLoginVerificationCodeBinding) bindings[5]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            );
        this.layoutRoot.setTag(null);
        // Slot 1 holds the parent of the two includes; the base class has no field for it.
        this.includesContainer = (android.widget.LinearLayout) bindings[1];
        this.includesContainer.setTag(null);
        this.btnLogin.setTag(null);
        this.tvRegisterEntry.setTag(null);
        setRootTag(root);
        // listeners
        registerEntryClickListener = new ClickListenerAdapter(this, 2);
        loginClickListener = new ClickListenerAdapter(this, 1);
        // Runs after both listeners exist, so the first pass can attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // The children are invalidated as well, so a full refresh of this binding also refreshes
        // theirs.
        loginAccountBinding.invalidateAll();
        loginVerificationCodeBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child also counts, since executeBindings runs the children's
        // bindings.
        if (loginAccountBinding.hasPendingBindings()) {
            return true;
        }
        if (loginVerificationCodeBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
            // 0x4 lies in mask 0xc, so the next pass hands the model to both children. It is not
            // in 0x8, so the click listeners are not reattached.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded because the account child observes LiveData, which data binding only does once
        // a lifecycle owner is set.
        super.setLifecycleOwner(lifecycleOwner);
        loginAccountBinding.setLifecycleOwner(lifecycleOwner);
        loginVerificationCodeBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 and 1 name the verification-code and account children. Their flags 0x1 and 0x2
        // only trigger a pass, since executeBindings tests just 0xc and 0x8 and always runs the
        // children.
        switch (localFieldId) {
            case 0 :
                return onChangeLoginVerificationCodeBinding((com.solrino.login.databinding.LoginActivityLoginVerificationCodeBinding) object, fieldId);
            case 1 :
                return onChangeLoginAccountBinding((com.solrino.login.databinding.LoginActivityLoginAccountBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoginVerificationCodeBinding(com.solrino.login.databinding.LoginActivityLoginVerificationCodeBinding LoginVerificationCodeBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoginAccountBinding(com.solrino.login.databinding.LoginActivityLoginAccountBinding LoginAccountBinding, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Takes and clears the flags under the lock, so changes made during the pass are kept
            // for the next one.
            mDirtyFlags = 0;
        }
        // viewModel
        LoginActivityViewModel viewModel = mViewModel;


        // 0xc covers view model or invalidateAll. setViewModel gives 0x4, and 0x4 & 0xc is
        // nonzero; a child change alone gives 0x1, and 0x1 & 0xc is zero. Each child then marks
        // itself dirty.
        if ((dirtyFlags & 0xcL) != 0) {

                this.loginAccountBinding.setViewModel(viewModel);
                this.loginVerificationCodeBinding.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x8L) != 0) {

                this.btnLogin.setOnClickListener(loginClickListener);
                this.tvRegisterEntry.setOnClickListener(registerEntryClickListener);
        }
        // Runs after the setViewModel calls above, so the children apply the new model in this
        // same pass.
        executeBindingsOn(loginAccountBinding);
        executeBindingsOn(loginVerificationCodeBinding);
    }
    @Override
    public final void onItemClick(int view, android.view.View callbackView) {
        // viewModel
        LoginActivityViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Ids come from the ClickListenerAdapter instances made in the constructor; unknown ids do
        // nothing, and so does a null view model.
        switch(view) {
        case 2: {
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.openOnlineService();
            }
            break;
        }
        case 1: {
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.login(false);
            }
            break;
        }
        }
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loginVerificationCodeBinding
        flag 1 (0x2L): loginAccountBinding
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
