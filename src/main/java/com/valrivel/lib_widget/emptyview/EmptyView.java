/*
 * Placeholder view that inflates a layout holding a spinner, image, title, detail text and retry
 * button, and switches among loading, empty and error states. Each show method makes the view
 * itself visible, hides every child, and then turns on only the children the state needs, so no
 * part of the previous state remains. hide removes the whole view rather than its children.
 */
package com.valrivel.lib_widget.emptyview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrivel.lib_widget.R;

/**
 * 代表「空数据页面」的通用View
 */

public class EmptyView extends RelativeLayout {

    public ProgressBar progressBar;
    public ImageView imageView;
    public TextView titleView;
    public TextView detailView;
    public Button retryButton;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflating with this as root and attach set to true adds the layout's children inside
        // this RelativeLayout, so the findViewById calls below search them.
        LayoutInflater.from(getContext()).inflate(R.layout.widget_vcom_empty_view, this, true);

        progressBar = findViewById(R.id.progressBar);
        imageView = findViewById(R.id.imageView);
        titleView = findViewById(R.id.tvTitle);
        detailView = findViewById(R.id.tvDetail);
        retryButton = findViewById(R.id.btnRetry);
    }

    private void hideAll() {
        progressBar.setVisibility(GONE);
        imageView.setVisibility(GONE);
        titleView.setVisibility(GONE);
        detailView.setVisibility(GONE);
        retryButton.setVisibility(GONE);
    }

    private void hideSelf() {
        setVisibility(GONE);
    }

    public void hide() {
        hideSelf();
    }

    public void showEmpty(int imageRes, String title) {
        // Shows the image and title only, with no detail, no retry button and no listener.
        showState(imageRes, title, null, false, null, null);
    }

    /**
     * Shows the spinner and title, and sets this view itself to VISIBLE so it appears again after
     * hide().
     */
    public void showLoading(String title) {
        setVisibility(VISIBLE);
        hideAll();

        progressBar.setVisibility(VISIBLE);
        titleView.setVisibility(VISIBLE);
        titleView.setText(title);
    }

    public void showRetry(int imageRes, String title, String detail, RetryListener listener) {
        // The button text comes from the widget_retry string resource rather than from the caller.
        showState(imageRes, title, detail, true, getContext().getString(R.string.widget_retry), listener);
    }

    public interface RetryListener {
        void retry();
    }

    public void showState(int imageRes, String title, String detail, boolean showRetry,
                          String retryText, final RetryListener listener) {
        setVisibility(VISIBLE);
        hideAll();

        // A value of -1 means no image, and any other value is passed to setImageResource.
        if (imageRes != -1) {
            imageView.setVisibility(VISIBLE);
            imageView.setImageResource(imageRes);
        }

        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(title);
        }

        // A null or empty title or detail leaves that text hidden after hideAll.
        if (!TextUtils.isEmpty(detail)) {
            detailView.setVisibility(VISIBLE);
            detailView.setText(detail);
        }

        if (showRetry) {
            retryButton.setVisibility(VISIBLE);

            // An empty retryText keeps the button's current text, which may come from the layout
            // or from an earlier call.
            if (!TextUtils.isEmpty(retryText)) {
                retryButton.setText(retryText);
            }

            // Each retry state installs a new click listener over the previous one, so the button
            // always calls the latest listener.
            retryButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    listener.retry();
                }
            });
        }
    }
}
