/*
 * Implements the login and session service that other modules reach through the router: it
 * rebuilds user objects from JSON kept by SpUtils under "user_info", "user_detail_info" and
 * "user_vip_info", and it starts asynchronous account requests whose results are stored or posted
 * on LiveBus keys with a delay of 100. getCachedUser is the hub: most methods branch on its user
 * type through CodeChecks, picking teacher, student or parent handling. The sign-out paths
 * launchLogin and startSession call clear, which first unbinds push tags and alias while the
 * cached user still exists, then resets other modules. The refreshing flag and lastRefreshTime let
 * clearSession start at most one token refresh at a time, unless 30 seconds pass without a result.
 */
package app.login;

import android.content.Context;
import android.text.TextUtils;

import app.analytics.UmengAnalytics;
import app.common.UserInfoUtils;
import app.log.Logger;
import app.login.domain.AccountServiceImpl;
import app.login.domain.ConfigManager;
import app.login.domain.LogoutRepository;
import app.network2.RxTransformers;
import app.privacy.PrivacyPolicyManager;
import app.push3.PushManager;
import app.session.AppManager;
import app.status.CodeChecks;
import app.util.AppStartTimeUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import com.solrino.login.bean.LoginResultBean;
import com.solrino.login.bean.QualityCreditsBean;
import com.solrino.login.bean.UberInfo;
import com.valrivel.common.network.error.ResponseThrowable;
import com.valrivel.lib_base.base.BaseApplication;
import com.valrivel.lib_base.bean.BaseUserResponse;
import com.valrivel.lib_base.bean.CacheUserInfo;
import com.valrivel.lib_base.bean.CacheUserVipInfo;
import com.valrivel.lib_base.bean.ChooseRoleBean;
import com.valrivel.lib_base.bean.CoinResult;
import com.valrivel.lib_base.bean.Domain;
import com.valrivel.lib_base.bean.ParentDetailInfo;
import com.valrivel.lib_base.bean.StudentDetailInfo;
import com.valrivel.lib_base.bean.TeacherDetailInfo;
import com.valrivel.lib_base.bus.LiveBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import observer.ResponseObserver;

import okhttp3.ResponseBody;

import push.PushHelper;

import app.route2.RouteNavigator;

import cache.CacheManager;
import util.SpUtils;

import ui.DomainView;
import ui.ProgressView;
import ui.ScreenView;
import ui.UserSessionView;
import ui.VipView;
import ui.VideoLauncher;

import util.AppUtils;
import util.JsonUtils;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实现登录、会话管理相关接口
 */
@Route(path = "/router_module_login/service_login")
public class LoginServiceImpl implements UserSessionView {

    /**
     * Volatile because the refresh callbacks reset it on io threads while clearSession reads it
     * under its own lock; it is set true when a refresh starts and false in both refresh
     * callbacks.
     */
    public volatile boolean refreshing = false;
    /**
     * Wall-clock milliseconds when the current refresh started; isRefreshTimeout measures from
     * here, so a refresh whose callback never arrives stops blocking new ones after 30 seconds.
     */
    public long lastRefreshTime;

