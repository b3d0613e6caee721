/*
 * Runs the preload chain for a subject's synced textbook and stores each step in the sync
 * database: fetchLastLearnBookId asks for the last book, syncCourseList picks a book and its tags,
 * syncCatalogList stores the catalog tree and flattens it, syncBookProgress records the current
 * chapter, and saveResData stores that chapter's resources and posts a refresh event. Each step
 * starts the next from its success callback, so a failed request, a non-"200" code or missing data
 * in an earlier step ends the chain with only a log line or stack trace. saveCatalogProgress
 * re-enters the tail of the chain when the chapter changes, while fetchDomainList and
 * sendStudyDuration stand apart.
 */
package app.sync;

import android.text.TextUtils;

import api.data.ResourceRepository;

import app.common.ServiceAreaHelper;
import app.core.StageCacheReader;
import app.log.Logger;

import com.valrivel.common.network.error.ResponseThrowable;
import com.valrivel.lib_base.bean.Domain;
import com.valrivel.lib_base.bus.LiveBus;
import com.valrivel.lib_component.bean.Catalog;
import com.valrivel.lib_component.bean.PlayTimeReq;
import com.valrivel.lib_component.bean.RefreshItemEvent;
import com.valrivel.lib_component.bean.SelectStageInfo;
import com.valrivel.lib_component.cache.DatabaseHelper;
import com.valrivel.lib_component.cache.SyncCatalogs;
import com.valrivel.lib_component.cache.SyncProgress;
import com.valrivel.lib_component.cache.SyncResData;

import observer.ResponseObserver;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.JsonUtils;
import util.SpStore;

/**
 * Keeps no fields; results go to the sync database DAOs, shared preferences and the refresh event
 * bus.
 */
public class SyncRepository {

    /**
     * Untyped alias of parseCatalogList, used by syncCatalogList.
     */
    public static List parseCatalogs(SyncCatalogs catalog, String resStr) {
        return parseCatalogList(catalog, resStr);
    }

