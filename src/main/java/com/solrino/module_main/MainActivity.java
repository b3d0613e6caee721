/*
 * The main tabbed screen. It wires app-wide bus observers, push and notification routing,
 * analytics tagging and several server checks around the tab UI. onCreate reads the login flag
 * that initLaunchState and checkPasswordOnResume later consume. initData starts the call service,
 * registers observers and callbacks, and makes the first grant fetch. onRetry subscribes to bus
 * keys for version info, payment responses, token refresh and grant refresh. currentTabIndex is
 * shared by the intent, restore and save paths, and it also gates the update dialog. Grant data is
 * fetched again after a role switch, after a refresh request and after a paid order is detected by
 * polling.
 */
package com.solrino.module_main;

import util.JsonUtils;
import util.SoundPlayer;
import util.SpStore;
import util.TimeUtils;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.analytics.UmengAnalytics;
import app.common.BroadcastUtils;
import app.common.NotificationHelper;
import app.common.ServiceAreaHelper;
import app.common.UserInfoUtils;
import app.common.VipUtils;
import app.core.StageCacheReader;
import app.event.AppEvents;
import app.log.Logger;
import app.media.UserSession;
import app.navigation.UrlNavigator;
import app.route.UrlRouter;
import app.scanner.ScannerHelper;
import app.service.GrantRepository;
import app.service.OrderRepository;
import app.service.PasswordRepository;
import app.stats.DurationStats;
import app.stats.EventStats;
import app.push3.PushManager;

import app.route2.RouteNavigator;

import com.lxj.xpopup.core.BasePopupView;
import com.umeng.message.entity.UMessage;
import com.solrino.module_main.bean.CheckPasswordResult;
import com.solrino.module_main.bean.OrderResult;
import com.solrino.module_main.receiver.NotifyReceiver;
import com.solrino.module_main.ui.view.dialog.HomeUpdateDialog;
import com.solrino.module_main.ui.view.dialog.PdGrantDialog;
import com.solrino.module_main.ui.view.dialog.SimplePasswordDialog;
import com.solrino.module_main.viewmodel.MainComponentActivityViewModel;
import com.valrivel.lib_base.base.BaseApplication;
import com.valrivel.lib_base.bean.CacheUserInfo;
import com.valrivel.lib_base.bean.Domain;
import com.valrivel.lib_base.bean.PdGrantResultV3;
import com.valrivel.lib_base.bean.VersionInfoDetail;
import com.valrivel.lib_base.bus.LiveBus;
import com.valrivel.lib_base.bus.event.MessageEvent;
import com.valrivel.lib_base.config.AppConfig;
import com.valrivel.lib_component.databinding.ComponentActivityMainTabBinding;
import com.valrivel.lib_component.ui.MainTabActivity;
import com.valrivel.lib_component.ui.fragment.HomeFragment;
import com.valrivel.lib_component.ui.fragment.SuyangFragment;
import com.valrivel.lib_component.vm.MainTabActivityViewModel;
import com.valrivel.lib_widget.NoScrollViewPager;
import com.blankj.utilcode.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import com.lxj.xpopup.XPopup;

import token.RefreshTokenHelper;

import net.renvotor.NetErrorEvent;

import org.json.JSONException;
import org.json.JSONObject;

import scan.ScanResult;

import com.alibaba.android.arouter.facade.annotation.Route;

import io.reactivex.schedulers.Schedulers;

import ui.Pausable;
import ui.UserSessionView;
import ui.VideoLauncher;

import util.SpUtils;

import api.ApiClient;

import push.PushMessageListener;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The route path lets other modules open this screen through ARouter by path instead of by class.
 */
@Route(path = "/Main/MainActivity")
public class MainActivity extends MainTabActivity
{
    /**
     * Preference key for the outcome of the last simple-password check. While it holds true, every
     * onResume repeats the check.
     */
    public static final String forceUpdatePasswordKey = "isForceUpdatePassword";
    /**
     * Counts back presses since the last onResume. At 0 a toast is shown and the count becomes 1;
     * at 1 the activity finishes.
     */
    public int backPressCount = 0;
    /**
     * Selected tab index. It is set from new intents and restored state, saved in
     * onSaveInstanceState, and the version-update dialog appears only while it is 0.
     */
    public int currentTabIndex = 0;
    /**
     * Read from the intent in onCreate. When true, initLaunchState reports a login event, and the
     * first onResume runs the password check and then clears it.
     */
    public boolean isFromLogin;
    /**
     * Created when onResume registers it and set to null when onPause unregisters it, so each
     * foreground period registers its own instance.
     */
    public NotifyReceiver notifyReceiver;

