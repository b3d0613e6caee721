package util;

import com.lxj.xpopup.animator.PopupAnimator;

/**
 * Popup settings shared by the app's screens.
 */
public class PopupHelper {

    /**
     * The app's default popup animation: the content fades in on show and out on dismiss.
     */
    public static PopupAnimator getDefaultAnimator() {
        return new FadeAnimator();
    }

    public static class FadeAnimator extends PopupAnimator {
        public FadeAnimator() {
            super(null, 300);
        }

        @Override
        public void initAnimator() {
            targetView.setAlpha(0f);
        }

        @Override
        public void animateShow() {
            targetView.animate().alpha(1f).setDuration(animationDuration).start();
        }

        @Override
        public void animateDismiss() {
            targetView.animate().alpha(0f).setDuration(animationDuration).start();
        }
    }
}
