/*
 * Records and reports how long the app was in use. saveAppStartTime persists the current instant
 * in shared preferences, and getAppStartTime reads it back, returning 0 if nothing was saved.
 * reportUsage needs a cached user, a non-empty access token and positive start and end times. It
 * builds a StaticApp record from the parsed token's claims, then on a new thread inserts it
 * through the DAO and starts an upload. The listener is called on each early return, on a rejected
 * token and on a caught exception; in the normal case the background thread calls it after the
 * insert and upload calls return.
 */
package analytics;

import android.text.TextUtils;

import app.common.UserInfoUtils;
import app.log.Logger;
import app.stats.DurationStats;
import cache.CacheManager;
import com.valrivel.lib_base.bean.TokenBean;
import debug.DebugLogger;
import com.valrivel.lib_base.db.entity.StaticApp;
import token.TokenParser;
import util.SpStore;

public class UsageReporter {

    public static long getAppStartTime() {
        // 0 means no start time was saved, which reportUsage treats as nothing to report.
        long start = SpStore.getDefault().getLong("sp_app_start_time", 0);
        return start;
    }

    public static void saveAppStartTime() {
        long nowTime = System.currentTimeMillis();
        SpStore.getDefault().putLong2("sp_app_start_time", nowTime);
        DebugLogger.log("页面::APP启动时间:" + nowTime);
    }

    public static void reportUsage(long pageStartTime, long pageEndTime, CompleteListener listener) {
        try {
            Logger.log("startTime:::" + pageStartTime);
            StaticApp staticApp = new StaticApp();
            if (UserInfoUtils.getCacheUserInfo() == null) {
                if (listener != null) {
                    listener.onComplete();
                }
                return;
            }
            String accessToken = UserInfoUtils.getAccessToken();
            if (TextUtils.isEmpty(accessToken)) {
                if (listener != null) {
                    listener.onComplete();
                }
                return;
            }
            // Zero or negative bounds, such as an unset start from getAppStartTime, end the report
            // here.
            if (pageStartTime <= 0 || pageEndTime <= 0) {
                if (listener != null) {
                    listener.onComplete();
                }
                return;
            }
            TokenBean tokenBean = TokenParser.parseToken(accessToken);
            // A token is used only when parsing succeeded and its exp claim is positive; a null
            // exp throws NullPointerException on unboxing, which the catch below turns into a
            // plain completion.
            if (tokenBean != null && tokenBean.getExp().intValue() > 0) {
                // The id is built from the token's jti and the current time in milliseconds.
                staticApp.setId(tokenBean.getJti() + System.currentTimeMillis());
                staticApp.setUserName(tokenBean.getUser_name());
                staticApp.setClientId(tokenBean.getClient_id());
                staticApp.setRealName(tokenBean.getUserinfo().getRealname());
                staticApp.setStartTime(pageStartTime);
                staticApp.setEndTime(pageEndTime);
                // Minutes, rounded up: 90,000 ms gives 1.5 and is stored as 2, any positive span
                // under a minute counts as 1, and an end before the start gives 0 or less.
                double totalTimeNew = (pageEndTime - pageStartTime) / (double) 1000 / 60;
                int staytimes = (int) Math.ceil(totalTimeNew);
                staticApp.setStayTimes(staytimes);
                staticApp.setClientId(tokenBean.getClient_id());
                staticApp.setAreaId(tokenBean.getUserinfo().getAreaId());
                staticApp.setOrgId(tokenBean.getUserinfo().getOrgId());
                staticApp.setClassId(UserInfoUtils.getCacheUserInfo().getClassId());
                staticApp.setBizUsername(tokenBean.getUserinfo().getBizUsername());
                staticApp.setBizRealname(tokenBean.getUserinfo().getBizRealname());
                staticApp.setBizUsertype(tokenBean.getUserinfo().getBizUsertype());
                staticApp.setUsertype(tokenBean.getUserinfo().getUsertype());

                // 在子线程保存记录并上传
                new Thread(){
                    @Override
                    public void run() {
                        super.run();
                        // This runs on the new thread, outside the surrounding try, so an
                        // exception from the insert or upload call ends the thread before the
                        // listener is reached.
                        CacheManager.getInstance().getStaticAppDao().insert(staticApp);
                        DurationStats.startUpload(1, accessToken);
                        if (listener != null) {
                            listener.onComplete();
                        }
                    }
                }.start();
            } else if (listener != null) {
                listener.onComplete();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onComplete();
            }
        }
    }

    /**
     * Called when reportUsage is done; it may run on the caller's thread or on the background
     * thread, so implementations cannot rely on being on the main thread.
     */
    public interface CompleteListener {
        void onComplete();
    }
}
