/*
 * Hosts a web page in an X5 WebView inside a fragment and connects it to native behaviour. A
 * UxinJsCore object is injected as a JavaScript interface, and an X5WebViewAdapter (jsBridge) is
 * used to call back into page script. The status, error, start-loading and pull-to-refresh views
 * come from the inflated layout. onCreate registers a LiveBus observer and onCreateView finds the
 * views; initWebView creates the bridge before the JS core because the core takes the bridge as
 * its callback. Separate web windows exchange WindowMessage posts keyed by windowId, and
 * visibility changes reach the page as page_resume and page_pause events.
 */
package com.solrino.module_web.base;

import ui.view.ViewController;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solrino.module_web.R;
import com.solrino.module_web.bridge.UxinJsCore;
import com.solrino.module_web.receiver.NetworkChangedReceiver;
import com.valrivel.lib_base.bean.Domain;
import com.valrivel.lib_base.bus.LiveBus;
import com.valrivel.lib_web.view.X5WebFragment;
import com.valrivel.lib_web.view.X5WebView;
import com.valrivel.lib_widget.statuslayout.PageStatusLayout;
import com.blankj.utilcode.util.NetworkUtils;

import app.bridge.VideoPlayerControl;

import web.bridge.WebViewCallback;

import base.AppLogger;

import app.common.ServiceAreaHelper;

import app.navigation.UriRouter;

import app.ui.ErrorViewHolder;

import app.ui.WebLoadingIndicator;

import app.webview.X5WebViewAdapter;

import message.WindowMessage;

import org.json.JSONException;
import org.json.JSONObject;

import ti.LoadingView;

/**
 * 基础的WebFragment 核心包括X5WebFragment 以及LoadingView
 * <br> UxinJsCore 以 Javascript interface 的形式注入 WebView
 */
public class BaseWebFragment extends X5WebFragment implements LoadingView {

    /**
     * These views are found in onCreateView and stay null until it has run.
     */
    public PageStatusLayout statusLayout;
    public SmartRefreshLayout refreshLayout;
    public View errorLayout;
    public View startLoadingView;
    /**
     * Created in initJsCore and exposed to page script under the name "UxinJsCore";
     * onActivityResult forwards results to it once it exists.
     */
    public UxinJsCore jsCore;

    /**
     * Created in initWebView before initJsCore, which hands it to the JS core as its callback; the
     * refresh listener and both recovery paths call release on it.
     */
    public X5WebViewAdapter jsBridge;
    public ViewController loadingHelper;
    /**
     * Set in initWebView to the current time in milliseconds as a string; registerMessageObserver
     * matches incoming targets against it and sendMessage uses it as the sender.
     */
    public String windowId;
    //初次进入页面是否停留在该页面
    public boolean stayOnPage = false;
    //首次进入是否请求数据
    public boolean firstResume = true;

    /**
     * Passed to the superclass through setPlayerControl in initWebView; its methods forward
     * progress and state to the loading indicator, the loading helper and the logger.
     */
    public VideoPlayerControl webFragmentCallback = new VideoPlayerControl() {
        @Override
        public void setTitle(String title) {

        }

        @Override
        public void seekTo(int offset) {
            // Every seek dismisses the indicator, but the offset reaches the loading helper only
            // when one is set and reports itself enabled.
            if(getLoadingIndicator() != null){
                getLoadingIndicator().dismiss();
            }
            if(getLoadingHelper() != null && getLoadingHelper().isEnabled()) {
                getLoadingHelper().setOffset(offset);
            }
        }

        @Override
        public void release() {
            if(getLoadingIndicator() != null){
                getLoadingIndicator().dismiss();
            }
            // Buffered log output is flushed after the indicator is dismissed.
            AppLogger.getInstance().flush();
        }

        @Override
        public boolean isReady() {
            // Readiness depends only on the loading helper: false when it is null or disabled.
            return getLoadingHelper() != null && getLoadingHelper().isEnabled();
        }

        @Override
        public boolean canPlayUri(Uri uri) {
            // Delegates to interceptUri, so a subclass that overrides that method also changes
            // this answer.
            return BaseWebFragment.this.interceptUri(uri);
        }

        @Override
        public void setProgressPercent(int percent) {
            // Logs the percent and forwards it to the indicator's setState; for example 40 logs
            // "开始渲染页面-40" and sets state 40.
            AppLogger.getInstance().log("开始渲染页面-" + percent);
            if(getLoadingIndicator() != null){
                getLoadingIndicator().setState(percent);
            }

        }
    };

    public ViewController getLoadingHelper() {
        return loadingHelper;
    }

    public X5WebViewAdapter getJsBridge() {
        return jsBridge;
    }

    public String getWindowId() {
        return windowId;
    }

