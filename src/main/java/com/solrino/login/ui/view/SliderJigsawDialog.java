package com.solrino.login.ui.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import kotlin.Metadata;

import com.lxj.xpopup.core.CenterPopupView;
import com.solrino.login.R;

import com.solrino.login.ui.view.SliderListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import display.DisplayUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * 滑动拼图校验
 */
@Metadata(
    d1 = {"\0T\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0007\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u0002\n\u0002\b\u0003\u0018\u00002\u00020\u0001B1\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\b\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u0012\b\u0010\u0006\u001a\u0004\u0018\u00010\u0005\u0012\u0006\u0010\u0007\u001a\u00020\b\u0012\u0006\u0010\t\u001a\u00020\n\u00a2\u0006\u0002\u0010\u000bJ\b\u0010\u0019\u001a\u00020\bH\u0014J\b\u0010\u001a\u001a\u00020\u001bH\u0014J\"\u0010\u001c\u001a\u00020\u001b2\b\u0010\u0004\u001a\u0004\u0018\u00010\u00052\b\u0010\u0006\u001a\u0004\u0018\u00010\u00052\u0006\u0010\u0007\u001a\u00020\bJ\"\u0010\u001d\u001a\u00020\u001b2\b\u0010\u0004\u001a\u0004\u0018\u00010\u00052\b\u0010\u0006\u001a\u0004\u0018\u00010\u00052\u0006\u0010\u0007\u001a\u00020\bR\u0010\u0010\u0004\u001a\u0004\u0018\u00010\u0005X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\f\u001a\u0004\u0018\u00010\rX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\nX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u000e\u001a\u0004\u0018\u00010\u000fX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0010\u001a\u00020\u0011X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0012\u001a\u0004\u0018\u00010\u0013X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0014\u001a\u0004\u0018\u00010\u0015X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0016\u001a\u0004\u0018\u00010\u0017X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0006\u001a\u0004\u0018\u00010\u0005X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0018\u001a\u00020\bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\bX\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u001e"},
    d2 = {"Lcom/solrino/login/ui/view/SliderJigsawDialog;", "Lcom/lxj/xpopup/core/CenterPopupView;", "context", "Landroid/app/Activity;", "bgImag", "Landroid/graphics/Bitmap;", "verifyBitmap", "yHeight", "", "listener", "Lcom/solrino/login/ui/view/SliderListener;", "(Landroid/app/Activity;Landroid/graphics/Bitmap;Landroid/graphics/Bitmap;ILcom/solrino/login/ui/view/SliderListener;)V", "ivReset", "Landroid/widget/ImageView;", "llbg", "Landroid/widget/LinearLayout;", "scale", "", "seekBar", "Landroid/widget/SeekBar;", "slideView", "Lcom/solrino/login/ui/view/SlideImageView;", "tvSliderTip", "Landroid/widget/TextView;", "viewWidth", "getImplLayoutId", "initPopupContent", "", "refreshData", "setRes", "module_login_release"},
    k = 1,
    mv = {1, 6, 0},
    xi = 48
)
public final class SliderJigsawDialog extends CenterPopupView {
    @NotNull
    public SliderListener listener;
    @Nullable
    public Bitmap bgImag;
    @Nullable
    public Bitmap verifyBitmap;
    public int yHeight;
    @Nullable
    public LinearLayout llbg;
    @Nullable
    public SlideImageView slideView;
    @Nullable
    public SeekBar seekBar;
    @Nullable
    public TextView tvSliderTip;
    @Nullable
    public ImageView ivReset;
    public int viewWidth;
    public float scale;

    public final void refreshData(@Nullable Bitmap bgImag, @Nullable Bitmap verifyBitmap, int yHeight) {
        this.setRes(bgImag, verifyBitmap, yHeight);
        SlideImageView slideImageView = this.slideView;
        if (slideImageView != null) {
            slideImageView.reset();
        }

        SeekBar seekBarView = this.seekBar;
        if (seekBarView != null) {
            seekBarView.setProgress(0);
        }

    }

    @Override
    public int getImplLayoutId() {
        return R.layout.login_xpopup_sliderjigsaw;
    }

