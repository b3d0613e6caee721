/*
 * Reads and writes screen brightness at two levels: the system-wide setting in Settings.System,
 * reached through the ContentResolver of the application returned by AppHolder.getApp(), and the
 * override held in one Window's LayoutParams. Callers see both levels as integers from 0 to 255.
 * The window level stores a float fraction, so the window methods scale by 255 in each direction.
 * When a window has no override, getWindowBrightness falls back to the system value.
 * Auto-brightness is read and switched through the SCREEN_BRIGHTNESS_MODE setting.
 */
package util;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

/**
 **********************************************************
 *  desc:       亮度相关
 **********************************************************
 */

public final class BrightnessUtils {

    /**
     * Throws on construction, so the class is only usable through its static methods.
     */
    public BrightnessUtils(){
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 对当前系统界面的亮度进行调整
     *
     * @param brightness Must be in the range [0, 255].
     * @return True if success, false otherwise.
     */
    public static boolean setSystemBrightness(@IntRange(from = 0, to = 255) final int brightness) {
        ContentResolver resolver = AppHolder.getApp().getContentResolver();
        boolean success = Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, brightness);
        Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
        // Tells observers registered on the brightness setting's URI that the value changed; this
        // runs even when putInt returned false.
        resolver.notifyChange(uri, null);
        return success;
    }

    /**
     * 获取当前系统界面的亮度
     *
     * @return brightness in the range [0, 255].
     */
    public static int getSystemBrightness() {
        int defVal = 0;
        try {
            return Settings.System.getInt(
                    AppHolder.getApp().getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        // Falls back to 0 when the setting is missing, so callers cannot tell an absent setting
        // from minimum brightness.
        return defVal;
    }

    /**
     * 设置窗口亮度，只作用于当前窗口
     *
     * @param window     The window.
     * @param brightness Must be in the range [0, 255].
     */
    public static void setWindowBrightness(@NonNull final Window window,
                                           @IntRange(from = 0, to = 255) final int brightness) {
        WindowManager.LayoutParams params = window.getAttributes();
        // Maps 0..255 onto the 0.0..1.0 fraction LayoutParams expects, e.g. 51 becomes 0.2f.
        params.screenBrightness = brightness / 255f;
        window.setAttributes(params);
    }

    /**
     * 获取窗口亮度
     *
     * @param window The window.
     * @return brightness in the range [0, 255].
     */
    public static int getWindowBrightness(final Window window) {
        WindowManager.LayoutParams lp = window.getAttributes();
        float brightness = lp.screenBrightness;
        // A negative screenBrightness means this window sets no override, so the system brightness
        // is reported instead.
        if (brightness < 0) {
            return getSystemBrightness();
        }
        // The cast truncates toward zero, e.g. 0.5f gives 127.5 and then 127.
        return (int) (brightness * 255);
    }

    /**
     * 判断是否开启自动亮度调节
     *
     * @return {@code true}: 是否开启<br>{@code false}: 关闭
     */
    public static boolean isAutoBrightnessEnabled() {
        try {
            int mode = Settings.System.getInt(
                    AppHolder.getApp().getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS_MODE);
            // Any stored mode other than automatic, including manual, yields false.
            return mode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 开启或者关闭自动亮度调节
     *
     * @param enabled 是否开启
     * @return {@code true}: 成功<br>{@code false}: 失败
     */
    public static boolean setAutoBrightnessEnabled(final boolean enabled) {
        // Writes the automatic constant for true and the manual constant for false; the result is
        // putInt's success flag.
        return Settings.System.putInt(
                AppHolder.getApp().getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS_MODE,
                enabled
                        ? Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC
                        : Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

}
