/*
 * Counts activities that are started but not yet stopped, to tell when the app as a whole comes to
 * the foreground or goes to the background. A start that raises the count to one saves an app
 * start time. A stop that drops it to zero records lastBackgroundTime and uploads a usage record
 * covering the time from that start to now. It then triggers the event-log check and the duration
 * upload task. Both edges are skipped across a configuration change.
 */
package activity.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import debug.DebugLogger;
import app.session.AppManager;
import app.stats.EventStats;
import app.util.AppStartTimeUtil;

import com.valrivel.lib_base.helper.StaticSubjectDurationHelper;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Number of activities between onActivityStarted and onActivityStopped; 0 means none is
     * visible.
     */
    public int startedCount = 0;
    public static long lastBackgroundTime;
    /**
     * Set at each stop and read at the next start, so it carries whether the last stop was a
     * configuration change across activity recreation.
     */
    private boolean isActivityChangingConfigurations = false;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (AppManager.getActivityStack() != null) {
            AppManager.getActivityStack().size();
        }
        AppManager.getInstance().pushActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        // Example: rotating the only activity stops it with the flag true, so the count goes 1 to
        // 0 with no background handling. The new instance then starts, the count goes 0 to 1, and
        // the flag, still true, keeps the old start time.
        if (startedCount == 1 && !isActivityChangingConfigurations)
        {
            AppStartTimeUtil.saveAppStartTime();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        isActivityChangingConfigurations = activity.isChangingConfigurations();
        startedCount--;
        if (startedCount == 0 && !isActivityChangingConfigurations) {
            // Activity切换到后台
            lastBackgroundTime = System.currentTimeMillis();
            DebugLogger.log("页面::关闭到后台时间:" + lastBackgroundTime);
            // The start time is the one saved when the count last rose to one outside a
            // configuration change.
            AppStartTimeUtil.uploadUsageRecord(AppStartTimeUtil.getAppStartTime(), lastBackgroundTime, null);
            EventStats.checkEventLog();
            StaticSubjectDurationHelper.startUploadTask();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        AppManager.getInstance().removeActivity(activity);
        AppManager.getActivityStack().size();

    }
}
