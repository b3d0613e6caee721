/*
 * Hosts a web page in a NativeWebView. Concrete subclasses supply the layout through
 * getLayoutResId. onCreate runs a fixed sequence: read WebPageConfig from the intent extras, bind
 * views, build the title bar, wire the JS bridge and both web clients, load the configured URL,
 * then subscribe to LiveBus messages. Requests from the page arrive through the UxinJsCore window
 * callback and the shared VideoPlayerControl listener. These drive the title, toolbar, status bar
 * colour, loading indicator, error view and closing of the page. The fields config, titleBar,
 * errorView, jsBridge and statusBarColor are shared state that these paths read, so they are set
 * during onCreate before the page loads.
 */
package com.solrino.module_web.base;

import util.ResourceUtils;
import util.ViewUtils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.ColorUtils;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solrino.module_web.R;
import com.solrino.module_web.bridge.UxinJsCore;
import com.valrivel.lib_base.bus.LiveBus;
import com.valrivel.lib_base.receiver.RemindReceiverObserver;
import com.valrivel.lib_web.view.NativeWebView;

import app.bridge.VideoPlayerControl;

import web.bridge.JsBridge;
import web.bridge.WebViewCallback;

import base.AppLogger;
import app.tools.AppLogger2;

import app.log.Logger;

import app.navigation.UriRouter;

import app.ui.ErrorViewHolder;
import app.ui.TitleBarViews;
import app.ui.WebLoadingIndicator;

import app.content.ColorParser;
import app.content.DefaultResourceChecker;

import app.image.PictureImageEngine;

import app.webview.SystemWebViewAdapter;

import message.WindowMessage;

import org.json.JSONException;
import org.json.JSONObject;

import ui.view.CollapsibleView;
import ui.view.ViewController;

import webclient.DefaultWebViewClient;

import webconfig.WebPageConfig;

import webcore.NativeWebChromeClient;
import webcore.NativeWebViewClient;

import weblistener.WebPageListener;

public abstract class BaseNativeWebActivity extends AppCompatActivity {
    public SwipeRefreshLayout refreshLayout;
    public NativeWebView webView;
    public WebPageConfig config;
    public String pageId;
    public NativeWebViewClient webViewClient;
    public NativeWebChromeClient webChromeClient;
    public WebPageListener webListener;
    public JsBridge jsBridge;
    public CollapsibleView loadingView;
    public ViewController errorView;
    /**
     * -1 means the page has not chosen a colour. applyStatusBar then falls back to the white
     * colour resource, and setToolbarVisibility reapplies the status bar only once this differs
     * from -1.
     */
    public int statusBarColor = -1;
    /**
     * Set by the bridge's clearHistory callback. Once true, handleBack closes the page instead of
     * stepping back through web history.
     */
    public boolean exitOnBack = false;
    public UxinJsCore jsCore;
    public View rootView;
    public TitleBarViews titleBar;

    public WebPageListener getWebListener() {
        return webListener;
    }

    /**
     * initWebView hands this one listener to both the chrome client and the web view client, so
     * either may call it. seekTo, isReady and setProgressPercent read errorView without a null
     * check, which relies on initWebView having set it.
     */
    public final VideoPlayerControl webEventListener = new VideoPlayerControl() {
        @Override
        public void seekTo(int current) {
            if (errorView.isEnabled()) {
                errorView.setOffset(current);
                // When the title bar is hidden, its back button cannot be reached. The error
                // view's menu view is then shown as a back control and its content view as a close
                // control.
                if (!config.isShowTitleBar()) {
                    if (errorView.getMenuView() != null) {
                        errorView.getMenuView().setVisibility(View.VISIBLE);
                        errorView.getMenuView().setOnClickListener(v -> handleBack());
                        errorView.getContentView().setVisibility(View.VISIBLE);
                        errorView.getContentView().setOnClickListener(v -> finish());
                    }
                }
            }
        }

        @Override
        public void setTitle(String title) {
            if (titleBar != null && titleBar.getTitleText() != null) {
                // A title given in the config takes precedence. Titles reported by the page are
                // applied only while the config title is empty and DefaultResourceChecker does not
                // flag the title.
                if (TextUtils.isEmpty(getConfig().getTitle())) {
                    if (!DefaultResourceChecker.isDefaultResource(title)) {
                        titleBar.getTitleText().setText(title);
                    }
                }
            }
        }

        @Override
        public void release() {
            if (getLoadingView() != null) {
                getLoadingView().dismiss();
            }
            AppLogger.getInstance().flush();
        }

        @Override
        public boolean isReady() {
            return errorView.isEnabled();
        }

        @Override
        public boolean canPlayUri(Uri uri) {
            // Returns whatever UriRouter reports for the URI, so playback is allowed only for URIs
            // the router handles.
            return UriRouter.getInstance().handleUri(uri);
        }

        @Override
        public void setProgressPercent(int percent) {
            if (getLoadingView() != null) {
                getLoadingView().setState(percent);
            }
            // Progress 0 marks the start of rendering. It logs a message and closes the error
            // view, so an earlier error screen does not stay over the new load.
            if (percent == 0) {
                AppLogger.getInstance().log("开始渲染页面");
                errorView.close();
            }
        }
    };

