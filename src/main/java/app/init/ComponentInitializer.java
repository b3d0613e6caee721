package app.init;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * Initialises the utility component (blankj utilcode) on the application, so that its helpers
 * (Utils.getApp, ToastUtils, ScreenUtils, ProcessUtils, ...) work in every process from the start.
 */
public final class ComponentInitializer {

    private ComponentInitializer() {
    }

    public static void init(Application application) {
        Utils.init(application);
    }
}