    public final void setRes(@Nullable Bitmap bgImag, @Nullable Bitmap verifyBitmap, int yHeight) {
        this.viewWidth = (int) (DisplayUtils.getScreenWidth(this.getContext()) * 0.8F);
        Object boxedValue;
        float floatWidth;
        if (bgImag == null) {
            boxedValue = null;
        } else {
            floatWidth = (float) this.viewWidth;
            int bgWidth = bgImag.getWidth();
            boxedValue = floatWidth / (float) bgWidth;
        }

        Intrinsics.checkNotNull(boxedValue);
        this.scale = ((Number) boxedValue).floatValue();
        if (bgImag == null) {
            boxedValue = null;
        } else {
            int scaledHeight = bgImag.getHeight() * this.viewWidth;
            Object bgWidthValue;
            if (bgImag == null) {
                bgWidthValue = null;
            } else {
                bgWidthValue = bgImag.getWidth();
            }

            Intrinsics.checkNotNull(bgWidthValue);
            boxedValue = scaledHeight / ((Integer) bgWidthValue).intValue();
        }

        int viewHeight = ((Number) boxedValue).intValue();
        SlideImageView slideImageView = this.slideView;
        ViewGroup.LayoutParams lps;
        if (slideImageView == null) {
            lps = null;
        } else {
            lps = slideImageView.getLayoutParams();
        }

        if (lps != null) {
            lps.width = this.viewWidth;
        }

        if (lps != null) {
            lps.height = viewHeight;
        }

        if (this.slideView != null) {
            slideImageView = this.slideView;
            slideImageView.setLayoutParams(lps);
        }

        SeekBar seekBarView = this.seekBar;
        if (seekBarView == null) {
            lps = null;
        } else {
            lps = seekBarView.getLayoutParams();
        }

        if (lps != null) {
            lps.width = this.viewWidth;
        }

        seekBarView = this.seekBar;
        if (seekBarView != null) {
            seekBarView.setLayoutParams(lps);
        }
        if (this.slideView != null) {
            slideImageView = this.slideView;
            slideImageView.setScale(this.scale);
        }

        if (this.slideView != null) {
            slideImageView = this.slideView;
            slideImageView.setImageBitmap(bgImag);
        }

        if (this.slideView != null) {
            slideImageView = this.slideView;
            slideImageView.setVerifyBitmap(verifyBitmap);
        }

        if (this.slideView != null) {
            slideImageView = this.slideView;
            slideImageView.setYHeight(yHeight);
        }

    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        this.llbg = (LinearLayout) this.findViewById(R.id.llbg);
        this.slideView = (SlideImageView) this.findViewById(R.id.slideView);
        this.ivReset = (ImageView) this.findViewById(R.id.ivReset);
        this.seekBar = (SeekBar) this.findViewById(R.id.seekBar);
        this.tvSliderTip = (TextView) this.findViewById(R.id.tvSliderTip);
        this.setRes(this.bgImag, this.verifyBitmap, this.yHeight);
        SeekBar seekBarView = this.seekBar;
        if (seekBarView != null) {
            seekBarView.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                public void onProgressChanged(@NotNull SeekBar seekBar, int progress, boolean fromUser) {
                    Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                    SlideImageView slideImageView = SliderJigsawDialog.this.slideView;
                    if (slideImageView != null) {
                        slideImageView.setProgress(progress);
                    }

                }

                public void onStartTrackingTouch(@NotNull SeekBar seekBar) {
                    Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                }

                public void onStopTrackingTouch(@NotNull SeekBar seekBar) {
                    Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                }
            });
        }

        seekBarView = this.seekBar;
        if (seekBarView != null) {
            seekBarView.setOnTouchListener(new OnTouchListener() {
                public final boolean onTouch(View view, MotionEvent event) {
                    // 按下时隐藏提示，抬起时回调拖动距离
                    switch(event.getAction()) {
                        case 0:
                            TextView tipView = tvSliderTip;
                            if (tipView != null) {
                                tipView.setVisibility(GONE);
                            }
                            break;
                        case 1:
                            tipView = tvSliderTip;
                            if (tipView != null) {
                                tipView.setVisibility(VISIBLE);
                            }

                            SlideImageView slideImageView = slideView;
                            if (slideImageView != null) {
                                float move = slideImageView.getMove();
                                SliderListener sliderListener = listener;
                                if (sliderListener != null) {
                                    sliderListener.onSlideEnd(move);
                                }
                            }
                            break;
                    }
                    return false;
                }
            });
        }

        ImageView resetView = this.ivReset;
        if (resetView != null) {
            resetView.setOnClickListener(new OnClickListener() {
                public final void onClick(View view) {
                    SliderListener sliderListener = listener;
                    if (sliderListener != null) {
                        sliderListener.reset();
                    }

                }
            });
        }
    }

    public SliderJigsawDialog(@NotNull Activity context, @Nullable Bitmap bgImag, @Nullable Bitmap verifyBitmap, int yHeight, @NotNull SliderListener listener) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.bgImag = bgImag;
        this.verifyBitmap = verifyBitmap;
        this.yHeight = yHeight;
        this.listener = listener;
        this.scale = 1.0F;
        this.viewWidth = 400;
    }
}
