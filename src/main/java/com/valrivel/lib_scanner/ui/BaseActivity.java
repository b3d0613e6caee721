/*
 * Gives screens a shared frame: onCreate hides the action bar, inflates a common layout with a
 * title bar (left button, title, right button) and a content frame, inflates the subclass layout
 * into that frame, then calls initView. Subclasses supply the layout id and the view setup. The
 * title-bar helpers do nothing while their views are null, which is the case before onCreate binds
 * them. startAnim and stopAnim share the animator field to run and cancel a looping sweep over a
 * scan-area image, and findCachedView memoizes findViewById lookups by id.
 */
package com.valrivel.lib_scanner.ui;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.valrivel.lib_scanner.R;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseActivity extends AppCompatActivity {
    public @Nullable RelativeLayout rlTitleBar;
    public @Nullable ImageButton btnLeft;
    public @Nullable TextView tvTitle;
    public @Nullable ImageButton btnRight;
    public @Nullable FrameLayout flContent;
    public @Nullable ObjectAnimator animator;
    /**
     * Keyed by view id and filled only with non-null lookups, so a missing id is searched again on
     * every call; cached views are returned without rechecking, so call clearViewCache if the view
     * hierarchy is replaced.
     */
    public @NotNull Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Layout resource id that onCreate inflates into flContent before initView runs.
     */
    abstract public int initContentLayout();

    /**
     * Called last in onCreate, after the title bar views are bound and the subclass layout is
     * inflated, so both are available here.
     */
    abstract public void initView(@Nullable Bundle savedInstanceState);

    public final @Nullable RelativeLayout getRlTitleBar() {
        return this.rlTitleBar;
    }

    public final void setRlTitleBar(@Nullable RelativeLayout rlTitleBar) {
        this.rlTitleBar = rlTitleBar;
    }

    public final @Nullable ImageButton getBtnLeft() {
        return this.btnLeft;
    }

    public final void setBtnLeft(@Nullable ImageButton btnLeft) {
        this.btnLeft = btnLeft;
    }

    public final @Nullable TextView getTvTitle() {
        return this.tvTitle;
    }

    public final void setTvTitle(@Nullable TextView tvTitle) {
        this.tvTitle = tvTitle;
    }

    public final @Nullable ImageButton getBtnRight() {
        return this.btnRight;
    }

    public final void setBtnRight(@Nullable ImageButton btnRight) {
        this.btnRight = btnRight;
    }

    public final @Nullable FrameLayout getFlContent() {
        return this.flContent;
    }

    public final void setFlContent(@Nullable FrameLayout flContent) {
        this.flContent = flContent;
    }

    public final @Nullable ObjectAnimator getAnimator() {
        return this.animator;
    }

    public final void setAnimator(@Nullable ObjectAnimator animator) {
        this.animator = animator;
    }

    /**
     * GONE rather than INVISIBLE, so a hidden title bar also gives up its layout space.
     */
    public final void showTitleBar(boolean show) {
        if (show) {
            RelativeLayout titleBar = this.rlTitleBar;
            if (titleBar != null) {
                titleBar.setVisibility(View.VISIBLE);
            }
        } else {
            RelativeLayout titleBar = this.rlTitleBar;
            if (titleBar != null) {
                titleBar.setVisibility(View.GONE);
            }
        }

    }

    public final void setTitle(@NotNull String title) {
        TextView titleView = this.tvTitle;
        if (titleView != null) {
            titleView.setText(title);
        }

    }

    /**
     * Showing also installs a listener that finishes the activity; hiding only changes visibility
     * and keeps any listener already set.
     */
    public final void setLeftButtonVisible(boolean show) {
        if (show) {
            ImageButton leftButton = this.btnLeft;
            if (leftButton != null) {
                leftButton.setVisibility(View.VISIBLE);
            }
            leftButton = this.btnLeft;
            if (leftButton != null) {
                leftButton.setOnClickListener(it -> onLeftButtonClick(this, it));
            }
        } else {
            ImageButton leftButton = this.btnLeft;
            if (leftButton != null) {
                leftButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The operation is captured by the click listener, so a null operation gives a visible button
     * whose clicks do nothing; hiding keeps the previous listener.
     */
    public final void setRightButtonVisible(boolean show, @Nullable BaseActivity.RightOperation operation) {
        if (show) {
            ImageButton rightButton = this.btnRight;
            if (rightButton != null) {
                rightButton.setVisibility(View.VISIBLE);
            }


            rightButton = this.btnRight;
            if (rightButton != null) {
                rightButton.setOnClickListener(v -> onRightButtonClick(operation, v));
            }
        } else {
            ImageButton rightButton = this.btnRight;
            if (rightButton != null) {
                rightButton.setVisibility(View.GONE);
            }
        }
    }

    public final void setRightButtonDrawable(@NotNull Drawable drawable) {
        ImageButton rightButton = this.btnRight;
        if (rightButton != null) {
            rightButton.setImageDrawable(drawable);
        }

    }

    /**
     * Each 3000 ms pass moves the view from translationY 0 to height while alpha runs 0, 0.5, 1,
     * 0.5, 0. For height 400, the view is fully opaque near 200 px at 1500 ms and fades out at the
     * bottom. The animator field is replaced without cancelling an earlier one.
     */
    public final void startAnim(@Nullable ImageView scanArea, float height) {
        this.animator = ObjectAnimator.ofPropertyValuesHolder(scanArea, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("translationY", new float[]{0.0F, height}), PropertyValuesHolder.ofFloat("alpha", new float[]{0.0F, 0.5F, 1.0F, 0.5F, 0.0F})});
        if (this.animator != null) {
            this.animator.getInterpolator();
        }


        ObjectAnimator scanAnimator = this.animator;
        if (scanAnimator != null) {
            // RESTART jumps back to translationY 0 at each repeat, so the sweep always runs top to
            // bottom instead of reversing.
            scanAnimator.setRepeatMode(ValueAnimator.RESTART);
        }


        scanAnimator = this.animator;
        if (scanAnimator != null) {
            scanAnimator.setDuration(3000L);
        }

        scanAnimator = this.animator;
        if (scanAnimator != null) {
            // One below Integer.MAX_VALUE repeats, so the sweep continues until stopAnim cancels
            // it.
            scanAnimator.setRepeatCount(2147483646);
        }

        scanAnimator = this.animator;
        if (scanAnimator != null) {
            scanAnimator.start();
        }

    }

    /**
     * cancel stops the view at its current translation and alpha rather than jumping to the end
     * values.
     */
    public final void stopAnim() {
        ObjectAnimator scanAnimator = this.animator;
        if (scanAnimator != null) {
            scanAnimator.cancel();
        }
    }

    /**
     * Static targets of the button listeners; the left button acts as a back button by finishing
     * the activity.
     */
    public static final void onLeftButtonClick(BaseActivity this$0, View it) {
        this$0.finish();
    }

    public static final void onRightButtonClick(RightOperation operation, View it
    ) {
        if (operation != null) {
            operation.execute();
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hidden because the inflated layout supplies its own title bar.
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        this.setContentView(R.layout.layout_base_activity);
        this.rlTitleBar = this.findViewById(R.id.rlTitleBar);
        this.btnLeft = this.findViewById(R.id.btnLeft);
        this.tvTitle = this.findViewById(R.id.tvTitle);
        this.btnRight = this.findViewById(R.id.btnRight);
        // flContent must be bound before the next inflate, since it is the parent the subclass
        // layout is attached to.
        this.flContent = this.findViewById(R.id.flContent);
        // the subclass layout goes into the content frame below the title bar
        this.getLayoutInflater().inflate(initContentLayout(), this.flContent);

        this.initView(savedInstanceState);
    }


    public void clearViewCache() {
        viewCache.clear();
    }

    /**
     * A cache hit returns without calling findViewById.
     */
    @Nullable
    public View findCachedView(int id) {
        // Check if the view is already cached
        if (viewCache.containsKey(id)) {
            return viewCache.get(id);
        }

        // Find the view using findViewById()
        View view = findViewById(id);

        // If the view is found, add it to the cache
        if (view != null) {
            viewCache.put(id, view);
        }

        return view;
    }

    public interface RightOperation {
        void execute();
    }
}
