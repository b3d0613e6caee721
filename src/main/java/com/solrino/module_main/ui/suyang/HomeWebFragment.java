/*
 * Hosts a web page inside MainActivity's swipeable pager and coordinates pager swiping with the
 * page. The url and style arguments read in onCreate decide the start URL. The "activity" style
 * starts on an empty URL with a loading state and skips base visibility handling. Swiping is
 * switched by the page through the JS core callback and switched back on whenever a touch ends. A
 * user-detail LiveBus event releases the JS bridge.
 */
package com.solrino.module_main.ui.suyang;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import web.bridge.LocationCallback;

import com.solrino.module_main.MainActivity;
import com.solrino.module_web.base.BaseWebFragment;
import com.valrivel.lib_base.bus.LiveBus;
import com.valrivel.lib_widget.NoScrollViewPager;

import app.log.Logger;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/home/main/web/fragment")
public class HomeWebFragment extends BaseWebFragment {
    public static final String ARG_URL = "url";
    public static final String ARG_STYLE = "style";

    public String url;
    // 配置类型，如 activity
    public String style;

    /**
     * Returns null when the host is not MainActivity, so callers must check before using the
     * pager.
     */
    public static NoScrollViewPager getViewPager(HomeWebFragment fragment) {
        return fragment.findViewPager();
    }

    @Nullable
    private NoScrollViewPager findViewPager() {
        {
            Context context = getContext();
            if (context instanceof MainActivity) {
                return ((MainActivity) context).getCurrentViewPager();
            }
            return null;
        }
    }

    public static HomeWebFragment newInstance(String url, String style) {
        HomeWebFragment fragment = new HomeWebFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putString(ARG_STYLE, style);
        fragment.setArguments(args);
        return fragment;
    }

    // 延迟加载
    public static HomeWebFragment newLazyInstance(String url, String style, boolean isLazy) {
        HomeWebFragment fragment = new HomeWebFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putString(ARG_STYLE, style);
        args.putBoolean("isLazyLoad", isLazy);
        fragment.setArguments(args);
        return fragment;
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * Only the exact value "activity" counts; a null style is not activity style.
     */
    public boolean isActivityStyle() {
        return "activity".equals(style);
    }

    @Override
    public void onVisibleChanged(boolean isVisible) {
        // Activity-style pages skip the base class's visibility handling entirely.
        if (isActivityStyle()) {
            return;
        }
        super.onVisibleChanged(isVisible);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            url = getArguments().getString(ARG_URL);
            style = getArguments().getString(ARG_STYLE);
            // Activity style discards the given URL and starts on an empty one with the lazy flag
            // set.
            if (isActivityStyle()) {
                url = "";
                setStartUrl("", true);
            } else {
                // Defaults to false, which is what instances from newInstance get.
                boolean isLazy = getArguments().getBoolean("isLazyLoad", false);
                setStartUrl(url, isLazy);
            }
        }
        // Releases the JS bridge each time user details are broadcast; a null bridge is skipped.
        LiveBus.get("lb_key_user_detail_info", String.class).observe(this,
                s -> {
                    if (getJsBridge() != null) {
                        getJsBridge().release();
                    }
                });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When a finger lifts or a gesture is cancelled, pager swiping is turned back on, so a
        // page that disabled it mid-gesture gets it restored. Returning false lets the WebView
        // still handle the touch.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP
                        || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    NoScrollViewPager pager = getViewPager(HomeWebFragment.this);
                    if (pager != null) {
                        pager.setPagingEnabled(true);
                    }
                }
                return false;
            }
        });
        // setLocationEnabled is used as the page's switch for pager swiping; location updates are
        // ignored.
        this.jsCore.setViewPagerCallback(new LocationCallback() {
            @Override
            public void onLocationChanged(double latitude, double longitude) {
            }

            @Override
            public void setLocationEnabled(boolean enable) {
                NoScrollViewPager pager = getViewPager(HomeWebFragment.this);
                if (pager != null) {
                    Logger.info("homeWebFragment:::setViewPagerLrScroll:" + enable);
                    pager.setPagingEnabled(enable);
                }
            }
        });
        // Activity-style pages start on an empty URL, so a loading view is shown instead.
        if (isActivityStyle()) {
            showStartLoading();
        }
    }

    public interface TouchCallback {

        void onTouchReleased();

        void onPagingChanged(boolean enable);

        void onTouchEvent(View v, MotionEvent event);
    }
}
