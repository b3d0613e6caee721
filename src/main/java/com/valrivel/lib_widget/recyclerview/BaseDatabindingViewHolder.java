package com.valrivel.lib_widget.recyclerview;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * A list row inflated from a data-binding layout (root tagged "layout/<name>_0"), holding its
 * binding. BaseQuickAdapter makes it through this (View) constructor when an adapter names it as
 * its holder type.
 */
public class BaseDatabindingViewHolder<B extends ViewDataBinding> extends BaseViewHolder {
    public final B binding;

    public BaseDatabindingViewHolder(View view) {
        super(view);
        // the adapter's header and footer frames are plain views, with no binding
        binding = view.getTag() instanceof String ? DataBindingUtil.<B>bind(view) : null;
    }

    public B getBinding() {
        return binding;
    }
}
