/*
 * Uploads stored app-duration records in batches and deletes them locally once the server answers
 * with code "200". startUpload starts a new UploadTask only when none is recorded in the static
 * uploadTask field, checking under the class lock. The task runs uploadRecords on an AsyncTask
 * background thread and clears the field in onPostExecute, so a later call can start another.
 * uploadRecords reads a batch from StaticAppDao, serializes it with Gson and signs it with an MD5
 * over the token's client id, the JSON and a fixed suffix. It then blocks until the upload
 * finishes.
 */
package app.stats;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.smtt.utils.Md5Utils;
import com.valrivel.common.network.error.ResponseThrowable;
import com.valrivel.lib_base.bean.StaticDurationRequest;
import com.valrivel.lib_base.bean.TokenBean;

import java.util.List;

import app.api.ApiClient;
import cache.CacheManager;
import app.common.UserInfoUtils;
import app.db.StaticAppDao;
import app.log.Logger;
import observer.ResponseObserver;
import app.session.BaseResponse;
import token.TokenParser;

public class DurationStats {

    /**
     * Task currently running, or null; startUpload sets it and onPostExecute resets it, both under
     * the DurationStats class lock.
     */
    public static UploadTask uploadTask;

    /**
     * Runs the upload synchronously on the caller's thread; UploadTask calls it from its
     * background thread.
     */
    public static void uploadWhenReady(int uploadRowNum, String pToken){
        uploadRecords(uploadRowNum,pToken);
    }

    /**
     * Uploads only when at least uploadRowNum rows are stored; for example, with threshold 10 and
     * 7 rows nothing is sent. A null pToken falls back to the stored access token. An empty token,
     * or one whose parsed exp is not positive, skips the upload without logging. Exceptions are
     * printed, not thrown.
     */
    public static void uploadRecords(int uploadRowNum,String pToken) {
        StaticAppDao staticAppDao = CacheManager.getInstance().getStaticAppDao();
        int rowNum =  staticAppDao.count2();
        if (rowNum >= uploadRowNum) {
            // This same list object is later handed to deleteList rather than being queried again,
            // so deletion works on the rows read here.
            List staticApps = staticAppDao.getFirst100Statics();
            Logger.info("app时长统计:：rowNum::" + rowNum);
            Gson gson =new Gson();
            String data = gson.toJson(staticApps);
            Logger.info("app时长统计:：data::" + data);
            StaticDurationRequest request = new StaticDurationRequest();
            try {
                String token = null;
                request.setData(data);
                if (pToken == null){
                    token = UserInfoUtils.getAccessToken();
                }else {
                    token = pToken;
                }
                if (!TextUtils.isEmpty(token)) {
                    // A token that cannot be parsed, or that has no positive exp, ends the method
                    // with the rows still stored.
                    TokenBean tokenBean = TokenParser.parseToken(token);
                    if (tokenBean != null && tokenBean.getExp() > 0) {
                        String clientId = tokenBean.getClient_id();
                        Logger.info("app时长统计:：clientId::" + clientId);
                        // The signature input is client id, then the exact JSON string set on the
                        // request, then a fixed suffix, joined without separators.
                        String sign = Md5Utils.getMD5(clientId + data + "SIGN_SECRET_PLACEHOLDER");
                        Logger.info("app时长统计:：sign::" + sign);
                        request.setSign(sign);
                        // Answered before the upload task ends, so the next task does not send
                        // these rows again.
                        ApiClient.getInstance().uploadDuration(token, request)
                                .blockingSubscribe(new ResponseObserver<BaseResponse>() {
                                    @Override
                                    public void onFailure(ResponseThrowable e) {
                                        Logger.error("app时长统计 上传 error: " + e.getMessage());
                                    }

                                    @Override
                                    public void onSuccess(BaseResponse responseBody) {
                                        try {
                                            if (responseBody != null) {
                                                // Rows are deleted only on code "200"; any other
                                                // code only logs, and the rows stay stored for a
                                                // later attempt.
                                                if(responseBody.getCode().equals("200")){
                                                    Logger.error("app时长统计:response 200:" + responseBody.getMessage());
                                                    StaticAppDao staticAppDao = CacheManager.getInstance().getStaticAppDao();
                                                    staticAppDao.deleteList(staticApps);
                                                    Logger.info("app时长统计:rowNum:上传后:" + staticAppDao.count2());
                                                }else{
                                                    Logger.error("app时长统计:" + responseBody.getMessage());
                                                }

                                            } else {
                                                Logger.error("app时长统计:responseBody is null");
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                    }
                                });
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }




    /**
     * Synchronized so that two callers cannot both see null and start two tasks; while a task is
     * recorded, further calls are ignored along with their threshold and token.
     */
    public static synchronized void startUpload(int uploadRowNum,String token){
        if(uploadTask == null){
            uploadTask = new UploadTask(uploadRowNum,token);
            uploadTask.execute();
        }
    }

    public static class UploadTask extends AsyncTask<Void, Integer, String> {

        public int rowThreshold;
        public String token;

        public UploadTask(int rowThreshold,String token) {
            this.rowThreshold = rowThreshold;
            this.token = token;
        }

        @Override
        public String doInBackground(Void... voids) {
            DurationStats.uploadWhenReady(rowThreshold,token);
            return null;
        }
        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            synchronized (DurationStats.class) {
                uploadTask = null;
            }
        }
    }
}
