/*
 * Backs the troubleshooting screen: it uploads local log files to a central server, clears the
 * cache and reports its size, and exposes the web kernel setting and name. A log upload starts in
 * uploadLogs, which holds back repeats and checks the token cached in preferences. When the token
 * is stale, fetchUploadToken gets a new one; uploadFiles then sends each file through uploadFile.
 * Upload progress is shared through uploadCount and through preference keys for the last upload
 * time and rcode, which buildRcode reads to number the next batch. LiveData is written with
 * setValue, which must happen on the main thread.
 */
package com.valrivel.tools.help.viewmodel;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import okhttp3.ResponseBody;

import com.valrivel.lib_base.config.AppConfig;
import com.valrivel.lib_base.mvvm.viewmodel.BaseViewModel;
import com.valrivel.lib_widget.dialog.ConfirmPopupView;
import com.valrivel.tools.help.R;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.Observer;

import upload.UploadClient;
import upload.UploadObserver;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import app.common.ServiceAreaHelper;
import app.common.UserInfoUtils;

import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;

import app.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import api.ApiManager;
import app.route2.RouteNavigator;
import cache.CacheManager;
import web.WebKernelUtils;
import util.SpUtils;

/**
 * @Title: RepairToolsViewModel
 * 故障排查
 */
public class RepairToolsViewModel extends BaseViewModel {
    /**
     * Each field is created lazily by its getter (cacheSize by refreshCacheSize), so views should
     * use those methods; the field itself may still be null.
     */
    public MutableLiveData<String> cacheSize;
    public MutableLiveData<Boolean> recentlyUploaded;
    public MutableLiveData<Boolean> webKernelSwitch;
    public MutableLiveData<Boolean> uploadInProgress;
    public MutableLiveData<String> webKernelName;

    public RepairToolsViewModel(Application application) {
        super(application);
    }
    /**
     * Successful responses in the current batch; it is reset to zero when a batch starts and when
     * it completes.
     */
    public int uploadCount = 0;

    public void openNetworkCheck(){
        RouteNavigator.getService("/Help/NetworkCheckActivity");
    }

    /**
     * 上传日志
     */
    public void uploadLogs(){

        // The last-upload time is written only when a whole batch succeeds, so a partial upload
        // does not start the hold-off.
        long lastUploadTime = SPUtils.getInstance().getLong("sp_last_upload_log_time",-1L);
        if (lastUploadTime != -1){
            // Two-minute window: if the last full upload finished less than 120000 ms ago, the
            // view is told through recentlyUploaded and nothing is sent.
            long nextUploadTime = lastUploadTime + 60000 * 2;
            if (nextUploadTime >= System.currentTimeMillis()){
                getRecentlyUploaded().setValue(true);
                return;
            }
        }
        String logPath = Logger.getConfig().getDir();
        File logFile = new File(logPath);
        if (logFile.isDirectory() && logFile.exists()){
            String[] children = logFile.list();
            // An empty log directory ends here quietly, with no toast and no upload.
            if (children.length > 0){
                // A fresh token must be stored before uploadFile runs, because uploadFile reads it
                // back from preferences and skips the file when it is empty.
                if (isTokenExpired()){
                    fetchUploadToken(children);
                }else{
                    uploadFiles(children);
                }
            }
        }else{
            ToastUtils.showShort(R.string.tip_log_unexist);
        }
    }

    private void uploadFiles(String[] children) {

        String logPath = Logger.getConfig().getDir();
        // The batch size passed on is the number of listed names, including names whose file no
        // longer exists and is skipped below.
        uploadCount = 0;
        for (int i = 0; i < children.length; i++) {
            File file = new File(logPath + File.separator+children[i]);
            if (file.exists()){
                Logger.log("file up::"+file.getPath());
                uploadFile(file,children.length);
            }

        }
    }

    public MutableLiveData<Boolean> getUploadInProgress(){
        if (uploadInProgress == null){
            uploadInProgress = new MutableLiveData<>();
            // Starts as false and is set to true only in uploadFile, once every file of a batch
            // has been acknowledged.
            uploadInProgress.setValue(false);
        }
        return uploadInProgress;
    }

    /**
     * The delete runs on a new thread after each successful file upload, so acknowledged files are
     * removed one by one even if the batch never completes.
     */
    private void deleteFileInBackground(File file) {
        new Thread(){

            @Override
            public void run() {
                super.run();
                FileUtils.delete(file);
            }
        }.start();
    }

