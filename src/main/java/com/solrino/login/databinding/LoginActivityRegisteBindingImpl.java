/*
 * Concrete binding for login_activity_registe that maps views but evaluates no expressions and
 * stores no variables. The constructor slots ten views into the fields, then invalidateAll sets
 * the single dirty value. executeBindings zeroes it without touching any view, so a rebind only
 * changes what hasPendingBindings reports.
 */
package com.solrino.login.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solrino.login.R;
import com.valrivel.lib_keyboard.EditTextWithKeyBoard;

public class LoginActivityRegisteBindingImpl extends LoginActivityRegisteBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 9 are filled by id lookup, and slot 0 holds the root container. The
        // constructor casts each slot by position, for example slot 7 to checkBoxAgree and slot 1
        // to usernameInput.
        sViewsWithIds.put(R.id.uname, 1);
        sViewsWithIds.put(R.id.igvClear, 2);
        sViewsWithIds.put(R.id.pword, 3);
        sViewsWithIds.put(R.id.toggle_show_pwd, 4);
        sViewsWithIds.put(R.id.pwordConfim, 5);
        sViewsWithIds.put(R.id.toggle_show_pwd_confirm, 6);
        sViewsWithIds.put(R.id.cb_pricate_agree, 7);
        sViewsWithIds.put(R.id.tv_private_content, 8);
        sViewsWithIds.put(R.id.submit, 9);
    }

    public long mDirtyFlags = -1;

    public LoginActivityRegisteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the slot count, one more than the highest index put in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public LoginActivityRegisteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are observed, which is why onFieldChange below always returns false.
        super(bindingComponent, root, 0,
                (CheckBox) bindings[7],
                (ImageView) bindings[2],
                (LinearLayout) bindings[0],
                (EditTextWithKeyBoard) bindings[3],
                (EditTextWithKeyBoard) bindings[5],
                (Button) bindings[9],
                (CheckBox) bindings[4],
                (CheckBox) bindings[6],
                (TextView) bindings[8],
                (EditText) bindings[1]);

        // Clears the container's tag used during mapping; setRootTag then records this binding on
        // the root.
        container.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Mark the binding as invalidated to trigger a UI update.
        synchronized (this) {
            // Any non-zero value counts as pending in hasPendingBindings until executeBindings
            // runs.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Check if there are any updates waiting.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object,
                                 final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        // With no expressions to evaluate, a pass only zeroes the flags.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

}
