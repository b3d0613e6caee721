/*
 * Lighter activity base that builds the view model and the data-binding layout in onCreate and
 * then calls onRetry. It has no skin callback, status bar setup, loading popup or reminder
 * service. createViewModel runs before the layout is inflated, and a null result skips the
 * lifecycle registration. getDelegate still returns the skin delegate.
 */
package com.valrivel.lib_base.mvvm;

import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.SkinAppCompatDelegateImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valrivel.lib_base.base.BaseActivity;
import com.valrivel.lib_base.mvvm.viewmodel.BaseViewModel;

import app.session.LoadingView;

public abstract class BaseMvvmNoSkinActivity<V extends ViewDataBinding, VM extends BaseViewModel>
        extends BaseActivity implements LoadingView {
    /**
     * Null when createViewModel returns null.
     */
    public VM viewModel;
    public V binding;

    @LayoutRes
    public abstract int getLayoutId();

    public abstract VM createViewModel();

    private void initViewModel() {
        viewModel = createViewModel();
        if (viewModel != null) {
            getLifecycle().addObserver(viewModel);
        }
    }

    private void initBinding() {
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        // LiveData expressions in the layout then follow this activity's lifecycle.
        binding.setLifecycleOwner(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // super.onCreate installs the delegate and its view factory before the content view is
        // inflated, as in BaseMvvmActivity.
        super.onCreate(savedInstanceState);
        initViewModel();

        initBinding();

        // Runs last, so a subclass's onRetry can use both viewModel and binding.
        onRetry();
    }

    @NonNull
    @Override
    public AppCompatDelegate getDelegate() {
        return SkinAppCompatDelegateImpl.get(this, this);
    }
}
