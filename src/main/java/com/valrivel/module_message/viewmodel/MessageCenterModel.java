/*
 * Keeps the message center's list. A refresh fetches messages from the server, replaces the local
 * table with them, and then pages through that table into an in-memory list published through
 * LiveData. onRefresh resets the list, offset and load-more flag, and then calls loadMessages,
 * whose success path runs loadNextPage. After that, onLoadMore reads further pages only while
 * refreshEnabled stays true. messages, pageOffset and refreshEnabled are shared between these
 * calls, and both failure paths post the finish-refresh event to the main looper.
 */
package com.valrivel.module_message.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.valrivel.common.network.error.ResponseThrowable;
import com.valrivel.lib_base.bean.BaseRequestBean;
import com.valrivel.lib_base.bus.SingleLiveEvent;
import com.valrivel.lib_base.db.UxinDatabase;
import com.valrivel.lib_base.mvvm.viewmodel.BaseRefreshViewModel;

import api.ApiService;
import cache.CacheManager;
import com.valrivel.lib_base.db.entity.InteractMessage;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import app.log.Logger;
import observer.ResponseObserver;
import app.network2.RxTransformers;
import message.service.MessageServiceImpl;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterModel extends BaseRefreshViewModel
{

    /**
     * Rows per database page; a page shorter than this is taken as the last one.
     */
    public int pageSize = 50;
    /**
     * Number of rows already read from the table; it moves forward only after a full page.
     */
    public int pageOffset = 0;
    public UxinDatabase database = CacheManager.getDatabase();
    /**
     * Collects every page read since the last refresh; this same list instance is what
     * messagesLiveData receives.
     */
    public List<InteractMessage> messages = new ArrayList<>();
    public MutableLiveData<List<InteractMessage>> messagesLiveData = new MutableLiveData<>();

    public MessageCenterModel(Application app)
    {
        super(app);
    }

    public void loadMessages()
    {
        // Asks the server for 50 entries, a literal separate from pageSize. Both subscribe and
        // observe run on io threads, so the database writes in onSuccess happen off the main
        // thread.
        ApiService.getInstance().getMessageList(MessageServiceImpl.buildMessageTypeList(), 50)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new ResponseObserver<BaseRequestBean<List<InteractMessage>>>() {
                    @Override
                    public void onFailure(ResponseThrowable e)
                    {
                        Logger.error("getMessageList error: " + e.getMessage());
                        // The callback runs on an io thread, so the finish-refresh event is posted
                        // to the main looper instead of being called in place.
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run()
                            {
                                getUiChangeEvent2().getFinishRefreshEvent().call();
                            }
                        });
                    }

                    @Override
                    public void onSuccess(BaseRequestBean<List<InteractMessage>> response)
                    {
                        if (response != null && response.isSuccess()) {
                            // Deleting first makes the local table hold only the latest response.
                            // loadNextPage then reads from pageOffset, which onRefresh has reset
                            // to 0.
                            database.getTaskDao().deleteAll();
                            database.getTaskDao().insertMessages(response.getData());
                            loadNextPage();
                        } else {
                            // A null or unsuccessful response leaves the table and the list
                            // untouched and only ends the refresh indicator.
                            new Handler(Looper.getMainLooper()).post(
                                    () -> getUiChangeEvent2().getFinishRefreshEvent().call());
                        }
                    }
                });
    }

    /**
     * Runs the dao's deleteAll through the io-to-main transformer; both callbacks are empty,
     * so its outcome is ignored.
     */
    public void cacheMessages()
    {
        Observable.create(emitter -> database.getTaskDao().deleteAll())
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onFailure(ResponseThrowable e)
                    {

                    }

                    @Override
                    public void onSuccess(Object data)
                    {

                    }
                });
    }

    @Override
    public void onLoadMore()
    {
        // refreshEnabled also serves as the "more pages" flag: loadNextPage sets it false once a
        // short page arrives, which stops further loads.
        if ((Boolean) refreshEnabled.get())
            loadNextPage();
    }

    @Override
    public void onRefresh()
    {
        // The list and offset are cleared before fetching, so the first page is read from row 0
        // and does not pile onto old rows.
        messages.clear();
        pageOffset = 0;
        refreshEnabled.set(true);
        loadMessages();
    }

    @Override
    public void accept(Object o) throws Exception
    {

    }

    @SuppressLint("CheckResult")
    public void loadNextPage()
    {
        // The query runs on a new thread and the consumer on the main thread, which is what
        // setValue on LiveData requires.
        Observable.<List<InteractMessage>>create(emitter ->
                        emitter.onNext(database.getTaskDao().getMessagePage(pageSize, pageOffset)))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<InteractMessage>>() {
                    @Override
                    public void accept(List<InteractMessage> list) throws Exception
                    {
                        messages.addAll(list);
                        // With pageSize 50, a full page of 50 moves the offset to 50 and keeps
                        // loading enabled. A page of 20, or an empty one, disables loading, fires
                        // no-more-data and leaves the offset where it was.
                        if (list.size() < pageSize) {
                            refreshEnabled.set(false);
                            ((SingleLiveEvent) getUiChangeEvent2().getNoMoreDataEvent()).setValue(true);
                        } else {
                            pageOffset += list.size();
                            refreshEnabled.set(true);
                        }
                        // The same list object is set each time, so observers receive the
                        // accumulated rows, not only the new page.
                        messagesLiveData.setValue(messages);
                        // Both finish events fire after every page, so whichever indicator is
                        // active (refresh or load-more) stops.
                        getUiChangeEvent2().getFinishLoadMoreEvent().call();
                        getUiChangeEvent2().getFinishRefreshEvent().call();
                    }
                });
    }

    public MutableLiveData<List<InteractMessage>> getMessagesLiveData()
    {
        return messagesLiveData;
    }
}