    /**
     * Loads the configured URL when a WebView exists and the URL is non-empty; otherwise it takes
     * the onLoadError path, which shows the empty state. The status layout is hidden in both
     * branches.
     */
    public void reloadPage(){
        if (webView != null && !TextUtils.isEmpty(getWebConfig().getUrl())) {
            webView.loadUrl(getWebConfig().getUrl());
        }else{
            onLoadError();
        }
        if(getStatusLayout() != null){
            getStatusLayout().hide();
        }
    }

    /**
     * 设置起始地址
     * @param url 为空时不修改
     * @param isShareStatus 是否停留在该页面
     */
    public void setStartUrl(String url, boolean isShareStatus){
        // A null or empty URL keeps the configured one, but stayOnPage is updated either way.
        if (!TextUtils.isEmpty(url)) {
            getWebConfig().setUrl(url);
        }
        stayOnPage = isShareStatus;
    }

    public void setLoadingHelper(ViewController loadingHelper) {
        this.loadingHelper = loadingHelper;
    }

    public void setWindowId(String id) {
        windowId = id;
    }

    /**
     * Creates the JS core, ties it to this fragment's lifecycle and injects it under the name
     * "UxinJsCore". Only goBack, getCurrentUrl and sendMessage in the window callback do any work;
     * the other callback methods are empty.
     */
    private void initJsCore(Activity act, final X5WebView webView){
        jsCore = new UxinJsCore(act);
        getLifecycle().addObserver(jsCore);
        webView.addJavascriptInterface(jsCore, "UxinJsCore");
        jsCore.setJsCallback(jsBridge);
        jsCore.setWindowCallback(new WebViewCallback() {
            @Override
            public void setTitleVisible(boolean visible) {

            }

            @Override
            public void setTitle(String title) {

            }

            @Override
            public void setBarVisible(boolean visible) {

            }

            @Override
            public void loadPage(String url) {

            }

            @Override
            public void runScript(String script) {

            }

            @Override
            public void reload() {

            }

            @Override
            public void goBack() {
                // Navigates back only when the WebView has history to return to; otherwise the
                // call does nothing.
                if(webView != null && webView.canNavigateBack()){
                    webView.navigateBack();
                }
            }

            @Override
            public String getCurrentUrl() {
                return getWindowId();
            }

            @Override
            public void sendMessage(String otherId, String message) {
                // Posts to the shared WindowMessage channel with otherId as the target and this
                // window's id as the sender; the fragment whose windowId equals otherId receives
                // it in registerMessageObserver.
                LiveBus.get(WindowMessage.class).post(new WindowMessage(otherId, getWindowId(), message));
            }

            @Override
            public void setRefreshEnabled(boolean enabled) {

            }

            @Override
            public void postMessage(String message) {

            }

            @Override
            public void hideProgress() {

            }

            @Override
            public void clearHistory() {

            }

            @Override
            public void restoreState(Bundle bundle) {

            }

            @Override
            public void setZoomEnabled(boolean enabled) {

            }
        });
    }

    /**
     * Listens on the WindowMessage channel with this fragment as the lifecycle owner and ignores
     * any message whose target differs from this windowId.
     */
    private void registerMessageObserver(){
        LiveBus.get(WindowMessage.class).observe(this, new Observer<WindowMessage>() {
            @Override
            public void onChanged(WindowMessage message) {
                String source = message.getWindowIdSender();
                if(TextUtils.equals(message.getWindowIdTarget(), getWindowId())){
                    // The payload is wrapped twice: first as a JSON object, then quoted as a
                    // string literal, so the page function receives a string it must parse. For
                    // example, source "17" and message "hi" produce
                    // onUxWindowMessage("{\"source\":\"17\",\"message\":\"hi\"}").
                    JSONObject object = new JSONObject();
                    try {
                        object.put("source", source);
                        object.put("message", message.getMessage());
                        getJsBridge().evaluateJs("javascript:onUxWindowMessage(" + JSONObject.quote(object.toString()) + ")");
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }
                }
            }
        });
    }

