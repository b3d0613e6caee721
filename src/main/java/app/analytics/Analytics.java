/*
 * Contract for an analytics backend: setup with a debug flag, named events with a property map,
 * and user sign-in and sign-off.
 */
package app.analytics;

import android.content.Context;

import java.util.Map;

/**
 * 统计服务协议契约
 */
public interface Analytics {

    void init(Context context, boolean debug);

    void onEvent(Context context, String eventId, Map<String, Object> map);

    void onProfileSignIn(String userId);

    void onProfileSignOff();

}