    /**
     * The layout must contain fl_root_view, web_view, swipeRefreshLayout, title_tool_bar and
     * webview_error_layout. initViews, initTitleBar and initWebView look these up by id.
     */
    public abstract int getLayoutResId();

    /**
     * Called from onNewIntent. It loads the intent's data URI as a URL in the existing web view.
     * Any exception while logging or loading is printed and swallowed, so a malformed intent does
     * not crash the activity.
     */
    private void handleIntentData(Intent intent) {
        Uri intentData = intent.getData();
        if (intentData != null) {
            try {
                String scheme = intentData.getScheme();
                String host = intentData.getHost();
                String path = intentData.getPath();
                Logger.log("data", "Scheme: " + scheme + "\n" + "host: " + host + "\n" + "path: " + path);
                loadUrl(intentData.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void loadInitialUrl() {
        // An empty or null config URL shows a toast and finishes the page without loading
        // anything.
        if (TextUtils.isEmpty(config.getUrl())) {
            Toast.makeText(this, "打开地址为空", Toast.LENGTH_SHORT).show();
            finishPage();
        } else {
            AppLogger.getInstance().log("开始加载页面");
            loadUrl(config.getUrl());
        }
    }

    /**
     * The four hooks are empty and run in this order from onCreate: onPreCreate before
     * setContentView, onContentSet right after it, onViewsBound at the end of initViews, and
     * onJsBridgeReady at the end of initWebView.
     */
    public void onPreCreate() {
    }

    public void onContentSet() {
    }

    public void onViewsBound() {
    }

    public void onJsBridgeReady(JsBridge bridge) {
    }

    private View getContentView() {
        // Picks the view that receives status bar padding: the title bar root while the title bar
        // is shown, otherwise the root view.
        return config.isShowTitleBar() ? titleBar.getRootView() : rootView;
    }

    private void initViews() {
        rootView = findViewById(R.id.fl_root_view);
        webView = findViewById(R.id.web_view);
        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        onViewsBound();
    }

    /**
     * Registers UxinJsCore as a lifecycle observer and as the JS interface "UxinJsCore", then
     * installs the window callback the page uses to drive this activity. setJsCallback reads the
     * jsBridge field, not the parameter, so initWebView assigns that field first.
     */
    private void setupJsBridge(Activity activity, JsBridge bridge) {
        jsCore = new UxinJsCore(activity);
        getLifecycle().addObserver(jsCore);
        bridge.addJsInterface(jsCore, "UxinJsCore");
        jsCore.setJsCallback(jsBridge);
        jsCore.setWindowCallback(new WebViewCallback() {
            @Override
            public void setTitle(String title) {
            }

            @Override
            public void setTitleVisible(boolean visible) {
                // Callbacks that touch views or the listener post their work with runOnUiThread
                // rather than assuming they are called on the UI thread.
                runOnUiThread(() -> {
                    if (webListener != null) {
                        webListener.setTitleVisible(visible);
                    }
                });
            }

            @Override
            public void setBarVisible(boolean visible) {
                runOnUiThread(() -> setToolbarVisibility(visible));
            }

            @Override
            public void loadPage(String colorCode) {
                // Stores the parsed colour in statusBarColor, so later toolbar toggles reuse it,
                // and applies it at once. applyStatusBar does its own posting to the UI thread.
                statusBarColor = ColorParser.parseColor(colorCode);
                applyStatusBar(BaseNativeWebActivity.this, getContentView(), statusBarColor);
            }

            @Override
            public void restoreState(Bundle bundle) {
                runOnUiThread(() -> setMoreAction(bundle));
            }

            @Override
            public void reload() {
                // Closes the activity rather than reloading the page.
                finish();
            }

            @Override
            public void goBack() {
                handleBack();
            }

            @Override
            public void hideProgress() {
                finish();
                // overridePendingTransition(0, 0) right after finish makes the close play no
                // animation.
                overridePendingTransition(0, 0);
            }

            @Override
            public void runScript(String url) {
                // Passes the argument to this activity's setTitle, which shows it in the title
                // bar.
                BaseNativeWebActivity.this.setTitle(url);
            }

            @Override
            public String getCurrentUrl() {
                // Answers with the page id, the same value used as the window id in cross-page
                // messages.
                return getPageId();
            }

            @Override
            public void setZoomEnabled(boolean autoExit) {
                // setKeepAnimating is applied on the calling thread before the post. The cast
                // relies on initWebView installing a WebLoadingIndicator. On the UI thread, true
                // opens the indicator at state 0 if it is closed, and false dismisses it if it is
                // open.
                if (getLoadingView() != null) {
                    ((WebLoadingIndicator) getLoadingView()).setKeepAnimating(autoExit);
                }
                runOnUiThread(() -> {
                    if (getLoadingView() != null) {
                        if (autoExit) {
                            if (!getLoadingView().isOpen()) {
                                getLoadingView().setState(0);
                            }
                        } else {
                            if (getLoadingView().isOpen()) {
                                getLoadingView().dismiss();
                            }
                        }
                    }
                });
            }

            @Override
            public void sendMessage(String targetWindow, String message) {
                // Posts a WindowMessage with this page's id as sender. observeMessages in every
                // page compares the target with its own id, so only the page whose id equals
                // targetWindow passes the message to its script.
                LiveBus
                        .get(WindowMessage.class)
                        .post(new WindowMessage(targetWindow, getPageId(), message));
            }

            @Override
            public void postMessage(String url) {
                runOnUiThread(() -> {
                    if (webListener != null) {
                        webListener.postMessage(url);
                    }
                });
            }

            @Override
            public void setRefreshEnabled(boolean enabled) {
            }

            @Override
            public void clearHistory() {
                // Only sets the flag, so the next back press finishes the page instead of
                // navigating the web view.
                exitOnBack = true;
            }
        });
    }

    private void readIntentConfig() {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            // fromBundle receives the current config, which is still null when onCreate calls
            // this, together with the extras. An empty Bundle stands in when the intent carries no
            // extras, so fromBundle always gets a non-null bundle.
            config = WebPageConfig.fromBundle(config, intent.getExtras());
        } else {
            config = WebPageConfig.fromBundle(config, new Bundle());
        }
    }

    private void initWebView() {
        // The page id is the creation time in milliseconds as a string. It is used as the window
        // id for messages between pages.
        setPageId(String.valueOf(System.currentTimeMillis()));
        jsBridge = new SystemWebViewAdapter(webView);
        setupJsBridge(this, jsBridge);
        webChromeClient = webView.getNativeWebChromeClient();
        webChromeClient.setWebEventListener(webEventListener);
        // createWebViewClient must assign webViewClient, because the next lines use it directly.
        createWebViewClient();
        webViewClient.setWebEventListener(webEventListener);
        webView.setWebViewClient(webViewClient);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        refreshLayout.setEnabled(config.isRefreshEnabled());
        // The config's client option is applied only when the client is a DefaultWebViewClient,
        // which the default createWebViewClient produces.
        if (webViewClient instanceof DefaultWebViewClient) {
            ((DefaultWebViewClient) webViewClient).setWebClientOption(config.getWebClientOption());
        }
        setLoadingView(new WebLoadingIndicator());
        if (getLoadingView() != null) {
            getLoadingView().attachView(rootView);
        }
        setErrorView(new ErrorViewHolder(jsBridge));
        // The error view is bound to webview_error_layout and the refresh layout only when it
        // reports itself enabled.
        if (errorView.isEnabled()) {
            View findViewById = findViewById(R.id.webview_error_layout);
            errorView.bindViews(findViewById, refreshLayout, true);
        }
        onJsBridgeReady(jsBridge);
    }

    private void loadUrl(String url) {
        // A null web view or an empty URL is ignored silently.
        if (webView != null && !TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    private void observeMessages() {
        LiveBus
                .get(WindowMessage.class)
                .observe(this, data -> {
                    String sourceId = data.getWindowIdSender();
                    // Only messages whose target equals this page's id are forwarded. The script
                    // receives onUxWindowMessage with JSON holding "source" and "message".
                    if (TextUtils.equals(data.getWindowIdTarget(), getPageId())) {
                        JSONObject json = new JSONObject();
                        try {
                            json.put("source", sourceId);
                            json.put("message", data.getMessage());
                            jsBridge.callJavaScript("onUxWindowMessage", json.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
        LiveBus
                .get("lb_key_re_auth", String.class)
                .observe(this, data -> {
                    if (!TextUtils.isEmpty(data)) {
                        // The payload is split at the first "|". For example, "abc|def" calls
                        // onUxUserInfoRefreshed with "abc" and "def".
                        int separatorIndex = data.indexOf("|");
                        jsBridge.callJavaScript("onUxUserInfoRefreshed", data.substring(0, separatorIndex),
                                data.substring(separatorIndex + 1));
                    }
                });
    }

    private void setToolbarVisibility(boolean visible) {
        // A subclass returning true from shouldSkipStatusBar also disables toolbar toggling, not
        // just status bar styling.
        if (shouldSkipStatusBar()) {
            return;
        }
        if (titleBar != null && titleBar.getRootView() != null) {
            // Updating the config makes getContentView and setMoreAction follow the new title bar
            // state.
            getConfig().setShowTitleBar(visible);
            if (visible) {
                titleBar.getRootView().setVisibility(visible ? View.VISIBLE : View.GONE);
                bindTitleBar();
            } else {
                titleBar.getRootView().setVisibility(View.GONE);
            }
            // The status bar is reapplied only after the page has set a colour. The padding then
            // moves to whichever view getContentView now returns.
            if (-1 != statusBarColor) {
                applyStatusBar(BaseNativeWebActivity.this, getContentView(), statusBarColor);
            }
        }
    }

    public boolean shouldSkipStatusBar() {
        return false;
    }

    private void bindTitleBar() {
        if (!TextUtils.isEmpty(config.getTitle())) {
            titleBar.getTitleText().setText(config.getTitle());
        }
        titleBar.getMenuBack().setOnClickListener(v -> handleBack());
    }

    private void setMoreAction(Bundle bundle) {
        // Nothing is shown without a bundle or while the title bar is hidden. With both icon and
        // title, the text and icon are shown and the text is the click target. With only an icon,
        // the text is hidden and the icon is clickable. Otherwise only the text shows the title.
        // Every click calls onUxMoreAction in the page.
        if (bundle == null || !config.isShowTitleBar()) {
            return;
        }
        String iconUrl = bundle.getString("iconUrl");
        String title = bundle.getString("title");
        ImageView icon = titleBar.getMoreIcon();
        TextView text = titleBar.getMoreText();
        if (!TextUtils.isEmpty(iconUrl) && !TextUtils.isEmpty(title)) {
            text.setVisibility(View.VISIBLE);
            icon.setVisibility(View.VISIBLE);
            PictureImageEngine.getInstance()
                    .loadImage(this, iconUrl, icon);
            text.setText(title);
            text.setOnClickListener(v -> webView.loadJavascript("javascript:onUxMoreAction()"));
        } else if (!TextUtils.isEmpty(iconUrl)) {
            text.setVisibility(View.GONE);
            icon.setVisibility(View.VISIBLE);
            PictureImageEngine.getInstance()
                    .loadImage(this, iconUrl, icon);
            icon.setOnClickListener(v -> webView.loadJavascript("javascript:onUxMoreAction()"));
        } else {
            icon.setVisibility(View.GONE);
            text.setVisibility(View.VISIBLE);
            text.setText(title);
            text.setOnClickListener(v -> webView.loadJavascript("javascript:onUxMoreAction()"));
        }
    }

    public ViewController getErrorView() {
        return errorView;
    }

    public CollapsibleView getLoadingView() {
        return loadingView;
    }

    public WebPageConfig getConfig() {
        return config;
    }

    public String getPageId() {
        return pageId;
    }

    /**
     * Returns navigateBack's result only when exitOnBack is false and the web view has history.
     * Every other path finishes the page and returns false.
     */
    public boolean handleBack() {
        if (exitOnBack) {
            finishPage();
        } else {
            if (webView.canNavigateBack()) {
                return webView.navigateBack();
            }
            finishPage();
        }
        return false;
    }

    public void finishPage() {
        // On Lollipop and later, finishAfterTransition lets an exit transition run before the
        // activity closes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition();
        } else {
            finish();
        }
    }

    public void refreshStatusBar() {
        applyStatusBar(BaseNativeWebActivity.this, getContentView(), statusBarColor);
    }

    public void initTitleBar() {
        // Runs after readIntentConfig, since it reads config.isShowTitleBar, and after initViews,
        // since refreshStatusBar may fall back to rootView.
        titleBar = new TitleBarViews(this.findViewById(R.id.title_tool_bar));
        if (config.isShowTitleBar()) {
            titleBar.getRootView().setVisibility(View.VISIBLE);
            bindTitleBar();
        } else {
            titleBar.getRootView().setVisibility(View.GONE);
        }
        refreshStatusBar();
    }

    public void createWebViewClient() {
        // interceptUrl answers with whether UriRouter handled the parsed URL. Subclasses may
        // override createWebViewClient but must still assign webViewClient.
        webViewClient = new DefaultWebViewClient(webView, this) {
            @Override
            public boolean interceptUrl(String url) {
                return UriRouter.getInstance().handleUri(Uri.parse(url));
            }
        };
    }

    public void setWebListener(WebPageListener listener) {
        webListener = listener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 goes to the chrome client's primary handler and 2 to its secondary
        // handler. Every result, whatever its code, is also passed to jsCore once it exists.
        if (requestCode == 1) {
            webChromeClient.handlePrimaryResult(data, resultCode);
        } else if (requestCode == 2) {
            webChromeClient.handleSecondaryResult(data, resultCode);
        }
        if (jsCore != null) {
            jsCore.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // AppLogger starts before super.onCreate, so its log spans the whole creation sequence.
        // The following steps depend on each other's fields: config before the title bar, the
        // views before the web view setup, and the web view before the first load.
        AppLogger.getInstance().start();
        super.onCreate(savedInstanceState);
        AppLogger.getInstance().log("开始创建界面");
        onPreCreate();
        setContentView(getLayoutResId());
        onContentSet();
        readIntentConfig();
        initViews();
        initTitleBar();
        initWebView();
        loadInitialUrl();
        observeMessages();
        RemindReceiverObserver remindReceiverObserver = new RemindReceiverObserver(this);
        getLifecycle().addObserver(remindReceiverObserver);
    }

    @Override
    public void onDestroy() {
        try {
            // Exceptions from destroying the web view are logged and dropped, so super.onDestroy
            // always runs.
            webView.destroy();
        } catch (Exception e) {
            AppLogger2.error(e.toString());
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to handleBack. Other keys return false without calling super, so this
        // activity does not consume them.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return handleBack();
        }
        return false;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntentData(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (jsBridge != null) {
            // Tells the page it is pausing; onResume sends the matching "page_resume".
            jsBridge.dispatchMessage("page_pause", "");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (jsBridge != null) {
            jsBridge.dispatchMessage("page_resume", "");
        }
    }

    public void setErrorView(ViewController errorView) {
        this.errorView = errorView;
    }

    public void setLoadingView(CollapsibleView loadingView) {
        this.loadingView = loadingView;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void applyStatusBar(Activity activity, View statusBarContainer, int backgroundColor) {
        if (shouldSkipStatusBar()) {
            return;
        }
        if (statusBarContainer == null) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (statusBarContainer != null) {
                    ViewUtils.applyStatusBarPadding(statusBarContainer);
                }
                // A colour of -1 resolves to the white resource before it is applied. The icon
                // shade is chosen from the luminance, with 0.5 and above treated as a light
                // background.
                int resolvedColor = backgroundColor == -1 ? ResourceUtils.getColor(R.color.white) : backgroundColor;
                ViewUtils.setStatusBarColor(activity, resolvedColor);
                // Determine if the status bar should use dark icons based on background luminance
                boolean isLightBackground = ColorUtils.calculateLuminance(backgroundColor) >= 0.5;
                ViewUtils.setStatusBarDarkFont(activity, isLightBackground);
            }
        });
    }

    public void setTitle(String title) {
        runOnUiThread(() -> {
            // Posted to the UI thread. Empty titles leave the current text unchanged.
            if (!TextUtils.isEmpty(title) && titleBar.getTitleText() != null) {
                titleBar.getTitleText().setText(title);
            }
        });
    }

    public void callJsFunction(String functionName, Object... parameters) {
        // Does nothing until initWebView has created jsBridge.
        if (jsBridge != null) {
            jsBridge.callJavaScript(functionName, parameters);
        }
    }
}
