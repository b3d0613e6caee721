/*
 * Default methods let any screen that supplies a PageStatusLayout switch its overlay between
 * states; every show variant resolves its icon and hint against the layout's context and ends in
 * showLayout, which reveals the overlay and sets icon, hint and click listener in one place. Empty
 * and error share the same path with different resources, and showContent and hideLoading both
 * just hide the overlay.
 */
package ti;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.RawRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.solrino.module_message.R;
import com.valrivel.lib_widget.statuslayout.PageStatusLayout;

/**
 * States of a screen shown on its status overlay (getStatusLayout): loading, empty, error (each
 * with an icon, a hint and an optional click listener) or the content itself (overlay hidden).
 */
public interface LoadingView {

    PageStatusLayout getStatusLayout();

    default void showContent() {
        getStatusLayout().hide();
    }

    default void showLoading() {
        PageStatusLayout layout = getStatusLayout();
        // The loading icon may be a frame animation; it is started only after showLayout has put
        // it on the overlay.
        Drawable icon = ContextCompat.getDrawable(layout.getContext(), R.drawable.widget_loading_anim);
        showLayout(icon, layout.getContext().getString(R.string.status_layout_loading), null);
        if (icon instanceof AnimationDrawable) {
            ((AnimationDrawable) icon).start();
        }
    }

    /**
     * The loading state with a Lottie animation from res/raw and no hint.
     */
    default void showRawAnimation(@RawRes int rawId) {
        PageStatusLayout layout = getStatusLayout();
        LottieDrawable drawable = new LottieDrawable();
        // The composition is loaded synchronously on the calling thread; a failed load gives null,
        // leaving an empty drawable with no animation.
        LottieComposition composition = LottieCompositionFactory.fromRawResSync(layout.getContext(), rawId).getValue();
        if (composition != null) {
            drawable.setComposition(composition);
            drawable.setRepeatCount(LottieDrawable.INFINITE);
            drawable.playAnimation();
        }
        // The empty hint leaves only the animation visible.
        showLayout(drawable, "", null);
    }

    default void hideLoading() {
        getStatusLayout().hide();
    }

    default void showEmpty() {
        // Empty reuses the error helper, as the two differ only in icon and hint; here no click
        // listener is set.
        showErrorWithIcon(R.drawable.status_layout_icon_empty, R.string.status_layout_empty, null);
    }

    default void showEmptyWithDrawable(Drawable iconDrawable, CharSequence hintText, View.OnClickListener onClickListener) {
        showLayout(iconDrawable, hintText, onClickListener);
    }

    default void showEmptyWithSpan(@DrawableRes int iconId, SpannableStringBuilder message, View.OnClickListener onClickListener) {
        showLayout(ContextCompat.getDrawable(getStatusLayout().getContext(), iconId), message, onClickListener);
    }

    default void showError(View.OnClickListener onClickListener) {
        showErrorWithIcon(R.drawable.status_layout_icon_error, R.string.status_layout_error, onClickListener);
    }

    default void showErrorWithIcon(@DrawableRes int iconId, @StringRes int hintId, View.OnClickListener onClickListener) {
        // Resolves the string resource, then hands on to the text variant, which resolves the
        // icon.
        showErrorWithText(iconId, getStatusLayout().getContext().getString(hintId), onClickListener);
    }

    default void showErrorWithSpan(Drawable iconDrawable, SpannableStringBuilder message, View.OnClickListener onClickListener) {
        showLayout(iconDrawable, message, onClickListener);
    }

    default void showErrorWithText(@DrawableRes int iconId, String hint, View.OnClickListener onClickListener) {
        showLayout(ContextCompat.getDrawable(getStatusLayout().getContext(), iconId), hint, onClickListener);
    }

    /**
     * Shows the overlay (its content is inflated on the first show) with the icon and hint; the
     * listener, or none, takes clicks on it.
     */
    default void showLayout(Drawable icon, CharSequence hint, View.OnClickListener onClickListener) {
        PageStatusLayout layout = getStatusLayout();
        // show() comes first so the overlay's content exists before icon, hint and listener are
        // set on it.
        layout.show();
        layout.setIcon(icon);
        layout.setHint(hint);
        // A null listener replaces any earlier one, so a retry handler from an error state does
        // not carry over into a loading or empty state.
        layout.setOnClickListener(onClickListener);
    }
}
