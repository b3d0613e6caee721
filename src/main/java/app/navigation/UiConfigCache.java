/*
 * Builds per-role UI configuration (bottom tabs, top navigation, hdxx list and "me" page groups)
 * from JSON in assets and stores each part as a JSON string in SharedPreferences.
 * getBottomMenuConfig drives the flow: needsConfigUpdate compares the asset version file with the
 * cached version, and when the asset is newer or nothing is cached, cacheAppTotalConfig reads the
 * full asset file and hands it to parseAndCacheConfig, which writes the keys. getCachedData then
 * reads them back with a Gson type chosen per key. The role is decided on each call from isTeacher
 * and UserInfoUtils.isStudent, and it selects both the asset file and the key prefix.
 * parseAndCacheConfig also accepts other JSON strings and can announce changes through LiveBus.
 */
package app.navigation;

import util.JsonUtils;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import app.common.UserInfoUtils;
import app.log.Logger;
import util.SpUtils;
import com.google.gson.reflect.TypeToken;
import com.valrivel.lib_base.base.BaseApplication;
import com.valrivel.lib_base.bean.DynamicDataBean;
import com.valrivel.lib_base.bean.ViewChildDataBean;
import com.valrivel.lib_base.bean.ViewConfigBean;
import com.valrivel.lib_base.bean.ViewVersionBean;
import com.valrivel.lib_base.bus.LiveBus;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * UI 配置缓存管理器。
 * <p>
 * 负责底部菜单、顶部导航、hdxx 以及“我的”页面等 UI 配置的本地缓存。
 * 数据来源为 assets 目录下的 JSON 文件（app_dynamic_*.json），
 * 解析后保存到 SharedPreferences。
 */
public class UiConfigCache {

    /**
     * volatile field used by the double-checked lock in getInstance so other threads see a fully
     * built instance.
     */
    public volatile static UiConfigCache instance;

    public static UiConfigCache getInstance() {
        if (instance == null) {
            synchronized (UiConfigCache.class) {
                if (instance == null)
                    instance = new UiConfigCache();
            }
        }
        return instance;
    }

    /**
     * 检查版本更新，assets 中某个角色的版本号大于缓存中的版本号，或尚无缓存时，更新缓存。
     * 返回true，有更新。false：无更新。
     */
    private boolean needsConfigUpdate(Context context, String configVersionKey) {
        // The version file name comes from getAppDynamicFileName; a read or parse failure yields
        // an empty ViewVersionBean from loadLocalVersion.
        ViewVersionBean jsonViewVersionBean = loadLocalVersion(context,configVersionKey);
        String version = jsonViewVersionBean.getData().getVersion();
        long localVersion = 0;
        // Strips "v", "V" and dots only when the asset version is non-empty; "v1.2.3" becomes 123.
        if (!TextUtils.isEmpty(jsonViewVersionBean.getData().getVersion())) {
            //如果存在才去掉v
            version = version.replace("v", "").replace("V","").replace(".","");
            localVersion = Long.valueOf(version);
        }
        //取出缓存的版本号
        ViewVersionBean cacheViewVersionBean = null;
        // The cache key follows the role: isTeacher uses the teacher key, UserInfoUtils.isStudent
        // the parent key, and every other case the student key.
        if(isTeacher()){
            cacheViewVersionBean = JsonUtils.fromJson(SpUtils.getString("sp_ui_cache_teacher_config_version",""), ViewVersionBean.class);
            // With no cached version yet, the asset version is stored as it is and an update is
            // reported, so the first run always loads the assets.
            if(cacheViewVersionBean == null){
                putCache("sp_ui_cache_teacher_config_version", JsonUtils.toJson(jsonViewVersionBean));
                return true;
            }
        }else if(UserInfoUtils.isStudent()){
            cacheViewVersionBean = JsonUtils.fromJson(SpUtils.getString("sp_ui_cache_parent_config_version",""), ViewVersionBean.class);
            if(cacheViewVersionBean == null){
                putCache("sp_ui_cache_parent_config_version", JsonUtils.toJson(jsonViewVersionBean));
                return true;
            }
        }else {
            cacheViewVersionBean = JsonUtils.fromJson(SpUtils.getString("sp_ui_cache_student_config_version",""), ViewVersionBean.class);
            if(cacheViewVersionBean == null){
                putCache("sp_ui_cache_student_config_version", JsonUtils.toJson(jsonViewVersionBean));
                return true;
            }
        }

        long serverVersion = 0;
        if(!TextUtils.isEmpty(cacheViewVersionBean.getData().getVersion())){
            //去掉v，.，变long
            String version2 = cacheViewVersionBean.getData().getVersion().replace("v", "").replace("V","").replace(".","");
            if(!TextUtils.isEmpty(version2)){
                serverVersion = Long.valueOf(version2);
            }
        }

        // compareVersion works per dotted part, so "v1.2.10" against "1.2.9" compares 1=1, 2=2,
        // 10>9 and gives 1, an update; only a strictly newer asset version counts.
        if (compareVersion(jsonViewVersionBean.getData().getVersion(), cacheViewVersionBean.getData().getVersion()) > 0) {
            if(isTeacher()){
                //缓存版本号和code
                jsonViewVersionBean.getData().setCode(cacheViewVersionBean.getData().getCode());
                putCache("sp_ui_cache_teacher_config_version", JsonUtils.toJson(jsonViewVersionBean));
            }else if(UserInfoUtils.isStudent()){
                //缓存版本号和code
                jsonViewVersionBean.getData().setCode(cacheViewVersionBean.getData().getCode());
                putCache("sp_ui_cache_parent_config_version", JsonUtils.toJson(jsonViewVersionBean));
            }else{
                //缓存版本号和code
                jsonViewVersionBean.getData().setCode(cacheViewVersionBean.getData().getCode());
                putCache("sp_ui_cache_student_config_version", JsonUtils.toJson(jsonViewVersionBean));
            }
            return true;
        }
        // Equal or older asset versions leave the cache untouched.
        return false;
    }

