/*
 * Each constructor lets X5WebView apply its settings and then runs init. init builds the chrome
 * client from the Activity behind the context and installs ScrollCallbackClient, which receives
 * the page view's scroll and touch events. The client passes each event to the matching super_
 * method and reports scroll positions to scrollListener, deciding from t and the scaled content
 * height whether the page is at the top or the bottom. onAttachedToWindow hooks pull-to-refresh
 * only when the direct parent is a SwipeRefreshLayout.
 */
package com.valrivel.lib_web.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tencent.smtt.sdk.WebViewCallbackClient;

import webview.X5ChromeClient;

/**
 * The X5 web view of the web screens. It carries its chrome client (file chooser, full-screen
 * video, title and progress), tells a ScrollListener where the page is scrolled to, and inside a
 * SwipeRefreshLayout a pull reloads the page.
 */
public class ScrollWebView extends X5WebView {

    /**
     * Created in init; X5WebFragment reuses it through getX5WebChromeClient instead of creating a
     * new one.
     */
    public X5ChromeClient chromeClient;
    /**
     * Optional; while it is null, scroll changes get only the default handling.
     */
    public ScrollListener scrollListener;

    public ScrollWebView(Context context) {
        super(context);
        init(context);
    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // findActivity returns null when no Activity wraps the context, and the client is then
        // built with null.
        chromeClient = new X5ChromeClient(findActivity(context));
        setWebChromeClient(chromeClient);
        setWebViewCallbackClient(new ScrollCallbackClient());
    }

    /**
     * Unwraps ContextWrapper layers until an Activity appears and returns null once it reaches a
     * context that is not a wrapper.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public X5ChromeClient getX5WebChromeClient() {
        return chromeClient;
    }

    /**
     * Replaces any earlier listener; passing null stops the reports.
     */
    public void setOnScrollChangeListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewParent parent = getParent();
        if (parent instanceof SwipeRefreshLayout) {
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) parent;
            // This replaces any refresh listener already set on that layout. The spinner is turned
            // off right after the reload starts, not when the page finishes.
            refreshLayout.setOnRefreshListener(() -> {
                reload();
                refreshLayout.setRefreshing(false);
            });
        }
    }

    /**
     * Scroll position of the page, reported in pixels.
     */
    public interface ScrollListener {
        /**
         * l and t are the new horizontal and vertical scroll offsets; oldl and oldt are the
         * previous ones.
         */
        void onScrollChanged(int l, int t, int oldl, int oldt);

        void onScrolledToTop(int l, int t, int oldl, int oldt);

        void onScrolledToBottom(int l, int t, int oldl, int oldt);
    }

    /**
     * Receives the scroll and touch events of the page view (X5 or system) and passes each on to
     * the default handling; scroll changes are also reported to the listener.
     */
    public class ScrollCallbackClient implements WebViewCallbackClient {
        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt, View view) {
            // The default scroll handling runs first, and the listener is told afterwards.
            super_onScrollChanged(l, t, oldl, oldt);
            if (scrollListener == null) {
                return;
            }
            scrollListener.onScrollChanged(l, t, oldl, oldt);
            // Top is checked first, so a page no taller than the view stays at t 0 and reports
            // only top, never bottom.
            if (t == 0) {
                scrollListener.onScrolledToTop(l, t, oldl, oldt);
            } else if (getContentHeight() * getScale() - (getHeight() + t) <= 1) {
                scrollListener.onScrolledToBottom(l, t, oldl, oldt);
            }
        }

        /**
         * This and the methods below hand each event straight to the default handling, so touch,
         * over-scroll and fling keep working as usual.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event, View view) {
            return super_onTouchEvent(event);
        }

        @Override
        public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                    int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
                                    boolean isTouchEvent, View view) {
            return super_overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                    maxOverScrollX, maxOverScrollY, isTouchEvent);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event, View view) {
            return super_dispatchTouchEvent(event);
        }

        @Override
        public void computeScroll(View view) {
            super_computeScroll();
        }

        @Override
        public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View view) {
            super_onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event, View view) {
            return super_onInterceptTouchEvent(event);
        }

        @Override
        public void invalidate() {
        }
    }
}
