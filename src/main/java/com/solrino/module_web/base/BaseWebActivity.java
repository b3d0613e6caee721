/*
 * Hosts a web page in a ScrollWebView and connects it to native title bar, status bar, loading
 * indicator, error view and back handling. onCreate reads a PageConfig from the launching intent,
 * binds views, builds the title bar, wires the web view, JS bridge and page clients, loads the
 * configured URL, then subscribes to LiveBus messages. The page reaches native code through the
 * UxinJsCore window callback and through jsCallback, which both page clients receive. Those
 * callbacks share barColor, backHandledByJs, closeOnBack and windowId with the back-key and
 * status-bar logic. Subclasses supply the layout and may hook in through onViewsBound and
 * onBridgeReady.
 */
package com.solrino.module_web.base;

import util.ResourceUtils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.ColorUtils;
import androidx.palette.graphics.Palette;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solrino.module_web.R;
import com.solrino.module_web.bridge.UxinJsCore;
import com.solrino.module_web.ui.VideoWebActivity;
import com.valrivel.lib_base.bus.LiveBus;
import com.valrivel.lib_base.receiver.RemindReceiverObserver;
import com.valrivel.lib_web.view.ScrollWebView;

import web.bridge.WebViewCallback;

import web.bridge.JsBridge;
import app.bridge.VideoPlayerControl;

import base.AppLogger;
import base.DebugConfig;
import com.blankj.utilcode.util.ToastUtils;
import base.CookieUtils;

import page.PageConfig;

import listener.PageListener;

import java.util.ArrayList;
import java.util.List;

import app.common.UserInfoUtils;

import app.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.TitleBarViews;
import app.ui.ErrorViewHolder;
import app.ui.WebLoadingIndicator;

import webview.X5ChromeClient;
import webview.BaseWebViewClient;

import client.UxinWebViewClient;

import app.webview.X5WebViewAdapter;

import app.content.ColorParser;
import app.content.DefaultResourceChecker;

import app.image.PictureImageEngine;

import message.WindowMessage;

import app.navigation.UriRouter;

import ui.view.ViewController;
import ui.view.CollapsibleView;
import ui.view.OnActionListener;

import util.ViewUtils;

/**
 * Subclass layouts must contain fl_root_view, web_view, swipeRefreshLayout and title_tool_bar.
 * They also need iv_xkcp_close when the close button is configured and webview_error_layout when
 * the error view is enabled.
 */
public abstract class BaseWebActivity extends AppCompatActivity {


    /**
     * Message code the handler answers by recomputing status-bar icon darkness from the rendered
     * page; onDestroy removes any still queued.
     */
    public static final int MSG_UPDATE_STATUS_BAR = 1234;

    // 标题栏颜色
    public int barColor = Color.WHITE;
    // 是否点击返回按钮调用js回调
    public boolean backHandledByJs = false;
    // 当前window的id
    public String windowId;

    // 窗口配置
    public PageConfig pageConfig;
    // 事件监听器
    public PageListener pageListener;

    // 控件声明
    public ScrollWebView webView;
    /**
     * Root of the layout; the loading indicator attaches here, and it is the status-bar anchor
     * when the title bar is hidden.
     */
    public View rootView;
    public TitleBarViews titleBar;
    public ViewController errorLayout;
    public X5ChromeClient webChromeClient;
    public BaseWebViewClient webViewClient;
    public CollapsibleView loadingHelper;
    public SwipeRefreshLayout refreshLayout;

    // js 接口
    public JsBridge jsBridge;
    /**
     * Exposed to page scripts under the name "UxinJsCore" and observes this activity's lifecycle.
     */
    public UxinJsCore jsCore;

    // 是否点击返回退出窗体
    public boolean closeOnBack = false;

