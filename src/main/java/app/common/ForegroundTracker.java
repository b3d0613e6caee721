/*
 * Tracks app visibility from activity lifecycle callbacks by counting started activities: the
 * first start marks a return to the foreground and the last stop a move to the background.
 * Creation and destruction keep AppManager's activity stack in step. Going to the background
 * reports usage between the saved start time and the stop time, then triggers the event-log check
 * and duration upload.
 */
package app.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.valrivel.lib_base.helper.StaticSubjectDurationHelper;

import analytics.UsageReporter;
import debug.DebugLogger;
import app.session.AppManager;
import app.stats.EventStats;

public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Activities currently between onActivityStarted and onActivityStopped; 0 means nothing is
     * visible.
     */
    public int startedActivityCount = 0;

    private boolean isActivityChangingConfigurations = false;


    /**
     * Activity 创建时执行此方法，1.将创建 Activity 放入堆栈
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (AppManager.getActivityStack() != null) {
            int size = AppManager.getActivityStack().size();
        }
        AppManager.getInstance().pushActivity(activity);

    }

    /**
     * Activity 状态保存时执行此方法
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    /**
     * Activity 销毁时执行此方法
     * /1.将销毁的 Activity 从堆栈移除
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        AppManager.getInstance().removeActivity(activity);
        int size = AppManager.getActivityStack().size();
    }


    /**
     * Activity 启动
     */
    @Override
    public void onActivityStarted(Activity activity) {
        startedActivityCount++;
        if (startedActivityCount == 1 && !isActivityChangingConfigurations) {
            // 应用回到前台
            UsageReporter.saveAppStartTime();
        }
    }

    public static long lastBackgroundTime = 0;

    /**
     * Activity 停止
     */
    @Override
    public void onActivityStopped(Activity activity) {
        // Set before the count drops, so on a rotation the stop-then-start pair sees the flag and
        // neither reports a background nor saves a new start time.
        isActivityChangingConfigurations = activity.isChangingConfigurations();
        startedActivityCount--;
        // app退到后台
        if (startedActivityCount == 0 && !isActivityChangingConfigurations) {//程序已经退到后台
            // The assignment inside the log argument sets lastBackgroundTime before reportUsage
            // reads it on the next line.
            DebugLogger.log("页面::关闭到后台时间:" + (lastBackgroundTime = System.currentTimeMillis()));
            UsageReporter.reportUsage(UsageReporter.getAppStartTime(), lastBackgroundTime, null);
            EventStats.checkEventLog();
            StaticSubjectDurationHelper.startUploadTask();
        }
    }

    /**
     * Activity 暂停
     */
    @Override
    public void onActivityPaused(Activity activity) {

    }

    /**
     * Activity 恢复
     */
    @Override
    public void onActivityResumed(Activity activity) {

    }
}
