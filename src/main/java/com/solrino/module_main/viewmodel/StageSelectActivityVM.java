/*
 * Backs a stage, grade and term picker screen with LiveData holders that are created lazily by
 * their getters. The constructor reads the cached user through a service found with ARouter, sets
 * a flag from the user's study stage code, then builds the grade list. That list comes either from
 * a JSON snapshot read through SpUtils or, when none is stored, from a network call whose result
 * arrives later. Grade and term lists both begin with a placeholder entry of itemType 1 at index
 * 0, followed by selectable entries of itemType 2, so every index lookup returns 1 (the first
 * selectable row) when nothing matches. saveStageInfo sends a chosen item to the server; only on
 * success does it cache the item per user and post a bus event.
 */
package com.solrino.module_main.viewmodel;

import util.JsonUtils;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.solrino.module_main.bean.GradeItems;
import com.solrino.module_main.bean.GradeList;
import com.solrino.module_main.bean.SelectGradeBean;
import com.solrino.module_main.bean.SelectGradeResultBean;
import com.solrino.module_main.bean.StageSwitchItem;
import com.valrivel.common.network.error.ResponseThrowable;
import com.valrivel.lib_base.bean.BaseUserResponse;
import com.valrivel.lib_base.bean.CacheUserInfo;
import com.valrivel.lib_base.bus.LiveBus;
import com.valrivel.lib_base.mvvm.viewmodel.BaseViewModel;
import com.valrivel.lib_component.bean.SelectStageInfo;
import com.blankj.utilcode.util.ToastUtils;

import app.core.StageCacheReader;

import util.SpUtils;

import observer.ResponseObserver;

import java.util.ArrayList;
import java.util.List;

import app.network2.RxTransformers;

import app.common.UserInfoUtils;

import app.log.Logger;

import app.service.UserStageManager;

import ui.UserSessionView;

public class StageSelectActivityVM extends BaseViewModel {

    /**
     * These fields stay null until their getter is first called, so code outside the getters
     * should not read them directly.
     */
    public MutableLiveData<List<StageSwitchItem>> stageList;
    public MutableLiveData<StageSwitchItem> selectedStage;
    public MutableLiveData<List<StageSwitchItem>> termList;
    public MutableLiveData<CacheUserInfo> userInfo;
    public MutableLiveData<Boolean> specialStageFlag;
    public MutableLiveData<Drawable> drawable;
    public MutableLiveData<Boolean> gradeLoaded;
    /**
     * Assigned in initStageGrades and read by fillGradeList to choose which stage's grades to
     * show, so a later fetchStageGrades result is filtered by the value from the last
     * initStageGrades run.
     */
    public String stageCode;

    public StageSelectActivityVM(Application application) {
        super(application);
        // Order matters: initStageState reads the user held in userInfo, so loadUserInfo has to
        // run first or the flag would never be set.
        loadUserInfo();
        initStageState();
    }

    public void loadUserInfo() {
        // The route path returns a service object that is cast to UserSessionView; the cached user
        // it gives is stored as is, and may be null.
        UserSessionView userSession = (UserSessionView) com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build("/router_module_login/service_login")
                .navigation();
        CacheUserInfo cachedUserInfo = userSession.getCachedUser();
        getUserInfo().setValue(cachedUserInfo);
    }

    public MutableLiveData<Boolean> getSpecialStageFlag() {
        if (specialStageFlag == null) {
            specialStageFlag = new MutableLiveData<>();
        }
        return specialStageFlag;
    }

    public void initStageState() {
        if ((getUserInfo().getValue() != null)) {
            // The flag is true only for the exact code "0003". A null code gives false because
            // equals is called on the literal. When there is no user, the flag keeps whatever
            // value it had.
            getSpecialStageFlag().setValue("0003".equals(getUserInfo().getValue().getStudyStageCode()));
        }
        initStageGrades();
    }

    /**
     * The server update comes first. The local cache write and the bus event happen only in
     * onSuccess, so a failure is just logged and the previously saved selection stays as it was.
     */
    public void saveStageInfo(StageSwitchItem stageSwitchItem) {
        UserStageManager.getInstance()
                .updateStage(stageSwitchItem)
                .compose(RxTransformers.<BaseUserResponse<String>>ioToMainTransformer())
                .compose(RxTransformers.<BaseUserResponse<String>>errorResumeTransformer())
                .subscribe(new ResponseObserver<BaseUserResponse<String>>() {
                    @Override
                    public void onFailure(ResponseThrowable responseThrowable) {
                        Logger.error("setStageInfo fail: " + responseThrowable.getMessage());
                    }

                    @Override
                    public void onSuccess(BaseUserResponse<String> BaseUserResponse) {
                        Logger.info("setStageInfo success: " + BaseUserResponse.toString());
                        String json = JsonUtils.toJson(stageSwitchItem);
                        // The key is a fixed prefix plus the current user name, so each account
                        // keeps its own saved selection.
                        SpUtils.putString("sp_user_stage_selected" + UserInfoUtils.getUserName(), json);
                        // The payload is an empty string, so listeners act on the event itself
                        // rather than on its content.
                        LiveBus.get("lb_key_uber_select_grade").post("");
                    }
                });
    }

