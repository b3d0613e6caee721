/**
 * Stand-in for XPopup (com.lxj.xpopup): the base of every popup. show() adds the popup over the
 * activity's decor view (on the next main-loop turn, so a Builder's asCustom may still hand it its
 * options), dismiss() removes it, and both call the popup's hooks and its XPopupCallback.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupStatus;
import com.lxj.xpopup.interfaces.XPopupCallback;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;
    protected PopupStatus popupStatus = PopupStatus.Dismiss;
    protected Handler handler = new Handler(Looper.getMainLooper());
    private boolean isCreated = false;
    private int keyboardHeight = 0;

    private final Runnable attachTask = new Runnable() {
        @Override
        public void run() {
            attachToActivity();
        }
    };

    private final Runnable doAfterDismissTask = new Runnable() {
        @Override
        public void run() {
            popupStatus = PopupStatus.Dismiss;
            if (getParent() != null) {
                ((ViewGroup) getParent()).removeView(BasePopupView.this);
            }
            onDismiss();
            if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss(BasePopupView.this);
            if (popupInfo.isDestroyOnDismiss) onDestroy();
        }
    };

    public BasePopupView(@NonNull Context context) {
        super(context);
        ViewCompat.setOnApplyWindowInsetsListener(this, (v, insets) -> {
            int height = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom;
            if (popupInfo != null && height != keyboardHeight) {
                keyboardHeight = height;
                // The content moves up above the keyboard unless moveUpToKeyboard(false).
                setPadding(0, 0, 0, popupInfo.isMoveUpToKeyboard ? height : 0);
                if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onKeyBoardStateChanged(this, height);
            }
            return insets;
        });
    }

    /** The layout of the popup's own content. */
    protected int getImplLayoutId() {
        return -1;
    }

    /** The content's height cap in pixels; 0 leaves it uncapped. */
    protected int getMaxHeight() {
        return 0;
    }

    protected View getPopupContentView() {
        return getChildAt(0);
    }

    /** Puts the content in place; runs once, before onCreate. */
    protected void initPopupContent() {
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    protected void onDestroy() {
    }

    public boolean isShow() {
        return popupStatus != PopupStatus.Dismiss;
    }

    public BasePopupView show() {
        Activity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing() || popupStatus != PopupStatus.Dismiss) return this;
        popupStatus = PopupStatus.Showing;
        handler.post(attachTask);
        return this;
    }

    private void attachToActivity() {
        Activity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing()) {
            popupStatus = PopupStatus.Dismiss;
            return;
        }
        if (popupInfo == null) popupInfo = new PopupInfo();
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The shadow is set at once and removed with the view, with no fade, unlike XPopup, which
        // animates the shadow in and out.
        setBackgroundColor(popupInfo.hasShadowBg ? 0x7F000000 : Color.TRANSPARENT);
        XPopupCallback callback = popupInfo.xPopupCallback;
        if (!isCreated) {
            isCreated = true;
            initPopupContent();
            onCreate();
            if (callback != null) callback.onCreated(this);
        }
        if (callback != null) callback.beforeShow(this);
        setFocusableInTouchMode(true);
        requestFocus();
        doShowAnimation();
        popupStatus = PopupStatus.Show;
        onShow();
        if (callback != null) callback.onShow(this);
        if (popupInfo.autoOpenSoftInput) {
            EditText editText = findEditText(this);
            if (editText != null) {
                editText.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    private void doShowAnimation() {
        View content = getPopupContentView();
        if (content == null) return;
        if (popupInfo.customAnimator != null) {
            popupInfo.customAnimator.targetView = content;
            popupInfo.customAnimator.initAnimator();
            popupInfo.customAnimator.animateShow();
        } else if (popupInfo.popupAnimation == PopupAnimation.ScaleAlphaFromCenter) {
            content.setScaleX(0.85f);
            content.setScaleY(0.85f);
            content.setAlpha(0f);
            content.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(300).start();
        }
    }

    public void dismiss() {
        if (popupStatus == PopupStatus.Showing) {
            // Not attached yet: the pending show is dropped.
            handler.removeCallbacks(attachTask);
            popupStatus = PopupStatus.Dismiss;
            return;
        }
        if (popupStatus != PopupStatus.Show) return;
        popupStatus = PopupStatus.Dismissing;
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeDismiss(this);
        if (popupInfo.customAnimator != null) popupInfo.customAnimator.animateDismiss();
        doAfterDismiss();
    }

    /** Finishes the dismissal once the dismiss animation has run. */
    protected void doAfterDismiss() {
        handler.removeCallbacks(doAfterDismissTask);
        // Without a custom animator the delay is 0, so the popup is removed on the next main-loop
        // turn; XPopup waits out its own dismiss animation first.
        handler.postDelayed(doAfterDismissTask,
                popupInfo.customAnimator != null ? popupInfo.customAnimator.animationDuration : 0);
    }

    /** Hides the soft keyboard if it is open, then dismisses. */
    public void smartDismiss() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
        dismiss();
    }

    public void delayDismiss(long delay) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, Math.max(delay, 0));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View content = getPopupContentView();
        int maxHeight = getMaxHeight();
        if (content != null && maxHeight > 0 && content.getMeasuredHeight() > maxHeight) {
            content.measure(MeasureSpec.makeMeasureSpec(content.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The popup is modal: it takes every touch that its content lets through.
        if (event.getAction() == MotionEvent.ACTION_UP && popupStatus == PopupStatus.Show) {
            View content = getPopupContentView();
            Rect rect = new Rect();
            if (content != null) content.getHitRect(rect);
            if (!rect.contains((int) event.getX(), (int) event.getY()) && popupInfo.isDismissOnTouchOutside) {
                dismiss();
            }
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && popupStatus == PopupStatus.Show) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                XPopupCallback callback = popupInfo.xPopupCallback;
                if ((callback == null || !callback.onBackPressed(this)) && popupInfo.isDismissOnBackPressed) {
                    dismiss();
                }
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
