/*
 * Binds the permission guide rows through data binding, giving each row its entity and the one
 * SettingPermissionViewModel passed to the constructor, so all rows share the same view model.
 */
package com.solrino.module_me.adapter;

import com.solrino.module_me.R;
import com.solrino.module_me.bean.PermissionGuideEntity;
import com.solrino.module_me.databinding.MeItemPermissionSetBinding;
import com.solrino.module_me.viewmodel.SettingPermissionViewModel;
import com.valrivel.lib_widget.recyclerview.BaseDatabindingViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.jetbrains.annotations.NotNull;

public class PermissionAdapter extends BaseQuickAdapter<PermissionGuideEntity, BaseDatabindingViewHolder<MeItemPermissionSetBinding>> {
    public SettingPermissionViewModel viewModel;

    public PermissionAdapter(SettingPermissionViewModel viewModel) {
        super(R.layout.me_item_permission_set);
        this.viewModel = viewModel;
    }

    @Override
    public void convert(@NotNull BaseDatabindingViewHolder<MeItemPermissionSetBinding> helper, PermissionGuideEntity item) {
        MeItemPermissionSetBinding binding = helper.getBinding();
        if (binding != null) {
            binding.setItem(item);
            binding.setViewModel(viewModel);
            // Applies the bindings at once, so a recycled row shows the new item's values in this
            // pass instead of the previous item's until the next frame.
            binding.executePendingBindings();
        }
    }


}
