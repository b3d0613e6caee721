/*
 * Base class for a web view host that bridges native code and page JavaScript. Subclasses supply
 * the web view, page loading and evaluateJs. This class keeps the set of event names the page
 * subscribed to through registerEvents. dispatchMessage forwards only those events. callJavaScript
 * builds a "javascript:" call string and hands it to evaluateJs.
 */
package web.bridge;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class JsBridge {
    /**
     * Filled only by registerEvents and never cleared here, so subscriptions add up for the
     * bridge's lifetime.
     */
    public Set<String> registeredEvents = new HashSet<>();

    public abstract void initialize(Context context, Bundle savedInstanceState);

    public abstract void setEnabled(boolean enabled);

    public abstract void addJsInterface(Object jsInterface, String interfaceName);

    public abstract View getWebView();

    public abstract void loadUrl(String url, Map<String, String> headers);

    public abstract void loadUrl(String url);

    public abstract void evaluateJs(String script);

    public abstract void release();

    public abstract void setProgress(int progress);

    /**
     * Events that are empty or not registered are dropped silently.
     */
    public void dispatchMessage(String event, String playload) {
        if (!TextUtils.isEmpty(event) && registeredEvents.contains(event)) {
            callJavaScript("onUxNativeMessage", event, playload);
        }
    }

    public void registerEvents(String eventsJson) {
        // Names are split on commas with no trimming, so "a, b" registers "a" and " b". A null
        // argument throws.
        String[] events = eventsJson.split(",");
        if(events.length > 0) {
            for(String event : events) {
                registeredEvents.add(event);
            }
        }
    }

    public void callJavaScript(String function, Object... parts) {
        StringBuilder sb = new StringBuilder();
        sb.append("javascript:");
        sb.append(function);
        sb.append("(");

        for (int i = 0; i < parts.length; i++) {
            if (parts[i] == null) {
                continue;
            }

            // Only Integer and Boolean go in bare. Every other type, including Long and Double, is
            // quoted as a string.
            if ((parts[i] instanceof Integer) || (parts[i] instanceof Boolean)) {
                sb.append(parts[i]);
            } else {
                // escape so the value cannot break out of the single-quoted JS string
                sb.append("'");
                // Example: parts "evt" and "it's" yield
                // javascript:onUxNativeMessage('evt','it\'s').
                sb.append(String.valueOf(parts[i])
                        .replace("\\", "\\\\")
                        .replace("'", "\\'")
                        .replace("\n", "\\n")
                        .replace("\r", "\\r"));
                sb.append("'");
            }

            // A comma is written only before a later non-null part, so a trailing null payload
            // yields f('evt').
            int next = i + 1;
            while (next < parts.length && parts[next] == null) {
                next++;
            }
            if (next < parts.length) {
                sb.append(",");
            }

        }
        sb.append(")");
        evaluateJs(sb.toString());
    }


}
