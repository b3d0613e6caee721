/*
 * Pages through call records for the current user, keyed by the masked phone that the constructor
 * reads once. A refresh resets pageIndex to 0, requests the first pageSize rows and publishes them
 * to the records LiveData. A load-more requests the next window from the inherited pageIndex and
 * publishes it through getListData(). Both requests use the same two RxTransformers, and each
 * callback ends by firing the matching finish-refresh or finish-load-more event so the view can
 * stop its indicator.
 */
package com.renlavik.module_call.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import api.CallApi;

import com.valrivel.common.network.error.ResponseThrowable;
import com.valrivel.lib_base.mvvm.viewmodel.BaseRefreshViewModel;
import com.blankj.utilcode.util.ToastUtils;
import com.renlavik.module_call.bean.CallRecordsBean;

import app.common.UserInfoUtils;

import java.util.List;

import app.log.Logger;

import app.network2.RxTransformers;

import observer.ResponseObserver;

public class CalledRecordsModel extends BaseRefreshViewModel {
    public MutableLiveData<List<CallRecordsBean.DataBean>> records;

    /**
     * Rows per request, and also the threshold for spotting the last page: a reply shorter than
     * this means no more data.
     */
    public int pageSize = 15;
    public String userId;

    public CalledRecordsModel(@NonNull Application application) {
        super(application);
        userId = UserInfoUtils.getMaskedPhone();
    }

    @Override
    public void onRefresh() {
        loadRecords(true);
    }

    @Override
    public void onLoadMore() {
        // The offset is pageIndex times pageSize, so with pageIndex 2 and pageSize 15 the call
        // asks for 15 rows starting at row 30. pageIndex is read through its string form and
        // parsed back to an int.
        CallApi.getInstance().getCallRecords(userId, Integer.parseInt(pageIndex.get() + "") * pageSize, pageSize)
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new ResponseObserver<CallRecordsBean>() {
                    @Override
                    public void onFailure(ResponseThrowable throwable) {
                        Logger.error("failure: " + throwable.getLocalMessage() + ": " + throwable.getMessage());
                        ToastUtils.showLong(throwable.getLocalMessage());
                        getUiChangeEvent2().getFinishLoadMoreEvent().call();
                    }

                    @Override
                    public void onResult(CallRecordsBean callRecordsBean) {
                        if (callRecordsBean.getCode() == 0) {
                            // A null data list skips this check, so the no-more-data event fires
                            // only for a non-null page shorter than pageSize, for example 7 rows
                            // against 15.
                            if (callRecordsBean.getData() != null && callRecordsBean.getData().size() < pageSize) {
                                getUiChangeEvent2().getNoMoreDataEvent().call();
                            }
                            // pageIndex advances only when the code is 0, so a rejected page is
                            // asked for again on the next load-more.
                            int page = (Integer) pageIndex.get();
                            pageIndex.set(++page);
                            getListData().setValue(callRecordsBean.getData());
                        }
                        // This runs whatever the code was, so load-more always finishes even when
                        // the server returns a non-zero code.
                        getUiChangeEvent2().getFinishLoadMoreEvent().call();
                    }
                });
    }

    public MutableLiveData<List<CallRecordsBean.DataBean>> getRecords() {
        if (records == null) {
            records = new MutableLiveData<>();
        }
        return records;
    }

    public void loadRecords(boolean isRefresh) {
        // A pull-to-refresh already shows its own indicator, so the loading flag is raised only
        // for non-refresh loads. Both success and failure clear it.
        if (!isRefresh) {
            setLoading(true);
        }
        // Every refresh restarts paging at page 0. A successful refresh moves load-more on to page 1.
        pageIndex.set(0);
        CallApi.getInstance().getCallRecords(userId, Integer.parseInt(pageIndex.get() + "") * pageSize, pageSize)
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new ResponseObserver<CallRecordsBean>() {
                    @Override
                    public void onFailure(ResponseThrowable throwable) {
                        Logger.error("failure: " + throwable.getLocalMessage() + ": " + throwable.getMessage());
                        ToastUtils.showLong(throwable.getLocalMessage());
                        setLoading(false);
                        getUiChangeEvent2().getFinishRefreshEvent().call();
                        getUiChangeEvent().getShowErrorEvent().call();
                    }

                    @Override
                    public void onResult(CallRecordsBean callRecordsBean) {
                        setLoading(false);
                        getUiChangeEvent2().getFinishRefreshEvent().call();
                        if (callRecordsBean.getCode() == 0) {
                            pageIndex.set(1);
                            getRecords().setValue(callRecordsBean.getData());
                        } else {
                            getUiChangeEvent().getShowErrorEvent().call();
                        }
                    }
                });
    }

    @Override
    public void accept(Object o) throws Exception {

    }
}
