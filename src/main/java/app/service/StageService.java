package app.service;

import com.solrino.module_main.bean.SelectGradeBean;
import com.solrino.module_main.bean.StageInfoBean;
import com.solrino.module_main.bean.StageSwitchItem;
import com.valrivel.lib_base.bean.BaseUserResponse;
import com.valrivel.lib_base.bean.CacheStageInfoBean;

import java.util.List;

import io.reactivex.Observable;

/**
 * The user's study stage and grade: the chosen one and the school's list on the server, and local
 * copies of both.
 */
public interface StageService {
    Observable<BaseUserResponse<CacheStageInfoBean>> getCacheStageInfo();

    StageSwitchItem getSelectedStage();

    List<StageSwitchItem> getAllStages();

    Observable<BaseUserResponse<List<StageInfoBean>>> getStageInfoList();

    void saveAllStages(List<StageSwitchItem> allStages);

    void saveSelectedStage(StageSwitchItem stage);

    Observable<BaseUserResponse<String>> updateStage(StageSwitchItem body);

    Observable<SelectGradeBean> getSelectGrade(String stageToken);
}