    /**
     * Returns false, so the role checks in this class fall through to UserInfoUtils.isStudent.
     */
    private boolean isTeacher(){
        return false;
    }

    /**
     * Compares dotted version strings part by part, ignoring "v"/"V"; missing or empty parts count as 0.
     */
    private static int compareVersion(String a, String b) {
        // Removes every "v" and "V" before splitting on dots; a null string acts as empty.
        String[] x = (a == null ? "" : a).replace("v", "").replace("V", "").split("\\.");
        String[] y = (b == null ? "" : b).replace("v", "").replace("V", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // A missing or empty part counts as 0, so "1.2" and "1.2.0" compare equal; a
            // non-numeric part makes Long.parseLong throw NumberFormatException to the caller.
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            // Returns at the first differing part and ignores the rest, so "2.0" beats "1.9.9".
            if (p != q) return p > q ? 1 : -1;
        }
        return 0;
    }

    private ViewVersionBean loadLocalVersion(Context context,String configVersionKey) {
        ViewVersionBean jsonViewVersionBean = null;
        try {
            //解析assets中的配置文件
            String configString = readAssetFile(context, getAppDynamicFileName(configVersionKey));
            // Any exception while parsing is caught below and replaced by a new ViewVersionBean,
            // so callers get an object rather than an exception.
            jsonViewVersionBean = JsonUtils.fromJson(configString, ViewVersionBean.class);
        }catch (Exception e){
            Logger.log("解析本地配置版本信息错误："+e.getMessage());
            jsonViewVersionBean = new ViewVersionBean();
        }
        return jsonViewVersionBean;
    }