    public void showStartLoading(){
        if(startLoadingView != null) {
            startLoadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadError() {
        // Shows the empty state only while the fragment still has a context, so an error that
        // arrives after detaching gets only the superclass handling.
        super.onLoadError();
        if(getContext() != null) {
            showEmpty();
        }
    }

    @Override
    public void onPageLoaded(String url) {
        if(getStatusLayout() != null){
            getStatusLayout().hide();
        }
        // When stayOnPage is set, the superclass page-loaded handling is skipped; the status
        // layout is still hidden.
        if(!stayOnPage){
            super.onPageLoaded(url);
        }
    }

    @Override
    public boolean interceptUri(Uri uri) {
        return UriRouter.getInstance().handleUri(uri);
    }

    @Override
    public PageStatusLayout getStatusLayout() {
        return statusLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The indicator is installed before super.onViewCreated runs.
        setLoadingIndicator(new WebLoadingIndicator());
        super.onViewCreated(view, savedInstanceState);
        if (getWebConfig() != null) {
            // 如果是有刷新能力的webview
            if (getWebConfig().isRefreshEnabled()) {
                // Refresh is only ever switched on here; when the config leaves it off, the layout
                // keeps its inflated setting.
                refreshLayout.setEnableRefresh(true);
            }
        }
    }

    /**
     * Passes the type and arguments to the bridge's callJavaScript; before initWebView creates the
     * bridge, the event is dropped.
     */
    public void sendBridgeEvent(String type, Object ... args){
        if(getJsBridge() != null) {
            getJsBridge().callJavaScript(type, args);
        }
    }

    @Override
    public void onVisibleChanged(boolean isVisibleToUser) {
        super.onVisibleChanged(isVisibleToUser);
        if(isVisibleToUser) {
            if(getJsBridge() != null) {
                getJsBridge().dispatchMessage("page_resume", "");
            }
            // The first time the page becomes visible with stayOnPage set, it is reloaded once;
            // clearing firstResume stops later visibility changes from reloading again.
            if (stayOnPage && firstResume) {
                firstResume = false;
                reloadPage();
            }

            // 错误页可见时检测门户地址是否可达，可达则重新加载
            if (errorLayout.getVisibility() == View.VISIBLE) {
                Domain domain = ServiceAreaHelper.getServiceAreaDomain();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (domain != null && NetworkUtils.isAvailableByDns(domain.getPortal_url().replace("https://", ""))) {
                            // The activity may be gone by the time the lookup finishes, in which
                            // case nothing is done.
                            if(getActivity() == null){
                                return;
                            }
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // This is the same recovery as on reconnect: close the error
                                    // helper and release the bridge, run on the UI thread.
                                    getLoadingHelper().close();
                                    getJsBridge().release();
                                }
                            });
                        }
                    }
                }).start();

            }
        }else{
            // Paired with page_resume above so the page learns when it is hidden.
            if(getJsBridge() != null) {
                getJsBridge().dispatchMessage("page_pause", "");
            }
        }
    }

    @Override
    public void initWebView() {
        // Order matters here: the window id and the bridge must exist before initJsCore, and the
        // player control is set before super.initWebView. The error helper is built afterwards and
        // wraps the same bridge.
        setWindowId(String.valueOf(System.currentTimeMillis()));
        jsBridge = new X5WebViewAdapter(webView);
        initJsCore(getActivity(), webView);
        setPlayerControl(webFragmentCallback);
        super.initWebView();
        setLoadingHelper(new ErrorViewHolder(jsBridge));
        // errorLayout and refreshLayout come from onCreateView and are bound to the helper only
        // when it is enabled.
        if(getLoadingHelper() != null && getLoadingHelper().isEnabled()) {
            getLoadingHelper().bindViews(errorLayout, refreshLayout, false);
        }
        // 监听网络
        NetworkChangedReceiver.newInstance().register(getActivity(),
                new NetworkChangedReceiver.ConnectionListener() {
                    @Override
                    public void onConnected() {
                        // The recovery is posted to the UI thread and skipped once the fragment
                        // has no activity.
                        if(getActivity() == null){
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getLoadingHelper().close();
                                getJsBridge().release();
                            }
                        });

                    }

                    @Override
                    public void onDisconnected() {

                    }
                });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Finds the status, refresh, error and start-loading views. A pull-to-refresh releases the
        // bridge and finishes the refresh straight away instead of waiting for a page load.
        View view = inflater.inflate(R.layout.web_fragment_web_view, container, false);
        statusLayout = view.findViewById(R.id.web_load_status);
        refreshLayout = view.findViewById(R.id.web_smart_refresh);
        refreshLayout.setOnRefreshListener(layout -> {
            jsBridge.release();
            refreshLayout.finishRefresh();
        });
        errorLayout = view.findViewById(R.id.webview_error_layout);
        startLoadingView = view.findViewById(R.id.web_start_loading);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The observer is registered in onCreate, before any view exists, and is scoped to this
        // fragment's lifecycle.
        registerMessageObserver();
    }

    @Override
    public void onDestroy() {
        // Unregisters the network receiver set up in initWebView before the superclass teardown
        // runs.
        NetworkChangedReceiver.newInstance().unregister(getActivity());
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach the JS core only after initJsCore has run.
        if(jsCore != null){
            jsCore.handleActivityResult(requestCode, resultCode, data);
        }
    }
}
