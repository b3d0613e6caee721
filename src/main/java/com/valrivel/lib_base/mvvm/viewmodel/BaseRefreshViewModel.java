/*
 * Paged-list view model that exposes refresh and load-more state as observable fields and command
 * holders for the layout, and signals the view through one-shot events that are built lazily.
 * refreshCommand and reloadCommand both lead to onRefresh, and loadMoreCommand leads to
 * onLoadMore; subclasses fill listData and then call finishRefresh or finishLoadMore. Those signal
 * methods do nothing until something has called getUiChangeEvent2, which creates the event holder.
 */
package com.valrivel.lib_base.mvvm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.valrivel.lib_base.bus.SingleLiveEvent;

import java.util.List;

import app.base.AppDelegate;
import app.callback2.Callback;
import app.callback2.CallbackHolder;

/**
 * MVVM模式列表分页的基类
 *
 * @param <M> Model
 */
public abstract class BaseRefreshViewModel<T, M extends AppDelegate> extends BaseViewModel<M> {
    /**
     * 是否刷新中
     */
    public ObservableField<Boolean> refreshing = new ObservableField<>();
    /**
     * 是否允许刷新
     */
    public ObservableField<Boolean> refreshEnabled = new ObservableField<>();
    /**
     * 是否允许加载更多
     */
    public ObservableField<Boolean> loadMoreEnabled = new ObservableField<>();
    /**
     * 页码
     */
    public ObservableField<Integer> pageIndex = new ObservableField<>();
    /**
     * 刷新事件
     */
    public CallbackHolder refreshCommand = new CallbackHolder(new Callback() {
        @Override
        public void call() {
            onRefresh();
        }
    });
    /**
     * 加载更多事件
     */
    public CallbackHolder loadMoreCommand = new CallbackHolder(new Callback() {
        @Override
        public void call() {
            onLoadMore();
        }
    });
    /**
     * 重新加载事件
     */
    public CallbackHolder reloadCommand = new CallbackHolder(new Callback() {
        @Override
        public void call() {
            onRefresh();
        }
    });
    /**
     * MVVM Model 可观察对象
     */
    public MutableLiveData<List<T>> listData;

    /**
     * Created only by getUiChangeEvent2; while it is null, startRefresh, finishRefresh and
     * finishLoadMore do nothing.
     */
    public UIChangeRefreshLiveData uiChangeEvent2;

    public BaseRefreshViewModel(@NonNull Application application) {
        super(application);
        // These overridable methods run inside the base constructor, before subclass fields are
        // set, so overrides must not depend on subclass state.
        refreshEnabled.set(isRefreshEnabled());
        loadMoreEnabled.set(isLoadMoreEnabled());
        // Paging starts at page 1; refreshing has no initial value and reads null until it is set.
        pageIndex.set(1);
    }

    /**
     * 处理下拉刷新事件
     */
    public abstract void onRefresh();

    /**
     * 处理上拉加载更多事件
     */
    public abstract void onLoadMore();

    /**
     * 允许刷新
     */
    public boolean isRefreshEnabled() {
        return true;
    }

    /**
     * 允许加载更多
     */
    public boolean isLoadMoreEnabled() {
        return true;
    }

    public MutableLiveData<List<T>> getListData() {
        // Created on first access and then reused, so every caller observes the same instance.
        if (listData == null) {
            listData = new MutableLiveData<>();
        }
        return listData;
    }

    public UIChangeRefreshLiveData getUiChangeEvent2() {
        if (uiChangeEvent2 == null) {
            uiChangeEvent2 = new UIChangeRefreshLiveData();
        }
        return uiChangeEvent2;
    }

    public void startRefresh() {
        if (uiChangeEvent2 != null) {
            uiChangeEvent2.getStartRefreshEvent().call();
        }
    }

    public void finishLoadMore() {
        if (uiChangeEvent2 != null) {
            // The getter creates the event on first use.
            uiChangeEvent2.getFinishLoadMoreEvent().call();
        }
    }

    public void finishRefresh() {
        if (uiChangeEvent2 != null) {
            uiChangeEvent2.getFinishRefreshEvent().call();
        }
    }

    /**
     * A non-static inner class, so ensureEvent resolves to the enclosing view model's method.
     */
    public final class UIChangeRefreshLiveData extends SingleLiveEvent {
        public SingleLiveEvent<Void> finishRefreshEvent;
        public SingleLiveEvent<Void> startRefreshEvent;
        public SingleLiveEvent<Void> finishLoadMoreEvent;
        public SingleLiveEvent<Void> showEmptyEvent;


        /**
         * Assigning the ensureEvent result back keeps the event created on the first call, so
         * later calls return the same instance.
         */
        public SingleLiveEvent<Void> getStartRefreshEvent() {
            return startRefreshEvent = ensureEvent(startRefreshEvent);
        }

        public SingleLiveEvent<Void> getFinishLoadMoreEvent() {
            return finishLoadMoreEvent = ensureEvent(finishLoadMoreEvent);
        }

        public SingleLiveEvent<Void> getFinishRefreshEvent() {
            return finishRefreshEvent = ensureEvent(finishRefreshEvent);
        }

        /**
         * Backed by the showEmptyEvent field.
         */
        public SingleLiveEvent<Void> getNoMoreDataEvent() {
            return showEmptyEvent = ensureEvent(showEmptyEvent);
        }

    }
}