    /**
     * Routes a notification intent by its msgType extra. -1 (the default when the extra is absent)
     * does nothing, 1 looks up the notify route, 14 opens the url extra, and any other value opens
     * the message center with push=true. A null intent falls back to the launch intent for both
     * the type and the url.
     */
    private void handleMsgIntent(@Nullable Intent intent) {
        int type;
        if (intent == null) {
            type = getIntent().getIntExtra("msgType", -1);
        } else {
            type = intent.getIntExtra("msgType", -1);
        }
        if (type != -1) {
            if (type == 1) {
                RouteNavigator.getService("/NOTIFY/NotifyActivity");
            } else if (type == 14) {
                UrlNavigator.getInstance().openUrl((intent == null ? getIntent() : intent).getStringExtra("url"));
            } else {
                ARouter.getInstance().build("/MESSAGE/MessageCenterActivity").withBoolean("push", true).navigation();
            }
        }
    }

    /**
     * Uses the same type mapping as handleMsgIntent, but takes values already pulled from a push
     * payload. Type -1 means the payload was not a message-center push, so nothing opens.
     */
    private void dispatchPushMessage(int type, String url) {
        if (type != -1) {
            if (type == 1) {
                RouteNavigator.getService("/NOTIFY/NotifyActivity");
            } else if (type == 14) {
                UrlNavigator.getInstance().openUrl(url);
            } else {
                ARouter.getInstance().build("/MESSAGE/MessageCenterActivity").withBoolean("push", true).navigation();
            }
        }
    }

    /**
     * Number of queries made in the current polling run. Each startOrderPolling resets it to 0.
     */
    public int pollCount = 0;
    /**
     * Limits a polling run to 5 queries. The first runs at once and four more follow at 2-second
     * intervals, about 8 seconds in all.
     */
    public static final int maxPollCount = 5;
    /**
     * Kept in a field so onNext can find the same runnable and cancel its pending repost.
     */
    public Runnable pollOrderRunnable;

