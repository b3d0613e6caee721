package api;

import android.content.Context;

import model.PushConfig;

/**
 * The push client's log setting (app.push.LogConfigApi), saved by the main process.
 */
public interface LogConfigManager {
    void saveLogConfig(Context context, boolean enable, String path);

    PushConfig getLogConfig(Context context);
}
