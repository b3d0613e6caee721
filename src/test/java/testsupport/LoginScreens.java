package testsupport;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.solrino.login.R;
import com.solrino.login.ui.view.SlideImageView;
import com.solrino.login.ui.view.SliderJigsawDialog;
import com.valrivel.lib_base.bean.Domain;

import server.Backend;
import server.LoginGroup;
import util.JsonUtils;
import util.SpUtils;

import static org.junit.Assert.assertTrue;

/**
 * Shared by the login part's screen tests: popups over a screen, the slider captcha solved the way
 * a user drags it, and the area portal known on the device.
 */
public final class LoginScreens {
    private LoginScreens() {
    }

    /**
     * Lets the main looper run, its clock going on (messages posted with a delay come too), while
     * background work goes on, until the condition holds (at most twenty seconds of waiting).
     */
    public static boolean await(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 2000; i++) {
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper())
                    .idleFor(java.time.Duration.ofMillis(10));
        }
        return false;
    }

    /** The area's portal is known (as after an earlier login): the backend. */
    public static void areaKnown() {
        Domain domain = new Domain();
        domain.portal_url = Backend.start().url();
        domain.areaId = "110105";
        SpUtils.putString("sp_domain_detail", JsonUtils.toJson(domain));
    }

    /** The topmost popup of the type shown over the screen, or null. */
    public static <T extends View> T popup(Activity activity, Class<T> type) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            if (type.isInstance(decor.getChildAt(i))) {
                return type.cast(decor.getChildAt(i));
            }
        }
        return null;
    }

    /** Lays the view out on a phone-sized screen. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
    }

    /** The id of the puzzle the backend handed out last (ids are the request times). */
    public static String latestCaptchaId() {
        return LoginGroup.get().captchas.keySet().stream()
                .max(java.util.Comparator.comparingLong(Long::parseLong)).orElse(null);
    }

    /**
     * Drags the slider of the captcha popup to the percent given and lets go (a progress of -1:
     * to where the backend put the hole).
     */
    public static void slide(Activity activity, int progress) {
        assertTrue(await(() -> popup(activity, SliderJigsawDialog.class) != null));
        SliderJigsawDialog dialog = popup(activity, SliderJigsawDialog.class);
        layout(dialog);
        SlideImageView slide = dialog.findViewById(R.id.slideView);
        SeekBar seekBar = dialog.findViewById(R.id.seekBar);
        if (progress < 0) {
            // The piece (50 of the image's 300 pixels) travels the image width less its own.
            progress = Math.round(LoginGroup.get().captchas.get(latestCaptchaId()).x * 100f / (300 - 50));
        }
        seekBar.setProgress(progress);
        slide.draw(new Canvas(Bitmap.createBitmap(slide.getWidth(), slide.getHeight(), Bitmap.Config.ARGB_8888)));
        long now = SystemClock.uptimeMillis();
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
    }
}
