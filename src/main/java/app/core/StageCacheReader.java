/*
 * Builds the learner's selected stage info from local storage. It first reads a JSON record stored
 * under a per-user key. If no record is stored, it falls back to cached user info for the grade
 * and stage codes, uses a separately stored term code, and applies default codes where those are
 * missing. A stored record that fails to parse is printed, and none of the stage fields are set.
 */
package app.core;

import android.text.TextUtils;

import debug.DebugLogger;
import util.SpUtils;
import app.common.UserInfoUtils;

import com.valrivel.lib_base.bean.CacheUserInfo;
import com.valrivel.lib_component.bean.SelectStageInfo;

import org.json.JSONObject;

public class StageCacheReader {
    public static SelectStageInfo loadSelectedStage(String source) {
        SelectStageInfo selectStageInfo = new SelectStageInfo();
        // The key is suffixed with the current user name, so each account keeps its own selection.
        String cacheKey = "sp_user_stage_selected" + UserInfoUtils.getUserName();
        String defaultValue = "";
        String stageInfo = SpUtils.getString(cacheKey, defaultValue);
        DebugLogger.log("cache stage info: " + stageInfo);

        // An empty value covers both a missing key, which returns the default, and an empty stored
        // string.
        if (TextUtils.isEmpty(stageInfo)) {
            CacheUserInfo userCache = UserInfoUtils.getCacheUserInfo();
            if (userCache != null) {
                selectStageInfo.setGradeCode(userCache.getGradeCode());
                selectStageInfo.setStageCode(userCache.getStudyStageCode());
            } else {
                selectStageInfo.setGradeCode("0001");
                selectStageInfo.setStageCode("0001");
            }

            // Unlike the stage record, the term code is read from a key that is not per-user.
            String term = SpUtils.getString("sp_user_stage_term_code", (String) null);
            if (!TextUtils.isEmpty(term)) {
                selectStageInfo.setTermCode(term);
            } else {
                selectStageInfo.setTermCode("0001");
            }
            // In this branch only the grade name can be filled; stageName, termName and eduYears
            // stay unset.
            if (userCache != null) {
                selectStageInfo.setGradeName(userCache.getGradeName());
            }
        } else {
            try {
                String gradeCode = "";
                String gradeName = "";
                String stageCode = "";
                String stageName = "";
                String termCode = "";
                String termName = "";
                String eduYears = "";

                JSONObject jsonObject = new JSONObject(stageInfo);

                // Each absent key keeps its empty-string default, so missing fields become empty
                // strings rather than null.
                if (jsonObject.has("gradeCode")) {
                    gradeCode = jsonObject.optString("gradeCode");
                }
                if (jsonObject.has("gradeName")) {
                    gradeName = jsonObject.optString("gradeName");
                }
                if (jsonObject.has("stageCode")) {
                    stageCode = jsonObject.optString("stageCode");
                }
                if (jsonObject.has("stageName")) {
                    stageName = jsonObject.optString("stageName");
                }
                if (jsonObject.has("termCode")) {
                    termCode = jsonObject.optString("termCode");
                }
                if (jsonObject.has("termName")) {
                    termName = jsonObject.optString("termName");
                }
                if (jsonObject.has("eduYears")) {
                    eduYears = jsonObject.optString("eduYears");
                }

                // The setters run only after the whole record is read, so a parse failure in the
                // constructor leaves every field unset.
                selectStageInfo.setGradeCode(gradeCode);
                selectStageInfo.setStageCode(stageCode);
                selectStageInfo.setTermCode(termCode);
                selectStageInfo.setStageName(stageName);
                selectStageInfo.setGradeName(gradeName);
                selectStageInfo.setTermName(termName);
                selectStageInfo.setEduYears(eduYears);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return selectStageInfo;
    }
}
