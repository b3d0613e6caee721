/*
 * Saves the push-log settings (enabled flag and path) as Gson JSON in MMKV under one key. Reads
 * return null when nothing is stored or parsing fails.
 */
package app.push;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import api.LogConfigManager;
import model.PushConfig;

import lanvavan.Logger;
import lanvavan.MmkvStore;

/**
 * Pushlog Configuration 相关 API
 */
public class LogConfigApi implements LogConfigManager {

    public static final String logConfigKey = "push_log_config_key";
    @Override
    public void saveLogConfig(Context context, boolean enable, String path) {
        // A null path is stored as "".
        path = (path == null) ? "" : path;
        PushConfig config = new PushConfig(enable, path);
        String json = new Gson().toJson(config);
        MmkvStore.putString(logConfigKey, json);
        MmkvStore.commit();
    }

    @Override
    public PushConfig getLogConfig(Context context) {
        PushConfig config = null;
        try {
            String json = MmkvStore.getString(logConfigKey, "");
            // A missing or empty entry leaves config null, with no exception.
            if (!TextUtils.isEmpty(json)) {
                config = new Gson().fromJson(json, PushConfig.class);
            }
        } catch (Exception ex) {
            Logger.error("error in getConfig:"+ex.getMessage());
        }
        return config;
    }
}
