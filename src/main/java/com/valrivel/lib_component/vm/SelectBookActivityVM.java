/*
 * Loads the books for one subject and publishes them, with cover images, through live data, and
 * saves the user's chosen book. loadBookList reads the cached stage, grade and term for
 * subjectCode, builds a tag filter and requests one page of courses. From that reply it creates
 * BookItems and joins their ids for getPosters, which attaches cover URLs and posts the list.
 * Network callbacks run on new threads, so results go out with postValue. saveSelectedBook sends
 * the chosen codes and reports success through saveResult.
 */
package com.valrivel.lib_component.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import okhttp3.ResponseBody;

import com.valrivel.common.network.error.ResponseThrowable;
import com.valrivel.lib_base.mvvm.viewmodel.BaseViewModel;
import com.valrivel.lib_component.bean.BookItem;
import com.valrivel.lib_component.bean.SelectStageInfo;

import app.core.StageCacheReader;

import io.reactivex.Observer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.disposables.Disposable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.schedulers.Schedulers;

import api.data.ResourceRepository;

import ui.UserSessionView;

import app.log.Logger;

import debug.DebugLogger;

import observer.ResponseObserver;

public class SelectBookActivityVM extends BaseViewModel {

    /**
     * Filled only by getPosters, from a background thread.
     */
    public MutableLiveData<List<BookItem>> books;
    public MutableLiveData<Boolean> saveResult;

    /**
     * Sent as the page number; reload() resets it to 1.
     */
    public int pageIndex = 1;
    /**
     * Up to 100 books are requested in one page.
     */
    public int pageSize = 100;
    /**
     * Must be set before loadBookList, which uses it both for the cached stage lookup and in the
     * tag filter.
     */
    public String subjectCode;

    public SelectBookActivityVM(Application app) {
        super(app);
    }

