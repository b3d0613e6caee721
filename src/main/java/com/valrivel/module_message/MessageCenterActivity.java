/*
 * Message list screen, reached through its router path, whose view model supplies the messages and
 * refresh events and whose status layout shows the loading, empty or error pages. onCreate binds
 * views, sets the title and records an open event; initData wires the list to a new adapter and
 * asks the view model to refresh; onRetry subscribes to the message list and to the refresh-layout
 * events. A null or empty list shows the empty page, and anything else shows the content and hands
 * the list to the adapter. A new intent delivered to this instance refreshes again.
 */
package com.valrivel.module_message;

import com.blankj.utilcode.util.StringUtils;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.RawRes;
import androidx.annotation.StringRes;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.solrino.module_message.R;
import com.solrino.module_message.databinding.MessageActivityMessageCenterBinding;
import com.valrivel.lib_base.mvvm.BaseMvvmActivity;
import com.valrivel.lib_widget.statuslayout.PageStatusLayout;
import com.valrivel.module_message.adapter.MessageCenterAdapter;
import com.valrivel.module_message.viewmodel.MessageCenterModel;

import java.util.List;

import com.valrivel.lib_base.db.entity.InteractMessage;

import com.alibaba.android.arouter.facade.annotation.Route;

import ti.LoadingView;

import app.stats.EventStats;

@Route(path = "/MESSAGE/MessageCenterActivity")
public class MessageCenterActivity extends BaseMvvmActivity<MessageActivityMessageCenterBinding, MessageCenterModel> implements LoadingView {
    public MessageCenterAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.message_activity_message_center;
    }

    /**
     * Reuses an assigned view model; otherwise gets one scoped to this Activity through the
     * application's AndroidViewModel factory, so it lasts across configuration changes.
     */
    @Override
    public MessageCenterModel createViewModel() {
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this,
                    ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(MessageCenterModel.class);
        }
        return viewModel;
    }

    @Override
    public void initData() {
        boolean isPush=getIntent().getBooleanExtra("push",false);
        // The layout's model variable is bound before the first refresh is requested.
        binding.setModel(viewModel);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Kept in a field because the message observer in onRetry passes each list to it.
        adapter = new MessageCenterAdapter();
        binding.recyclerView.setAdapter(adapter);
        viewModel.onRefresh();
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // Observers are tied to this Activity's lifecycle, so updates arrive only while it is at
        // least started.
        viewModel.getMessagesLiveData().observe(this, new Observer<List<InteractMessage>>() {
            @Override
            public void onChanged(List<InteractMessage> interactMessages) {
                // For example an empty list shows the empty page and returns, leaving the
                // adapter's previous data untouched.
                if (interactMessages == null || interactMessages.size() == 0) {
                    showEmpty();
                    return;
                }
                showContent();
                adapter.setNewData(interactMessages);
            }
        });
        // Each event only ends the matching refresh or load-more animation; its payload is
        // ignored.
        viewModel.getUiChangeEvent2().getFinishRefreshEvent().observe(this, (Observer<Object>) o -> binding.refreshLayout.finishRefresh());
        viewModel.getUiChangeEvent2().getFinishLoadMoreEvent().observe(this, (Observer<Object>) o -> binding.refreshLayout.finishLoadMore());
        viewModel.getUiChangeEvent2().getStartRefreshEvent().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // Clearing the no-more-data state when a refresh starts lets load-more work again
                // after an earlier load reached the end.
                binding.refreshLayout.resetNoMoreData();
            }
        });

    }

    @Override
    public PageStatusLayout getStatusLayout() {
        // Hands the binding's status layout to LoadingView.
        return binding.statusLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindViews must follow super.onCreate; the title and the open event follow on each
        // creation of the Activity.
        bindViews(this);
        setTitle(StringUtils.getString(R.string.message_center_title));
        EventStats.recordEvent("e_open_msg_remind", null);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent to this existing instance reloads the list instead of recreating the
        // screen.
        viewModel.onRefresh();
    }

    /**
     * These overrides forward unchanged to LoadingView's default methods.
     */
    @Override
    public void showContent() {
        LoadingView.super.showContent();
    }

    @Override
    public void showEmpty() {
        LoadingView.super.showEmpty();
    }

    @Override
    public void showEmptyWithDrawable(Drawable iconDrawable, CharSequence hintText, View.OnClickListener onClickListener) {
        LoadingView.super.showEmptyWithDrawable(iconDrawable, hintText, onClickListener);
    }

    @Override
    public void showEmptyWithSpan(@DrawableRes int amazeString, SpannableStringBuilder message, View.OnClickListener onClickListener) {
        LoadingView.super.showEmptyWithSpan(amazeString, message, onClickListener);
    }

    @Override
    public void showError(View.OnClickListener onClickListener) {
        LoadingView.super.showError(onClickListener);
    }

    @Override
    public void showErrorWithIcon(@DrawableRes int exceptionString, @StringRes int btnString, View.OnClickListener onClickListener) {
        LoadingView.super.showErrorWithIcon(exceptionString, btnString, onClickListener);
    }

    @Override
    public void showErrorWithSpan(Drawable iconDrawable, SpannableStringBuilder message, View.OnClickListener onClickListener) {
        LoadingView.super.showErrorWithSpan(iconDrawable, message, onClickListener);
    }

    @Override
    public void showErrorWithText(@DrawableRes int exceptionString, String btnString, View.OnClickListener onClickListener) {
        LoadingView.super.showErrorWithText(exceptionString, btnString, onClickListener);
    }

    /**
     * This and hideLoading do nothing, so calls to them leave the screen unchanged.
     */
    @Override
    public void showLoading2() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
        LoadingView.super.showLoading();
    }

    @Override
    public void showRawAnimation(@RawRes int rawId) {
        LoadingView.super.showRawAnimation(rawId);
    }
}
