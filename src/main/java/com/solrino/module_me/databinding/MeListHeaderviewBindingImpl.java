/*
 * Finds the header's views in one array of 22 slots, routes five click targets through one
 * callback, and forwards each click to the current MeFragmentViewModel. Views listed in
 * sViewsWithIds fill slots 6–21, and the views at slots 0–5 are cleared of their tags. The
 * constructor creates five PositionClickListeners with source ids 1–5 and then calls
 * invalidateAll, which sets dirty bit 0x2. The next executeBindings sees bit 0x2 and attaches the
 * listeners. onItemClick reads mViewModel when the click happens, so setting a new model needs no
 * rebind to take effect.
 */
package com.solrino.module_me.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.module_me.R;

import binding.BR;

import ui.click.PositionClickListener;

public class MeListHeaderviewBindingImpl extends MeListHeaderviewBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to fixed slots in the bindings array. For example, R.id.iconArrow lands in
        // slot 17, which the constructor casts to ImageView. Slots 0–5 are not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout1, 6);
        sViewsWithIds.put(R.id.me_tv_name, 7);
        sViewsWithIds.put(R.id.me_grade_name, 8);
        sViewsWithIds.put(R.id.llGrade, 9);
        sViewsWithIds.put(R.id.meLayoutBg, 10);
        sViewsWithIds.put(R.id.layoutTitle, 11);
        sViewsWithIds.put(R.id.tvVipTitle, 12);
        sViewsWithIds.put(R.id.tvVipDesc, 13);
        sViewsWithIds.put(R.id.layoutVipBuy, 14);
        sViewsWithIds.put(R.id.llBuy, 15);
        sViewsWithIds.put(R.id.tvBuy, 16);
        sViewsWithIds.put(R.id.iconArrow, 17);
        sViewsWithIds.put(R.id.tvUberNum, 18);
        sViewsWithIds.put(R.id.llCoupon, 19);
        sViewsWithIds.put(R.id.tvCouponNum, 20);
        sViewsWithIds.put(R.id.tvMyOrderNum, 21);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout profileLayout;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener memberClickListener;
    @Nullable
    public final android.view.View.OnClickListener infoClickListener;
    @Nullable
    public final android.view.View.OnClickListener walletClickListener;
    @Nullable
    public final android.view.View.OnClickListener profileClickListener;
    @Nullable
    public final android.view.View.OnClickListener avatarClickListener;

    public MeListHeaderviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the size of the bindings array and must cover the highest slot used, which is 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast uses a fixed slot, and the order of arguments must match the parameter order of
     * MeListHeaderviewBinding. For example, slot 1 becomes avatarImage and slot 10 becomes
     * backgroundImage.
     */
    public MeListHeaderviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (cn.gavinliu.android.lib.shapedimageview.ShapedImageView) bindings[1]
            , (cn.gavinliu.android.lib.shapedimageview.ShapedImageView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the tags mapBindings used to find the slot 0–5 views, so those views keep no
        // layout tag afterwards.
        this.memberLayout.setTag(null);
        this.infoLayout.setTag(null);
        this.walletLayout.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.profileLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.profileLayout.setTag(null);
        this.avatarImage.setTag(null);
        // Records this binding on the root view, so the binding can be found again from the view.
        setRootTag(root);
        // listeners
        this.memberClickListener = new PositionClickListener(this, 4);
        this.infoClickListener = new PositionClickListener(this, 2);
        this.walletClickListener = new PositionClickListener(this, 5);
        this.profileClickListener = new PositionClickListener(this, 3);
        this.avatarClickListener = new PositionClickListener(this, 1);
        // Sets bit 0x2, so the first executeBindings attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            setViewModel((com.solrino.module_me.viewmodel.MeFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.solrino.module_me.viewmodel.MeFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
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
        // Copies and clears the flags under the lock, so a change made during this pass sets new
        // bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are set only when bit 0x2 is present, which means after invalidateAll. A pass
        // caused only by setViewModel (0x1) leaves the existing listeners in place.
        if ((dirtyFlags & 0x2L) != 0) {
            this.memberLayout.setOnClickListener(this.memberClickListener);
            this.infoLayout.setOnClickListener(this.infoClickListener);
            this.walletLayout.setOnClickListener(this.walletClickListener);
            this.profileLayout.setOnClickListener(this.profileClickListener);
            this.avatarImage.setOnClickListener(this.avatarClickListener);
        }
    }

    // Dispatches the clicks of all listeners by the source id each was created with
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // walletLayout
        com.solrino.module_me.viewmodel.MeFragmentViewModel viewModel6 = mViewModel;
        boolean viewModelJavaLangObjectNull6 = false;
        // infoLayout
        com.solrino.module_me.viewmodel.MeFragmentViewModel viewModel4 = mViewModel;
        boolean viewModelJavaLangObjectNull4 = false;
        // memberLayout
        com.solrino.module_me.viewmodel.MeFragmentViewModel viewModel7 = mViewModel;
        boolean viewModelJavaLangObjectNull7 = false;
        // profileLayout
        com.solrino.module_me.viewmodel.MeFragmentViewModel viewModel3 = mViewModel;
        boolean viewModelJavaLangObjectNull3 = false;
        // avatarImage
        com.solrino.module_me.viewmodel.MeFragmentViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        // Each target takes its own copy of mViewModel and checks it for null, so a click with no
        // model set is ignored.
        viewModelJavaLangObjectNull6 = (viewModel6) != (null);
        viewModelJavaLangObjectNull4 = (viewModel4) != (null);
        viewModelJavaLangObjectNull7 = (viewModel7) != (null);
        viewModelJavaLangObjectNull3 = (viewModel3) != (null);
        viewModelJavaLangObjectNull = (viewModel) != (null);

        // Ids 1 (avatar) and 2 (info) both lead to navigateMyInfoByRole. An id outside 1–5 does
        // nothing.
        switch(sourceId) {
            case 5: {
                if (viewModelJavaLangObjectNull6) {
                    viewModel6.navigateMyOrder();
                }
                break;
            }
            case 4: {
                if (viewModelJavaLangObjectNull7) {
                    viewModel7.navigateVipList();
                }
                break;
            }
            case 3: {
                if (viewModelJavaLangObjectNull3) {
                    viewModel3.openAccountSettings();
                }
                break;
            }
            case 2: {
                if (viewModelJavaLangObjectNull4) {
                    viewModel4.navigateMyInfoByRole();
                }
                break;
            }
            case 1: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.navigateMyInfoByRole();
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