    /**
     * 读取 assets 文件内容，读取失败时返回空字符串
     */
    public String readAssetFile(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        //获取 assets 资源管理器
        AssetManager assetManager = context.getAssets();
        BufferedReader bf = null;
        try {
            bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)));
            String line;
            while (true) {
                line = bf.readLine();
                if (null == line) {
                    break;
                }
                // Lines are joined without separators; line breaks between JSON tokens are only
                // whitespace, so the joined text parses the same.
                sb.append(line);
            }
        } catch (Exception e) {
            // Any failure, including a missing file, discards the partly read text so the result
            // is an empty string rather than a fragment.
            sb.delete(0, sb.length());
        } finally {
            // The reader is closed in finally whether reading succeeded or not; a close failure is
            // only printed.
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // trim removes surrounding whitespace, so a file holding only blanks also yields an empty
        // string.
        return sb.toString().trim();
    }
    /**
     * 读取缓存数据；解析失败时重新从 assets 加载当前角色的预制数据后再读取。
     * */
    public Object getCachedData(String spKey){
        Object object = null;
        try {
            // readCachedData maps the stored JSON string to a type chosen by the key.
            object = readCachedData(spKey);
        }catch (Exception e){
            Logger.log("解析加载缓存数据错误：" + spKey+" error ："+e.getMessage());
            Logger.log("重新解析预制数据：" + spKey);

            // Recovery rebuilds every key of the current role from its asset file and reads again;
            // that second read is outside the try, so a repeated failure reaches the caller.
            int userRoleIndex = getUserRoleIndex();
            switch (userRoleIndex){
                case 0:
                    // These calls go through getInstance, which returns this same singleton.
                    UiConfigCache.getInstance().cacheAppTotalConfig(BaseApplication.getInstance(),0,"sp_ui_cache_teacher_app_total_config");
                    break;
                case 1:
                    UiConfigCache.getInstance().cacheAppTotalConfig(BaseApplication.getInstance(),1,"sp_ui_cache_parent_app_total_config");
                    break;
                case 2:
                    UiConfigCache.getInstance().cacheAppTotalConfig(BaseApplication.getInstance(),2,"sp_ui_cache_student_app_total_config");
                    break;
            }
            object = readCachedData(spKey);
        }
        return object;
    }

    private Object readCachedData(String spKey){
        // Bottom-menu keys give a ViewConfigBean, the teacher top navigation a list of
        // ViewChildDataBean, hdxx keys a list of DynamicDataBean.Data and "me" keys a list of
        // lists, one inner list per group.
        switch (spKey) {
            case "sp_ui_cache_teacher_bottom_menu":
            case "sp_ui_cache_parent_bottom_menu":
            case "sp_ui_cache_student_bottom_menu":
                return JsonUtils.fromJson(SpUtils.getString(spKey, ""), ViewConfigBean.class);
            case "sp_ui_cache_teacher_home_top_navigation":
                return JsonUtils.fromJson(SpUtils.getString(spKey, ""), new TypeToken<List<ViewChildDataBean>>() {
                }.getType());
            case "sp_ui_cache_teacher_hdxx":
            case "sp_ui_cache_parent_hdxx":
            case "sp_ui_cache_student_hdxx":
                return JsonUtils.fromJson(SpUtils.getString(spKey, ""), new TypeToken<List<DynamicDataBean.Data>>() {
                }.getType());
            case "sp_ui_cache_teacher_me":
            case "sp_ui_cache_parent_me":
            case "sp_ui_cache_student_me":
                return JsonUtils.fromJson(SpUtils.getString(spKey, ""), new TypeToken<List<List<ViewChildDataBean>>>() {
                }.getType());
        }
        // Any key not listed, such as a parent or student top navigation key, returns the empty
        // string rather than null.
        return "";
    }
    /**
     * 根据key获取assets中对应的app_dynamic_*.json配置文件名
     * @return 配置文件名，未知key返回空字符串
     */
    public String getAppDynamicFileName(String configVersionKey) {
        // Version keys map to the *_version.json files and total-config keys to the full config
        // files; the method serves both needsConfigUpdate and cacheAppTotalConfig.
        switch (configVersionKey) {
            case "assets_cache_teacher_config_version":
                return "app_dynamic_teacher_version.json";
            case "assets_cache_parent_config_version":
                return "app_dynamic_parent_version.json";
            case "assets_cache_student_config_version":
                return "app_dynamic_student_version.json";
            case "sp_ui_cache_teacher_app_total_config":
                return "app_dynamic_teacher.json";
            case "sp_ui_cache_parent_app_total_config":
                return "app_dynamic_parent.json";
            case "sp_ui_cache_student_app_total_config":
                return "app_dynamic_student.json";
        }
        return "";
    }

    /**
     * 读取assets中的配置文件并解析缓存。
     * @param userRoleIndex 角色序号，0老师，1家长，2学生
     * @param spKey 用于确定配置文件名的key
     */
    public void cacheAppTotalConfig(Context context, int userRoleIndex, String spKey){
        //解析assets中的配置文件
        String configString = readAssetFile(context,getAppDynamicFileName(spKey));
        // update is false, so a load from assets writes the cache without LiveBus notifications.
        parseAndCacheConfig(userRoleIndex, configString, false);
    }

    /**
     * 获取当前角色的底部菜单配置。
     * <p>
     * assets 中的配置版本有更新或缓存为空时，重新从 assets 加载配置并缓存到 SharedPreferences。
     */
    public ViewConfigBean getBottomMenuConfig(Context context) {
        // A newer asset version or a null cached menu reloads the role's full asset file; because
        // of the short-circuit, the cache is read for the null check only when no update is due.
        if(isTeacher()){//老师
            if(needsConfigUpdate(context,"assets_cache_teacher_config_version") || getInstance().getCachedData("sp_ui_cache_teacher_bottom_menu") == null){
                cacheAppTotalConfig(context,0,"sp_ui_cache_teacher_app_total_config");
            }
            // The cast holds because bottom-menu keys are parsed as ViewConfigBean in
            // readCachedData.
            return (ViewConfigBean) getInstance().getCachedData("sp_ui_cache_teacher_bottom_menu");
        }else if(UserInfoUtils.isStudent()){ //家长
            if(needsConfigUpdate(context,"assets_cache_parent_config_version") || getInstance().getCachedData("sp_ui_cache_parent_bottom_menu") == null){
                cacheAppTotalConfig(context,1,"sp_ui_cache_parent_app_total_config");
            }
            return (ViewConfigBean)getInstance().getCachedData("sp_ui_cache_parent_bottom_menu");
        }else { //学生
            if(needsConfigUpdate(context,"assets_cache_student_config_version") || getInstance().getCachedData("sp_ui_cache_student_bottom_menu") == null){
                cacheAppTotalConfig(context,2,"sp_ui_cache_student_app_total_config");
            }
            return (ViewConfigBean)getInstance().getCachedData("sp_ui_cache_student_bottom_menu");
        }
    }

    /**
     * 解析配置json并缓存底部菜单、顶部导航、hdxx和“我的”页面数据。
     * @param userRoleIndex 角色序号，0老师，1家长，2学生
     * @param configString 配置json
     * @param update 是否通过LiveBus通知hdxx和“我的”页面数据变化
     */
    public void parseAndCacheConfig(int userRoleIndex, String configString, boolean update) {
        ViewConfigBean jsonViewConfigBean = new ViewConfigBean();
        List<ViewConfigBean.Data> dataList = new ArrayList<>();
        List<List<ViewChildDataBean>> myList = new ArrayList<>();
        try {
            // A string that is not valid JSON throws here and is logged at the end, leaving every
            // cache key unchanged.
            JSONObject jsonObject = new JSONObject(configString);
            String code = jsonObject.optString("code");
            JSONObject jsonDataObject = jsonObject.optJSONObject("data");
            //处理底部菜单数据
            if (!TextUtils.isEmpty(code) && TextUtils.equals("200", code) && jsonDataObject != null) {
                JSONObject compArrayJsonObject = jsonDataObject.optJSONObject("bottom_tab");
                if (compArrayJsonObject != null) {
                    // Each key of "bottom_tab" holds one tab object and the key text itself is not
                    // used; a value that is not an object makes getJSONObject throw, which ends
                    // the parse before any write.
                    Iterator iterator = compArrayJsonObject.keys();
                    JSONObject object;
                    String id;
                    int index;
                    String title;
                    String icon;
                    String path;
                    String param;
                    String style;
                    boolean isLogin;
                    List<ViewChildDataBean> topNavigationList = null;
                    List<DynamicDataBean.Data> homeHdxxList = null;
                    while (iterator.hasNext()) {
                        ViewConfigBean.Data data = new ViewConfigBean.Data();
                        object = compArrayJsonObject.getJSONObject((String) iterator.next());
                        id = object.optString("id");
                        index = object.optInt("index");
                        title = object.optString("title");
                        icon = object.optString("icon");
                        path = object.optString("path");
                        param = object.optString("param");
                        style = object.optString("style");
                        isLogin = object.optBoolean("isLogin");
                        // Tabs without an "id" are dropped entirely; optional string fields are
                        // set only when non-empty, so the bean keeps its defaults otherwise.
                        if (!TextUtils.isEmpty(id)) {
                            data.setId(id);
                            data.setIndex(index);
                            if (!TextUtils.isEmpty(title)) {
                                data.setTitle(title);
                            }
                            if (!TextUtils.isEmpty(icon)) {
                                data.setIcon(icon);
                            }
                            if (!TextUtils.isEmpty(path)) {
                                data.setPath(path);
                            }
                            if (!TextUtils.isEmpty(param)) {
                                data.setParam(param);
                            }
                            if (!TextUtils.isEmpty(style)) {
                                data.setStyle(style);
                            }
                            data.setLogin(isLogin);
                            // The tab id selects extra data: "hdxx" fills the hdxx list from
                            // data.hdxx_list, "bsk" fills the top navigation from
                            // data.top_navigation, and "me" adds one list per array under data. If
                            // two tabs share an id, the later one replaces the hdxx or top
                            // navigation list but appends further "me" groups.
                            if (!TextUtils.isEmpty(id) && TextUtils.equals("hdxx", id)) {
                                JSONObject cellObject = object.optJSONObject("data");
                                if (cellObject != null) {
                                    JSONArray jsonArray = cellObject.optJSONArray("hdxx_list");
                                    if (jsonArray != null) {
                                        homeHdxxList = JsonUtils.fromJson(jsonArray.toString(), new TypeToken<List<DynamicDataBean.Data>>() {
                                        }.getType());
                                    }
                                }
                            } else {
                                JSONObject cellObject_bsk_me = object.optJSONObject("data");
                                if (TextUtils.equals("bsk", id)) {
                                    if (cellObject_bsk_me != null) {
                                        JSONArray jsonArray = cellObject_bsk_me.optJSONArray("top_navigation");
                                        if (jsonArray != null) {
                                            topNavigationList = JsonUtils.fromJson(jsonArray.toString(), new TypeToken<List<ViewChildDataBean>>() {
                                            }.getType());
                                        }
                                    }
                                }
                                if (TextUtils.equals("me", id)) {
                                    if (cellObject_bsk_me != null) {
                                        //遍历 data 下的每个数组
                                        Iterator iteratorMe = cellObject_bsk_me.keys();
                                        while (iteratorMe.hasNext()) {
                                            // Keys whose value is not an array are skipped because
                                            // optJSONArray returns null for them.
                                            JSONArray jsonArray = cellObject_bsk_me.optJSONArray((String) iteratorMe.next());
                                            if (jsonArray != null) {
                                                List<ViewChildDataBean> mySmallList;
                                                mySmallList = JsonUtils.fromJson(jsonArray.toString(), new TypeToken<List<ViewChildDataBean>>() {
                                                }.getType());
                                                myList.add(mySmallList);
                                            }
                                        }
                                    }
                                }
                            }
                            dataList.add(data);
                        }
                    }
                    //按 index 排序，最多保留5个菜单
                    Collections.sort(dataList, (left, right) -> left.getIndex() != right.getIndex() ? left.getIndex() - right.getIndex() : -1);
                    if (dataList.size() > 5) jsonViewConfigBean.setData(dataList.subList(0, 5));
                    else jsonViewConfigBean.setData(dataList);
                    // Nothing is written when no tab had an id, so an empty or malformed config
                    // leaves earlier caches in place.
                    if (dataList.size() > 0) {
                        // userRoleIndex 0 writes the teacher keys including the top navigation; 1
                        // writes the parent keys and any other value the student keys, both
                        // without a top navigation.
                        if (userRoleIndex == 0) {
                            putCache("sp_ui_cache_teacher_bottom_menu", JsonUtils.toJson(jsonViewConfigBean));
                            putCache("sp_ui_cache_teacher_home_top_navigation", JsonUtils.toJson(topNavigationList));
                            putCache("sp_ui_cache_teacher_hdxx", JsonUtils.toJson(homeHdxxList));
                            putCache("sp_ui_cache_teacher_me", JsonUtils.toJson(myList));
                        } else if (userRoleIndex == 1) {
                            putCache("sp_ui_cache_parent_bottom_menu", JsonUtils.toJson(jsonViewConfigBean));
                            putCache("sp_ui_cache_parent_hdxx", JsonUtils.toJson(homeHdxxList));
                            putCache("sp_ui_cache_parent_me", JsonUtils.toJson(myList));
                        } else {
                            putCache("sp_ui_cache_student_bottom_menu", JsonUtils.toJson(jsonViewConfigBean));
                            putCache("sp_ui_cache_student_hdxx", JsonUtils.toJson(homeHdxxList));
                            putCache("sp_ui_cache_student_me", JsonUtils.toJson(myList));
                        }
                        // With update true, the new hdxx and "me" data are posted as JSON strings
                        // to their LiveBus channels after the cache write, so observers that read
                        // the cache see the same data.
                        if(update){
                            LiveBus.get("lb_key_ui_config_hdxx_change", String.class).post(JsonUtils.toJson(homeHdxxList));
                            LiveBus.get("lb_key_ui_config_me_change", String.class).post(JsonUtils.toJson(myList));
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Errors are only logged; callers are not told whether the cache changed.
            Logger.log("解析本地/网络配置json错误：" + e.getMessage());
        }
    }

    public void putCache(String spKey,String params){
        SpUtils.putString(spKey, params);
    }

    /**
     * The order 0 teacher, 1 when isStudent, 2 otherwise matches the userRoleIndex values used by
     * parseAndCacheConfig and the recovery in getCachedData.
     */
    public int getUserRoleIndex(){
        if(isTeacher()){ //老师
            return 0;
        }else if(UserInfoUtils.isStudent()){ //家长
            return 1;
        }else{ //学生
            return 2;
        }
    }
}