    /**
     * Inflated in onCreate before any view lookup, so every id used in bindViews and setupTitleBar
     * must be in it.
     */
    public abstract int getLayoutId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        AppLogger.getInstance().start();
        // Must run first: bindViews, setupTitleBar and setupWebView all read pageConfig, and
        // shouldHideNativeUi treats a null config as hidden-native-UI mode.
        readIntentConfig();
        super.onCreate(savedInstanceState);
        makeStatusBarTransparent();
        AppLogger.getInstance().log("开始创建界面");
        // The order matters: views must be found before the title bar and web view are set up, and
        // loadInitialUrl needs a non-null webView or loadPageUrl silently does nothing.
        setContentView(getLayoutId());
        bindViews();
        setupTitleBar();
        setupWebView();
        loadInitialUrl();
        // 注册消息监听接口
        registerLiveBusObservers();
        // Tied to this activity's lifecycle so its work follows the activity's start and stop.
        RemindReceiverObserver receiverObserver = new RemindReceiverObserver(this);
        getLifecycle().addObserver(receiverObserver);
    }

    private void makeStatusBarTransparent() {
        // Only pages that show native UI (display mode not 0) draw content under a transparent
        // status bar.
        if (shouldHideNativeUi()) return;
        // 设置全屏幕
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
            );
        } else {
            Window window = getWindow();
            int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            // setStatusBarColor has no effect while FLAG_TRANSLUCENT_STATUS is set, so it is
            // cleared before drawing the bar background transparent.
            window.clearFlags(bits);
            View decorView = window.getDecorView();
            int visibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(visibility | option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the intent's data URI is loaded; extras in the new intent are not merged into
        // pageConfig.
        loadUrlFromIntent(intent);
    }

    private void loadUrlFromIntent(Intent intent) {
        Uri data = intent.getData();
        if (null != data) {
            try {
                String scheme = data.getScheme();
                String vhost = data.getHost();
                String path = data.getPath();
                Logger.logInfo("data", "Scheme: " + scheme + "\n" + "host: " + vhost + "\n" + "path: " + path);
                // Passes the whole URI text on, so the cookie for its host is synced before
                // loading.
                loadPageUrl(data.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void bindViews() {
        rootView = findViewById(R.id.fl_root_view);
        webView = findViewById(R.id.web_view);
        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        // Marks debug builds running the X5 engine.
        if (DebugConfig.isDebugMode() && DebugConfig.isX5Enabled()) {
            findViewById(R.id.tv_debug_x5_tip).setVisibility(View.VISIBLE);
        }
        // The close button calls finish directly, skipping handleBack and the exit transition used
        // by finishPage.
        if (pageConfig.isCloseVisible()) {
            ImageView closeView = findViewById(R.id.iv_xkcp_close);
            closeView.setVisibility(View.VISIBLE);
            closeView.setOnClickListener(v -> finish());
        }
        // Subclass hook that runs after the views are found but before the title bar and web view
        // are configured.
        onViewsBound();
    }

    public void onViewsBound() {
    }

    private void setupWebView() {
        // The creation time in milliseconds becomes this window's id. It is the address other
        // windows target with WindowMessage, and getCurrentUrl returns it to the page.
        setWindowId(String.valueOf(System.currentTimeMillis()));
        // setupJsBridge reads the jsBridge field as well as its argument, so the field must be
        // assigned first.
        jsBridge = new X5WebViewAdapter(webView);
        setupJsBridge(this, jsBridge);
        // Web视图渲染监听器
        webChromeClient = webView.getX5WebChromeClient();
        // Both the chrome client and the page-load client report to the same jsCallback.
        webChromeClient.setVideoCallback(jsCallback);
        // Web页面加载监听器
        createWebViewClient();
        // createWebViewClient is public and may be overridden, but it must assign webViewClient
        // before this line uses it.
        webViewClient.setVideoCallback(jsCallback);
        webView.setWebViewClient(webViewClient);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // 下拉刷新：仅在页面滚动到顶部时可用
        if (pageConfig.isPullRefreshEnabled()) {
            // Pull-to-refresh starts enabled and is then gated by scroll position.
            refreshLayout.setEnabled(true);
            webView.setOnScrollChangeListener(new ScrollWebView.ScrollListener() {
                @Override
                public void onScrollChanged(int l, int t, int oldl, int oldt) {
                    // Refresh is possible only at the very top: scrolling to t = 120 disables it,
                    // and returning to t = 0 re-enables it.
                    refreshLayout.setEnabled(t == 0);
                }

                @Override
                public void onScrolledToTop(int l, int t, int oldl, int oldt) {
                }

                @Override
                public void onScrolledToBottom(int l, int t, int oldl, int oldt) {
                }
            });
        } else {
            refreshLayout.setEnabled(false);
        }
        // The host whitelist from the config applies only when the client is a UxinWebViewClient,
        // as the default one is.
        if (webViewClient instanceof UxinWebViewClient) {
            ((UxinWebViewClient) webViewClient).setHostWhitelist(pageConfig.getHostWhitelist());
        }
        // 加载进度动画
        setLoadingHelper(new WebLoadingIndicator());
        // The indicator is attached to rootView and keeps animating only when the config asks for
        // it.
        if (null != getLoadingHelper()) {
            getLoadingHelper().attachView(rootView);
            getLoadingHelper().setListener(new OnActionListener() {
                @Override
                public void onAction() {
                    if (shouldHideNativeUi()) return;
                    if (barColor != Color.WHITE) {
                    }
                }
            });
            ((WebLoadingIndicator) getLoadingHelper()).setKeepAnimating(pageConfig.shouldKeepLoadingAnimation());
        }
        // The error view wraps the bridge, and jsCallback dereferences errorLayout, so it must
        // exist before the page reports anything.
        setErrorLayout(new ErrorViewHolder(jsBridge));
        // Its views are bound only when enabled; the last argument is true when native UI is
        // shown.
        if (errorLayout.isEnabled()) {
            View errorView = findViewById(R.id.webview_error_layout);
            errorLayout.bindViews(errorView, refreshLayout, !shouldHideNativeUi());
        }
        // Called last, once the bridge, both clients, the indicator and the error view are ready.
        onBridgeReady(jsBridge);
    }


    private void loadInitialUrl() {
        // An empty URL shows a toast and finishes the page. finish does not stop onCreate, so the
        // LiveBus observers are still registered afterwards.
        if (TextUtils.isEmpty(pageConfig.getUrl())) {
            ToastUtils.showShort("打开地址为空");
            finishPage();
        } else {
            AppLogger.getInstance().log("开始加载页面");
            loadPageUrl(pageConfig.getUrl());
        }
    }

    /**
     * Callbacks from the page clients. They drive the error view, the title, the loading indicator
     * and URI routing.
     */
    public final VideoPlayerControl jsCallback = new VideoPlayerControl() {
        @Override
        public void seekTo(int percent) {
            // When the error view is enabled, it receives the percent as an offset and a close
            // control is shown. With a title bar that is the bar's close button; otherwise it is
            // the error view's menu (back) and content (close) views. Each early return leaves the
            // later views untouched.
            if (errorLayout.isEnabled()) {
                errorLayout.setOffset(percent);
                if (pageConfig.isTitleBarVisible()) {
                    if (titleBar.getMenuClose() != null) {
                        titleBar.getMenuClose().setVisibility(View.VISIBLE);
                        titleBar.getMenuClose().setOnClickListener(closeListener);
                    }
                } else {
                    // 如果是VideoWebActivity界面，不显示
                    if (BaseWebActivity.this instanceof VideoWebActivity) return;
                    if (errorLayout.getMenuView() == null) return;
                    errorLayout.getMenuView().setVisibility(View.VISIBLE);
                    errorLayout.getMenuView().setOnClickListener(v -> handleBack());
                    if (errorLayout.getContentView() == null) return;
                    errorLayout.getContentView().setVisibility(View.VISIBLE);
                    errorLayout.getContentView().setOnClickListener(closeListener);
                }
            }
        }

        @Override
        public void setTitle(String title) {
            // A page-supplied title replaces the text only when the config has no fixed title and
            // DefaultResourceChecker does not flag the value.
            if (titleBar.getTitleText() != null && TextUtils.isEmpty(getPageConfig().getTitle())) {
                // 页面配置没有标题，并且当前标题有效时才显示
                if (!DefaultResourceChecker.isDefaultResource(title)) {
                    titleBar.getTitleText().setText(title);
                }
            }
        }

        @Override
        public void release() {
            // Dismisses the indicator and flushes the log that AppLogger started in onCreate.
            if (null != getLoadingHelper()) {
                getLoadingHelper().dismiss();
            }
            AppLogger.getInstance().flush();
        }

        @Override
        public boolean isReady() {
            // Reports the same flag that gates the error view in seekTo.
            return errorLayout.isEnabled();
        }

        @Override
        public boolean canPlayUri(Uri uri) {
            // The router's answer is returned unchanged.
            return UriRouter.getInstance().handleUri(uri);
        }

        @Override
        public void setProgressPercent(int progress) {
            if (getLoadingHelper() != null)
                getLoadingHelper().setState(progress);
            // Progress 0 marks the start of a load: it closes any error view and hides the close
            // button that seekTo may have shown.
            if (progress == 0) {
                AppLogger.getInstance().log("开始渲染页面");
                errorLayout.close();
                if (null != titleBar.getMenuClose()) {
                    titleBar.getMenuClose().setVisibility(View.GONE);
                }
            }
        }
    };


    /**
     * Finishes without the transition that finishPage uses.
     */
    public View.OnClickListener closeListener = v -> {
        finish();
    };

    /**
     * Window callbacks from page scripts are mapped to native actions here. Work touching views is
     * posted with runOnUiThread, so it runs on the main thread whatever thread the bridge calls
     * from.
     */
    private void setupJsBridge(Activity bridgeContext, JsBridge jsBridge) {
        jsCore = new UxinJsCore(bridgeContext);
        getLifecycle().addObserver(jsCore);
        jsBridge.addJsInterface(jsCore, "UxinJsCore");
        // this.jsBridge is the same adapter passed in, because setupWebView assigns it before this
        // call.
        jsCore.setJsCallback(this.jsBridge);
        jsCore.setWindowCallback(new WebViewCallback() {

            @Override
            public void setBarVisible(boolean visible) {
                // Takes effect only in hidden-native-UI mode; see updateToolbarVisibility.
                runOnUiThread(() -> updateToolbarVisibility(visible));
            }

            @Override
            public void setTitleVisible(boolean visible) {
                runOnUiThread(() -> {
                    if (null != pageListener) {
                        // Forwarded to the page listener; with no listener set, the call is
                        // dropped.
                        pageListener.setPlayerVisible(visible);
                    }
                });
            }

            @Override
            public void setRefreshEnabled(boolean enabled) {
                // Passing false routes the back key to the page (onUxBackAction) instead of
                // handleBack; passing true restores native back handling.
                backHandledByJs = !enabled;
            }

            @Override
            public void setTitle(String title) {
                runOnUiThread(() -> {
                    if (null != pageListener) {
                        // The text goes to pageListener.playAudio, or nowhere if no listener is
                        // set.
                        pageListener.playAudio(title);
                    }
                });
            }

            @Override
            public void restoreState(Bundle windowInfo) {
                runOnUiThread(() -> applyBundleTitle(windowInfo));
            }

            @Override
            public void hideProgress() {
                // Closes the window with a fade-out and no enter animation.
                BaseWebActivity.this.finish();
                overridePendingTransition(0,R.anim.ps_anim_fade_out);
            }

            @Override
            public void reload() {
                // Finishes the activity without reloading anything.
                BaseWebActivity.this.finish();
            }

            @Override
            public void goBack() {
                handleBack();
            }

            @Override
            public void loadPage(String url) {
                // Acts only in hidden-native-UI mode. The string is parsed as a colour and kept in
                // barColor, so later updateToolbarVisibility calls reuse it.
                if (!shouldHideNativeUi())
                    return;
                barColor = ColorParser.parseColor(url);
                applyStatusBar(BaseWebActivity.this, getAnchorView(), barColor);
            }

            @Override
            public void runScript(String name) {
                // Goes through this class's setTitle, which ignores empty text.
                BaseWebActivity.this.setTitle(name);
            }

            @Override
            public String getCurrentUrl() {
                // Returns the window id assigned in setupWebView.
                return getWindowId();
            }

            @Override
            public void setZoomEnabled(boolean enabled) {
                // The keep-animating flag is set on the calling thread. Showing or hiding is then
                // posted to the UI thread: when enabled and closed, the indicator is shown at
                // state 0; when disabled and open, it is dismissed.
                if (null != getLoadingHelper()) {
                    ((WebLoadingIndicator) getLoadingHelper()).setKeepAnimating(enabled);
                }
                runOnUiThread(() -> {
                    if (null != getLoadingHelper()) {
                        if (enabled) {
                            if (!getLoadingHelper().isOpen()) {
                                getLoadingHelper().setState(0);
                            }
                        } else {
                            if (getLoadingHelper().isOpen()) {
                                getLoadingHelper().dismiss();
                            }
                        }
                    }
                });
            }

            @Override
            public void sendMessage(String targetWindowId, String msgInfo) {
                // The post reaches every observer of WindowMessage. Each window forwards it to its
                // page only when the target equals its own id; the sender id is this window's.
                LiveBus.get(WindowMessage.class).post(new WindowMessage(targetWindowId, getWindowId(), msgInfo));
            }

            @Override
            public void postMessage(String msgInfo) {
                runOnUiThread(() -> {
                    if (null != pageListener) {
                        // The raw text is passed to playVideoFromJson unparsed.
                        pageListener.playVideoFromJson(msgInfo);
                    }
                });
            }

            @Override
            public void clearHistory() {
                // From now on handleBack finishes the page instead of walking web history; nothing
                // in this class resets it.
                closeOnBack = true;
            }
        });
    }

    private void setupTitleBar() {
        // The title bar wraps title_tool_bar and is shown or hidden from the config.
        this.titleBar = new TitleBarViews(findViewById(R.id.title_tool_bar));
        if (pageConfig.isTitleBarVisible()) {
            titleBar.getRootView().setVisibility(View.VISIBLE);
            setupTitleText();
        } else {
            titleBar.getRootView().setVisibility(View.GONE);
        }
        // Hidden mode applies barColor (initially white) at the anchor. Display mode 1 gets dark
        // status-bar icons, and every other mode gets light ones.
        if (shouldHideNativeUi()) {
            // 应用颜色和图标
            applyStatusBar(this, getAnchorView(), barColor);
        } else if (1 == getPageConfig().getDisplayMode()) {
            // 自动切换状态栏字体
            ViewUtils.setStatusBarDarkFont(BaseWebActivity.this, true);
        } else {
            // 自动切换状态栏字体
            ViewUtils.setStatusBarDarkFont(BaseWebActivity.this, false);
        }
    }


    private void loadPageUrl(String url) {
        // A null web view or empty URL is ignored; the cookie is written before loadUrl so the
        // first request can carry it.
        if (null != webView && !TextUtils.isEmpty(url)) {
            syncUserCookie(url);
            webView.loadUrl(url);
        }
    }


    private void registerLiveBusObservers() {
        //监听窗口发送过来的消息内容
        LiveBus.get(WindowMessage.class).observe(this, message -> {
            // Messages are observed with this activity as lifecycle owner, so delivery follows its
            // lifecycle.
            String from = message.getWindowIdSender();
            // Only messages addressed to this window's id are passed to the page.
            if (TextUtils.equals(message.getWindowIdTarget(), getWindowId())) {
                try {
                    // The page receives JSON text {"source": senderId, "message": text} through
                    // onUxWindowMessage.
                    JSONObject msgInfo = new JSONObject();
                    msgInfo.put("source", from);
                    msgInfo.put("message", message.getMessage());
                    jsBridge.callJavaScript("onUxWindowMessage", msgInfo.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // 用户信息刷新后通知页面，内容以"|"分隔为两段
        LiveBus.get("lb_key_re_auth", String.class)
               .observe(this, serial -> {
                   if (!TextUtils.isEmpty(serial)) {
                       // Splits at the first bar: "abc|x|y" sends "abc" and "x|y" as the two
                       // arguments.
                       int splitIndex = serial.indexOf("|");
                       jsBridge.callJavaScript(
                               "onUxUserInfoRefreshed",
                               serial.substring(0, splitIndex),
                               serial.substring(splitIndex + 1));
                   }
               });
    }

    private void updateToolbarVisibility(boolean visible) {
        // Returns without changes unless the title bar view exists and the page is in
        // hidden-native-UI mode.
        if (titleBar.getRootView() == null) return;
        if (!shouldHideNativeUi()) return;
        // Written back into the config so getAnchorView and applyBundleTitle see the new state.
        // The status bar is then reapplied because the anchor switches between the title bar and
        // the root view.
        getPageConfig().setTitleBarVisible(visible);
        if (visible) {
            titleBar.getRootView().setVisibility(visible ? View.VISIBLE : View.GONE);
            setupTitleText();
        } else {
            titleBar.getRootView().setVisibility(View.GONE);
        }
        // 重新应用状态栏颜色
        applyStatusBar(this, getAnchorView(), barColor);
    }

    /**
     * A configured title overrides the bar text. The back button uses handleBack, the same path as
     * the back key.
     */
    private void setupTitleText() {
        // 设置加载的标题
        if (!TextUtils.isEmpty(pageConfig.getTitle())) {
            titleBar.getTitleText().setText(pageConfig.getTitle());
        }
        // 返回按钮
        titleBar.getMenuBack().setOnClickListener(v -> handleBack());
    }

    /**
     * True when there is no config or display mode is 0; every other mode shows the native UI.
     */
    public boolean shouldHideNativeUi() {
        PageConfig pageConfig = getPageConfig();
        if (pageConfig == null) {
            return true;
        }
        return getPageConfig().getDisplayMode() == 0;
    }

    /**
     * Reads the "iconUrl" and "title" keys and applies them only while the title bar is visible.
     */
    private void applyBundleTitle(Bundle windowInfo) {
        if (windowInfo == null) return;
        if (!pageConfig.isTitleBarVisible()) return;
        // iconUrl title
        String iconUrl = windowInfo.getString("iconUrl");
        String title = windowInfo.getString("title");
        ImageView icon = titleBar.getMoreIcon();
        TextView text = titleBar.getMoreText();
        // With both values, icon and text are shown and tapping the text calls onUxMoreAction.
        // With an icon only, the icon is the tap target. Otherwise only the text is shown, with
        // whatever title was given.
        if (!TextUtils.isEmpty(iconUrl) && !TextUtils.isEmpty(title)) {
            text.setVisibility(View.VISIBLE);
            icon.setVisibility(View.VISIBLE);
            PictureImageEngine.getInstance()
                    .loadImage(this, iconUrl, icon);
            text.setText(title);
            text.setOnClickListener(v -> webView.evaluateJs("javascript:onUxMoreAction()"));
        } else if (!TextUtils.isEmpty(iconUrl)) {
            text.setVisibility(View.GONE);
            icon.setVisibility(View.VISIBLE);
            PictureImageEngine.getInstance()
                    .loadImage(this, iconUrl, icon);
            icon.setOnClickListener(v -> webView.evaluateJs("javascript:onUxMoreAction()"));
        } else {
            icon.setVisibility(View.GONE);
            text.setVisibility(View.VISIBLE);
            text.setText(title);
            text.setOnClickListener(v -> {
                webView.evaluateJs("javascript:onUxMoreAction()");
            });
        }
    }

    /**
     * 刷新cookie
     *
     * @param url
     */
    private void syncUserCookie(String url) {
        // Only http(s) URLs whose host yields a cookie domain and that UserInfoUtils reports as an
        // own host get the token.
        final String cookieDomain = extractCookieDomain(url);
        // The access token goes only to the app's own servers.
        if (TextUtils.isEmpty(cookieDomain) || !UserInfoUtils.isOwnHost(url)) return;
        String urlCookie = CookieUtils.getCookie(this, cookieDomain);
        // An existing cookie for the domain is left as is; the "ut" token cookie is written only
        // when none is stored and a token exists.
        if (TextUtils.isEmpty(urlCookie)) {
            List<String> newCookieList = new ArrayList<>();
            String accessToken = UserInfoUtils.getAccessToken();
            if (TextUtils.isEmpty(accessToken)) return;
            newCookieList.add("ut=" + accessToken);
            CookieUtils.setCookie(this, cookieDomain, newCookieList);
        }
    }

    private String extractCookieDomain(String url) {
        String cookieDomain = "";
        // The "http" prefix check also admits https; other schemes, hosts without a dot, and parse
        // failures all give "".
        if (TextUtils.isEmpty(url) || !url.startsWith("http"))
            return cookieDomain;
        try {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            if (!TextUtils.isEmpty(host) && host.contains(".")) {
                int index = host.indexOf(".");
                cookieDomain = index == host.lastIndexOf(".") ? "." + host : host.substring(index, host.length());
            }
        } catch (Exception e) {
            // 解析失败时返回空域名
        }
        return cookieDomain;
    }


    /**
     * Does nothing until the bridge exists.
     */
    public void callJs(String method, Object... params) {
        if (jsBridge != null) jsBridge.callJavaScript(method, params);
    }

    /**
     * The view that applyStatusBar pads for the status bar: the title bar when it is visible, the
     * root view otherwise.
     */
    public View getAnchorView() {
        if (pageConfig.isTitleBarVisible()) return titleBar.getRootView();
        return this.rootView;
    }

    /**
     * Draws the web view into a bitmap of full width and 10% height, so only the top strip is
     * kept; a 2000-px view gives 200 rows. Palette's vibrant swatch is returned, or white when
     * there is none.
     */
    public int extractStatusBarColor() {
        // 获取WebView的视图
        ScrollWebView web = webView;

        // 启用WebView的绘图缓存
        web.setDrawingCacheEnabled(true);
        web.buildDrawingCache();

        // 创建WebView截屏的Bitmap
        Bitmap bitmap = Bitmap.createBitmap(
                web.getWidth(),
                (int) (web.getHeight() * 0.10), // 截取WebView高度的10%
                Bitmap.Config.ARGB_8888);

        // A view under 10 px tall gives a zero-row bitmap and createBitmap throws;
        // updateStatusBarStyle catches that.
        Canvas canvas = new Canvas(bitmap);
        web.draw(canvas);

        // 使用Palette库来分析Bitmap的主要颜色
        Palette palette = Palette.from(bitmap).generate();

        // 清除Bitmap并关闭绘图缓存
        if (bitmap != null) {
            bitmap.recycle();
        }
        web.destroyDrawingCache();

        // 获取顶部颜色深浅的RGB值
        Palette.Swatch swatch = palette.getVibrantSwatch();
        if (swatch != null) {
            Logger.debug(swatch.toString());
            return swatch.getRgb();
        }
        return Color.WHITE;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the page has claimed the back key, it is only told through onUxBackAction and false
        // is returned. Otherwise the result of handleBack is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!backHandledByJs) {
                return handleBack();
            } else {
                // 处理后并不退出当前界面,只回调js通知后续
                callJs("onUxBackAction");
            }
        }
        return false;
    }

    public PageListener getPageListener() {
        return pageListener;
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    public ViewController getErrorLayout() {
        return errorLayout;
    }

    public CollapsibleView getLoadingHelper() {
        return loadingHelper;
    }

    public PageConfig getPageConfig() {
        return pageConfig;
    }


    public void setTitle(String title) {
        runOnUiThread(() -> {
            if (TextUtils.isEmpty(title)) return;
            if (titleBar.getTitleText() != null) {
                titleBar.getTitleText().setText(title);
            }
        });
    }

    public String getWindowId() {
        return windowId;
    }

    /**
     * The priority is: leave a fullscreen custom view, close when closeOnBack is set, step back in
     * web history, and finally finish. True is returned only when the press was used inside the
     * page.
     */
    public boolean handleBack() {
        if (webChromeClient != null && webChromeClient.isCustomViewShowing()) {
            webChromeClient.hideCustomView();
            return true;
        } else if (closeOnBack) {
            finishPage();
            return false;
        } else if (webView.canNavigateBack()) {
            return webView.navigateBack();
        } else {
            finishPage();
            return false;
        }
    }

    public void finishPage() {
        // Lollipop and later finish after any shared-element exit transition.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition();
        } else {
            finish();
        }
    }

    public void readIntentConfig() {
        Intent intent = getIntent();
        // Extras, or an empty bundle when there are none, are merged into whatever pageConfig
        // already holds.
        if (null != intent && null != intent.getExtras()) {
            pageConfig = PageConfig.merge(pageConfig, intent.getExtras());
        } else {
            pageConfig = PageConfig.merge(pageConfig, new Bundle());
        }
    }

    public void createWebViewClient() {
        // Every URL the page navigates to is parsed and offered to UriRouter, whose result is
        // returned as is.
        webViewClient = new UxinWebViewClient(webView, this) {
            @Override
            public boolean shouldOverrideUrl(String url) {
                return UriRouter.getInstance().handleUri(Uri.parse(url));
            }
        };
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 文件选择回调
        if (requestCode == 1) {
            // Request codes 1 and 2 deliver file-chooser results to the chrome client's current
            // and legacy handlers. Every result is also forwarded to jsCore.
            webChromeClient.onFileChooserResult(data, resultCode);
        }
        else if (requestCode == 2) {
            webChromeClient.onFileChooserResultLegacy(data, resultCode);
        }
        if (jsCore != null) {
            jsCore.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Queued status-bar messages are dropped before the web view is destroyed, so the
            // handler cannot draw a destroyed view. Errors are logged so super.onDestroy still
            // runs.
            if (null != handler) {
                handler.removeMessages(MSG_UPDATE_STATUS_BAR);
            }
            if (webChromeClient != null) {
                webChromeClient.release();
            }
            webView.destroy();
        } catch (Exception e) {
            Logger.error(e.toString());
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != jsBridge) {
            // Tells the page about resume through the bridge, with an empty payload.
            jsBridge.dispatchMessage("page_resume", "");
        }
    }

    public void updateStatusBarStyle() {
        try {
            int color = extractStatusBarColor();
            // Luminance of 0.5 or more picks dark icons: white (1.0) gets dark icons, pure blue
            // (about 0.07) gets light ones.
            boolean useDarkIcons = ColorUtils.calculateLuminance(color) >= 0.5;
            ViewUtils.setStatusBarDarkFont(BaseWebActivity.this, useDarkIcons);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors onResume with "page_pause".
        if (null != jsBridge) {
            jsBridge.dispatchMessage("page_pause", "");
        }
    }

    public void setErrorLayout(ViewController errorLayout) {
        this.errorLayout = errorLayout;
    }

    public void setLoadingHelper(CollapsibleView loadingHelper) {
        this.loadingHelper = loadingHelper;
    }

    /**
     * Created during activity construction without a Looper argument, so it is bound to the main
     * thread's looper.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_UPDATE_STATUS_BAR) {
                updateStatusBarStyle();
            }
        }
    };

    public void setWindowId(String id) {
        this.windowId = id;
    }


    /**
     * Does nothing for a null anchor; the rest is posted to the UI thread.
     */
    public void applyStatusBar(Activity activity, View anchor, int color) {
        if (null == anchor) return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != anchor) ViewUtils.applyStatusBarPadding(anchor);
                // 未指定颜色时使用白色资源
                int statusBarColor = Color.WHITE == color ? ResourceUtils.getColor(R.color.white) : color;
                // Plain white is replaced by the app's white resource; any other colour is used as
                // given.
                ViewUtils.setStatusBarColor(activity, statusBarColor);
                // Icon darkness comes from the colour passed in, not from the resolved resource
                // colour.
                ViewUtils.setStatusBarDarkFont(activity, ColorUtils.calculateLuminance(color) >= 0.5);

            }
        });
    }
    /**
     * Subclass hook that receives the adapter at the end of setupWebView.
     */
    public void onBridgeReady(JsBridge jsBridge) {
    }


}
