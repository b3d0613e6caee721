/*
 * Binds a login screen's phone and verification-code EditTexts to a LoginActivityViewModel in both
 * directions, and wires two icons to clear actions on it. Changes arrive as bits in dirtyFlags.
 * LiveData observers set 0x1 or 0x2 through onFieldChange, setViewModel sets 0x4 and invalidateAll
 * sets 0x8, and each of these then requests a rebind. executeBindings later takes and clears the
 * bits under the lock, re-reads only the LiveData whose bits are set, re-registers observers on
 * them and pushes their values into the EditTexts. User edits flow back through the two
 * InverseBindingListeners into the same LiveData.
 */
package com.solrino.login.databinding;

import binding.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import callback.OnItemClickCallback;

import com.solrino.login.R;
import com.solrino.login.viewmodel.LoginActivityViewModel;
import com.valrivel.lib_keyboard.EditTextWithKeyBoard;

public class LoginActivityLoginVerificationCodeBindingImpl extends LoginActivityLoginVerificationCodeBinding implements OnItemClickCallback.Callback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slot 5 of the six-slot bindings array is filled by this id lookup and later cast to
        // TextView; the other slots are found by mapBindings from the layout itself.
        viewIdMap.put(R.id.tvGetVerificationCode, 5);
    }

    // 0x1: viewModel sms code, 0x2: viewModel account, 0x4: viewModel, 0x8: everything
    public long dirtyFlags = -1;

    /**
     * Both click listeners route to _internalCallbackOnItemClick on this object; the int given to
     * each OnItemClickCallback (1 or 2) comes back as the sourceId that picks the action.
     */
    @Nullable
    public final View.OnClickListener firstClickListener;

    @Nullable
    public final View.OnClickListener secondClickListener;

    public LoginActivityLoginVerificationCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the inflated tree into six slots, indices 0 to 5, which the next constructor casts
        // to the view fields by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }

    public LoginActivityLoginVerificationCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: index 0 is the sms code LiveData and index
        // 1 the account LiveData, the same indices used by updateLiveDataRegistration and
        // onFieldChange.
        super(bindingComponent, root, 2,
                (ImageView) bindings[2],
                (ImageView) bindings[4],
                (LinearLayout) bindings[0],
                (EditText) bindings[1],
                (TextView) bindings[5],
                (EditTextWithKeyBoard) bindings[3]);

        // Clears the tags mapBindings used to find these views; setRootTag then records this
        // binding on the root.
        ivClearPhone.setTag(null);
        ivSendCodeIcon.setTag(null);
        llPhoneContainer.setTag(null);
        etVerificationCode.setTag(null);
        etPhone.setTag(null);
        setRootTag(root);
        // listeners
        firstClickListener = new OnItemClickCallback(this, 1);
        secondClickListener = new OnItemClickCallback(this, 2);

        // Runs last, so the first executeBindings sees bit 0x8 and attaches listeners and text for
        // every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is the all-bit and falls in both masks 0xd and 0xe, so the next pass reads both
            // LiveData and also attaches the listeners; assigning instead of OR-ing is enough
            // because 0x8 covers every finer bit.
            this.dirtyFlags = 8L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero from construction until executeBindings zeroes it.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object,
        final int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration: 0 is the sms code, 1 the
        // account, and any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onFirstFieldChange((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onSecondFieldChange((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onFirstFieldChange(MutableLiveData<String> smsCodeLiveData, int fieldId) {
        // Only a whole-value change (BR._all), which is how a LiveData update is reported, sets
        // bit 0x1; any other field id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onSecondFieldChange(MutableLiveData<String> accountLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 0x2 lies in mask 0xe but not 0xd, so it schedules only the account branch of
                // executeBindings.
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; for any other id nothing is stored and false is returned.
        if (BR.viewModel == variableId) {
            setViewModel((LoginActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LoginActivityViewModel ViewModel) {
        // The field is written before the bit is set, so the next pass reads the new model. Bit
        // 0x4 lies in both 0xd and 0xe, so both LiveData are re-read and re-registered, and a null
        // model sets both EditTexts' text to null.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means bits that observers set while the views are
            // being updated land in the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String smsCodeValue = null;
        LoginActivityViewModel viewModel = this.viewModel;
        String accountValue = null;

        // 0xf is any of the four bits; each inner mask leaves out the other LiveData's own bit.
        if ((dirtyFlags & 0xfL) != 0) {
            // Example: an sms code change sets 0x1; 0x1 & 0xd is non-zero and 0x1 & 0xe is zero,
            // so only this branch runs and only etVerificationCode is updated below.
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData<String> smsCode = null;
                if (viewModel != null) {
                    smsCode = viewModel.getSmsCode();
                }
                // Registering even a null LiveData replaces whatever was observed at slot 0, so a
                // swapped or cleared view model stops feeding this binding.
                updateLiveDataRegistration(0, smsCode);
                if (smsCode != null) {
                    smsCodeValue = smsCode.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData<String> account = null;
                if (viewModel != null) {
                    account = viewModel.getAccount();
                }
                updateLiveDataRegistration(1, account);
                if (account != null) {
                    accountValue = account.getValue();
                }
            }
        }
        // Listeners are attached only on the 0x8 pass, so plain value changes do not reattach
        // them.
        if ((dirtyFlags & 0x8L) != 0) {
            this.ivClearPhone.setOnClickListener(this.firstClickListener);
            this.ivSendCodeIcon.setOnClickListener(this.secondClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etVerificationCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, codeTextListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The adapter's setText leaves the view alone when the text already matches, so a
            // value that came from the user's own typing through phoneTextListener does not
            // rewrite the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, accountValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etVerificationCode, smsCodeValue);
        }

    }

    @Override
    public final void _internalCallbackOnItemClick(int sourceId, View view) {
        // sourceId 1 comes from ivClearPhone and clears the account; 2 comes from ivSendCodeIcon
        // and clears the sms code; nothing happens while no view model is set.
        switch(sourceId) {
            case 1: {
                LoginActivityViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.clearAccount();
                }
                break;
            }
            case 2: {
                LoginActivityViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.clearSmsCode();
                }
                break;
            }
        }
    }

    /**
     * Attached to etPhone as its after-text-changed callback on the 0x8 pass. Setting the LiveData
     * brings bit 0x2 back through onFieldChange, and the rebind that follows finds the text
     * unchanged.
     */
    public InverseBindingListener phoneTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back into the view model's account
            String accountValue = TextViewBindingAdapter.getTextString(etPhone);
            LoginActivityViewModel viewModel = LoginActivityLoginVerificationCodeBindingImpl.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelAccount = viewModel.getAccount();
                if (viewModelAccount != null) {
                    viewModelAccount.setValue(accountValue);
                }
            }
        }
    };

    /**
     * Same round trip for etVerificationCode and the sms code LiveData, which returns as bit 0x1.
     */
    public InverseBindingListener codeTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back into the view model's sms code
            String smsCodeValue = TextViewBindingAdapter.getTextString(etVerificationCode);
            LoginActivityViewModel viewModel = LoginActivityLoginVerificationCodeBindingImpl.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelSmsCode = viewModel.getSmsCode();
                if (viewModelSmsCode != null) {
                    viewModelSmsCode.setValue(smsCodeValue);
                }
            }
        }
    };
}
