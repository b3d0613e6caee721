/*
 * Stores whether the user has accepted the privacy policy, and shows a consent popup until they
 * do. It also starts the analytics and push SDK outside debug builds. checkPrivacy reads the
 * stored consent flag. If the flag is unset, it loads the dialog text through getEntity, which
 * uses the stored JSON or falls back to the built-in constants. The confirm button persists
 * consent. The cancel button finishes the activity.
 */
package app.privacy;

import util.SpStore;
import util.JsonUtils;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.solrino.login.bean.UserPrivacyEntity;
import com.solrino.login.ui.view.UserPrivacyPopupView;
import com.valrivel.lib_base.config.AppConfig;

import app.common.UserInfoUtils;

import com.lxj.xpopup.XPopup;

import app.log.Logger;

import com.hjq.permissions.XXPermissions;

import util.SpUtils;

import app.push3.UmengInitializer;

import push.callback.PushRegisterCallback;

/**
 * Keeps the privacy-consent state in SpStore and shows the consent dialog until the user
 * confirms.
 */
public class PrivacyPolicyManager {

    /**
     * Created lazily by getInstance and shared by every caller.
     */
    public static volatile PrivacyPolicyManager instance;
    public static final String KEY_PRIVACY_VERSION = "user_privacy_version";
    public static final String KEY_PRIVACY_ALLOWED = "user_privacy_allowed";
    public static final String KEYWORDS = "20190918";
    public static final String TOPIC = "用户服务条款与隐私保护";
    public static final String DESCRIPTION = "我们于前述时间更新了<a href=\\\"http://cms.example/A01/protect/pravite.html\\\"><b>《用户隐私保护政策》</b></a>的相关内容。<b>本次更新的内容主要包括：</b>\\\\n<b>1、增加了我们公司的基本情况；</b>\\\\n<b>2、增加了《用户隐私保护政策》内容目录；</b>\\\\n<b>3、增加了“如何联系我们”内容，更为具体地阐述了我们的联系通道；</b>\\\\n<b>4、修订了我们如何收集和使用您的个人信息内容；修订了您对个人信息享有的控制权限。</b>\\\\n请您在使用/继续使用青禾软件集团的产品与/或服务前仔细阅读和充分理解全文，并在同意全部内容后使用/继续使用。";

    /**
     * Cache filled on the first getEntity call, so the stored JSON is parsed at most once per
     * successful load.
     */
    public UserPrivacyEntity privacyEntity;

    public static PrivacyPolicyManager getInstance(){

        if(instance == null){
            synchronized (PrivacyPolicyManager.class){
                instance = new PrivacyPolicyManager();
            }
        }
        return instance;
    }

    /**
     * Serialises the entity to JSON under the same key that loadEntity reads back.
     */
    private void saveEntity(UserPrivacyEntity userPrivacyEntity){
        String value = JsonUtils.toJson(userPrivacyEntity);
        SpStore.getDefault().putString3(KEY_PRIVACY_VERSION,value);
    }

    /**
     * Returns the parsed stored entity, or null if parsing throws. When nothing is stored, it
     * builds a default from the constants. That default is not written back to storage.
     */
    private UserPrivacyEntity loadEntity(){
        UserPrivacyEntity userPrivacyEntity = null;
        String value = SpStore.getDefault().getString(KEY_PRIVACY_VERSION);
        if(!TextUtils.isEmpty(value)){
            try {
                userPrivacyEntity = new Gson().fromJson(value, UserPrivacyEntity.class);

            }catch (Exception e){
                e.printStackTrace();
            }

        }else{
            userPrivacyEntity = new UserPrivacyEntity();
            userPrivacyEntity.setKeywords(KEYWORDS);
            userPrivacyEntity.setTopic(TOPIC);
            // The first replace turns each escaped newline sequence into an HTML line break. The
            // second strips the remaining backslashes, so an escaped quote such as \" in the href
            // becomes a plain ".
            userPrivacyEntity.setDescription(DESCRIPTION.replace("\\\\n","<br>").replace("\\",""));

        }
        return userPrivacyEntity;
    }

    /**
     * Persists consent, which isAllowed and checkPrivacy read afterwards.
     */
    public void setAllowed(Boolean allowed){
        SpStore.getDefault().putBoolean3(KEY_PRIVACY_ALLOWED,allowed);

    }

    /**
     * Returns false when the array is null or empty, and also when the permission check throws.
     */
    public boolean hasPermissions(Activity activity, String[] permissions){
        boolean granted = false;
        if(permissions != null && permissions.length > 0){
            try {
                granted = XXPermissions.isGranted(activity, permissions);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return granted;
    }

    public boolean isAllowed(){
        // Defaults to false when nothing has been stored, so a fresh install always gets the
        // dialog.
        return SpStore.getDefault().getBoolean(KEY_PRIVACY_ALLOWED,false);
    }

    /**
     *检查获取隐私协议
     */
    public void checkPrivacy(Activity activity){
        if(!PrivacyPolicyManager.getInstance().isAllowed()){
            showPrivacyDialog(activity,getInstance().getEntity());
        }
    }

    /**
     * Loads lazily on the first call and returns the cached entity after that.
     */
    public UserPrivacyEntity getEntity(){
        if(privacyEntity == null){
            privacyEntity = loadEntity();
        }
        return privacyEntity;
    }

    private void showPrivacyDialog(Activity activity, UserPrivacyEntity userPrivacyEntity){
        //使用privacy-view自定控件
        UserPrivacyPopupView view = new UserPrivacyPopupView(activity);
        view.setTitleAndContent(userPrivacyEntity.getTopic(),userPrivacyEntity.getDescription());
        view.setConfirmText("确定");
        view.setCancelText("取消");
        // Confirm closes the popup and records consent. Cancel finishes the hosting activity, so
        // the user cannot continue without agreeing.
        view.setListeners(()->{
            view.dismiss();
            setAllowed(true);

        },()->{
            activity.finish();
        });

        // Back press and outside taps are both disabled, so the popup closes only through its two
        // buttons. The view is destroyed once dismissed.
        XPopup.Builder dialogBuilder = new XPopup.Builder(activity)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false);

        dialogBuilder.asCustom(view).show();




    }

    /**
     * Skips SDK initialisation entirely when the app config is in debug mode.
     */
    public void initAnalytics(Application application){
        if(!AppConfig.getInstance().getConfig().isDebug()){
            UmengInitializer.init(application, new PushRegisterCallback() {
                @Override
                public void onFailure(String error) {
                    //自定义处理失败逻辑.
                    MobclickAgent.reportError(application,"username:"+
                            UserInfoUtils.getUserName()+
                            "  "+
                            error);
                }

                @Override
                public void onDeviceToken(String deviceToken) {
                    // Keeps the device token so it can be read back from SpUtils under this key.
                    SpUtils.putString("um_device_token",deviceToken);
                }

                @Override
                public void onSuccess(String s) {
                    Logger.w(UserInfoUtils.getUserName()+
                            "  push_reg_id: "+s);
                    // Only non-teacher builds persist the registration id. The log line above is
                    // written in every case.
                    if(!AppConfig.getInstance().getConfig().isTeacherApp()){
                        SpUtils.putString("push_reg_id",s);

                    }
                }
            });
        }

    }





}