    public MutableLiveData<List<StageSwitchItem>> getStageList() {
        if (stageList == null) {
            stageList = new MutableLiveData<>();
        }
        return stageList;
    }

    /**
     * The term list is fixed, so it is built and published once on first access. stageList, by
     * contrast, is filled later, possibly after a network reply.
     */
    public MutableLiveData<List<StageSwitchItem>> getTermList() {
        if (termList != null) {
            return termList;
        }
        termList = new MutableLiveData<>();
        List<StageSwitchItem> stageSwitchItemList = buildTermItems();
        termList.setValue(stageSwitchItemList);
        return termList;
    }

    public MutableLiveData<CacheUserInfo> getUserInfo() {
        if (userInfo == null) {
            userInfo = new MutableLiveData<>();
        }
        return userInfo;
    }

    public MutableLiveData<StageSwitchItem> getSelectedStage() {
        if (selectedStage == null) {
            selectedStage = new MutableLiveData<>();
        }
        return selectedStage;
    }

    /**
     * Scans stageList for the selected item's gradeCode. For example, with [placeholder, G1, G2]
     * and G2 selected, it returns 2. A missing list, no selection or no match returns 1. The
     * placeholder has no grade code set, so it never matches.
     */
    public int findGradeIndex() {
        if (getStageList().getValue() == null || getSelectedStage().getValue() == null) {
            return 1;
        }
        for (int i = 0; i < getStageList().getValue().size(); i++) {
            if (getSelectedStage().getValue().getGradeCode().equals(getStageList().getValue().get(i).getGradeCode())) {
                return i;
            }
        }
        return 1;
    }

    /**
     * Same scan as findGradeIndex, but for a code passed in. A null or empty code skips the scan
     * and returns 1.
     */
    public int findGradeIndexByCode(String gradeCode) {
        if (getStageList().getValue() != null && !TextUtils.isEmpty(gradeCode)) {
            for (int i = 0; i < getStageList().getValue().size(); i++) {
                if (gradeCode.equals(getStageList().getValue().get(i).getGradeCode())) {
                    return i;
                }
            }
        }
        return 1;
    }

    /**
     * Matches the selected item's termCode against the fixed term list [placeholder, "0001",
     * "0002"], so "0002" gives 2. No match, or any exception thrown during the scan, gives 1.
     */
    public int findTermIndex() {
        if (getTermList().getValue() == null || getSelectedStage().getValue() == null) {
            return 1;
        }
        try {
            for (int i = 0; i < getTermList().getValue().size(); i++) {
                if (getSelectedStage().getValue().getTermCode().equals(getTermList().getValue().get(i).getTermCode())) {
                    return i;
                }
            }
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }
    }

    /**
     * Code-based variant of findTermIndex. An empty or null code, no match, or an exception all
     * give 1.
     */
    public int findTermIndexByCode(String termCode) {
        if (getTermList().getValue() != null && !TextUtils.isEmpty(termCode)) {
            try {
                for (int i = 0; i < getTermList().getValue().size(); i++) {
                    if (termCode.equals(getTermList().getValue().get(i).getTermCode())) {
                        return i;
                    }
                }
                return 1;
            } catch (Exception e) {
                e.printStackTrace();
                return 1;
            }
        }
        return 1;
    }

    /**
     * Returns the user's stage code, or "0001" when there is no user or the code is empty.
     */
    public String getStudyStageCode2() {
        if (getUserInfo().getValue() != null
                && !TextUtils.isEmpty(getUserInfo().getValue().getStudyStageCode())) {
            return getUserInfo().getValue().getStudyStageCode();
        }
        return "0001";
    }

    private void initStageGrades() {
        // stageCode is assigned here, before fillGradeList runs, because fillGradeList uses it to
        // pick the matching stage group.
        final SelectStageInfo selectStage = StageCacheReader.loadSelectedStage("");
        final String eduYears = selectStage.getEduYears();
        stageCode = selectStage.getStageCode();
        Logger.info("stage::eduYears:" + eduYears + ",curStageCode:" + stageCode);
        // Cached grade data is kept per school system ("54" or the other one); fetch it when missing
        String localJson = "";
        if ("54".equals(eduYears)) {
            localJson = SpUtils.getString("sp_eduyears_wusi_data", "");
        } else {
            localJson = SpUtils.getString("sp_eduyears_liusan_data", "");
        }

        // Cached JSON is parsed and published right away on this thread. Otherwise the list
        // appears only when fetchStageGrades succeeds, which callers can detect through
        // gradeLoaded.
        if (!TextUtils.isEmpty(localJson)) {
            SelectGradeBean bean = JsonUtils.fromJson(localJson, SelectGradeBean.class);
            fillGradeList(bean);

        } else {
            fetchStageGrades(eduYears);
        }
    }

