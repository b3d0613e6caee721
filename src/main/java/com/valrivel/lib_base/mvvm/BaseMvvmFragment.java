/*
 * Base fragment that inflates a data-binding layout in onCreateView and, once the view exists,
 * creates the view model and calls initView. The order matters: initViewModel sets the binding's
 * lifecycle owner, so it needs the binding from onCreateView. onViewCreated runs initViewModel,
 * then initView, then onRetry unless lazy loading is enabled. The binding is unbound in
 * onDestroyView, and every hook has a default, so subclasses override only what they need.
 */
package com.valrivel.lib_base.mvvm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valrivel.lib_base.base.BaseFragment;
import com.valrivel.lib_base.mvvm.viewmodel.BaseViewModel;

import app.session.LoadingView;

public abstract class BaseMvvmFragment<V extends ViewDataBinding, VM extends BaseViewModel>
        extends BaseFragment implements LoadingView {
    /**
     * Null unless createViewModel is overridden.
     */
    public VM viewModel;
    public V binding;
    /**
     * Data-binding variable id used by initVariable; defaults to 0.
     */
    public int variableId;

    public int getLayoutId() {
        return 0;
    }

    public int getVariableId() {
        return variableId;
    }

    public VM createViewModel() {
        return null;
    }

    /**
     * Sets the view model as a layout variable; the binding must already exist, and nothing is
     * bound while viewModel is null.
     */
    public void initVariable() {
        if (viewModel != null) {
            binding.setVariable(getVariableId(), viewModel);
        }
    }

    public void initViewModel() {
        viewModel = createViewModel();
        // Reads binding, so this must run after onCreateView.
        binding.setLifecycleOwner(this);
        if (viewModel != null) {
            getLifecycle().addObserver(viewModel);
        }
    }

    @Override
    public void showLoading2() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void showError2(String msg) {

    }

    /**
     * Runs after the view model is set up, when the view exists.
     */
    public void initView() {
    }

    @Override
    public boolean isTitleBarEnabled() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout id comes from getLayoutId(inflater, ...), not getLayoutId(). The root is not attached
        // here because the fragment manager adds it.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(inflater, container, savedInstanceState), container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guards against a view that was never created.
        if (binding != null) {
            binding.unbind();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
        initView();
        // With lazy loading on, onRetry is not called here.
        if (!isLazyLoadEnabled()) {
            onRetry();
        }
    }

}
