/*
 * Shrinks an activity's content view so it stays above the soft keyboard, and restores it when the
 * keyboard goes away. The constructor finds the first child of the window's content frame and
 * registers a global layout listener on it; each layout pass then calls updateLayout, which
 * measures the visible window frame and rewrites the layout height. detach removes that listener
 * again.
 */
package widget2;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class KeyboardAwareLayout {
    /**
     * Visible frame height from the last pass that changed layout; it starts at zero, so the first
     * layout pass always recomputes the height.
     */
    public int lastVisibleHeight;
    public int statusBarHeight;
    public View contentView;
    public FrameLayout.LayoutParams layoutParams;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
        public void onGlobalLayout() {
            KeyboardAwareLayout.this.updateLayout();
        }
    };

    /**
     * With a null activity nothing is registered and every field stays null.
     */
    public KeyboardAwareLayout(Activity activity) {
        if (activity != null) {
            this.statusBarHeight = getStatusBarHeight(activity);
            this.contentView = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
            this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
            this.layoutParams = (FrameLayout.LayoutParams) this.contentView.getLayoutParams();
        }
    }

    public static void notifyLayoutChanged(KeyboardAwareLayout keyboardAwareLayout) {
        keyboardAwareLayout.updateLayout();
    }

    /**
     * No reference is kept here; the registered listener holds the instance through the view tree
     * observer, so it stays alive while the view does.
     */
    public static void attach(Activity activity) {
        new KeyboardAwareLayout(activity);
    }

    private int computeVisibleHeight() {
        Rect rect = new Rect();
        this.contentView.getWindowVisibleDisplayFrame(rect);
        return rect.bottom - rect.top;
    }

    private int getStatusBarHeight(Activity activity) {
        // getDimensionPixelSize throws Resources.NotFoundException if the system dimension lookup
        // returns identifier zero.
        int identifier = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return activity.getResources().getDimensionPixelSize(identifier);
    }

    // Fits the content to the visible frame while the covered part (the soft keyboard)
    // is larger than a quarter of the root view; otherwise restores full height.
    private void updateLayout() {
        int computeVisibleHeight = computeVisibleHeight();
        if (computeVisibleHeight != this.lastVisibleHeight) {
            int keyboardHeight = this.contentView.getRootView().getHeight() - computeVisibleHeight;
            int rootHeight = this.contentView.getRootView().getHeight();
            // Example: root 2000 px, visible 1200 px gives keyboardHeight 800, above 500, so on
            // API 19 and later with a 60 px status bar the height becomes 2000 - 800 + 60 = 1260.
            if (keyboardHeight > rootHeight / 4) {
                if (Build.VERSION.SDK_INT >= 19) {
                    this.layoutParams.height = (rootHeight - keyboardHeight) + this.statusBarHeight;
                } else {
                    this.layoutParams.height = rootHeight - keyboardHeight;
                }
            } else {
                // -1 is FrameLayout.LayoutParams.MATCH_PARENT, giving the view back its full
                // height.
                this.layoutParams.height = -1;
            }
            this.contentView.requestLayout();
            this.lastVisibleHeight = computeVisibleHeight;
        }
    }

    /**
     * Removes only the listener; the last height written to layoutParams stays in place.
     */
    public void detach() {
        View view = this.contentView;
        if (view != null && this.layoutListener != null) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
        }
    }
}
