/*
 * Retrofit interface for a user's school stage and grade: it lists stages, lists grades for given
 * education years, saves a choice and reads back the saved choice. All four calls take the
 * caller's Authorization header and send the portal_url Domain-Name header.
 */
package app.network.api;

import com.solrino.module_main.bean.SelectGradeBean;
import com.solrino.module_main.bean.StageInfoBean;
import com.valrivel.lib_base.bean.BaseUserResponse;
import com.valrivel.lib_base.bean.CacheStageInfoBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface StageGradeApi  {

    @POST("/gw/ucsapi/isch-c/v1/user/stage/grade/choice")
    @Headers({"Domain-Name: portal_url", "Content-Type: application/json"})
    Observable<BaseUserResponse<String>> chooseStageGrade(@Header("Authorization") String token, @Body HashMap<String, String> gradeStage);

    @GET("/gw/ucsapi/isch-c/v1/edu-years/stage/grade")
    @Headers({"Domain-Name: portal_url", "Content-Type: application/x-www-form-urlencoded"})
    Observable<SelectGradeBean> getSelectGrade(@Header("Authorization") String token, @Query("eduYears") String eduYears);

    @GET("/gw/ucsapi/isch-c/v1/user/stage/grade/sch")
    @Headers({"Domain-Name: portal_url", "Content-Type: application/json"})
    Observable<BaseUserResponse<List<StageInfoBean>>> getStageInfoList(@Header("Authorization") String token);

    /**
     * 获取已选择的学段、年级信息
     */
    @GET("/gw/ucsapi/isch-c/v1/user/stage/grade/choice")
    @Headers({"Domain-Name: portal_url", "Content-Type: application/json"})
    Observable<BaseUserResponse<CacheStageInfoBean>> getChosenStageGrade(@Header("Authorization") String token);

}
