/*
 * Shows an error layout in place of web content and hides it again on retry. bindViews must run
 * first to store the error layout, content view and menu buttons. setOffset then shows the error
 * layout, hides the content and installs a click handler, and close reverses both. The hidden flag
 * records whether setOffset hid the content, so close only restores visibility it took away. A
 * click retries only when the network check passes: it closes the error view and calls release on
 * the JsBridge.
 */
package app.ui;

import android.view.View;

import com.solrino.module_web.R;

import app.log.Logger;

import lanvavan.NetworkHelper;

import ui.view.ViewController;

import util.AppHolder;

import web.bridge.JsBridge;

public class ErrorViewHolder implements ViewController {
    // 是否显示返回按钮
    public boolean backVisible = false;
    public View errorBack;
    public View errorClose;
    public View errorView;
    public View contentView;
    public JsBridge listener;

    public boolean hidden = false;

    public ErrorViewHolder(JsBridge l) {
        this.listener = l;
    }

    @Override
    public void setOffset(int offset) {
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 判断网络连接状态
                    if (AppHolder.getContext() != null && !NetworkHelper.isNetworkConnected(AppHolder.getContext())) {
                        Logger.warn("network is disconnected.");
                        return;
                    }
                    close();
                    if (listener != null) {
                        listener.release();
                    }
                }
            });
        }

        if (contentView != null) {
            contentView.setVisibility(View.GONE);
            // Set only when a content view exists, which lets close use contentView without a null
            // check.
            hidden = true;
        }
    }

    @Override
    public void bindViews(View errorLayout, View contentView, boolean enable) {
        this.errorView = errorLayout;
        this.contentView = contentView;
        this.backVisible = enable;

        if (errorLayout != null) {
            errorBack = errorLayout.findViewById(R.id.rl_error_menu_back);
            errorClose = errorLayout.findViewById(R.id.rl_error_menu_close);
            // The back button is only ever made visible here; with enable false, its visibility
            // stays as the layout defines it.
            if (backVisible) {
                errorBack.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public View getContentView() {
        return errorClose;
    }

    @Override
    public void close() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
        if (hidden) {
            contentView.setVisibility(View.VISIBLE);
        }
        hidden = false;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public View getMenuView() {
        return errorBack;
    }
}
