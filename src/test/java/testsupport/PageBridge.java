package testsupport;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrino.module_web.base.BaseWebActivity;
import com.solrino.module_web.bridge.UxinJsCore;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A web page's calls into the app's JS bridge, made as the page makes them (postMessage with the
 * JSON {method, params} on the object the page was given as "UxinJsCore"), and the app's answers,
 * read from the scripts it evaluates in the page (WebEngine).
 */
public final class PageBridge {
    private final BaseWebActivity page;
    /** The script the page had last when it called: the answer is a script after it. */
    private String before;

    public PageBridge(BaseWebActivity page) {
        this.page = page;
    }

    /** The bridge object the page was given. */
    public UxinJsCore bridge() {
        return (UxinJsCore) shadowOf(WebEngine.of(page.webView)).getJavascriptInterface("UxinJsCore");
    }

    public void call(String method, String params) {
        before = WebEngine.lastScript(page.webView);
        bridge().postMessage("{\"method\":\"" + method + "\",\"params\":" + params + "}");
    }

    /** The app's answer to the last call: the next script it evaluates, a call of the function. */
    public String answer(String function) {
        assertTrue(function, LoginScreens.await(() -> {
            String script = WebEngine.lastScript(page.webView);
            return script != null && !script.equals(before) && script.startsWith(function + "(");
        }));
        return WebEngine.lastScript(page.webView);
    }

    /**
     * The bridge and the picker drop a call repeated within their guard time (ClickGuard, the
     * picker's DoubleUtils); the guards are statics on the device clock, which starts anew with
     * each test, so a test clears those of earlier tests.
     */
    public static void noEarlierCalls() {
        try {
            java.lang.reflect.Field keys = com.blankj.utilcode.util.DebouncingUtils.class.getDeclaredField("KEY_MILLIS_MAP");
            keys.setAccessible(true);
            ((java.util.Map<?, ?>) keys.get(null)).clear();
            java.lang.reflect.Field last = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, -1000);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps the item that shows the text in a popup or panel (laid out first, as shown). */
    public static void tap(View root, String text) {
        LoginScreens.layout(root);
        View item = find(root, text);
        while (item != null && !item.hasOnClickListeners()) {
            item = item.getParent() instanceof View ? (View) item.getParent() : null;
        }
        assertTrue(text, item != null);
        item.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