    /**
     * 是否过期
     */
    private boolean isTokenExpired() {
        String tokenStr = SPUtils.getInstance().getString("sp_log_file_token");
        // A missing or unparseable stored token counts as expired, so any JSON error leads to a
        // fresh token request.
        if (!TextUtils.isEmpty(tokenStr)){
            try {
                JSONObject jsonObject = new JSONObject(tokenStr);
                long expireTime = jsonObject.getLong("expireTime");
                String token = jsonObject.getString("token");
                long tmDiff = expireTime - 86400000;//提前一天视为过期
                // For a token fetched with expire 7, the stored expireTime is seven days ahead, so
                // the token is reused for about six days and refetched after that.
                if (System.currentTimeMillis() < tmDiff){
                    return false;
                }
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Requests a token on a new thread and handles the reply on the main thread, then continues
     * with the same file names.
     */
    private void fetchUploadToken(String[] children) {
        ApiManager.getInstance().getLogFileToken().subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {



            @Override
            public void onSubscribe(@NotNull Disposable d) {

            }

            @Override
            public void onNext(@NotNull ResponseBody responseBody) {
                try {
                    String body = responseBody.string();
                    JSONObject res = new JSONObject(body);
                    JSONObject data = res.getJSONObject("data");
                    String token = data.getString("token");
                    int expire = data.getInt("expire");
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Calendar donedt = Calendar.getInstance();
                    // expire is treated as a number of days from now, and the result is stored in
                    // epoch milliseconds.
                    donedt.add(Calendar.DAY_OF_MONTH, expire);
                    Date done = donedt.getTime();
                    long donDateMs = done.getTime();
                    Logger.log("data: expire="+expire);
                    JSONObject tokenObj = new JSONObject();
                    tokenObj.put("token",token);
                    tokenObj.put("expireTime",donDateMs);
                    // Saved as JSON with token and expireTime, the shape that isTokenExpired and
                    // getUploadToken parse.
                    SPUtils.getInstance().put("sp_log_file_token",tokenObj.toString());

                    uploadFiles(children);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort("上传失败，请稍后再试！");
                }

            }

            @Override
            public void onError(@NotNull Throwable e) {
                Logger.log("fileup::token e:"+e.getMessage());
                ToastUtils.showShort("上传失败，请稍后再试！");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void uploadFile(File file, int length) {
        String url = AppConfig.getInstance().getConfig().getCenterServerUrl()+"/servernass/v1/serverupload";
        String token = getUploadToken();
        // With no stored token, this file is skipped without any message.
        if (TextUtils.isEmpty(token)){
            return;
        }
        Map<String, String> params = new HashMap<>();

        String userName = UserInfoUtils.getCacheUserInfo().getUserName();
        String dateStr = new SimpleDateFormat("yyyyMMdd").format(System.currentTimeMillis());
        // The rcode is built from the stored last rcode, which changes only when a batch
        // completes.
        String rcodeStr = buildRcode(dateStr, userName);
        String areaCode = ServiceAreaHelper.getServiceAreaDomain().getAreaCode();
        params.put("rcode",rcodeStr);
        params.put("uploadfile","");
        params.put("filetype","D");
        // A null area code is sent as an empty string.
        params.put("areacode",areaCode != null ? areaCode : "");
        params.put("expire","30");
        params.put("app","app");
        params.put("filepath","");
        params.put("isbackup","0");
        Logger.log(params.toString());
        UploadClient.getInstance().uploadWithTokenScheduled(url, file,token,params, new UploadObserver<ResponseBody>() {
            @Override
            public void onProgress(int progress) {
                Logger.log("fileup::onProgress:"+progress);
            }

            @Override
            public void onFailure(Throwable throwable) {
                Logger.log("fileup::e:"+throwable.getMessage());
                ToastUtils.showShort("上传失败，请稍后再试！");
            }

            @Override
            public void onResult(ResponseBody responseBody) {
                try {
                    String body = responseBody.string();
                    if (!TextUtils.isEmpty(body)){
                        JSONObject jsonObject = new JSONObject(body);
                        String code = jsonObject.getString("code");
                        // Only the string code 200 counts. Any other code leaves the file in place
                        // and does not advance the count, and a non-JSON body is caught and only
                        // logged.
                        if (code.equals("200")){
                            uploadCount++;
                            Logger.log("upload success"+uploadCount);
                            // The completion branch runs when successes reach the listed count, so
                            // a single failed or skipped file keeps the batch from being marked
                            // done.
                            if (uploadCount == length){
                                uploadCount =0;
                                getUploadInProgress().setValue(true);
                                SPUtils.getInstance().put("sp_last_upload_log_time",System.currentTimeMillis());
                                // Saves the date and index between the prefix and the next
                                // underscore: for date D and index 3, log_D3_user yields D3, which
                                // buildRcode reads back.
                                String strUtil = rcodeStr.substring(4, rcodeStr.indexOf("_", 4));
                                SPUtils.getInstance().put("sp_last_upload_log_rcode", strUtil);
                            }

                            deleteFileInBackground(file);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private String buildRcode(String dateStr, String userName) {
        String lastUploadRcode = SPUtils.getInstance().getString("sp_last_upload_log_rcode","");
        if (TextUtils.isEmpty(lastUploadRcode)){
            // With no stored rcode, numbering starts at index 1.
            String rcodeStr = "log_"+dateStr+"1"+"_"+userName;
            Logger.log("getRcodeStr::rcode:"+rcodeStr);
            return rcodeStr;
        }else{
            // substring(8) drops the eight-digit date and parses the index, so D3 gives 3 and the
            // new rcode uses 4. The index keeps rising across days because the stored date is
            // never compared.
            int rcodeIndex = Integer.parseInt(lastUploadRcode.substring(8));
            Logger.log("getRcodeStr::rcodeIndex:"+rcodeIndex);
            String rcodeStr = "log_"+dateStr+""+(rcodeIndex+1)+"_"+userName;
            Logger.log("getRcodeStr::rcode:"+rcodeStr);
            return rcodeStr;
        }
    }

    /**
     * Returns an empty string when nothing is stored or the JSON can't be read; it does not check
     * expiry.
     */
    private String getUploadToken() {
        String tokenStr = SPUtils.getInstance().getString("sp_log_file_token");
        if (!TextUtils.isEmpty(tokenStr)){
            try {
                JSONObject jsonObject = new JSONObject(tokenStr);
                String token = jsonObject.getString("token");
                return token;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public MutableLiveData<Boolean> getRecentlyUploaded(){
        if (recentlyUploaded == null){
            recentlyUploaded = new MutableLiveData<>();
            recentlyUploaded.setValue(false);
        }
        return recentlyUploaded;
    }

    /**
     * 显示清除缓存对话框
     */
    public void showClearCacheDialog(Activity activity){
        ConfirmPopupView confirmPopupView = new ConfirmPopupView(activity);
        confirmPopupView.setTitleAndContent(StringUtils.getString(R.string.alert_dialog_title),StringUtils.getString(R.string.help_setting_clear_cache_alert));
        confirmPopupView.setCancelText(StringUtils.getString(R.string.alert_dialog_cancel));
        confirmPopupView.setConfirmText(StringUtils.getString(R.string.alert_dialog_ok));
        // Confirm clears all caches through the activity and then publishes the new size; cancel
        // does nothing.
        confirmPopupView.setListeners(()->{
            CacheManager.clearAllCache(activity);
            refreshCacheSize();
        },()->{});
        // The popup is built with the application context and closes on a touch outside it.
        new com.lxj.xpopup.XPopup.Builder(getApplication()).dismissOnTouchOutside(true).asCustom(confirmPopupView).show();
    }

    /**
     * 刷新缓存
     */
    public MutableLiveData<String> refreshCacheSize(){
        if (cacheSize == null){
            cacheSize = new MutableLiveData<>();
        }
        // The size is recomputed on every call, not only when the LiveData is first created.
        String totalCacheSize = CacheManager.getTotalCacheSize(getApplication());
        cacheSize.setValue(totalCacheSize);
        return cacheSize;
    }

    public MutableLiveData<Boolean> getWebKernelSwitch() {
        if (webKernelSwitch == null){
            webKernelSwitch = new MutableLiveData<>();
            // The preference is read only when the LiveData is first created; later changes to the
            // preference do not show here.
            webKernelSwitch.setValue(SpUtils.getBoolean("sp_web_kernel_switch_system", false));
        }
        return webKernelSwitch;
    }

    public MutableLiveData<String> getWebKernelName() {
        if (webKernelName == null){
            webKernelName = new MutableLiveData<>();
        }
        // Unlike the switch, the name is checked again on every call: x5 when WebKernelUtils
        // reports that kernel, otherwise system.
        webKernelName.setValue((WebKernelUtils.isX5Kernel()? "x5":"system"));
        return webKernelName;
    }
}
