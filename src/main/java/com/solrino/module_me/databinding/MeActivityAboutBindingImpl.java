/*
 * Concrete about-screen binding that fills the parent's view fields, shows a version line built
 * from the view model and routes six clickable views to view model actions. Two dirty flags drive
 * executeBindings. Flag 0 is set when a new view model arrives and flag 1 by invalidateAll. The
 * version text is refreshed on either flag, while listeners are attached only on flag 1. Each
 * listener is a PositionClickListener with its own number, and all of them call back into
 * onItemClick, which reads the current view model at click time.
 */
package com.solrino.module_me.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solrino.module_me.R;
import com.solrino.module_me.viewmodel.SettingAboutViewModel;

import binding.BR;

import ui.click.PositionClickListener;

public class MeActivityAboutBindingImpl extends MeActivityAboutBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 8 to 13 are matched by view id; mapBindings fills the other slots of the 14 from
        // the layout's bound views, such as the back image at slot 1 and the version text at slot
        // 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.me_include, 8);
        sViewsWithIds.put(R.id.tv_me_about_update, 9);
        sViewsWithIds.put(R.id.iv_me_about_qrcode, 10);
        sViewsWithIds.put(R.id.tv_me_about_wechat_account, 11);
        sViewsWithIds.put(R.id.tv_me_about_copy_wechat, 12);
        sViewsWithIds.put(R.id.tv_me_about_phone, 13);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView tvVersion;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback5;
    @Nullable
    public final View.OnClickListener mCallback6;
    @Nullable
    public final View.OnClickListener mCallback4;
    @Nullable
    public final View.OnClickListener mCallback2;
    @Nullable
    public final View.OnClickListener mCallback3;
    @Nullable
    public final View.OnClickListener mCallback1;

    public MeActivityAboutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public MeActivityAboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange, which never reports a change.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[10]
            , (View) bindings[8]
            , (TextView) bindings[12]
            , (TextView) bindings[2]
            , (TextView) bindings[9]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[13]
            , (TextView) bindings[3]
            , (TextView) bindings[11]
            );
        // Tags on the bound views are cleared once mapBindings has located them.
        this.ivBack.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvVersion = (TextView) bindings[7];
        this.tvVersion.setTag(null);
        this.tvItemOne.setTag(null);
        this.tvItemTwo.setTag(null);
        this.tvItemThree.setTag(null);
        this.tvUpdate.setTag(null);
        this.tvItemFive.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new PositionClickListener(this, 5);
        mCallback6 = new PositionClickListener(this, 6);
        mCallback4 = new PositionClickListener(this, 4);
        mCallback2 = new PositionClickListener(this, 2);
        mCallback3 = new PositionClickListener(this, 3);
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 1 is set, but both flag checks in executeBindings include it, so a
                // full invalidate rebuilds the text and also reattaches the listeners.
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
            setViewModel((SettingAboutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SettingAboutViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0 alone rebuilds only the version text; listeners need no rebinding because
            // onItemClick looks up mViewModel on every click.
            mDirtyFlags |= 0x1L;
        }
        // Observers of the viewModel property are told first, then requestRebind asks for
        // executeBindings to run later rather than here.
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
            // Flags are copied and cleared under the lock, so a setViewModel that arrives during
            // this pass marks a fresh pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelVersionText = null;
        String tvUpdateVersionText = null;
        SettingAboutViewModel viewModel = mViewModel;

        // Mask 0x3 covers both flags: after setViewModel (0x1) or invalidateAll (0x2) the line is
        // rebuilt, and version text is asked of the view model only when one is set.
        if ((dirtyFlags & 0x3L) != 0) {



                    if (viewModel != null) {
                        viewModelVersionText = viewModel.getVersionText();
                    }


                    // The label from me_setting_about_version_code is followed directly by the
                    // view model's version text, with no separator.
                    tvUpdateVersionText = tvUpdate.getResources().getString(R.string.me_setting_about_version_code) + viewModelVersionText;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Numbers go ivBack 1, tvItemFive 2, tvItemOne 3, tvItemTwo 4, tvItemThree 5,
            // tvVersion 6; for example, tapping tvItemTwo arrives as 4 and calls
            // openPrivacyPolicy.
            this.ivBack.setOnClickListener(mCallback1);
            this.tvVersion.setOnClickListener(mCallback6);
            this.tvItemFive.setOnClickListener(mCallback2);
            this.tvItemOne.setOnClickListener(mCallback3);
            this.tvItemThree.setOnClickListener(mCallback5);
            this.tvItemTwo.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.tvUpdate, tvUpdateVersionText);
        }
    }

    // sourceId is the number each PositionClickListener was created with
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Each case rereads mViewModel, so a click before any view model is set, or after it is
        // set to null, does nothing.
        switch (sourceId) {
            case 1: {
                SettingAboutViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.openTestWebBrowser();
                }
                break;
            }
            case 2: {
                SettingAboutViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.callPhone();
                }
                break;
            }
            case 3: {
                SettingAboutViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.openUserAgreement();
                }
                break;
            }
            case 4: {
                SettingAboutViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.openPrivacyPolicy();
                }
                break;
            }
            case 5: {
                SettingAboutViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.openThirdPartyShare();
                }
                break;
            }
            case 6: {
                SettingAboutViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.toggleApmTools();
                }
                break;
            }
            // Numbers not given to a listener in the constructor are ignored.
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
