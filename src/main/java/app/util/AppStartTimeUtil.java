/*
 * Records app usage sessions. saveAppStartTime stores the launch time in shared preferences, and
 * getAppStartTime reads it back, or 0 if it was never saved. uploadUsageRecord combines a start
 * time, an end time and the current user's access token into a usage record. The record is filled
 * from the parsed token and the cached user info, then stored through the cache DAO on a
 * background thread before DurationStats.startUpload is called. The completion listener runs on
 * each early return and on exceptions raised before that thread starts.
 */
package app.util;

import android.text.TextUtils;

import com.valrivel.lib_base.bean.TokenBean;

import app.common.UserInfoUtils;
import app.log.Logger;
import app.stats.DurationStats;

import com.valrivel.lib_base.db.entity.StaticApp;

import util.SpStore;

import token.TokenParser;
import cache.CacheManager;
import debug.DebugLogger;

public class AppStartTimeUtil {
    /**
     * Gives 0 when no start time was saved, and uploadUsageRecord treats 0 as invalid and skips
     * the upload.
     */
    public static long getAppStartTime() {
        return SpStore.getDefault().getLong("sp_app_start_time", 0L);
    }


    /**
     * Notified when an upload attempt ends, whether or not a record was written.
     */
    public interface OnCompleteListener{
        void onComplete();
    }

    /**
     * 上传使用记录
     */
    public static void uploadUsageRecord(long startTime, final long endTime,OnCompleteListener listener) {
        // The listener is called on every early return and on any exception, including when the
        // token is null or its expiry is not positive.
        try {
            Logger.info("startTime:::"+startTime);

            final StaticApp record = new StaticApp();

            if (UserInfoUtils.getCacheUserInfo() == null) {
                if (listener != null) listener.onComplete();
                return;
            }
            final String accessToken = UserInfoUtils.getAccessToken();

            if (TextUtils.isEmpty(accessToken)) {
                if (listener != null) listener.onComplete();
                return;
            }
            // A time of 0 or less means no session was recorded, which matches the 0 that
            // getAppStartTime returns by default.
            if (startTime <= 0 || endTime <= 0) {
                if (listener != null) listener.onComplete();
                return;
            }

            TokenBean tokenBean = TokenParser.parseToken(accessToken);

            // exp must be positive, so the nested checks that follow always pass.
            if (tokenBean == null || tokenBean.getExp() <= 0) {
                if (listener != null) listener.onComplete();
                return;
            }

            if (tokenBean != null) {
                if (tokenBean.getExp() > 0) {

                    // Combines the token id with the current millisecond time, so repeated uploads
                    // with the same token give different values.
                    record.setJti(tokenBean.getJti()+ System.currentTimeMillis());
                    record.setUserName(tokenBean.getUser_name());
                    record.setClientId(tokenBean.getClient_id());
                    // getUserinfo is dereferenced without a null check; a token without user info
                    // throws here, and the catch then calls the listener.
                    record.setRealName(tokenBean.getUserinfo().getRealname());
                    record.setStartTime(startTime);
                    record.setEndTime(endTime);
                    // Duration is stored in whole minutes, rounded up: 90000 ms gives 1.5, which
                    // is stored as 2, and 1 ms gives 1.
                    record.setDuration((int)Math.ceil((endTime-startTime)/1000.0/60.0));
                    record.setClientId(tokenBean.getClient_id());
                    record.setAreaId(tokenBean.getUserinfo().getAreaId());
                    record.setOrgId(tokenBean.getUserinfo().getOrgId());
                    // Reads the cached user info again; it was non-null when this call began.
                    record.setClassId(UserInfoUtils.getCacheUserInfo().getClassId());
                    record.setBizUsername(tokenBean.getUserinfo().getBizUsername());
                    record.setBizRealname(tokenBean.getUserinfo().getBizRealname());
                    record.setBizUsertype(tokenBean.getUserinfo().getBizUsertype());
                    record.setUserType(tokenBean.getUserinfo().getUsertype());

                    // The insert and the upload run off the calling thread, and the listener is
                    // then called on this worker thread; an exception in either step ends the
                    // thread before the listener call.
                    Thread thread = new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            CacheManager.getInstance().getStaticAppDao().insert(record);
                            DurationStats.startUpload(1, accessToken);

                            if (listener != null) listener.onComplete();

                        }
                    };
                    thread.start();

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) listener.onComplete();
        }
    }

    /**
     * 保存app启动时间
     */
    public static void saveAppStartTime() {
        long startTime = System.currentTimeMillis();
        SpStore.getDefault().putLong2("sp_app_start_time", startTime);
        DebugLogger.log("页面::APP启动时间:"+startTime);
    }

}