    /**
     * codeSb is the comma-joined list of book ids, for example "a,b,c", which the poster request
     * takes to return one cover per id.
     */
    private void getPosters(List<BookItem> bookItemList,String codeSb){
        DebugLogger.log("getPosters:codeSb::"+codeSb);
        // Both scheduling calls use new threads, so the callbacks run off the main thread and must
        // post results.
        ResourceRepository.getInstance().listPosters(codeSb)
                .observeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ResponseBody responseBody) {
                        String body = null;
                        try {
                            body = responseBody.string();
                            DebugLogger.log("getPosters::result::"+body);
                            JSONObject jsonObject = new JSONObject(body);
                            // Covers are attached only for code "200". Any other code or a parse
                            // exception still posts the books, just without covers.
                            if("200".equals(jsonObject.getString("code"))) {
                                if(jsonObject.has("data")) {
                                    JSONArray dataAry = jsonObject.getJSONArray("data");
                                    if ((dataAry != null) && (dataAry.length() > 0)) {
                                        for (int i = 0; i < dataAry.length(); i++) {
                                            JSONObject posterObj = dataAry.getJSONObject(i);
                                            String bookId = posterObj.getString("id");
                                            String picUrl = posterObj.getString("url");
                                            // Only the first book with a matching id gets the
                                            // cover; a poster whose id matches no book is ignored.
                                            for (int j = 0; j < bookItemList.size(); j++) {
                                                if (bookItemList.get(j).getBookId().equals(bookId)) {
                                                    bookItemList.get(j).setPicUrl(picUrl);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        getBooks().postValue(bookItemList);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        DebugLogger.log("getPosters::onError::"+e.getMessage());
                        // On a request error the books are still published, without covers.
                        getBooks().postValue(bookItemList);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void ensureLoggedIn() {
        UserSessionView userService =
                (UserSessionView) com.alibaba.android.arouter.launcher.ARouter.getInstance()
                        .build("/router_module_login/service_login")
                        .navigation();
        if (userService != null && userService.getCachedUser() != null) {
            userService.onLoginRequired();
        } else {
            Logger.warn("缺少用户信息");
        }
    }

    public void loadBookList(){
        // Reads the stage selection cached for this subject; the result must not be null, because
        // its getters are called at once.
        SelectStageInfo bean = StageCacheReader.loadSelectedStage(subjectCode);
        String mGradeCode = bean.getGradeCode();
        String mGradeName = bean.getGradeName();
        String mStageCode = bean.getStageCode();
        String mStageName = bean.getStageName();
        String termCode = bean.getTermCode();
        String termName = bean.getTermName();

        // An empty term code, or the literal text "null", falls back to "0001".
        if(TextUtils.isEmpty(termCode) || termCode.equals("null")) {
            termCode = "0001";
        }
        if(!TextUtils.isEmpty(termName)) {
            termName.equals("null");
        }

        String tags = "";
        // Stage "0003" filters only by section and subject. Any other stage also adds grade and
        // volume; for example, stage "A", grade "G", default term and subject "M" give
        // "section-A,grade-G,volume-0001,subject-M".
        if(mStageCode.equals("0003")){
            tags = "section-" + mStageCode + "," + "subject-" + subjectCode;
        } else {
            tags = "section-" + mStageCode + "," + "grade-" + mGradeCode + "," +"volume-" + termCode + "," + "subject-" + subjectCode;
        }

        DebugLogger.log("getBookList:tags:"+tags);
        String page = String.valueOf(pageIndex);
        String pageSizeStr = String.valueOf(pageSize);
        String edition = "4";
        ResourceRepository.getInstance().listCourses(tags, page, pageSizeStr, edition)
                .observeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ResponseObserver<ResponseBody>() {

                    @Override
                    public void onFailure(ResponseThrowable e) {
                        // A failed request is only logged; nothing is posted, so observers keep
                        // their previous value.
                        DebugLogger.log("getBookList:onFailure::"+e.getMessage());
                    }

                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        String body = null;
                        try {
                            body = responseBody.string();
                            DebugLogger.log("getBookList:result::"+body);
                            JSONObject jsonObject = new JSONObject(body);
                            // Books are built only when the code is "200", a "data" object exists
                            // and "syncList" is non-empty; in any other case nothing is posted.
                            if("200".equals(jsonObject.getString("code"))){
                                JSONObject dataObj = jsonObject.optJSONObject("data");

                                if(null != dataObj){
                                    JSONArray dataAry = dataObj.getJSONArray("syncList");
                                    if(dataAry.length() > 0){
                                        List<BookItem> books = new ArrayList<>();
                                        StringBuffer codeSb = new StringBuffer();
                                        for (int i = 0; i < dataAry.length(); i++) {
                                            JSONObject dataObjTemp = dataAry.getJSONObject(i);
                                            String name  = dataObjTemp.getString("name");
                                            String id = dataObjTemp.getString("id");
                                            // Tags are optional. Each recognised tagId fills one
                                            // BookItem field, and unknown tagIds are skipped.
                                            JSONArray tagsAry = dataObjTemp.optJSONArray("tags");
                                            BookItem bookItem = new BookItem(name, id);
                                            if(null != tagsAry) {
                                                for (int j = 0; j < tagsAry.length(); j++) {
                                                    JSONObject tagsItem = tagsAry.getJSONObject(j);
                                                    String enumCode = tagsItem.getString("enumCode");
                                                    String tagId = tagsItem.getString("tagId");
                                                    if (tagId.equals("volume")) {
                                                        bookItem.setTermCode(enumCode);
                                                    } else if (tagId.equals("grade")) {
                                                        bookItem.setGradeCode(enumCode);
                                                    } else if (tagId.equals("section")) {
                                                        bookItem.setSectionCode(enumCode);
                                                    } else if (tagId.equals("subject")) {
                                                        bookItem.setSubjectCode(enumCode);
                                                    } else if (tagId.equals("electivetype")) {
                                                        String enumName = tagsItem.getString("enumName");
                                                        bookItem.setElectivetype(enumName);
                                                    } else if (tagId.equals("edition")) {
                                                        String enumName = tagsItem.getString("enumName");
                                                        bookItem.setEdition(enumName);
                                                    }
                                                }
                                            }
                                            books.add(bookItem);

                                            // Adds a comma after every id except the last, so ids
                                            // a, b and c become "a,b,c".
                                            if(i != dataAry.length() - 1){
                                                id = id + ",";
                                            }
                                            codeSb.append(id);
                                        }
                                        // The list is published by getPosters once covers have
                                        // been looked up, not here.
                                        getPosters(books, codeSb.toString());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any missing key or malformed entry drops the whole page, because the
                            // list is only handed on after the loop finishes.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Lazily created so observers can subscribe before the first load.
     */
    public MutableLiveData<List<BookItem>> getBooks() {
        if (books == null) {
            books = new MutableLiveData<>();
        }
        return books;
    }

    public MutableLiveData<Boolean> getSaveResult() {
        if (saveResult == null) {
            saveResult = new MutableLiveData<>();
        }

        return saveResult;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }

    /**
     * Clears the current list object in place before reloading. That list is the one held by the
     * live data, and no change is announced until the new page is posted.
     */
    public void reload(){
        pageIndex = 1;
        if(this.books != null && this.books.getValue() != null) {
            books.getValue().clear();
        }
        loadBookList();
    }

    /**
     * Nothing is sent unless stage, subject and book id are all non-empty. Grade and term are
     * added only when present.
     */
    public void saveSelectedBook(String studyStageCode,String gradeCode,String termCode,String subjectCode,String bookId){

        HashMap<String,String> params = new HashMap<>();
        if(!TextUtils.isEmpty(studyStageCode) && !TextUtils.isEmpty(subjectCode) && !TextUtils.isEmpty(bookId)){
            params.put("studyStageCode",studyStageCode);
            params.put("subjectCode",subjectCode);
            params.put("bookId",bookId);
            if(!TextUtils.isEmpty(gradeCode)) {
                params.put("gradeCode",gradeCode);
            }
            if(!TextUtils.isEmpty(termCode)) {
                params.put("termCode",termCode);
            }
            Logger.info("saveSelectBook:bookId::" + bookId);
            // Replies are delivered on the main thread.
            ResourceRepository.getInstance().saveLastBook(params)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(new Observer<ResponseBody>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {}

                        @Override
                        public void onNext(@NonNull ResponseBody responseBody) {
                            try {
                                String body = responseBody.string();
                                DebugLogger.log("saveSelectBook::"+ body);
                                // Uses the field directly, so getSaveResult() must have been
                                // called before a response arrives. Posts whether the reply code
                                // is "200".
                                saveResult.postValue("200".equals(new JSONObject(body).optString("code")));
                            } catch (IOException | JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            DebugLogger.log("saveSelectBook::onError::"+e.getMessage());
                            // A request error reports false; unlike onNext, it goes through the
                            // getter, so the live data exists.
                            getSaveResult().postValue(false);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
