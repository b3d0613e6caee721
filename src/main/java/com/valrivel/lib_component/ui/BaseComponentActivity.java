/*
 * Base activity that sets up a view model and a data-binding layout during onCreate, then hides
 * the action bar and makes the navigation bar white. Subclasses supply the view model through
 * createViewModel and the layout through getLayoutId.
 */
package com.valrivel.lib_component.ui;

import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valrivel.lib_base.base.BaseActivity;
import com.valrivel.lib_base.mvvm.viewmodel.BaseViewModel;

import com.gyf.immersionbar.ImmersionBar;

public abstract class BaseComponentActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseActivity {
    public VM viewModel;//viewModel
    public V binding;//binding


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is created before the content view, so createViewModel must not touch
        // binding, which is still null at that point.
        initViewModel();
        initBinding();
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        ImmersionBar.with(this)
                .navigationBarWithEMUI3Enable(false)
                .navigationBarColor(android.R.color.white)
                .init();
    }

    private void initViewModel() {
        viewModel = createViewModel();
        // A subclass may return null from createViewModel; then no lifecycle observer is added,
        // and viewModel stays null for later callers.
        if (viewModel != null) {
            // onCreate/onPause/...
            getLifecycle().addObserver(viewModel);
        }
    }

    private void initBinding() {
        // layout
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        // liveData this
        binding.setLifecycleOwner(this);
    }

    /**
     * Called once from onCreate; the result is registered as a lifecycle observer, so it receives
     * the activity's lifecycle events.
     */
    public abstract VM createViewModel();

    @LayoutRes
    public abstract int getLayoutId();

}
