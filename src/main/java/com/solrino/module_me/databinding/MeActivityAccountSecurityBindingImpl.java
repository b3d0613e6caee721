/*
 * Concrete account security binding. It shows or hides three views according to the view model's
 * shouldShowCancelAccount result and sends clicks on four views to view model navigation calls.
 * setViewModel raises flag 0 and invalidateAll raises flag 1. executeBindings applies visibility
 * when either flag is set and attaches listeners only on flag 1. Each listener is a
 * PositionClickListener whose number onItemClick dispatches against the view model present at
 * click time.
 */
package com.solrino.module_me.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solrino.module_me.R;
import com.solrino.module_me.viewmodel.AccountSecurityViewModel;

import adapter.RefreshBindingAdapter;

import binding.BR;

import ui.click.PositionClickListener;

public class MeActivityAccountSecurityBindingImpl extends MeActivityAccountSecurityBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the bin text view at slot 7 is matched by id; slots 0 to 6 of the 8 come from the
        // layout's bound views, including both status text views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_me_setting_account_security_bin, 7);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView tvStatusOne;
    @NonNull
    public final TextView tvStatusTwo;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback3;
    @Nullable
    public final View.OnClickListener mCallback4;
    @Nullable
    public final View.OnClickListener mCallback1;
    @Nullable
    public final View.OnClickListener mCallback2;

    public MeActivityAccountSecurityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public MeActivityAccountSecurityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are not in row order: rlItemTwo comes from slot 5, while rlItemThree and
        // rlItemFour come from slots 2 and 3.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[5]
            , (RelativeLayout) bindings[2]
            , (RelativeLayout) bindings[3]
            , (TextView) bindings[7]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvStatusOne = (TextView) bindings[4];
        this.tvStatusOne.setTag(null);
        this.tvStatusTwo = (TextView) bindings[6];
        this.tvStatusTwo.setTag(null);
        this.rlItemOne.setTag(null);
        this.rlItemTwo.setTag(null);
        this.rlItemThree.setTag(null);
        this.rlItemFour.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new PositionClickListener(this, 3);
        mCallback4 = new PositionClickListener(this, 4);
        mCallback1 = new PositionClickListener(this, 1);
        mCallback2 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1; the visibility check masks 0x3 and the listener check masks
                // 0x2, so this refreshes both.
                mDirtyFlags = 0x2L;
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
            setViewModel((AccountSecurityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AccountSecurityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0 triggers only the visibility pass; listeners stay attached from the first
            // full pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock keep a change made during binding in mDirtyFlags
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults to false, so with no view model the three views below receive false.
        boolean viewModelShouldShowCancelAccount = false;
        AccountSecurityViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                    if (viewModel != null) {
                        viewModelShouldShowCancelAccount = viewModel.shouldShowCancelAccount();
                    }
        }
        // Same test as above; the computed value goes to status one and the first two rows through
        // RefreshBindingAdapter.setVisible.
        if ((dirtyFlags & 0x3L) != 0) {

            RefreshBindingAdapter.setVisible(this.tvStatusOne, viewModelShouldShowCancelAccount);
            RefreshBindingAdapter.setVisible(this.rlItemOne, viewModelShouldShowCancelAccount);
            RefreshBindingAdapter.setVisible(this.rlItemTwo, viewModelShouldShowCancelAccount);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Row one carries 1, row three 2, row four 3 and status two 4; for example, a tap on
            // rlItemFour reaches onItemClick with 3 and calls openPermissionSetting.
            this.rlItemOne.setOnClickListener(mCallback1);
            this.rlItemThree.setOnClickListener(mCallback2);
            this.rlItemFour.setOnClickListener(mCallback3);
            this.tvStatusTwo.setOnClickListener(mCallback4);
        }
    }

    // sourceId is the number each PositionClickListener was created with
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Each case rereads mViewModel, so clicks before a view model is set, or after it is
        // cleared, are ignored.
        switch (sourceId) {
            case 1: {
                AccountSecurityViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.navigateBindPhone();
                }
                break;
            }
            case 2: {
                AccountSecurityViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.navigateChangePassword();
                }
                break;
            }
            case 3: {
                AccountSecurityViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.openPermissionSetting();
                }
                break;
            }
            case 4: {
                AccountSecurityViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.navigateCancelAccount();
                }
                break;
            }
            default:
                break;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