    private void startOrderPolling(String tradeOrderNo) {
        // Bound to the main looper, so every repost after the first run executes on the main
        // thread.
        Handler handler = new Handler(Looper.getMainLooper());
        // Reset so each payment response starts with a full budget of maxPollCount queries.
        pollCount = 0;

        // Queries the order every 2 seconds until its stateDeal is 1 or maxPollCount is reached
        pollOrderRunnable = new Runnable() {
            @Override
            public void run() {
                // Incremented before the query, so the check at the end counts this query too.
                // Runs 1 to 4 repost; run 5 sees 5 < 5 fail and stops.
                pollCount++;
                // The query runs on the io scheduler and reports on the main thread. The repost
                // below does not wait for the reply, so queries are spaced by time, not by
                // responses.
                OrderRepository.getInstance().getOrder(tradeOrderNo).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.Observer<OrderResult>()
                {
                    @Override
                    public void onSubscribe(final @io.reactivex.annotations.NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull OrderResult orderResult) {
                        Logger.log("queryOrderStatus::onNext::" + orderResult.toString());
                        try {
                            // Only a reply with code "200", non-null data and stateDeal 1 counts
                            // as settled. Any other reply leaves the schedule running until the
                            // cap is reached.
                            if ("200".equals(orderResult.getCode())) {
                                if (orderResult.getData() != null) {
                                    if (orderResult.getData().getStateDeal() == 1) {
                                        // A settled order reloads the grant data, then drops the
                                        // waiting repost so no further query is made.
                                        fetchPdGrantResult();
                                        handler.removeCallbacks(pollOrderRunnable);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.log("queryOrderStatus::exception:" + e.getMessage());
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        Logger.log("queryOrderStatus::onError::" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

                if (pollCount < maxPollCount)
                    handler.postDelayed(this, 2000);
            }
        };
        // The first run executes on a new plain thread. It only subscribes and posts to the
        // main-thread handler, so every later run happens on the main thread.
        Thread thread = new Thread(pollOrderRunnable);
        thread.start();
    }

    /**
     * Reuses the receiver object if one exists, otherwise creates it, and registers it for the
     * action supplied by NotificationHelper.
     */
    private void registerNotifyReceiver() {
        if (notifyReceiver == null) {
            notifyReceiver = new NotifyReceiver();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(NotificationHelper.getNotifyAction());
        BroadcastUtils.registerReceiver(activity, this.notifyReceiver, intentFilter);
    }

    /**
     * Runs one-time launch work: push tags, forwarding network errors to analytics, the launch
     * event, a login event when isFromLogin is set, service-area setup, the event log check and
     * duration uploads.
     */
    private void initLaunchState() {
        initAnalytics();
        // Tied to this activity as lifecycle owner. Each network error's report string is passed
        // to the analytics error report.
        LiveBus.get(NetErrorEvent.class).observe(this, new Observer<NetErrorEvent>() {
            @Override
            public void onChanged(NetErrorEvent netErrorEvent) {
                String reqStr = netErrorEvent.getReportString();
                UmengAnalytics.reportError(MainActivity.this, reqStr);
            }
        });

        EventStats.recordEvent("e_launch", null);
        if (isFromLogin) {
            reportLoginEvent();
        }

        // When a service-area domain is cached, its portal url goes to the video service and also
        // becomes the API client's base url. With no domain, both keep their current values.
        Domain areaDomain = ServiceAreaHelper.getServiceAreaDomain();
        if (areaDomain != null) {
            ((VideoLauncher) ARouter.getInstance().build("/router_module_video/service_video").navigation())
                    .openVideo(areaDomain.getPortal_url());
            ApiClient.setBaseUrl(areaDomain.getPortal_url());
        }

        EventStats.checkEventLog();

        DurationStats.startUpload(1, UserInfoUtils.getAccessToken());
    }

    /**
     * Passes forced to the dialog. Back and outside taps are disabled, so only the dialog's own
     * controls close it.
     */
    private void showSimplePasswordDialog(boolean forced) {
        BasePopupView simplePasswordDialog = new SimplePasswordDialog(this, forced);
        new XPopup.Builder(this).dismissOnBackPressed(Boolean.FALSE).dismissOnTouchOutside(Boolean.FALSE)
                .asCustom(simplePasswordDialog).show();
    }

    /**
     * Decides whether to show the grant dialog. A user with no name gets nothing. When userState
     * is false, a blocking dialog appears whose confirm starts the login service session, and no
     * record is kept. When userState is true, the dialog appears at most once per user per day,
     * based on the stored record.
     */
    private void checkPdGranted(String htmlContent, boolean userState) {
        String userName = UserInfoUtils.getCacheUserInfo().getUserName();
        if (TextUtils.isEmpty(userName)) {
            return;
        }
        if (!userState) {
            Logger.logDebug("checkPdGranted::userState:" + userState + ";-强制弹窗");
            PdGrantDialog pdGrantDialog = new PdGrantDialog(activity, htmlContent);
            pdGrantDialog.setConfimListener(new PdGrantDialog.ConfirmListener()
            {
                @Override
                public void onConfirm() {
                    UserSessionView userSessionView = (UserSessionView) ARouter.getInstance()
                            .build("/router_module_login/service_login")
                            .navigation();
                    if (userSessionView != null) {
                        userSessionView.startSession(activity);
                    }
                }
            });
            new XPopup.Builder(activity).dismissOnBackPressed(Boolean.FALSE).dismissOnTouchOutside(Boolean.FALSE)
                    .asCustom(pdGrantDialog).show();
            return;
        }
        Logger.logDebug("checkPdGranted::userState:" + userState + ";-非强制弹窗");
        long currentTimeMillis = System.currentTimeMillis();
        String lastDialogJson = SpUtils.getString("sp_pdgrant_dialog_time", "");
        // No stored record means the dialog has not been shown on this device, so it appears right
        // away.
        if (TextUtils.isEmpty(lastDialogJson)) {
            showPdGrantDialog(userName, htmlContent);
            return;
        }
        try {
            JSONObject lastDialog = new JSONObject(lastDialogJson);
            long lastTime = lastDialog.getLong("lastTime");
            // The dialog shows again if the user name differs or TimeUtils says the stored time is
            // on another day. Example: record user "a" from yesterday with current user "a" shows
            // it; the same user on the same day does not.
            if (!lastDialog.getString("userName")
                    .equals(userName) || !TimeUtils.isSameDay(currentTimeMillis, lastTime)) {
                showPdGrantDialog(userName, htmlContent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only when the register-success flag is set and cached user info exists. It starts
     * "newRegister" playback through the video service with the user's biz fields. The flag is not
     * cleared here, so every onCreate repeats this while it stays set.
     */
    private void showRegisterReward() {
        if (SpUtils.getBoolean("sp_register_success", false)) {
            CacheUserInfo cacheUserInfo = UserInfoUtils.getCacheUserInfo();
            if (cacheUserInfo == null) {
                return;
            }
            ((VideoLauncher) ARouter.getInstance().build("/router_module_video/service_video").navigation())
                    .startPlayback(this, "newRegister", cacheUserInfo.getBizUserName(),
                    cacheUserInfo.getBizUsertype(), cacheUserInfo.getAreaId(), "z", "u_signin_first", null, -1, "注册得积分", 200, false);
        }
    }

    /**
     * Confirm only dismisses the dialog. The user name and current time are stored as soon as the
     * dialog is shown, not when it is confirmed, and checkPdGranted reads that record for its
     * once-a-day rule.
     */
    private void showPdGrantDialog(String userName, String htmlContent) {
        PdGrantDialog pdGrantDialog = new PdGrantDialog(activity, htmlContent);
        pdGrantDialog.setConfimListener(new PdGrantDialog.ConfirmListener()
        {
            @Override
            public void onConfirm() {
                pdGrantDialog.dismiss();
            }
        });
        new XPopup.Builder(activity).dismissOnBackPressed(Boolean.FALSE).dismissOnTouchOutside(Boolean.FALSE)
                .asCustom(pdGrantDialog).show();
        JSONObject dialogRecord = new JSONObject();
        try {
            dialogRecord.put("userName", userName);
            dialogRecord.put("lastTime", System.currentTimeMillis());
            SpUtils.putString("sp_pdgrant_dialog_time", dialogRecord.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * In onRetry, hideClose receives the force-update flag. isDestroyOnDismiss makes each call
     * build a new dialog rather than reuse one.
     */
    private void showHomeUpdateDialog(String versionText, String contentText, String downloadUrl, boolean hideClose) {
        HomeUpdateDialog homeUpdateDialog = new HomeUpdateDialog(this);
        homeUpdateDialog.setDownloadUrl(downloadUrl)
                .setVersionText(versionText)
                .setContentText(contentText)
                .setHideClose(hideClose);
        new XPopup.Builder(this).isDestroyOnDismiss(true).asCustom(homeUpdateDialog).show();
    }

    /**
     * Launches the default scanner and opens the scanned text as the url of the /Web/common route.
     * A failed scan does nothing.
     */
    private void openCommonWebPage() {
        ScannerHelper.INSTANCE.launchDefaultScanner(activity, new ScanResult()
        {
            @Override
            public void onSuccess(@NonNull String url) {
                ARouter.getInstance().build("/Web/common").withString("url", url).navigation();
            }

            @Override
            public void onFailure(@NonNull String str) {
            }
        });
    }

    /**
     * Maps event names to indexes, then acts on the index: "toMyUbi" opens the map's url through
     * UrlRouter, "toScan" starts the scanner, "toMyInfo" opens the info page and "toCommonWeb"
     * opens a url. Unknown names keep 65535, which matches no case and falls through to default.
     */
    private void initInterEvents() {
        AppEvents.getSharedInstance().setInterEvent(new AppEvents.InterEventListener()
        {
            @Override
            public void onEventDispatched(@Nullable String eventName, @NonNull Map<String, Object> map) {
                int eventIndex = 65535;
                switch (eventName) {
                    case "toCommonWeb":
                        eventIndex = 3;
                        break;
                    case "toMyInfo":
                        eventIndex = 2;
                        break;
                    case "toMyUbi":
                        eventIndex = 0;
                        break;
                    case "toScan":
                        eventIndex = 1;
                        break;
                }

                switch (eventIndex) {
                    case 0:
                        // An empty map carries no url, so nothing opens. A map without a "url" key
                        // passes null to UrlRouter.
                        if (map != null && map.size() > 0) {
                            String url = (String) map.get("url");
                            UrlRouter.INSTANCE.openUrl(url);
                            return;
                        }
                        return;
                    case 1:
                        openCommonWebPage();
                        return;
                    case 2:
                        openMyInfo();
                        return;
                    case 3:
                        if (map != null && map.size() > 0) {
                            String url = (String) map.get("url");
                            if (!TextUtils.isEmpty(url)) {
                                if (url.startsWith("/")) {
                                    url = "vcom-area://portal_url" + url;
                                }
                                UrlNavigator.getInstance().openUrl(url);
                                return;
                            }
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }

            @Override
            public void onEvent(@Nullable String str, @NonNull Map<String, Object> map) {
            }
        });
    }

    /**
     * A count above 0 shows the dot badge and 0 hides it. refreshViewModel triggers the reload
     * that feeds this observer.
     */
    private void observeViewModel() {
        getViewModel().getUnreadLiveData().observe(this, new Observer<Integer>()
        {
            @Override
            public void onChanged(Integer unreadCount) {
                updateDotBadge(unreadCount > 0);
            }
        });
    }

    /**
     * Only messages whose extras contain "msgCenter" as a key and also as some value are scanned
     * for msgType and url. All other messages dispatch with type -1 and url null, so nothing
     * opens.
     */
    private void registerPushCallback() {
        PushManager.setCallback(new PushMessageListener()
        {
            @Override
            public void onMessageReceived(UMessage uMessage) {
                String msgType = "msgType";
                int type = -1;
                String url = null;
                if (uMessage.extra.containsKey("msgCenter") && uMessage.extra.containsValue("msgCenter")) {
                    for (Map.Entry<String, String> next : uMessage.extra.entrySet()) {
                        if (TextUtils.equals(msgType, String.valueOf(next.getKey()))) {
                            type = Integer.parseInt(String.valueOf(next.getValue()));
                        }
                        if (TextUtils.equals("url", String.valueOf(next.getKey()))) {
                            url = String.valueOf(next.getValue());
                        }
                    }
                }
                dispatchPushMessage(type, url);
            }
        });
    }

    /**
     * Skipped in debug config. Otherwise it builds prefixed push tags from the stored host data
     * and the cached user fields, for example area id 12 gives "areacode_12". The alias is set
     * only after a device token has been stored under um_device_token.
     */
    private void initAnalytics() {
        if (AppConfig.getInstance().getConfig().isDebug()) {
            return;
        }
        CacheUserInfo cacheUserInfo = UserInfoUtils.getCacheUserInfo();
        if (cacheUserInfo != null) {
            String platformTag = "platform_" + SpUtils.getString("sp_bizpop_host_data", "");
            String areaCodeTag = "areacode_" + cacheUserInfo.getAreaId();
            String userTypeTag = "user_type_" + cacheUserInfo.getUserType();
            String schoolIdTag = "school_id_" + cacheUserInfo.getOrgId();
            String gradeCodeTag = "grade_code_" + cacheUserInfo.getGradeCode();
            String classIdTag = "class_id_" + cacheUserInfo.getClassId();
            PushManager.addTags2(BaseApplication.getInstance(), platformTag, areaCodeTag, userTypeTag, schoolIdTag, gradeCodeTag, classIdTag);
            if (!TextUtils.isEmpty(SpUtils.getString("um_device_token", ""))) {
                PushManager.setAlias2(BaseApplication.getInstance(), cacheUserInfo.getUserName());
            }
        }
    }

    /**
     * A reply of "1" shows the forced dialog and stores true. "2" shows the optional dialog and
     * stores false, and any other value stores false. Only a "1" reply therefore keeps the check
     * repeating on later resumes.
     */
    private void checkSimplePassword() {
        PasswordRepository.getInstance().checkPassword().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.Observer<CheckPasswordResult>()
        {
            @Override
            public void onSubscribe(final @io.reactivex.annotations.NonNull Disposable d) {
            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull CheckPasswordResult checkPasswordResult) {
                String data = checkPasswordResult.getData();
                Logger.log("checkSimplePassword::" + (String) checkPasswordResult.getData());
                if (data.equals("1")) {
                    showSimplePasswordDialog(true);
                    SpStore.getDefault().putBoolean3(forceUpdatePasswordKey, true);
                } else if (data.equals("2")) {
                    showSimplePasswordDialog(false);
                    SpStore.getDefault().putBoolean3(forceUpdatePasswordKey, false);
                } else {
                    SpStore.getDefault().putBoolean3(forceUpdatePasswordKey, false);
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                Logger.log("checkSimplePassword::error::" + e.toString());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The first resume after login always checks and then clears isFromLogin. After that, checks
     * run only while the stored flag is true. Example: after login, a "2" reply shows the optional
     * dialog once and no further checks follow.
     */
    private void checkPasswordOnResume() {
        if (this.isFromLogin) {
            checkSimplePassword();
            isFromLogin = false;
        } else if (SpStore.getDefault().getBoolean(forceUpdatePasswordKey, false)) {
            checkSimplePassword();
        }
    }

    /**
     * Fetches grant data, saves the member levels that match the selected stage through VipUtils,
     * and posts the product suite list on the bus. Called from initData, on role switch, on a
     * refresh request and after a settled order.
     */
    private void fetchPdGrantResult() {
        GrantRepository.getInstance().getGrantV3().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.Observer<PdGrantResultV3>()
        {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull PdGrantResultV3 pdGrantResultV3) {
                Logger.log("checkPdGranted::onNext::" + pdGrantResultV3.getData());
                try {
                    if ("200".equals(pdGrantResultV3.getCode())) {
                        if (pdGrantResultV3.getData() != null) {
                            List<PdGrantResultV3.Data.StageMemberLevelsBean> stageMemberLevels = pdGrantResultV3.getData()
                                    .getStageMemberLevels();
                            // Code of the currently selected stage, loaded with "" passed as the
                            // default argument.
                            String stageCode = StageCacheReader.loadSelectedStage("").getStageCode();
                            StringBuilder levelsStringBuilder = new StringBuilder();
                            if (stageMemberLevels != null && stageMemberLevels.size() > 0) {
                                for (int i = 0; i < stageMemberLevels.size(); i++) {
                                    PdGrantResultV3.Data.StageMemberLevelsBean stageData = stageMemberLevels.get(i);
                                    String stageStr = stageData.getStageCode();
                                    // An entry's stage code may be a comma list. A list matches
                                    // only when one element equals the selected code exactly, and
                                    // a single code must equal it outright. Example: selected
                                    // "s2", entries {"s1,s2":[A,B]} and {"s2":[C]} build "A,B,C,".
                                    if (stageStr.contains(",")) {
                                        if (Arrays.asList(stageStr.split(",")).contains(stageCode)) {
                                            for (String levels : stageData.getMemberLevels()) {
                                                levelsStringBuilder.append(levels + ",");
                                            }
                                        }
                                    } else {
                                        if (stageCode.equals(stageStr)) {
                                            for (String levels : stageData.getMemberLevels()) {
                                                levelsStringBuilder.append(levels + ",");
                                            }
                                        }
                                    }
                                }
                            }
                            String levels = levelsStringBuilder.toString();
                            if (!TextUtils.isEmpty(levels)) {
                                // Drops the trailing comma, so "A,B,C," becomes "A,B,C". With no
                                // match the builder is empty and null is saved instead.
                                String pdLevel = levels.substring(0, levels.length() - 1);
                                VipUtils.saveGrantResult(pdGrantResultV3.getData(), pdLevel);
                            } else {
                                VipUtils.saveGrantResult(pdGrantResultV3.getData(), null);
                            }

                            List<PdGrantResultV3.Data.ProdListBean> prodBeanList = pdGrantResultV3.getData()
                                    .getProdSuitesStateUserList();
                            if (prodBeanList != null) {
                                // The product list is serialised to JSON and posted under its bus
                                // key for other screens to read.
                                LiveBus.get("lb_key_prod_suites_state_user", String.class).post(JsonUtils.toJson(prodBeanList));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.log("checkPdGranted::exception:" + e.getMessage());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                Logger.log("checkPdGranted::onError::" + e.toString());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Records the first-login event with the local time in the device locale. When user info is
     * cached it adds area id, user type and an identity label: "0" parent, "2" teacher, "3"
     * manager, "4" student. Any other type leaves identity empty. Without user info, only the time
     * and source are sent.
     */
    private void reportLoginEvent() {
        JSONObject loginEvent = new JSONObject();
        String identity = "";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            loginEvent.put("loginTime", simpleDateFormat.format(System.currentTimeMillis()));
            if (UserInfoUtils.getCacheUserInfo() != null) {
                loginEvent.put("areaId", UserInfoUtils.getCacheUserInfo().getAreaId());
                loginEvent.put("userType", UserInfoUtils.getCacheUserInfo().getUserType());
                String userType = UserInfoUtils.getCacheUserInfo().getUserType();
                if (userType.equals("0")) {
                    identity = "parent";
                } else if (userType.equals("2")) {
                    identity = "teacher";
                } else if (userType.equals("3")) {
                    identity = "manager";
                } else if (userType.equals("4")) {
                    identity = "student";
                }
                loginEvent.put("identity", identity);
            }
            loginEvent.put("source", "app");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventStats.recordEvent("e_login_first", loginEvent.toString());
    }

    /**
     * Creates the view model lazily through the provider, so repeated calls return the same
     * instance.
     */
    @Override
    public MainTabActivityViewModel createViewModel() {
        if (this.viewModel == null) {
            this.viewModel = (MainComponentActivityViewModel) new ViewModelProvider(this,
                    ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(
                    MainComponentActivityViewModel.class);
        }
        return this.viewModel;
    }

    /**
     * Casts the field set by createViewModel; before createViewModel runs it returns null.
     */
    private MainComponentActivityViewModel getViewModel() {
        return (MainComponentActivityViewModel) this.viewModel;
    }

    @Override
    public void showLoading2() {
        super.showLoading2();
    }

    @Override
    public void initData() {
        // The call socket runs for the logged-in parent (its account and push registration id).
        startService(new Intent(this, com.renlavik.module_call.service.CallWebSocketService.class)
                .putExtra("calling", UserInfoUtils.getUserName()).putExtra("registerId", SpUtils.getString("push_reg_id", "")));
        observeViewModel();
        initInterEvents();
        registerPushCallback();
        initLaunchState();
        SoundPlayer.initWithContext(this);
        // The first grant fetch. Later fetches come from the bus observers set up in onRetry and
        // from order polling.
        fetchPdGrantResult();
    }

    /**
     * Registers this activity's bus observers for logout, version checks, role switches, version
     * info, payments, token refresh and grant refresh. Each call adds another set.
     */
    @Override
    @SuppressLint({"ResourceType"})
    public void onRetry() {
        super.onRetry();
        LiveBus.get(MessageEvent.class).observe(this, new Observer<MessageEvent>() {
            @Override
            public void onChanged(MessageEvent messageEvent) {
                // Message type 13 ends the user session.
                if (13 == messageEvent.getMessageType()) {
                    UserSession.logout();
                }
            }
        });
        LiveBus.get("lb_key_platform_code", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String str) {
                getViewModel().checkVersion();
            }
        });
        LiveBus.get("lb_key_user_switch_role", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String str) {
                fetchPdGrantResult();
            }
        });
        LiveBus.get("lb_key_version_info", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String versionInfoJson) {
                // The version JSON is parsed here. The dialog shows only on tab 0; on other tabs
                // this update is dropped, not queued.
                VersionInfoDetail versionInfoDetail = (VersionInfoDetail) JsonUtils.fromJson(versionInfoJson,
                        VersionInfoDetail.class);
                if (MainActivity.this.currentTabIndex == 0) {
                    showHomeUpdateDialog(versionInfoDetail.getData().getVersion(),
                            versionInfoDetail.getData().getPublishText(),
                            versionInfoDetail.getData().getApkUrl(),
                            versionInfoDetail.getData().isForceUpdate());
                }
            }
        });
        LiveBus.get(MessageEvent.class).observe(this, new Observer<MessageEvent>() {
            @Override
            public void onChanged(MessageEvent messageEvent) {
            }
        });
        LiveBus.get("lb_key_pay_resp", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String orderNo) {
                // The posted value is the order number, which starts a new polling run.
                startOrderPolling(orderNo);
            }
        });
        LiveBus.get("lb_key_refresh_token", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String refreshResult) {
                // Only results starting with "0" trigger a token refresh. For example, "0x"
                // refreshes and "1x" is ignored.
                if (refreshResult.startsWith("0")) {
                    RefreshTokenHelper.getInstance().refresh(MainActivity.this);
                }
            }
        });
        LiveBus.get("lb_key_refresh_pdgrant", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                fetchPdGrantResult();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Read here so initLaunchState and the first onResume can see it.
        this.isFromLogin = getIntent().getBooleanExtra("isFromLoginActivity", false);
        getViewModel().initBizPop();
        showRegisterReward();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Key code 4 is KeyEvent.KEYCODE_BACK. backPressCount is reset only in onResume, so a
        // second press at any later point before the next resume finishes the activity.
        if (keyCode == 4) {
            int pressCount = backPressCount;
            if (pressCount == 0) {
                ToastUtils.showShort(getString(R.string.main_first_press_back));
                backPressCount++;
            } else if (pressCount == 1) {
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            String tabId = intent.getStringExtra("id");
            if (!TextUtils.isEmpty(tabId)) {
                this.currentTabIndex = parseTabId(tabId);
            } else {
                int tabIndex = intent.getIntExtra("tabIndex", 0);
                if (tabIndex < 0) {
                    return;
                }
                try {
                    if (getIcons() == null || tabIndex > getIcons().size() - 1) {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.currentTabIndex = tabIndex;
            }
            selectTabAt(this.currentTabIndex);
            handleMsgIntent(intent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (notifyReceiver != null) {
                // A failure here, such as the receiver already being unregistered, is logged, and
                // the field is left as it was.
                unregisterReceiver(notifyReceiver);
                notifyReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 for every id.
     */
    private int parseTabId(String id) {
        return 0;
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        if (bundle != null) {
            // Restores the saved tab. Index 0 is not reselected, because it is the starting tab.
            int tabIndex = bundle.getInt("index", 0);
            this.currentTabIndex = tabIndex;
            if (tabIndex != 0) {
                selectTabAt(tabIndex);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back presses start counting afresh each time the screen returns to the foreground.
        this.backPressCount = 0;
        checkPasswordOnResume();
        registerNotifyReceiver();
        // An unread type-13 message comes back as MessageEvent 13, observed in onRetry.
        Pausable messageService = (Pausable) RouteNavigator.getService("/router_module_message/service_message");
        if (messageService != null) {
            messageService.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        // Written before super so the same bundle carries "index" to onRestoreInstanceState.
        bundle.putInt("index", this.currentTabIndex);
        super.onSaveInstanceState(bundle);
    }

    /**
     * Reloads the unread count. The result reaches the badge observer set up in observeViewModel.
     */
    public void refreshViewModel() {
        getViewModel().loadUnreadCount();
    }

    public void openMyInfo() {
        // Parents get the path ending in "student", and everyone else gets the path ending in
        // "parent".
        if (UserInfoUtils.isParent()) {
            UrlNavigator.getInstance().openWebDefault("vcom-area://portal_url" + "/ucsui/usercentermobile/myInfo/student");
        } else {
            UrlNavigator.getInstance().openWebDefault("vcom-area://portal_url" + "/ucsui/usercentermobile/myInfo/parent");
        }
    }

    /**
     * Returns the inner pager of the current page's fragment when it is a HomeFragment or
     * SuyangFragment, and null for any other fragment. The fragment is looked up by the main view
     * pager's current position.
     */
    public NoScrollViewPager getCurrentViewPager() {
        int currentItem = ((ComponentActivityMainTabBinding) this.binding).mainViewPager.getCurrentItem();
        Fragment fragment = this.fragments.get(currentItem);
        if (fragment instanceof HomeFragment) {
            return ((HomeFragment) fragment).getChildPager();
        }
        if (fragment instanceof SuyangFragment) {
            return ((SuyangFragment) fragment).getChildPager();
        }
        return null;
    }
}
