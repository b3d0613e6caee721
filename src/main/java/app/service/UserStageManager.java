/*
 * Manages the user's study stage and grade. It combines remote calls through a StageGradeApi proxy
 * with a local cache of JSON strings kept in shared preferences. getCacheStageInfo,
 * getStageInfoList and updateStage first read getAuthorization() and return an error Observable
 * instead of calling the server when it is empty. The two save methods write JSON under the keys
 * that getSelectedStage and getAllStages read back, and those getters return null when nothing has
 * been saved. getInstance uses double-checked locking on the volatile field.
 */
package app.service;

import util.JsonUtils;

import android.text.TextUtils;

import com.solrino.module_main.bean.SelectGradeBean;
import com.solrino.module_main.bean.StageInfoBean;
import com.solrino.module_main.bean.StageSwitchItem;
import com.valrivel.lib_base.bean.BaseUserResponse;
import com.valrivel.lib_base.bean.CacheStageInfoBean;

import io.reactivex.Observable;

import app.network.api.StageGradeApi;
import app.network3.NetworkManager;
import app.network2.RxTransformers;
import app.common.UserInfoUtils;
import app.session.SignRepository;
import util.SpUtils;

import java.util.HashMap;
import java.util.List;

public class UserStageManager extends SignRepository implements StageService {

    public static volatile UserStageManager instance;

    public static UserStageManager getInstance() {
        if (instance == null) {
            synchronized (UserStageManager.class) {
                if (instance == null) {
                    instance = new UserStageManager();
                }
            }
        }
        return instance;
    }

    public StageGradeApi api;

    public UserStageManager() {
        api = NetworkManager.create(StageGradeApi.class);
    }

    @Override
    public Observable<BaseUserResponse<CacheStageInfoBean>> getCacheStageInfo() {
        String authorization = getAuthorization();
        if (!TextUtils.isEmpty(authorization)) {
            return api.getChosenStageGrade(authorization);
        }
        // The missing-user case is reported through an Observable from
        // RxTransformers.errorObservable rather than by throwing here, so subscribers handle it in
        // the same stream as server failures.
        return RxTransformers.errorObservable(new Exception("缺少用户信息."));
    }

    @Override
    public StageSwitchItem getSelectedStage() {
        String stageString = SpUtils.getString("sp_user_stage_selected", "");

        if (!TextUtils.isEmpty(stageString)) {
            // Parses the cached JSON back into one StageSwitchItem. A missing or empty entry
            // yields null, so callers must handle the case where no stage has been chosen.
            return JsonUtils.fromJson(stageString, StageSwitchItem.class);
        } else {
            return null;
        }
    }

    @Override
    public List<StageSwitchItem> getAllStages() {
        String allStageStr = SpUtils.getString("sp_all_stage_info", "");

        if (!TextUtils.isEmpty(allStageStr)) {
            // getListType provides the list element type, so the entries are rebuilt as
            // StageSwitchItem objects.
            return JsonUtils.fromJson(allStageStr,
                    JsonUtils.getListType(StageSwitchItem.class));
        } else {
            return null;
        }
    }

    @Override
    public Observable<BaseUserResponse<List<StageInfoBean>>> getStageInfoList() {
        String authorization = getAuthorization();
        if (!TextUtils.isEmpty(authorization)) {
            return api.getStageInfoList(authorization);
        }
        return RxTransformers.errorObservable(new Exception("缺少用户信息."));
    }

    @Override
    public void saveAllStages(List<StageSwitchItem> allStages) {
        // Overwrites the whole cached list. The JSON stored here is exactly what getAllStages
        // parses later.
        SpUtils.putString("sp_all_stage_info",
                JsonUtils.toJson(allStages));
    }

    @Override
    public void saveSelectedStage(StageSwitchItem stage) {
        SpUtils.putString("sp_user_stage_selected", JsonUtils.toJson(stage));
    }

    @Override
    public Observable<BaseUserResponse<String>> updateStage(StageSwitchItem body) {
        String authorization = getAuthorization();
        if (!TextUtils.isEmpty(authorization)) {
            // body must be non-null because its three getters are called once the token check
            // passes. The map carries exactly the stage code, grade code and education years
            // expected by chooseStageGrade.
            HashMap<String, String> stringMap = new HashMap<>(3);
            stringMap.put("studyStageCode", body.getStageCode());
            stringMap.put("gradeCode", body.getGradeCode());
            stringMap.put("eduYears", body.getEduYears());

            return api.chooseStageGrade(authorization, stringMap);
        }
        return RxTransformers.errorObservable(new Exception("缺少用户信息."));
    }

    @Override
    public Observable<SelectGradeBean> getSelectGrade(String stageToken) {
        // Unlike the other network methods, this one builds the Bearer header directly from
        // UserInfoUtils.getAccessToken and does not check it for emptiness. It also composes the
        // IO-to-main thread transformer and the error-resume transformer itself, which the other
        // methods leave to their callers.
        return api.getSelectGrade("Bearer " + UserInfoUtils.getAccessToken(), stageToken)
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorResumeTransformer());
    }
}
