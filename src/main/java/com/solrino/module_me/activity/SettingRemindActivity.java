/*
 * Runs the remind settings screen, which saves only the ring switch. onRetry observes the view
 * model's ring LiveData and writes each value to SpUtils. showLoading2 gives the layout its view
 * model.
 */
package com.solrino.module_me.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solrino.module_me.R;
import com.solrino.module_me.databinding.MeActivitySettingRemindBinding;
import com.solrino.module_me.viewmodel.RemindViewModel;
import com.valrivel.lib_base.mvvm.BaseMvvmActivity;

import util.SpUtils;

@Route(path = "/Me/RemindActivity")
public class SettingRemindActivity extends BaseMvvmActivity<MeActivitySettingRemindBinding, RemindViewModel> {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindViews(this);

        setTitle(getString(R.string.me_remind_title));
    }

    @Override
    public int getLayoutId() {
        return R.layout.me_activity_setting_remind;
    }

    @Override
    public RemindViewModel createViewModel() {
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(RemindViewModel.class);
        }
        return viewModel;
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading2() {
        binding.setViewModel(viewModel);

    }

    @Override
    public void initData() {

    }

    @Override
    public void onRetry() {
        super.onRetry();
        ((RemindViewModel) viewModel).getRingEnabled().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {

                // This is the same key the settings screen writes for its ring switch, so a change
                // on either screen replaces the value saved by the other.
                SpUtils.putBoolean("push_ring_swith", aBoolean);
            }
        });


    }

}