    /**
     * 获取域名列表
     */
    public static void fetchDomainList() {
        Domain domain = ServiceAreaHelper.getServiceAreaDomain();
        if (domain == null) return;
        String url = domain.getPortal_url();
        String host = url.substring(url.indexOf("//") + 2);
        ResourceRepository.getInstance().getHeadFoot(host).observeOn(io.reactivex.schedulers.Schedulers.newThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).subscribe(new ResponseObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody response) {
                        try {
                            String resStr = response.string();
                            JSONObject jsonObject = new JSONObject(resStr);
                            // If adjuction is absent, dataObj is null and the next line throws
                            // into the catch, so nothing is stored.
                            JSONObject dataObj = jsonObject.optJSONObject("adjuction");
                            JSONArray list = dataObj.optJSONArray("domainList");
                            // The list is saved as JSON text only when present; an absent list
                            // keeps the earlier stored value.
                            if (list != null) {
                                SpStore.getDefault().putString3(
                                        "sp_host_domain_list", list.toString());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(ResponseThrowable e) {
                        Logger.log("getHeadFoot:onFailure::" + e.getMessage());
                    }
                });
    }

    /**
     * Flattens the catalog tree to its leaves, at most three levels deep: a node with a non-empty
     * childList is replaced by its children, and third-level nodes are taken whole. For data
     * {childList:[A{childList:[B{childList:[C,D]},E]},F]} the result is [C,D,E,F].
     */
    public static List<Catalog> parseCatalogList(SyncCatalogs catalog, String resStr) {
        List<Catalog> mList = new ArrayList<Catalog>();
        // Empty input returns an empty list and writes nothing to the database.
        if (!TextUtils.isEmpty(resStr)) {
            try {
                JSONObject dataObj = new JSONObject(resStr);
                JSONArray childList = dataObj.optJSONArray("childList");
                for (int i = 0; childList != null && i < childList.length(); i++) {
                    JSONObject sub = childList.optJSONObject(i);
                    JSONArray childChildList = sub.optJSONArray("childList");
                    if (childChildList != null && childChildList.length() > 0) {
                        for (int j = 0; j < childChildList.length(); j++) {
                            JSONObject subsub = childChildList.optJSONObject(j);
                            JSONArray childChildChildList = subsub.optJSONArray("childList");
                            if (childChildChildList != null && childChildChildList.length() > 0) {
                                for (int m = 0; m < childChildChildList.length(); m++) {
                                    JSONObject subsub3 = childChildChildList.optJSONObject(m);
                                    Catalog item = JsonUtils.fromJson(subsub3.toString(), Catalog.class);
                                    mList.add(item);
                                }
                            } else {
                                Catalog item = JsonUtils.fromJson(subsub.toString(), Catalog.class);
                                mList.add(item);
                            }
                        }
                    } else {
                        Catalog item = JsonUtils.fromJson(sub.toString(), Catalog.class);
                        mList.add(item);
                    }
                }
                // The flattened list is stored on the same SyncCatalogs object, which is then
                // inserted again after syncCatalogList's first insert. A JSONException skips this
                // write and returns whatever was gathered so far.
                catalog.setDataJsonEx(JsonUtils.toJson(mList));
                DatabaseHelper.INSTANCE.getSyncDb().getSyncCatalogsDao().insert(catalog);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mList;
    }

    /**
     * 主流程：学段 >> （预加载栏）最近学习的书本id  >> 书本信息>> 书本所有的章节
     * 预取最近学习的这本书本的学习进度
     */
    public static void syncBookProgress(final String subjectCode, final String bookId, final List<Catalog> catalogList) {
        // Request and callbacks run on new background threads, so the DAO writes below stay off
        // the main thread.
        ResourceRepository.getInstance().getBookProgress(bookId)
                .observeOn(io.reactivex.schedulers.Schedulers.newThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .subscribe(new ResponseObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody response) {
                        try {
                            String resStr = response.string();
                            Logger.log("getSyncBookProgress:result::" + resStr);
                            JSONObject jObj = new JSONObject(resStr);
                            if ("200".equals(jObj.getString("code"))) {
                                JSONObject dataObj = jObj.optJSONObject("data");
                                if (dataObj != null) {
                                    // A missing catalogId key throws into the catch; a JSON null
                                    // comes back from getString as the text "null", hence the
                                    // string check.
                                    String catalogId = dataObj.getString("catalogId");
                                    if (catalogId == null || catalogId.equals("null")) {
                                        // 走同步章节的第一个
                                        if (catalogList.size() > 0) {
                                            catalogId = catalogList.get(0).getId();
                                        }
                                    }
                                    SyncProgress progress = new SyncProgress();
                                    progress.setBookId(bookId);
                                    progress.setCatalogId(catalogId);
                                    progress.setSubjectCode(subjectCode);
                                    // Progress is written before resources are fetched;
                                    // saveResData then posts the refresh event.
                                    DatabaseHelper.INSTANCE.getSyncDb().getSyncProgressDao().insert(progress);
                                    saveResData(subjectCode, catalogId);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(ResponseThrowable e) {
                        // A failed progress request ends the chain without a refresh event.
                        Logger.log("getSyncBookProgress:onFailure::" + e.getMessage());
                    }
                });
    }

    /**
     * 预加载同步的全部目录
     *
     * @param bookId   书本id
     * @param bookTags 同步书本的标签信息
     */
    public static void syncCatalogList(final String subjectCode, final String bookId,
                                       final JSONArray bookTags) {

        ResourceRepository.getInstance().listSyncCourses(bookId, "0")
                .observeOn(io.reactivex.schedulers.Schedulers.newThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .subscribe(new ResponseObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody response) {
                        try {
                            String resStr = response.string();
                            JSONObject jObj = new JSONObject(resStr);
                            if ("200".equals(jObj.getString("code"))) {
                                JSONObject dataObj = jObj.optJSONObject("data");
                                if (dataObj != null) {
                                    // 存入目录tree
                                    SyncCatalogs catalog = new SyncCatalogs(subjectCode, dataObj.toString());
                                    if (bookTags != null) {
                                        catalog.setBookTags(bookTags.toString());
                                    }
                                    // The raw tree is inserted before flattening, so it is saved
                                    // even if parseCatalogs meets malformed JSON; parseCatalogs
                                    // then inserts the same object again with the flattened list
                                    // attached.
                                    DatabaseHelper.INSTANCE.getSyncDb().getSyncCatalogsDao()
                                            .insert(catalog);
                                    // 解析出章节id的list，然后获取进度
                                    List<Catalog> catalogList = parseCatalogs(catalog, dataObj.toString());
                                    // 再拿到这本书，最后阅读了那个章节
                                    syncBookProgress(subjectCode, bookId, catalogList);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(ResponseThrowable e) {
                        Logger.log("getSyncCatalogueList:onFailure::" + e.getMessage());
                    }
                });
    }

    /**
     * Builds the course filter from the cached stage selection, requests the course list and picks
     * which book to preload. For stage "0002", grade "07", term "1" and subject "math" the filter
     * is "section-0002,grade-07,volume-1,subject-math"; stage "0003" gives
     * "section-0003,subject-math".
     */
    public static void syncCourseList(final String subjectCode, final String lastBookId) {
        SelectStageInfo stageInfo = StageCacheReader.loadSelectedStage(subjectCode);
        // 学段为0003时不传年级与册
        String filter = !stageInfo.getStageCode().equals("0003") ?
                "section-" + stageInfo.getStageCode() + ",grade-"
                        + stageInfo.getGradeCode() + ",volume-" + stageInfo.getTermCode()
                        + ",subject-" + subjectCode :
                "section-" + stageInfo.getStageCode() + ",subject-" + subjectCode;
        ResourceRepository.getInstance().listCourses(filter, "1", "100", "4")
                .observeOn(io.reactivex.schedulers.Schedulers.newThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .subscribe(new ResponseObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody response) {
                        try {
                            String resStr = response.string();
                            JSONObject jObj = new JSONObject(resStr);
                            if ("200".equals(jObj.getString("code"))) {
                                JSONObject dataObj = jObj.optJSONObject("data");
                                if (dataObj != null) {
                                    JSONArray syncList = dataObj.optJSONArray("syncList");
                                    // 优先显示上次现学习的书本id，没有id，使用同步教材列表第一个的id
                                    String bookId = "";
                                    // The last book is used unless it is empty or the text "null";
                                    // then the first synced course is taken, if there is one.
                                    if (TextUtils.isEmpty(lastBookId) || lastBookId.equals("null")) {
                                        if (syncList != null && syncList.length() > 0) {
                                            JSONObject jObj1 = syncList.optJSONObject(0);
                                            // A course without an id key throws into the catch and
                                            // ends the chain.
                                            bookId = jObj1.getString("id");
                                            Logger.log("getSyncListCourse:用户上次学习的教材id为空，取同步培优教材第一个：" + lastBookId);
                                        }
                                    } else {
                                        bookId = lastBookId;
                                        Logger.log("getSyncListCourse:用户上次学习的教材id不为空：" + lastBookId);
                                    }
                                    // With no book to preload, the subject's stored catalogs are
                                    // deleted, the refresh event is posted and the chain stops
                                    // here.
                                    if (TextUtils.isEmpty(bookId)) {
                                        DatabaseHelper.INSTANCE.getSyncDb().getSyncCatalogsDao()
                                                .deleteBy(subjectCode);
                                        LiveBus.get(RefreshItemEvent.class)
                                                .post(new RefreshItemEvent(subjectCode, String.valueOf(-481966791)));
                                        return;
                                    }
                                    // Tags come from the first course whose id matches the chosen
                                    // book; with no match they stay null and syncCatalogList
                                    // stores the catalog without tags.
                                    JSONArray bookTags = null;
                                    if (syncList != null && syncList.length() > 0) {
                                        for (int i = 0; i < syncList.length(); i++) {
                                            JSONObject jObj1 = syncList.optJSONObject(i);
                                            if (jObj1.getString("id").equals(bookId)) {
                                                bookTags = jObj1.optJSONArray("tags");
                                                break;
                                            }
                                        }
                                    }
                                    Logger.log("getSyncListCourse:" + "：bookTags" + (bookTags != null ? bookTags.toString() : ""));
                                    // 根据用户选中的教材，去获取同步预加载的课本章节
                                    syncCatalogList(subjectCode, bookId, bookTags);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(ResponseThrowable e) {
                        Logger.log("getSyncListCourse:onFailure::" + e.getMessage());
                    }
                });
    }

    /**
     * Last step of the chain: fetches the resources grouped by tag for one catalog and stores them
     * with the subject and catalog ids.
     */
    public static void saveResData(final String subjectCode, final String cataId) {
        ResourceRepository.getInstance().listResGroupByTag(cataId, "1", "0")
                .observeOn(io.reactivex.schedulers.Schedulers.newThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .subscribe(new ResponseObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody response) {
                        try {
                            String resStr = response.string();
                            JSONObject jObj = new JSONObject(resStr);
                            if ("200".equals(jObj.getString("code"))) {
                                JSONObject dataObj = jObj.optJSONObject("data");
                                if (dataObj != null) {
                                    SyncResData resData = new SyncResData();
                                    resData.setSubjectCode(subjectCode);
                                    resData.setCataId(cataId);
                                    resData.setResData(dataObj.toString());
                                    DatabaseHelper.INSTANCE.getSyncDb().getSyncResDataDao()
                                            .insert(resData);
                                }
                            }
                            // The refresh event is posted after any parsed reply, even a non-"200"
                            // one, and also from onFailure; only an exception inside this block
                            // skips it.
                            LiveBus.get(RefreshItemEvent.class)
                                    .post(new RefreshItemEvent(subjectCode, String.valueOf(-481966791)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(ResponseThrowable e) {
                        Logger.log("getSyncListRes:onFailure::" + e.getMessage());
                        LiveBus.get(RefreshItemEvent.class)
                                .post(new RefreshItemEvent(subjectCode, String.valueOf(-481966791)));
                    }
                });
    }

    /**
     * 第一步， 全量同步流程
     * 获取用户上次学习的书本id；学段为0003时term与gradeCode传空串
     *
     * @param subjectCode 学科标识
     */
    public static void fetchLastLearnBookId(final String subjectCode) {
        // Stage "0003" sends empty term and grade, matching the filter rule in syncCourseList; the
        // log line still prints the cached values.
        SelectStageInfo stageInfo = StageCacheReader.loadSelectedStage(subjectCode);
        boolean flag = stageInfo.getStageCode().equals("0003");
        String term = flag ? "" : stageInfo.getTermCode();
        String grade = flag ? "" : stageInfo.getGradeCode();
        Logger.log("getUserLastLearnBookId:subjectCode:" + subjectCode + ",:"
                + stageInfo.getStageCode() + "," + stageInfo.getGradeCode() + "," + stageInfo.getTermCode());
        ResourceRepository.getInstance().getLastBook(term, stageInfo.getStageCode(), grade, subjectCode)
                .observeOn(io.reactivex.schedulers.Schedulers.newThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .subscribe(new ResponseObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody response) {
                        try {
                            String resStr = response.string();
                            Logger.log("getUserLastLearnBookId:result::" + resStr);
                            JSONObject jObj = new JSONObject(resStr);
                            if ("200".equals(jObj.getString("code"))) {
                                JSONObject dataObj = jObj.optJSONObject("data");
                                if (dataObj != null) {
                                    // A JSON null bookId arrives as the text "null", which
                                    // syncCourseList treats like an empty id.
                                    String lastBookId = dataObj.getString("bookId");
                                    // 根据上次学习的bookid, 获取同步目录
                                    syncCourseList(subjectCode, lastBookId);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(ResponseThrowable e) {
                        Logger.log("getUserLastLearnBookId:onFailure::" + e.getMessage());
                    }
                });
    }

    /**
     * 保存目录学习进度
     */
    public static void saveCatalogProgress(final String subjectCode, final String bookId, final String catalogId, boolean activityActive) {
        String url = "https://zw.school-portal.example/gw/ucsapi/isch-c/user/book/progress/" + bookId + "/" + catalogId;
        // Subscription and callbacks use RxJava's single shared thread, unlike the new threads
        // used by the other requests here.
        ResourceRepository.getInstance().postBookProgress(bookId, catalogId)
                .observeOn(io.reactivex.schedulers.Schedulers.single())
                .subscribeOn(io.reactivex.schedulers.Schedulers.single())
                .subscribe(new ResponseObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody response) {
                        try {
                            String resStr = response.string();
                            Logger.log("saveCatalogProgress:result:保存进度:" + resStr);
                            // On "200" the chapter becomes the stored progress and its resources
                            // are reloaded, ending in a refresh event; a non-"200" reply posts
                            // nothing.
                            if ("200".equals(new JSONObject(resStr).getString("code"))) {
                                SyncProgress progress = new SyncProgress();
                                progress.setBookId(bookId);
                                progress.setCatalogId(catalogId);
                                progress.setSubjectCode(subjectCode);
                                DatabaseHelper.INSTANCE.getSyncDb().getSyncProgressDao().insert(progress);
                                saveResData(subjectCode, catalogId);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(ResponseThrowable e) {
                        Logger.log("saveCatalogProgress:onFailure:保存进度:" + e.getMessage());
                        // A failed save still posts the refresh event for the subject.
                        LiveBus.get(RefreshItemEvent.class)
                                .post(new RefreshItemEvent(subjectCode, String.valueOf(-481966791)));
                    }
                });
    }

    /**
     * 上报学习时长
     */
    public static void sendStudyDuration(PlayTimeReq playTimeReq) {
        // Upload whose reply is only logged; nothing is stored or posted.
        ResourceRepository.getInstance().addPlayRecord(playTimeReq)
                .observeOn(io.reactivex.schedulers.Schedulers.newThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .subscribe(new ResponseObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody response) {
                        try {
                            String resStr = response.string();
                            Logger.log("sendStasticDuration:result::" + resStr);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(ResponseThrowable e) {
                        Logger.log("sendStasticDuration:onFailure::" + e.getMessage());
                    }
                });
    }

}