    /**
     * Undoes push registration for the cached user: it removes the tags and the alias, sends an
     * auth-token request, and posts a logout request, all as fire-and-forget calls whose results
     * are only logged. It reads the cached user, so it has to run before the user cache is
     * cleared, which is why clear calls it first.
     */
    private void clearPushRegistration() {
        CacheUserInfo cacheUserInfo = UserInfoUtils.getCacheUserInfo();
        if (cacheUserInfo != null) {
            // 解绑UM推送
            String bizType = "platform_" + SpUtils.getString("sp_bizpop_host_data", "");
            String areaCode = "areacode_" + cacheUserInfo.getAreaId();
            String userType = "user_type_" + cacheUserInfo.getUserType();
            String orgId = "school_id_" + cacheUserInfo.getOrgId();
            String gradeCode = "grade_code_" + cacheUserInfo.getGradeCode();
            String classId = "class_id_" + cacheUserInfo.getClassId();

            PushManager.deleteTags2(BaseApplication.getInstance(), bizType, areaCode, userType, orgId, gradeCode, classId);
            PushManager.deleteAlias2(BaseApplication.getInstance(), cacheUserInfo.getUserName());
        }

        // The bearer token is built even when no user is cached, but it is only sent inside the
        // null check that follows.
        String token = "Bearer " + UserInfoUtils.getAccessToken();
        if (cacheUserInfo != null) {
            // The request carries the bearer token and the user name; on success only a JSON body
            // whose "code" is 200 is logged, and any other code or empty body is ignored.
            ConfigManager.getInstance().requestAuthToken(token, cacheUserInfo.getUserName())
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new ResponseObserver<ResponseBody>() {
                        @Override
                        public void onError(ResponseThrowable e) {
                            Logger.error(" get bindUMPushAccount error: " + e.getMessage());
                        }

                        @Override
                        public void onSuccess(ResponseBody responseBody) {
                            try {
                                // string() reads the whole OkHttp body at once, and the body can
                                // be consumed only once, so the text is kept in a local.
                                String response = responseBody.string();
                                if (!TextUtils.isEmpty(response)) {
                                    JSONObject jsonObject = new JSONObject(response);
                                    int code = jsonObject.optInt("code");
                                    if (code == 200) {
                                        Logger.info("友盟解绑成功");
                                    }
                                }

                            } catch (IOException | JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }

        // Sent whether or not a user is cached; both the result and the error only reach the log.
        LogoutRepository.getInstance().createLogoutRequest().compose(RxTransformers.<ResponseBody>ioToIoTransformer())
                .compose(RxTransformers.<ResponseBody>errorResumeTransformer())
                .subscribe(new ResponseObserver<ResponseBody>() {
                    @Override
                    public void onError(ResponseThrowable e) {
                        Logger.error("clear regId error: " + e.getLocalMessage());
                    }

                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        try {
                            Logger.error("clear regId: " + responseBody.string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * True once more than 30,000 ms have passed since lastRefreshTime: a refresh started at t=0
     * counts as timed out at t=30,001 but not at t=30,000.
     */
    private boolean isRefreshTimeout() {
        return System.currentTimeMillis() - lastRefreshTime > 30 * 1000;
    }

    /**
     * 补充用户登录时的信息
     *
     * @param info CacheUserInfo
     * @param json 用户详情的json字符串
     */
    private void fillDetailInfo(CacheUserInfo info, String json) {
        // Parses the stored detail JSON as the class that matches the user type and copies the
        // phone, school, class and stage fields into info; the student and parent branches also
        // set class id and grade, the teacher branch does not. Any exception, such as a
        // non-numeric user type or a parent record without stuInfo, is caught here, leaving info
        // only partly filled.
        try {
            // Integer.valueOf throws NumberFormatException on a null or non-numeric type; the
            // catch below absorbs it.
            int userType = Integer.valueOf(info.getUserType());
            if (CodeChecks.isCodeTwoOrThree(userType)) {
                // Teacher detail nests its fields under data, matching what logout stores: the
                // whole response, not only its data part.
                TeacherDetailInfo teacher = JsonUtils.fromJson(json, TeacherDetailInfo.class);
                if (teacher.getData() != null) {
                    info.setPhone(teacher.getData().getPhone());
                    info.setSchoolName(teacher.getData().getSchoolName());
                    info.setClassInfo(teacher.getData().getAllClassInfo());
                    info.setStudyStageCode(teacher.getData().getAllStudyStageCode());
                }
            } else if (CodeChecks.isCodeFour(userType)) {
                // Student detail is flat because syncUser stores only the data part of its
                // response.
                StudentDetailInfo detailInfo = JsonUtils.fromJson(json, StudentDetailInfo.class);
                if (detailInfo != null) {
                    info.setPhone(detailInfo.getPhone());
                    info.setSchoolName(detailInfo.getSchoolName());
                    info.setClassInfo(detailInfo.getClassName());
                    info.setClassId(detailInfo.getClassId());
                    info.setGradeName(detailInfo.getGradeName());
                    info.setGradeCode(detailInfo.getGradeCode());
                    info.setStudyStageCode(detailInfo.getStudyStageCode());
                }
            } else {
                // Any type rejected by both checks above is read as a parent, whose school and
                // class fields come from the nested stuInfo.
                ParentDetailInfo detailInfo = JsonUtils.fromJson(json, ParentDetailInfo.class);
                if (detailInfo != null) {
                    info.setPhone(detailInfo.getPhone());
                    info.setSchoolName(detailInfo.getStuInfo().getSchoolName());
                    info.setClassInfo(detailInfo.getStuInfo().getClassName());
                    info.setClassId(detailInfo.getStuInfo().getClassId());
                    info.setGradeName(detailInfo.getStuInfo().getGradeName());
                    info.setGradeCode(detailInfo.getStuInfo().getGradeCode());
                    info.setStudyStageCode(detailInfo.getStuInfo().getStudyStageCode());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the stored detail as ParentDetailInfo only when something is stored and the cached
     * user type passes isCodeZero; otherwise the result is null.
     */
    @Override
    public ParentDetailInfo getParentInfo() {
        String detailInfo = SpUtils.getString("user_detail_info", "");
        if (!TextUtils.isEmpty(detailInfo) && CodeChecks.isCodeZero(Integer.valueOf(getCachedUser().getUserType()))) {
            ParentDetailInfo detail = JsonUtils.fromJson(detailInfo, ParentDetailInfo.class);
            if (detail != null) {
                return detail;
            }
        }
        return null;
    }

    /**
     * Requests user info for a fixed code and type, then on the main thread starts the daily
     * sign-in playback through the video module. The response body is only logged; the playback
     * depends only on a cached user existing.
     */
    @Override
    public void checkLogin() {
        Logger.debug("ModuleLoginServiceImpl::setDkResult...");
        //上报服务器，记录是否已打卡
        AccountServiceImpl.getInstance().getUserInfoByCode("5710104354425569553", "5")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ResponseBody>() {
                    @Override
                    public void onError(ResponseThrowable e) {
                        Logger.debug("ModuleLoginServiceImpl::setDkResult::onFailure::" + e.message);
                    }

                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        String json;
                        try {
                            json = responseBody.string();
                            Logger.debug("ModuleLoginServiceImpl::setDkResult::onSucess::" + json);

                            CacheUserInfo cacheUserInfo = UserInfoUtils.getCacheUserInfo();
                            if (cacheUserInfo == null) {
                                return;
                            }

                            //填写签到课程的code,并且固定写死
                            VideoLauncher videoLauncher = (VideoLauncher) ARouter.getInstance().build("/router_module_video/service_video").navigation();
                            videoLauncher.startPlayback(null, "dailySign",  cacheUserInfo.getBizUserName(),
                                    cacheUserInfo.getBizUsertype(),  cacheUserInfo.getAreaId(),
                                    "u", "u_signin", null, -1, "签到得积分"
                                    , 1, true);

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Picks a detail refresh by the cached user type: one branch runs logout, which fetches
     * teacher detail, the next syncUser for students, and all others onUserUpdated for parents.
     * Each runs on a fresh instance, which works because those methods keep no instance state and
     * read everything from storage.
     */
    @Override
    public void onLoginRequired() {
        int userType = Integer.valueOf(getCachedUser().getUserType());
        if (CodeChecks.isCodeTwoOrThree(userType)) {
            // 教师登录
            new LoginServiceImpl().logout();

        } else if (CodeChecks.isCodeFour(userType)) {
            // 学生登录
            new LoginServiceImpl().syncUser();

        } else {
            // 家长登录
            new LoginServiceImpl().onUserUpdated();
        }
    }


    /**
     * Full sign-out: privacy consent is withdrawn, analytics signs off, clear runs, push is
     * unregistered, all activities finish, and caches and app data are wiped. clear comes before
     * the wipes so the push unbinding inside it can still read the cached user.
     */
    @Override
    public void launchLogin(Context context) {
        PrivacyPolicyManager.getInstance().setAllowed(false);
        UmengAnalytics.getInstance().onProfileSignOff();
        // 清除用户缓存信息
        clear();
        PushHelper.getInstance().unregister(context);
        // 关闭所有的activity
        AppManager.getInstance().finishAllActivities();

        CacheManager.clearCache();
        //清空下用户数据
        AppUtils.clearAll();
    }

    /**
     * Fetches teacher detail and stores the whole response JSON as "user_detail_info", which
     * getTeacherInfo and the teacher branch of fillDetailInfo read back. It then posts an updated
     * user copy on "lb_key_user_detail_info"; a failed or empty response only logs.
     */
    @Override
    public void logout() {
        // 更新并保存用户学校、班级信息
        AccountServiceImpl.getInstance().getTeacherDetailInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new ResponseObserver<TeacherDetailInfo>() {
                    @Override
                    public void onError(ResponseThrowable e) {
                        Logger.error(" get teacherInfo error: " + e.getMessage());
                    }

                    @Override
                    public void onSuccess(TeacherDetailInfo s) {
                        if (s != null && s.isSuccess()) {
                            // Stored before getCachedUser runs, so the rebuilt user already
                            // includes the new detail through fillDetailInfo.
                            SpUtils.putString("user_detail_info", JsonUtils.toJson(s));
                            // 更新用户信息并发送通知
                            CacheUserInfo userInfo = getCachedUser();
                            if (userInfo != null && s.getData() != null) {
                                // The setters change only this rebuilt copy; nothing here writes
                                // it back, so the posted JSON is the only place the updated values
                                // go.
                                userInfo.setSchoolName(s.getData().getSchoolName());
                                userInfo.setClassInfo(s.getData().getAllClassInfo());
                                userInfo.setStudyStageCode(s.getData().getAllStudyStageCode());
                                LiveBus.get("lb_key_user_detail_info", String.class)
                                        .postDelay(JsonUtils.toJson(userInfo), 100L);
                            } else {
                                Logger.error(" get teacherInfo error: data.getData is null.");
                            }
                        } else {
                            Logger.error(" get teacherInfo error:data is null.");
                        }
                    }
                });
    }


    /**
     * Re-authorizes. On success it saves the result through saveLoginAndSync with an empty second
     * argument and posts "0|" plus the new access token on "lb_key_re_auth"; on error it posts
     * "-1|" plus the message. Listeners therefore get a status prefix, a pipe and a payload.
     */
    @Override
    public void refreshUserInfo() {
        AccountServiceImpl.getInstance().reauthorize()
                .compose(RxTransformers.<LoginResultBean>ioToIoTransformer())
                .compose(RxTransformers.<LoginResultBean>errorResumeTransformer())
                .subscribe(new ResponseObserver<LoginResultBean>() {
                    @Override
                    public void onError(ResponseThrowable e) {
                        Logger.error("reLogin error: " + e.getLocalMessage());
                        LiveBus.get("lb_key_re_auth", String.class)
                                .postDelay("-1|" + e.getLocalMessage(), 100L);
                    }

                    @Override
                    public void onSuccess(LoginResultBean loginResultBean) {
                        Logger.info("reAuth ok");
                        AccountServiceImpl.getInstance().saveLoginAndSync(loginResultBean, "");
                        LiveBus.get("lb_key_re_auth", String.class)
                                .postDelay("0|" + loginResultBean.getAccess_token(), 100L);
                    }
                });
    }

    /**
     * For type four the stored JSON is a flat StudentDetailInfo, as syncUser writes it. Any other
     * type is parsed as parent detail and its stuInfo returned. Nothing stored gives null.
     */
    @Override
    public StudentDetailInfo getStudentInfo() {
        String detailInfo = SpUtils.getString("user_detail_info", "");
        if (!TextUtils.isEmpty(detailInfo)) {
            if (CodeChecks.isCodeFour(Integer.valueOf(getCachedUser().getUserType()))) {
                return JsonUtils.fromJson(detailInfo, StudentDetailInfo.class);
            } else {
                ParentDetailInfo detail = JsonUtils.fromJson(detailInfo, ParentDetailInfo.class);
                if (detail != null) {
                    return detail.getStuInfo();
                }
            }
        }
        return null;
    }

    /**
     * Parses whatever detail is stored as TeacherDetailInfo whatever the user type; it returns
     * null only when nothing is stored.
     */
    @Override
    public TeacherDetailInfo getTeacherInfo() {
        String detailInfo = SpUtils.getString("user_detail_info", "");
        if (!TextUtils.isEmpty(detailInfo)) {
            return JsonUtils.fromJson(detailInfo, TeacherDetailInfo.class);
        }
        return null;
    }

    /**
     * Fetches parent detail and stores only its data part, the shape getParentInfo and the parent
     * branch of fillDetailInfo expect. It then posts the cached user with school, class, grade and
     * stage taken from the nested stuInfo; an unsuccessful response logs its message, or "data is
     * null." when there is no response.
     */
    @Override
    public void onUserUpdated() {
        // 更新并保存用户学校、年级、班级信息
        AccountServiceImpl.getInstance().getParentDetailInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new ResponseObserver<BaseUserResponse<ParentDetailInfo>>() {
                    @Override
                    public void onError(ResponseThrowable e) {
                        Logger.error(" get parentInfo error: " + e.getMessage());
                    }

                    @Override
                    public void onSuccess(BaseUserResponse<ParentDetailInfo> s) {
                        if (s != null && s.isSuccess()) {
                            // Written before getCachedUser below, so the rebuilt copy already
                            // carries the new detail.
                            SpUtils.putString("user_detail_info", JsonUtils.toJson(s.getData()));
                            // 更新用户信息并发送通知
                            CacheUserInfo userInfo = getCachedUser();
                            if (userInfo != null) {
                                userInfo.setSchoolName(s.getData().getStuInfo().getSchoolName());
                                userInfo.setClassInfo(s.getData().getStuInfo().getClassName());
                                userInfo.setGradeCode(s.getData().getStuInfo().getGradeCode());
                                userInfo.setGradeName(s.getData().getStuInfo().getGradeName());
                                userInfo.setStudyStageCode(s.getData().getStuInfo().getStudyStageCode());
                                LiveBus.get("lb_key_user_detail_info", String.class)
                                        .postDelay(JsonUtils.toJson(userInfo), 100L);
                            }
                        } else {
                            Logger.error(" get parentInfo error: " + ((s != null)
                                    ? s.getMessage() : "data is null."));
                        }
                    }
                });
    }

    /**
     * Fetches the role list, which holds the parent's children, logs how many there are (0 when
     * the list is null), and posts the whole ChooseRoleBean as JSON on
     * "lb_key_user_children_info"; nothing is stored.
     */
    @Override
    public void onTokenExpired() {
        // 获取孩子列表信息
        AccountServiceImpl.getInstance().chooseRole()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new ResponseObserver<ChooseRoleBean>() {
                    @Override
                    public void onError(ResponseThrowable e) {
                        Logger.error(" get studentInfo error: " + e.getMessage());
                    }

                    @Override
                    public void onSuccess(ChooseRoleBean s) {
                        if (s != null) {
                            Logger.debug(" get studentInfo ok: " + "child.size->" +
                                    ((s.getData() != null) ? s.getData().size() : 0));
                            // 更新孩子列表信息并发送通知
                            LiveBus.get("lb_key_user_children_info", String.class)
                                    .postDelay(JsonUtils.toJson(s), 100L);
                        } else {
                            Logger.error(" get studentInfo error: data is null.");
                        }
                    }
                });
    }

    /**
     * Returns the stored login bean as JSON with the VIP fields laid over it; with no stored login
     * a default LoginResultBean is used, so the result is never null.
     */
    @Override
    public String getToken() {
        String info = SpUtils.getString("user_info", "");
        LoginResultBean loginResultBean;
        if (TextUtils.isEmpty(info)) {
            loginResultBean = new LoginResultBean();
        } else {
            loginResultBean = JsonUtils.fromJson(info, LoginResultBean.class);
        }

        // VIP data lives in a separate "user_vip_info" entry; when it is empty the login bean is
        // returned as stored.
        String cache = SpUtils.getString("user_vip_info", "");
        if (!TextUtils.isEmpty(cache)) {
            CacheUserVipInfo cacheUserVipInfo = JsonUtils.fromJson(cache, CacheUserVipInfo.class);
            loginResultBean.setPermitsell(cacheUserVipInfo.getPermitsell());
            loginResultBean.setMemberLevels(cacheUserVipInfo.getCurrentMemberLevel());
            loginResultBean.setCurrentMemberLevel(cacheUserVipInfo.getMemberLevels());
            loginResultBean.setCourseIds(cacheUserVipInfo.getCourseIds());
        }

        return JsonUtils.toJson(loginResultBean);
    }

    /**
     * Ends a session: usage from the stored start time to now is uploaded, the start time is
     * renewed, and the same teardown as launchLogin runs, with a lookup of the "/Login2/login"
     * route. Unlike launchLogin it leaves privacy consent and the AppUtils data alone.
     */
    @Override
    public void startSession(Context context) {
        // 记录用户使用时长
        long currentTime = System.currentTimeMillis();
        long appStartTime = AppStartTimeUtil.getAppStartTime();
        // Must run before saveAppStartTime, which replaces the start time this record is measured
        // from.
        AppStartTimeUtil.uploadUsageRecord(appStartTime, currentTime, null);

        // 更新启动时间
        AppStartTimeUtil.saveAppStartTime();

        UmengAnalytics.getInstance().onProfileSignOff();
        // 清除用户缓存信息
        clear();
        PushHelper.getInstance().unregister(context);
        // 关闭所有的activity
        AppManager.getInstance().finishAllActivities();
        RouteNavigator.getService("/Login2/login");

        CacheManager.clearCache();
    }

    /**
     * Tears down the session in order: push unbinding while the cached user still exists, a logout
     * broadcast for the call socket, clearing the user cache, then resets in the main, area and
     * component modules. Each module lookup is null-checked, so an unregistered module is skipped.
     * The component module gets onStart here and again on the background thread.
     */
    @Override
    public void clear() {
        clearPushRegistration();
        // The call socket hangs up and stops (CallWebSocketService's receiver).
        BaseApplication.getInstance().sendBroadcast(new android.content.Intent("send_webSocket_request").putExtra("pushMsg", "logout"));

        AccountServiceImpl.getInstance().clearUserCache();
        VipView vipView = (VipView) RouteNavigator.getService("/router_module_main/service_main");
        if (vipView != null) {
            vipView.onVipChecked();
        }
        DomainView domainView = (DomainView) RouteNavigator.getService("/router_module_area/service_area");
        if (domainView != null) {
            domainView.clear();
        }
        ScreenView comp = (ScreenView) RouteNavigator.getService("/route_module_component/service_component");
        if (comp != null) {
            comp.onStart();
        }
        // These calls run on a new thread, so they may finish after clear returns and in no fixed
        // order with the caller's next steps.
        new Thread() {
            @Override
            public void run() {
                ProgressView bizpop = (ProgressView)
                        RouteNavigator.getService("/router_module_bizpop/service_bizpop");
                if (bizpop != null) {
                    bizpop.showProgress();
                }
                ScreenView comp = (ScreenView)
                        RouteNavigator.getService("/route_module_component/service_component");
                if (comp != null) {
                    comp.onStart();
                    comp.onRetry();
                }
            }
        }.start();
    }

    /**
     * Refreshes the access token despite its name. synchronized plus the flag means that while a
     * refresh is running and under 30 seconds old, later calls only log. The outcome is posted on
     * "lb_key_refresh_token" as "0|token" or "-1|message".
     */
    @Override
    public synchronized void clearSession() {
        if (refreshing && !isRefreshTimeout()) {
            Logger.info("refresh token is working...");
        } else {
            Logger.debug("start refresh token...");
            refreshing = true;
            // The timestamp is taken at the start, so the 30-second window counts from the start
            // of the current attempt.
            lastRefreshTime = System.currentTimeMillis();
            // 刷新access_token
            AccountServiceImpl.getInstance().refreshToken()
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new ResponseObserver<LoginResultBean>() {
                                   @Override
                                   public void onError(ResponseThrowable e) {
                                       Logger.error("refresh token error: " + e.getMessage());
                                       LiveBus.get("lb_key_refresh_token", String.class)
                                               .postDelay("-1|" + e.getMessage(), 100L);
                                       // Reset in both callbacks; if neither runs, only the
                                       // timeout lets a new refresh start.
                                       refreshing = false;
                                   }

                                   @Override
                                   public void onSuccess(LoginResultBean loginResultBean) {
                                       Logger.info("refresh token ok");
                                       // Saved before the post, so listeners reacting to the new
                                       // token find the saved result.
                                       AccountServiceImpl.getInstance()
                                               .saveLoginResult(loginResultBean);
                                       LiveBus.get("lb_key_refresh_token", String.class)
                                               .postDelay("0|" + loginResultBean.getAccess_token(), 100L);
                                       refreshing = false;
                                   }
                               }
                    );
        }
    }

    /**
     * Fetches the quality credits and posts the data on "lb_key_score_get" as a string; the "" +
     * concatenation turns a null data value into the text "null".
     */
    @Override
    public void onSessionReady() {
        AccountServiceImpl.getInstance().getQualityCredits()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new ResponseObserver<QualityCreditsBean>() {
                    @Override
                    public void onError(ResponseThrowable e) {
                        Logger.error(" get getQualityCredits error: " + e.getMessage());
                    }

                    @Override
                    public void onSuccess(QualityCreditsBean s) {
                        if (s != null) {
                            // 更新并发送通知
                            LiveBus.get("lb_key_score_get", String.class)
                                    .postDelay("" + s.getData(), 100L);
                        }
                    }
                });
    }

    /**
     * Fetches student detail and stores only the data part, the flat shape getStudentInfo and
     * fillDetailInfo expect. It posts the cached user with school, class, grade code and stage
     * updated; grade name is not set here.
     */
    @Override
    public void syncUser() {
        // 更新学生的学校、班级、年级等信息
        AccountServiceImpl.getInstance().getStudentDetailInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new ResponseObserver<BaseUserResponse<StudentDetailInfo>>() {
                    @Override
                    public void onError(ResponseThrowable e) {
                        Logger.error(" get studentInfo error: " + e.getMessage());
                    }

                    @Override
                    public void onSuccess(BaseUserResponse<StudentDetailInfo> s) {
                        if (s != null && s.isSuccess()) {
                            Logger.debug(" get studentInfo ok: " + s.getMessage());
                            SpUtils.putString("user_detail_info", JsonUtils.toJson(s.getData()));
                            // 更新用户信息并发送通知
                            CacheUserInfo userInfo = getCachedUser();
                            if (userInfo != null) {
                                userInfo.setSchoolName(s.getData().getSchoolName());
                                userInfo.setClassInfo(s.getData().getClassName());
                                userInfo.setGradeCode(s.getData().getGradeCode());
                                userInfo.setStudyStageCode(s.getData().getStudyStageCode());
                                LiveBus.get("lb_key_user_detail_info", String.class)
                                        .postDelay(JsonUtils.toJson(userInfo), 100L);
                            }
                        } else {
                            Logger.error(" get studentInfo error: data is null.");
                        }
                    }
                });
    }

    /**
     * No setup: all state lives in SpUtils storage and the two refresh fields.
     */
    @Override
    public void init(Context application) {

    }


    /**
     * Returns null when the area module is not registered at that route.
     */
    public Domain getDomain() {
        DomainView domainView = (DomainView) ARouter.getInstance().build("/router_module_area/service_area").navigation();
        return domainView != null ? domainView.getDomain() : null;
    }

    /**
     * Delegates straight to checkLogin, so it starts the same request and sign-in playback.
     */
    @Override
    public void showProfile() {
        checkLogin();
    }

    /**
     * Opens the account security screen (bind phone, password, WeChat binding).
     */
    @Override
    public void openSafetyCenter() {
        RouteNavigator.getService("/Me/AccountSecurityActivity");
    }

    /**
     * Starts the coin summary request and returns false at once; the real answer arrives later as
     * a Boolean on "lb_key_uber_status_get", true only when the result equals 1.
     */
    @Override
    public boolean isLoggedIn() {

        AccountServiceImpl.getInstance().getCoinSummary()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new ResponseObserver<CoinResult>() {
                    @Override
                    public void onError(ResponseThrowable e) {
                        Logger.error(" ModuleLoginServiceImpl::onFailure::hasSign:: " + e.getMessage());
                    }

                    @Override
                    public void onSuccess(CoinResult o) {
                        if (o != null) {
                            Logger.debug("ModuleLoginServiceImpl::hasSign:onSucess:：" + o.toString());
                            //发送签到状态通知
                            LiveBus.get("lb_key_uber_status_get", Boolean.class)
                                    .postDelay((o.getResult() == 1), 100L);

                        }
                    }
                });
        return false;
    }

    /**
     * Passes the three arguments to changeUserName and posts the returned login bean as JSON on
     * "lb_key_user_switch_role"; nothing is stored here, so saving the new login is up to
     * listeners.
     */
    @Override
    public void saveUser(String resp, String codeCheckResultCode, String userKey) {
        AccountServiceImpl.getInstance().changeUserName(resp, codeCheckResultCode, userKey)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new ResponseObserver<LoginResultBean>() {
                    @Override
                    public void onError(ResponseThrowable e) {
                        Logger.error(" get switchRole error: " + e.getMessage());
                    }

                    @Override
                    public void onSuccess(LoginResultBean s) {
                        if (s != null) {
                            Logger.debug(" get switchRole ok: " + s.getUserName());
                            LiveBus.get("lb_key_user_switch_role", String.class)
                                    .postDelay(JsonUtils.toJson(s), 100L);
                        } else {
                            Logger.error(" get switchRole error: ");
                        }
                    }
                });
    }

    /**
     * Builds a new CacheUserInfo on every call from the stored login JSON, so changing the result
     * never touches storage. Fields come from the top-level bean and its nested userinfo, school
     * id copies org id, and stored detail fills the rest. The result is null when nothing is
     * stored, the parse yields null, or any exception is thrown, for example a bean without
     * userinfo.
     */
    @Override
    public CacheUserInfo getCachedUser() {
        String info = SpUtils.getString("user_info", "");
        if (TextUtils.isEmpty(info)) {
            return null;
        }
        try {
            CacheUserInfo userInfo = new CacheUserInfo();
            LoginResultBean loginResultBean = JsonUtils.fromJson(info, LoginResultBean.class);
            if (loginResultBean != null) {
                userInfo.setAccessToken(loginResultBean.getAccess_token());
                userInfo.setRefreshToken(loginResultBean.getRefresh_token());
                userInfo.setExpired(loginResultBean.isAccessTokenExpired());
                userInfo.setRefreshTokenExpired(loginResultBean.isRefreshTokenExpired());
                userInfo.setUserType(loginResultBean.getUserinfo().getUsertype());
                userInfo.setOrgId(loginResultBean.getUserinfo().getOrgId());
                userInfo.setRealName(loginResultBean.getUserinfo().getRealname());
                userInfo.setUserName(loginResultBean.getUserName());
                userInfo.setToken_type(loginResultBean.getToken_type());
                userInfo.setClientLoginTime(loginResultBean.getLoginTime());
                userInfo.setBizUserName(loginResultBean.getBizUserName());
                userInfo.setBizRealName(loginResultBean.getBizRealName());
                userInfo.setBizUsertype(loginResultBean.getBizUserType());
                userInfo.setAreaId(loginResultBean.getUserinfo().getAreaId());
                userInfo.setSchoolId(loginResultBean.getUserinfo().getOrgId());

                String detailInfo = SpUtils.getString("user_detail_info", "");
                if (!TextUtils.isEmpty(detailInfo)) {
                    // Detail is optional: with no stored detail the user has only the login
                    // fields.
                    fillDetailInfo(userInfo, detailInfo);
                }
                return userInfo;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Fetches the list and posts the unuse value of its first element only on "lb_key_uber_get"; a
     * null or empty list posts nothing and errors are only logged.
     */
    @Override
    public void onProfileLoaded() {

        AccountServiceImpl.getInstance().getUberInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new ResponseObserver<List<UberInfo>>() {
                    @Override
                    public void onError(ResponseThrowable e) {
                        Logger.error(" get uberInfo error: " + e.getMessage());
                    }

                    @Override
                    public void onSuccess(List<UberInfo> s) {
                        if (s != null && !s.isEmpty()) {
                            LiveBus.get("lb_key_uber_get", String.class)
                                    .postDelay(s.get(0).getUnuse(), 100L);
                        }
                    }
                });

    }

}
