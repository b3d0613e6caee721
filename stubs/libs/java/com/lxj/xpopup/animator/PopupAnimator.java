/** Stand-in for XPopup (com.lxj.xpopup): a custom show/dismiss animation for a popup's content view. */
package com.lxj.xpopup.animator;

import android.view.View;

public abstract class PopupAnimator {
    /** The popup's content view; the popup sets it before initAnimator. */
    public View targetView;
    public int animationDuration = 0;

    public PopupAnimator() {
    }

    public PopupAnimator(View target, int animationDuration) {
        this.targetView = target;
        this.animationDuration = animationDuration;
    }

    public abstract void initAnimator();

    public abstract void animateShow();

    public abstract void animateDismiss();
}