    /**
     * Requests the grade table for the given eduYears. A failure is only logged. A reply whose
     * code is not "200" shows the server message as a short toast, or an empty toast when the
     * message is blank.
     */
    public void fetchStageGrades(final String eduYears) {
        UserStageManager.getInstance()
                .getSelectGrade(eduYears)
                .compose(RxTransformers.<SelectGradeBean>ioToMainTransformer())
                .compose(RxTransformers.<SelectGradeBean>errorResumeTransformer())
                .subscribe(new ResponseObserver<SelectGradeBean>() {
                    @Override
                    public void onFailure(ResponseThrowable responseThrowable) {
                        Logger.error("getStageGrade fail: " + responseThrowable.getMessage());
                    }

                    @Override
                    public void onSuccess(SelectGradeBean selectGradeBean) {
                        Logger.info("getStageGrade success: " + selectGradeBean.toString());
                        if (selectGradeBean == null || !"200".equals(selectGradeBean.getCode())) {
                            ToastUtils.showShort(TextUtils.isEmpty(selectGradeBean.getMessage()) ? "" : selectGradeBean.getMessage());
                        } else {
                            // The reply is wrapped together with eduYears, and the list is built
                            // from what getResult returns. A null result publishes nothing.
                            SelectGradeResultBean resultBean = new SelectGradeResultBean(
                                    eduYears, selectGradeBean
                            );
                            SelectGradeBean bean = resultBean.getResult();
                            if (bean != null) {
                                fillGradeList(bean);
                            }
                        }
                    }
                });
    }

    /**
     * Builds the placeholder entry plus one itemType 2 entry per grade of the group whose
     * stageCode matches the field. Each entry copies the group's eduYears, stageCode and
     * stageName. For example, a matching group with grades A and B yields a list of 3. If no group
     * matches, nothing is published and gradeLoaded keeps its previous value.
     */
    private void fillGradeList(SelectGradeBean bean) {
        GradeItems defaultItem = findGradeItems(bean, stageCode);
        List<StageSwitchItem> items = new ArrayList<StageSwitchItem>();
        StageSwitchItem holder = new StageSwitchItem();
        holder.setItemType(1);
        holder.setLevelType(0);
        items.add(holder);
        if (defaultItem != null) {
            List<GradeList> items2 = defaultItem.getGradeList();
            for (int i = 0; i < items2.size(); i++) {
                GradeList grade = items2.get(i);
                StageSwitchItem item = new StageSwitchItem();
                item.setGradeCode(grade.getGradeCode());
                item.setGradeName(grade.getGradeName());
                item.setItemType(2);
                item.setLevelType(0);
                item.setEduYears(defaultItem.getEduYears());
                item.setStageCode(defaultItem.getStageCode());
                item.setStageName(defaultItem.getStageName());
                items.add(item);
            }
            // stageList is set before gradeLoaded, so an observer reacting to gradeLoaded already
            // sees the filled list.
            getStageList().setValue(items);
            getGradeLoaded().setValue(true);
        }
    }

    /**
     * Linear search in which the first group with an equal stageCode wins. It returns null when
     * none matches.
     */
    private GradeItems findGradeItems(SelectGradeBean bean, String stageCode) {
        List<GradeItems> items = bean.getData();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getStageCode().equals(stageCode)) {
                return items.get(i);
            }
        }
        return null;
    }

    /**
     * The placeholder plus two term entries coded "0001" and "0002". levelType 1 marks term rows,
     * while grade rows use levelType 0.
     */
    private List<StageSwitchItem> buildTermItems() {
        List<StageSwitchItem> items = new ArrayList<>();
        StageSwitchItem holder = new StageSwitchItem();
        holder.setItemType(1);
        holder.setLevelType(1);
        items.add(holder);
        StageSwitchItem item1 = new StageSwitchItem();
        item1.setItemType(2);
        item1.setLevelType(1);
        item1.setTermCode("0001");
        item1.setTermName("\u4e0a\u5b66\u671f");
        items.add(item1);

        StageSwitchItem item2 = new StageSwitchItem();
        item2.setItemType(2);
        item2.setLevelType(1);
        item2.setTermCode("0002");
        item2.setTermName("\u4e0b\u5b66\u671f");
        items.add(item2);
        return items;
    }

    /**
     * Starts at false on first access, so observers get a definite value before any grade data
     * arrives.
     */
    public MutableLiveData<Boolean> getGradeLoaded() {
        if (gradeLoaded == null) {
            gradeLoaded = new MutableLiveData<>();
            gradeLoaded.setValue(false);
        }
        return gradeLoaded;
    }

    /**
     * Lazily created holder; nothing in this class assigns it a value.
     */
    public MutableLiveData<Drawable> getDrawable() {
        if (drawable == null) {
            drawable = new MutableLiveData<>();
        }
        return drawable;
    }
}
