/*
 * Renders a card for one subject in a list. bindView reads subjectCode from the component JSON,
 * loads that subject's cached catalog, progress and resource rows from the local database on a
 * background thread, then fills the card on the main thread. bindData turns the cached JSON into
 * the book and catalog titles and into sections of items for SyncLeanAdapter. Item clicks go to
 * openItem, which opens web pages, dialog routes, or playModuleRes for video, audio or portal
 * playback. navigateCatalog steps the saved catalog position and sets the arrow states. The public
 * string fields carry state between these steps, so bindView must fill them before the other
 * methods and the click handlers read them.
 */
package app.widget.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ServiceAreaHelper;
import app.common.UserInfoUtils;
import app.common.VipUtils;
import data.ComponentData;
import app.core.ThreadUtils;
import app.route2.RouteNavigator;
import app.log.Logger;
import app.route.UrlRouter;
import app.route.VipGate;
import app.sync.SyncRepository;

import com.bumptech.glide.load.engine.GlideException;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivel.lib_audio.entity.AudioPlayTime;
import com.valrivel.lib_audio.service.player.AudioPlayService;
import com.valrivel.lib_base.bean.AudioSourceBean;
import com.valrivel.lib_base.bean.VideoExtraInfo;
import com.valrivel.lib_component.R;
import com.valrivel.lib_component.adapter.SyncLeanAdapter;
import com.valrivel.lib_component.bean.Catalog;
import com.valrivel.lib_component.bean.PlayTimeReq;
import com.valrivel.lib_component.bean.PlayTypeResult;
import com.valrivel.lib_component.bean.SubjectDataItem;
import com.valrivel.lib_component.bean.SyncLean;
import com.valrivel.lib_component.bean.SyncModuleBean;
import com.valrivel.lib_component.bean.SyncRes;
import com.valrivel.lib_component.cache.DatabaseHelper;
import com.valrivel.lib_component.cache.SyncCatalogs;
import com.valrivel.lib_component.cache.SyncProgress;
import com.valrivel.lib_component.cache.SyncResData;
import com.valrivel.lib_component.view.pop.MuluPop;
import com.valrivel.lib_video.listener.OnInternalListener;
import com.valrivel.lib_video.listener.VideoInternalHold;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.Observer;

import com.bumptech.glide.request.RequestListener;

import api.data.ResourceRepository;

import io.reactivex.disposables.Disposable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import util.JsonUtils;
import util.SpStore;
import app.executor.TaskExecutor;
import com.blankj.utilcode.util.EncodeUtils;

/**
 * Extends BaseComponent with a layout id and a type key. An instance keeps the subject, book and
 * catalog state of the card it last bound, and the adapter it created for that card's list.
 */
public class SyncWidget extends BaseComponent {
    @Override
    public int getLayoutId() {
        return R.layout.component_widget_sync_view;
    }

    @Override
    public String getType() {
        return "synchronouspew";
    }

    /**
     * Created on the first bind that has resource sections and then reused. Later binds replace
     * its data with setNewData, and the branch without resource data clears it in place.
     */
    public SyncLeanAdapter adapter;

    /**
     * Set from the component JSON at the start of bindView. Every database query and every
     * progress save uses it as the key. It starts empty, so an unbound instance has no subject.
     */
    public String subjectCode="";
    /**
     * Filled by bindData from the book JSON's "id" field. It is passed to the book picker, the
     * catalog popup, progress saving and page URLs, so those see "" until a book has been bound.
     */
    public String bookId = "";
    /**
     * bookJson and catalogJson come from the first cached catalog row, from its data JSON and
     * extra data JSON. bindData and navigateCatalog both parse catalogJson as a list of Catalog.
     */
    public String bookJson = "";
    public String catalogJson = "";
    /**
     * Resource JSON of the first cached resource row for the subject and catalogId. It is only
     * overwritten when such a row exists, so an empty query leaves the previous value in place.
     */
    public String resDataJson = "";
    /**
     * Catalog id from the first saved progress row, read in bindView. navigateCatalog reads
     * progress again into a local of the same name and never updates this field, so the popup and
     * page URLs use the value from the last bind.
     */
    public String catalogId = "";

    /**
     * Runs on each bind of the card. The synchronous part reads the style and starts the image
     * load, and the rest is split between a background query and a main-thread update.
     */
    @Override
    public void bindView(Context context, BaseViewHolder holder, ComponentData data) {
        // Any exception in the synchronous part is caught and printed, and the view is left as it
        // was. This includes getString throwing for a missing "subjectCode" key.
        try {
            // The component payload must be a JSONObject. Any other type fails the cast and falls
            // into the catch.
            JSONObject jsonObject = (JSONObject) data.getData();
            subjectCode = jsonObject.getString("subjectCode");
            // With no subject there is nothing to query, so the method returns before the
            // background image load and the database reads.
            if (TextUtils.isEmpty(subjectCode)){
                return;
            }
            // setStyle is optional. Without it bgImg is "" and the background image load is
            // skipped.
            JSONObject setStyleObject = jsonObject.optJSONObject("setStyle");
            String bgImg = setStyleObject != null ? setStyleObject.optString("bgImg") : "";
            if (!TextUtils.isEmpty(bgImg)){
                ImageView palyImageView = (ImageView)holder.getView(R.id.igvBgTop);
                Logger.log("bgImg::"+bgImg);
                // The tag is set only after a successful load, so a view that already shows an
                // image is not loaded again. A failed load leaves the tag null, and the next bind
                // tries again. A changed bgImg on a view that is already tagged is not loaded
                // either.
                if (palyImageView.getTag() == null){
                    com.bumptech.glide.RequestBuilder builder =
                            (com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context)
                                    .load(bgImg)
                                    .error(
                                            context.getResources()
                                                    .getDrawable(
                                                            R.drawable
                                                                    .bg_error_color_with_corner_rect));
                    builder
                            .listener(
                                    new RequestListener<Drawable>() {
                                        // Only logs the failure. Returning false lets Glide go on
                                        // with its own failure handling, which shows the error
                                        // drawable given above.
                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e,
                                                         Object o,
                                                         com.bumptech.glide.request.target.Target<android.graphics.drawable.Drawable> target,
                                                         boolean isFirstResource) {
                                            Logger.log("bgImg::GlideException:"+e.getMessage());
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(android.graphics.drawable.Drawable resource,
                                                         Object model,
                                                         com.bumptech.glide.request.target.Target<android.graphics.drawable.Drawable> target,
                                                         com.bumptech.glide.load.DataSource dataSource,
                                                         boolean isFirstResource) {
                                            // Stores the loaded URL on the view, so the tag check
                                            // above skips later loads. Returning false lets Glide
                                            // set the drawable into the view itself.
                                            palyImageView.setTag(bgImg);
                                            return false;
                                        }
                                    })
                            .into(palyImageView);
                }
            }
            // The three database reads run off the main thread. View work is posted back to the
            // main thread only after all three queries have finished.
            ThreadUtils.INSTANCE.runInBackground(
                    new Runnable() {
                        @Override
                        public void run() {
                            // Catalog rows for the subject. Only the first row is used, and it
                            // supplies the book and catalog JSON.
                            List<SyncCatalogs> sysnCatalogsList = DatabaseHelper.INSTANCE.getSyncDb()
                                    .getSyncCatalogsDao()
                                    .queryAll(subjectCode);
                            List<SyncProgress> syncProgressList = DatabaseHelper.INSTANCE.getSyncDb()
                                    .getSyncProgressDao()
                                    .queryAll(subjectCode);
                            // The first progress row gives the current catalog. With no rows,
                            // catalogId keeps what it held before, which is "" on the first bind.
                            if (syncProgressList != null && syncProgressList.size() > 0){
                                catalogId = syncProgressList.get(0).getCatalogId();
                            }
                            // Resource data is keyed by both subject and catalog, so this query
                            // must come after catalogId is set above.
                            List<SyncResData> syncResDataList = DatabaseHelper.INSTANCE.getSyncDb()
                                    .getSyncResDataDao()
                                    .queryAll(subjectCode,catalogId);
                            if (syncResDataList != null && syncResDataList.size() > 0){
                                resDataJson = syncResDataList.get(0).getResData();
                            }
                            ThreadUtils.INSTANCE.runOnMainThread(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            // With no catalog rows the whole card is collapsed.
                                            // Otherwise it is shown, and bindData fills it from
                                            // the JSON just read.
                                            if (sysnCatalogsList != null && sysnCatalogsList.size() != 0){
                                                applyVisibility(holder.getView(R.id.layoutRoot), true);
                                                bookJson = sysnCatalogsList.get(0).getDataJson();
                                                catalogJson = sysnCatalogsList.get(0).getDataJsonEx();
                                                bindData(
                                                        context,
                                                        holder);
                                            } else {
                                                applyVisibility(holder.getView(R.id.layoutRoot), false);
                                            }
                                            // The click listeners are set whether or not the card
                                            // is shown. Each one reads the fields when it is
                                            // clicked, not when it is set.
                                            holder.getView(R.id.switctMulu)
                                                    .setOnClickListener(
                                                            new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View view) {
                                                                    showCatalogMenu(
                                                                            context);
                                                                }
                                                            });
                                            holder.getView(R.id.tvBookName)
                                                    .setOnClickListener(
                                                            new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View view) {
                                                                    // Opens the book picker with the bookId that
                                                                    // bindData set. Before a book has been bound, this
                                                                    // value is "".
                                                                    openSelectBook(subjectCode,bookId);
                                                                }
                                                            });
                                            holder.getView(R.id.igvPre)
                                                    .setOnClickListener(
                                                            new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View view) {
                                                                    // A direction of 0 steps back through the catalog
                                                                    // list and 1 steps forward; see navigateCatalog.
                                                                    navigateCatalog(
                                                                            0, holder);
                                                                }
                                                            });
                                            holder.getView(R.id.igvNext)
                                                    .setOnClickListener(
                                                            new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View view) {
                                                                    navigateCatalog(
                                                                            1,holder);
                                                                }
                                                            });
                                            // Passing -1 only refreshes the arrow images and
                                            // clickability from the saved progress and saves
                                            // nothing. It runs after the listeners are set because
                                            // setOnClickListener makes a view clickable. This call
                                            // turns clickability off again for an arrow at either
                                            // end of the list.
                                            navigateCatalog(-1, holder);
                                        }
                                    });
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the current catalog from saved progress, moves it by direction and updates the arrows.
     * A direction of 0 steps back, 1 steps forward, and any other value, such as the -1 from
     * bindView, keeps the index. Example with five catalogs: if the saved id is at index 2,
     * direction 1 gives index 3 and both arrows stay enabled. If the saved id is at index 4,
     * direction 1 stays at 4, and the next arrow is greyed out and made unclickable.
     */
    private void navigateCatalog(int direction,BaseViewHolder holder) {
        // Empty catalog JSON or an empty parsed list leaves nothing to navigate. The arrows then
        // keep whatever state they had.
        if (TextUtils.isEmpty(catalogJson)) {
            return;
        }
        List<Catalog> catalogList =
                (List<Catalog>)
                        JsonUtils.fromJson(
                                catalogJson,
                                JsonUtils.getListType(Catalog.class));
        if (catalogList == null || catalogList.isEmpty()) {
            return;
        }

        // The progress query runs on TaskExecutor, and the view updates are posted to the main
        // thread.
        TaskExecutor.INSTANCE
                .execute(
                        new Runnable() {
                            @Override
                            public void run() {
                               // Reads the progress table again rather than using the catalogId
                               // field, so it follows positions saved by earlier arrow clicks.
                               List<SyncProgress> syncProgressList =
                                       DatabaseHelper.INSTANCE.getSyncDb().getSyncProgressDao().queryAll(
                                         subjectCode);
                                // This local shadows the catalogId field, which is left unchanged.
                                String catalogId = null;
                               if (syncProgressList != null && syncProgressList.size() > 0){
                                   catalogId = syncProgressList.get(0).getCatalogId();
                               }
                               // If no progress exists, or the saved id is not in the list, the
                               // index defaults to 0, the first catalog.
                               int nowIndex = 0;
                                for (int i = 0; i < catalogList.size(); i++) {
                                    if (catalogId != null && catalogId.equals(catalogList.get(i).getId())) {
                                        nowIndex = i;
                                        break;
                                    }
                                }

                                // Movement is clamped. Stepping back at index 0, or forward at the
                                // last index, leaves the index as it is.
                                if (direction == 0) {
                                    if (nowIndex > 0) {
                                        --nowIndex;
                                    }
                                } else if (direction == 1) {
                                    if (nowIndex < catalogList.size() - 1) {
                                        ++nowIndex;
                                    }
                                }

                                // Copied to an effectively final variable so the main-thread
                                // Runnable can capture it.
                                int finalNowIndex = nowIndex;
                                ThreadUtils.INSTANCE.runOnMainThread(
                                        new Runnable() {
                                            // Prev is enabled only when the index is above 0, and
                                            // Next only when it is below the last index. A list
                                            // with a single catalog disables both arrows.
                                            @Override
                                            public void run() {
                                                ((ImageView)
                                                        holder.getView(
                                                                R.id.igvPre))
                                                        .setImageResource(
                                                                finalNowIndex > 0
                                                                        ? R.drawable
                                                                                .ic_sync_pre_normal
                                                                        : R.drawable
                                                                                .ic_sync_pre_unable);
                                                ((ImageView)
                                                        holder.getView(
                                                                R.id.igvPre))
                                                        .setClickable(finalNowIndex > 0);
                                                ((ImageView)
                                                        holder.getView(
                                                                R.id.igvNext))
                                                        .setImageResource(
                                                                finalNowIndex < catalogList.size() - 1
                                                                        ? R.drawable
                                                                        .ic_sync_next_normal
                                                                        : R.drawable
                                                                        .ic_sync_next_unable);
                                                ((ImageView)
                                                        holder.getView(
                                                                R.id.igvNext))
                                                        .setClickable(finalNowIndex < catalogList.size() - 1);

                                                // For a real step, saveCatalogProgress receives the
                                                // catalog at the new index and false. The -1 refresh
                                                // saves nothing. This method does not redraw the
                                                // catalog name or the resource list itself.
                                                Catalog catalog = catalogList.get(finalNowIndex);
                                                if (direction != -1){
                                                    SyncRepository.saveCatalogProgress(subjectCode,bookId,catalog.getId(),false);
                                                }
                                            }
                                        });
                            }
                        });
    }

    /**
     * Opens the book picker route through ARouter, passing the subject and the current book id as
     * string extras.
     */
    private void openSelectBook(String subjectCode,String bookId) {
        com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build("/Component/SelectBookActivity")
                .withString("subjectCode", subjectCode)
                .withString("bookId", bookId)
                .navigation();
    }

    /** Prefixes the path with the host configured for the given url flag. */
    private String resolveHostUrl(int type, String path) {
        // Reads a JSON array of objects with key and host from shared storage. Any exception makes
        // the method return "", for example unparsable JSON or an entry without "key".
        try {
            String domainsJson = SpStore
                    .getDefault()
                    .getString("sp_host_domain_list");
            JSONArray domainsArr = new JSONArray(domainsJson);
            // An empty array means no hosts are configured, so no URL can be built.
            if (domainsArr.length() <= 0) {
                return "";
            }
            String host = null;
            for (int k = 0; k < domainsArr.length(); k++) {
                JSONObject itemObj = domainsArr.getJSONObject(k);
                String key = itemObj.getString("key");
                if (type == 1) {
                    if ("play_sysvodd_url".equals(key)) {
                        host = "https://" + itemObj.getString("host");
                        break;
                    }
                } else if (type == 2) {
                    if ("national_portal".equals(key)) {
                        host = "https://" + itemObj.getString("host");
                        break;
                    }
                } else if (type == 3) {
                    if ("play_localvodd_url".equals(key)) {
                        host = "https://" + itemObj.getString("host");
                        break;
                    }
                } else if (type == 4) {
                    if ("originalProvince".equals(key)) {
                        host = ServiceAreaHelper
                                .getServiceAreaDomain()
                                .getPortal_url();
                        break;
                    }
                }
            }
            if (!TextUtils.isEmpty(host)) {
                return host + path;
            }
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /** Tells the user why the file can't be played. */
    private void showPlayStatusToast(PlayTypeResult.DataDTO.ListDTO version,
                                     PlayTypeResult.DataDTO.ListDTO.DTO file) {
        // The default message depends only on whether the version's linkType is 1. A null version
        // takes the second message.
        String msg = version != null && version.getLinkType() == 1
                ? "很抱歉资源打开失败！"
                : "该资源暂不支持手机端播放！";
        // A null transstate is treated as unknown and keeps the linkType default. file must be set.
        switch (file.getTransstate() == null ? "" : file.getTransstate()) {
            // The transstate codes 0, 1, 3 and 4 each replace the default with their own message.
            // Any other code, for example "2", keeps the linkType message. For example, linkType 1
            // with transstate "3" shows the message for case "3".
            case "0":
                msg = "很抱歉资源未转码！";
                break;
            case "1":
                msg = "很抱歉资源正在转码中！";
                break;
            case "3":
                msg = "很抱歉资源转码失败！";
                break;
            case "4":
                msg = "很抱歉资源无法转码！";
                break;
            default:
                break;
        }
        // A fileSourceType of "none" overrides every message chosen above, including the
        // transstate ones.
        String toast = "none".equals(file.getFileSourceType())
                ? "该资源不支持线上播放，请到PC端下载使用"
                : msg;
        // Posted to the main thread because callers run inside the RxJava observer on a new
        // thread.
        ThreadUtils.INSTANCE.runOnMainThread(
                new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(toast);
                    }
                });
    }

    /**
     * Opens one item clicked in the list. An item with VIP codes for which VipGate.hasVipAccess
     * returns true leads to a dialog route. Otherwise the item's data picks the page: a linkVoList
     * opens a steps page, one resource opens according to its destType, several resources open a
     * list page, and a null resource list shows a toast. Any exception is caught and printed.
     */
    private void openItem(SyncLean.ItemBean itemInfo) {
        try {
            String perms = null;
            // The VIP codes are joined with commas, so ["a","b"] becomes "a,b". With a null or
            // empty list, perms stays null, the VipGate check is skipped, and the item opens
            // directly.
            List<String> codes = itemInfo.getVips();
            if (codes != null && codes.size() > 0) {
                StringBuilder sb = new StringBuilder();
                for (int k = 0; k < codes.size(); k++) {
                    if (k == codes.size() - 1) {
                        sb.append(codes.get(k));
                    } else {
                        sb.append(codes.get(k)).append(",");
                    }
                }
                perms = sb.toString();
            }
            if (perms != null && VipGate.Companion.hasVipAccess(itemInfo.getSourceCode(), perms)) {
                Bundle bundle = new Bundle();
                bundle.putString("screenOrientation", "0");
                // With no cached VIP info, or a cached permitsell of 0, the purchase dialog route
                // opens. Any other permitsell value opens the other dialog route. The same
                // screenOrientation bundle is passed in every case.
                if (VipUtils.getCacheUserVipInfo() != null) {
                    if (VipUtils.getCacheUserVipInfo().getPermitsell() == 0) {
                        RouteNavigator.navigateWithBundle("/Component/BuyVipDialogActivity", bundle);
                    }else{
                        RouteNavigator.navigateWithBundle("/Component/WechatAccountDialogActivity", bundle);
                    }
                }else{
                    RouteNavigator.navigateWithBundle("/Component/BuyVipDialogActivity", bundle);
                }
            } else {
                // The portal URL is read once here and prefixes the page paths in the branches
                // below. playModuleRes reads it itself.
                String portalUrl = ServiceAreaHelper.getServiceAreaDomain().getPortal_url();
                // A '&' in the title is replaced by '|' before URL encoding, so a title like A&B
                // is sent as A|B.
                String fullTitle = itemInfo.getSourceName().replace("&", "|");
                // linkVoList only needs to be non-null, so an empty list still takes this branch,
                // and resList is then never looked at.
                if (itemInfo.getLinkVoList() != null) {
                    // The catalog query runs in the background and the page is opened on the
                    // main thread.
                    ThreadUtils.INSTANCE.runInBackground(
                            new Runnable() {
                                @Override
                                public void run() {
                                    String coursestyle = null;
                                    try {
                                        List<SyncCatalogs> syncCatalogsList = DatabaseHelper.INSTANCE
                                                        .getSyncDb()
                                                        .getSyncCatalogsDao()
                                                        .queryAll(subjectCode);
                                        // Searches the first catalog row's book tags for the tag
                                        // whose tagId is coursestyle; the tags are a JSON array of
                                        // objects with tagId and enumCode. That tag's enumCode
                                        // becomes the coursestyle parameter. A tag object missing
                                        // either key throws, and the catch then skips opening the
                                        // page.
                                        if (syncCatalogsList != null && syncCatalogsList.size() > 0) {
                                            String tags = syncCatalogsList.get(0).getBookTags();
                                            if (!TextUtils.isEmpty(tags)) {
                                                JSONArray array = new JSONArray(tags);
                                                if (array.length() > 0) {
                                                    for (int i = 0; i < array.length(); i++) {
                                                        JSONObject tagObject = array.getJSONObject(i);
                                                        String enumCode = tagObject.getString("enumCode");
                                                        String tagId = tagObject.getString("tagId");
                                                        if ("coursestyle".equals(tagId)) {
                                                            coursestyle = enumCode;
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        StringBuffer params = new StringBuffer();
                                        params.append("/stepslist?id=" + itemInfo.getSourceCode());
                                        // The parameter is added only when a course style was
                                        // found. catalogId and bookId are read from the fields
                                        // when this Runnable runs, not when the item was clicked.
                                        if (!TextUtils.isEmpty(coursestyle)) {
                                            params.append("&coursestyle=" + coursestyle);
                                        }
                                        params.append("&title=" + EncodeUtils.urlEncode(fullTitle))
                                                .append("&syncCatId=" + catalogId)
                                                .append("&bookId=" + bookId)
                                                .append("&fromType=openwindow&type=synctarin&playScene=sync");
                                        // The page URL is the portal URL, then the student
                                        // resource path, then the query built above.
                                        String jumpUrl = portalUrl + "/nrmsui/resourceapl/student" + params.toString();
                                        Logger.log("jump url::" + jumpUrl);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("url", jumpUrl);
                                        bundle.putString("title", fullTitle);
                                        bundle.putInt("screenMode", 1);
                                        bundle.putBoolean("showHeader", false);
                                        // openUrl is posted to the main thread because this
                                        // Runnable runs in the background. The other branches call
                                        // it directly, since openItem itself runs from the click
                                        // handler.
                                        ThreadUtils.INSTANCE.runOnMainThread(
                                                new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        UrlRouter.INSTANCE.openUrl(bundle);
                                                    }
                                                });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                } else {
                    if (itemInfo.getResList() != null) {
                        // Exactly one resource opens directly, and more than one opens a list
                        // page. An empty list matches neither branch, so nothing happens.
                        if (itemInfo.getResList().size() == 1) {
                            SyncModuleBean item = itemInfo.getResList().get(0);
                            // destType 13 or 5 copies the resource's mobile URL into its
                            // properties and opens them as JSON through UrlRouter. properties must
                            // be non-null, because a null value throws into the catch.
                            if (item.getDestType() == 13 || item.getDestType() == 5) {
                                String mobileUrl = item.getMobileUrl();
                                SubjectDataItem subjectDataItem = item.getProperties();
                                subjectDataItem.setMobileUrl(mobileUrl);
                                UrlRouter.INSTANCE.openUrl(JsonUtils.toJson(subjectDataItem));
                                return;
                            } else if (item.getDestType() == 2
                                    || item.getDestType() == 6) {
                                // destType 2 or 6 opens a web page whose path and action carry the
                                // resource's sourceCode and destCode, with isNeedUploadProgress
                                // set to 1. For example, sourceCode S and destCode D give the
                                // action res_S_D.
                                StringBuffer params =
                                        new StringBuffer()
                                                .append("/ui/tqms/mobile/v1/s/sync/" + item.getDestCode() + "/start_sync?catId=")
                                                .append(item.getSourceCode() + "&resId=" + item.getDestCode())
                                                .append("&action=res_" + item.getSourceCode() + "_" + item.getDestCode())
                                                .append("&isNeedUploadProgress=1");
                                Bundle bundle = new Bundle();
                                bundle.putString("url", portalUrl + params.toString());
                                bundle.putString("title", item.getDestTitle());
                                bundle.putBoolean("showHeader", false);
                                UrlRouter.INSTANCE.openUrl(bundle);
                            } else {
                                // Any other destType is resolved through the play list request in
                                // playModuleRes.
                                playModuleRes(item);
                            }
                        } else if (itemInfo.getResList().size() > 1) {
                            // Several resources open the module source list page. It is built like
                            // the steps page but without coursestyle and without the synctarin
                            // type.
                            StringBuffer params = new StringBuffer();
                            params.append("/modulesourceList?id=" + itemInfo.getSourceCode())
                                    .append("&title=" + EncodeUtils.urlEncode(fullTitle))
                                    .append("&syncCatId=" + catalogId)
                                    .append("&bookId=" + bookId)
                                    .append("&fromType=openwindow&playScene=sync");
                            String jumpUrl = portalUrl + "/nrmsui/resourceapl/student" + params.toString();
                            Logger.log("jump url::" + jumpUrl);
                            Bundle bundle = new Bundle();
                            bundle.putString("url", jumpUrl);
                            bundle.putString("title", fullTitle);
                            bundle.putInt("screenMode", 1);
                            bundle.putBoolean("showHeader", false);
                            UrlRouter.INSTANCE.openUrl(bundle);
                        }
                    } else {
                        // A null resList with no linkVoList means nothing can be opened yet, so
                        // only a toast is shown.
                        ToastUtils.showShort("资源准备中，敬请期待～");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the play list for the resource's destCode and opens it by format. afterFormat 1 goes
     * to the video player, 2 to the audio page, and anything else to the portal play page. Only
     * the first version is used, and from it the first file with mobileChiefFlag 1, or else that
     * version's first file. Before either player opens, a completion listener is registered that
     * reports study time through SyncRepository.sendStudyDuration.
     */
    private void playModuleRes(SyncModuleBean item) {
        String resId = item.getDestCode();
        // observeOn and subscribeOn both use a new thread, so onNext and onError run off the main
        // thread.
        ResourceRepository.getInstance().getPlayList(resId, "")
                .observeOn(io.reactivex.schedulers.Schedulers.newThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .subscribe(
                        new Observer<PlayTypeResult>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {}

                            @Override
                            public void onNext(@NonNull PlayTypeResult response) {
                                try {
                                    Logger.log("getPlayType response::" + response.getMessage());
                                    // Only code "200" is handled, and other codes are dropped with
                                    // no message. A null code throws, and the catch below handles
                                    // it.
                                    if (response.getCode().equals("200")) {
                                        PlayTypeResult.DataDTO data = response.getData();
                                        List<PlayTypeResult.DataDTO.ListDTO> listList = data.getList();
                                        if (listList != null && listList.size() > 0) {
                                            // Only the first version is considered, and later
                                            // versions are ignored.
                                            PlayTypeResult.DataDTO.ListDTO version = listList.get(0);
                                            PlayTypeResult.DataDTO.ListDTO.DTO file = null;
                                            List<PlayTypeResult.DataDTO.ListDTO.DTO> files = listList.get(0).getList();
                                            if (files != null && files.size() > 0) {
                                                for (int k = 0; k < files.size(); k++) {
                                                    PlayTypeResult.DataDTO.ListDTO.DTO f = files.get(k);
                                                    if (f.getMobileChiefFlag() == 1) {
                                                        file = f;
                                                        break;
                                                    }
                                                }
                                                // Falls back to the first file when no file is
                                                // flagged with mobileChiefFlag 1.
                                                if (file == null) {
                                                    file = files.get(0);
                                                }
                                            }
                                            // Reached when the first version has a null or empty
                                            // file list.
                                            if (file == null) {
                                                ToastUtils.showShort("未找到可播放的主文件");
                                                return;
                                            }
                                            // A version with linkType 1 is forced to afterFormat
                                            // "4", whatever its real format. That sends it to the
                                            // portal play branch below. This changes the file
                                            // object taken from the response.
                                            if (version != null) {
                                                if (version.getLinkType() == 1) {
                                                    file.setAfterFormat("4");
                                                }
                                            }
                                            String afterFormat = file.getAfterFormat();
                                            int playUrlFlag = file.getPlayUrlFlag();
                                            if ("1".equals(afterFormat)) { //视频
                                                String url = file.getUrl();
                                                if (TextUtils.isEmpty(url)) {
                                                    showPlayStatusToast(version, file);
                                                    return;
                                                }

                                                // A non-zero playUrlFlag means url is a path to join
                                                // to a configured host. resolveHostUrl returns ""
                                                // when no host matches, and the method then returns
                                                // without any message.
                                                if (playUrlFlag != 0) {
                                                    String rUrl = resolveHostUrl(playUrlFlag, url);
                                                    url = rUrl;
                                                }
                                                if (TextUtils.isEmpty(url)) {
                                                    return;
                                                }
                                                String fileName = file.getFileName();

                                                // The listener is set before the video route is
                                                // opened. It builds the report from the values the
                                                // player passes to onPlayComplete.
                                                VideoInternalHold.setOnInternalListener(
                                                        new OnInternalListener() {
                                                            @Override
                                                            public void onPlayComplete(
                                                                    long total,
                                                                    int flag,
                                                                    long playTime,
                                                                    boolean isCompleted) {
                                                                Logger.log(
                                                                        "sync play video::"
                                                                                + total
                                                                                + ","
                                                                                + flag
                                                                                + ","
                                                                                + playTime
                                                                                + ","
                                                                                + isCompleted);
                                                                //发送统计事件
                                                                if (total
                                                                        == 0) return;
                                                                // The total of 0 check above avoids a division by
                                                                // zero. playTime*100/total uses long integer
                                                                // division. The rounding, the division by 100.0 and
                                                                // the multiplication by 100 turn that into an int
                                                                // percentage. Example: playTime 45 and total 60 give
                                                                // 4500/60 = 75, so duration is 75. playTime 1 and
                                                                // total 3 give 33.
                                                                double dual = Math.round(playTime*100 / total) / 100.0;
                                                                int duration = (int) (dual * 100);
                                                                // catId comes from the catalogId field of the last
                                                                // bind. resId and resType come from the resource,
                                                                // purpose is fixed at 4, and spendTime is playTime
                                                                // cast to int.
                                                                PlayTimeReq playTimeReq = new PlayTimeReq();
                                                                playTimeReq.setCatId(catalogId);
                                                                playTimeReq.setResId(item.getDestCode());
                                                                playTimeReq.setResType(item.getDestType());
                                                                playTimeReq.setPurpose(4);
                                                                playTimeReq.setSpendTime(
                                                                        (int) playTime);
                                                                playTimeReq.setDuration(duration);
                                                                SyncRepository.sendStudyDuration(playTimeReq);
                                                            }

                                                            @Override
                                                            public void onEnterNext(String url) {}
                                                        });
                                                // Only the access token is set on the extra info.
                                                // The video route receives the resolved url, the
                                                // file name as its title, and this extra info.
                                                VideoExtraInfo extraInfo = new VideoExtraInfo();
                                                extraInfo.setAccessToken(UserInfoUtils.getAccessToken());
                                                com.alibaba.android.arouter.launcher.ARouter.getInstance()
                                                        .build("/Media/pvideo")
                                                        .withString("url", url)
                                                        .withString(
                                                                "title",
                                                                fileName)
                                                        .withSerializable(
                                                                "video_extra_info",
                                                                extraInfo)
                                                        .navigation();
                                            } else if ("2".equals(afterFormat)) { //音频
                                                String url = file.getUrl();
                                                if (TextUtils.isEmpty(url)) {
                                                    showPlayStatusToast(version, file);
                                                    return;
                                                }
                                                if (playUrlFlag != 0) {
                                                    String rUrl = resolveHostUrl(playUrlFlag, url);
                                                    url = rUrl;
                                                }
                                                if (TextUtils.isEmpty(url)) {
                                                    return;
                                                }

                                                // The audio page gets the resolved URL as a
                                                // JSON-serialised AudioSourceBean in its dataString
                                                // extra.
                                                AudioSourceBean audioSourceBean =
                                                        AudioSourceBean.autoCreateByUrl(url);
                                                String dataString =
                                                        JsonUtils.toJson(
                                                                audioSourceBean,
                                                                AudioSourceBean.class);
                                                // Apart from logging, this listener ignores its own
                                                // arguments. It reads the first entry of
                                                // AudioPlayService's recorded play times instead.
                                                VideoInternalHold.setOnInternalListener(
                                                        new OnInternalListener() {
                                                            @Override
                                                            public void onPlayComplete(
                                                                    long total,
                                                                    int flag,
                                                                    long playTime,
                                                                    boolean isCompleted) {
                                                                Logger.log(
                                                                        "sync play audio::"
                                                                                + total
                                                                                + ","
                                                                                + flag
                                                                                + ","
                                                                                + playTime
                                                                                + ","
                                                                                + isCompleted);
                                                                //发送统计事件
                                                                try {
                                                                    List<AudioPlayTime> listAudioTimes =
                                                                            AudioPlayService.getPlayTimes();
                                                                    if (listAudioTimes != null
                                                                            && listAudioTimes
                                                                                            .size()
                                                                                    > 0) {
                                                                        // The percentage divides playTime*100 by the total
                                                                        // time divided by 1000 and rounded, then rounds as
                                                                        // in the video listener. spendTime is the entry's
                                                                        // current time. Example: playTime 30 with a total
                                                                        // time of 60000 gives 3000/60 = 50.
                                                                        AudioPlayTime t =
                                                                                listAudioTimes
                                                                                        .get(0);
                                                                        double dual = Math.round(t.getPlayTime()*100 / Math.round(t.getTotalTime()/1000)) / 100.0;
                                                                        int duration = (int) (dual * 100);
                                                                        PlayTimeReq playTimeReq = new PlayTimeReq();
                                                                        playTimeReq.setCatId(
                                                                                catalogId);
                                                                        playTimeReq.setResId(
                                                                                item
                                                                                        .getDestCode());
                                                                        playTimeReq.setResType(
                                                                                item
                                                                                        .getDestType());
                                                                        playTimeReq.setPurpose(4);
                                                                        playTimeReq.setSpendTime(
                                                                                t.getCurrentTime());
                                                                        playTimeReq.setDuration(
                                                                                duration);
                                                                        // The recorded times are reset after the report is
                                                                        // sent. With no recorded entry, nothing is sent or
                                                                        // reset. Any exception in the report is caught here.
                                                                        SyncRepository.sendStudyDuration(playTimeReq);
                                                                        AudioPlayService
                                                                                .resetPlayTimes();
                                                                    }
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }

                                                            @Override
                                                            public void onEnterNext(String url) {}
                                                        });
                                                com.alibaba.android.arouter.launcher.ARouter.getInstance()
                                                        .build("/Web/audio")
                                                        .withString("dataString", dataString)
                                                        .navigation();
                                            } else {
                                                // Other formats, including the forced "4", open the
                                                // portal play page. A JSON object is appended to the
                                                // path without encoding. catId and catalogueId both
                                                // take the catalogue id, and spendTime starts at 0.
                                                JSONObject data1 =
                                                        new JSONObject()
                                                                .put("id", item.getDestCode())
                                                                .put(
                                                                        "catId",
                                                                        item.getCatalogueId())
                                                                .put(
                                                                        "catalogueId",
                                                                        item.getCatalogueId())
                                                                .put("paramTags", "")
                                                                .put("source", "syncLearn")
                                                                .put("extension", "")
                                                                .put("spendTime", 0)
                                                                .put("title", item.getDestTitle())
                                                                .put(
                                                                        "destType",
                                                                        item.getDestType())
                                                                .put("mu", "")
                                                                .put("playScene", "sync")
                                                                .put(
                                                                        "parentName",
                                                                        item.getDestTitle())
                                                                .put("fileId", "")
                                                                .put(
                                                                        "resId",
                                                                        item.getDestCode())
                                                                .put("type", 1);
                                                String jumpUrl =
                                                        ServiceAreaHelper
                                                                        .getServiceAreaDomain()
                                                                        .getPortal_url()
                                                                + "/nrmsui/resourceapl/student/play/"
                                                                + data1.toString();
                                                Logger.log("jump url::" + jumpUrl);
                                                // This page opens with screenMode 0 and the header
                                                // shown. The steps and list pages use screenMode 1
                                                // and hide the header.
                                                Bundle bundle = new Bundle();
                                                bundle.putString("url", jumpUrl);
                                                bundle.putString("title", item.getDestTitle());
                                                bundle.putInt("screenMode", 0);
                                                bundle.putBoolean("showHeader", true);
                                                UrlRouter.INSTANCE.openUrl(bundle);
                                            }
                                        } else {
                                            // Reached when the code is "200" but the version list
                                            // is null or empty.
                                            ToastUtils.showShort("资源准备中，敬请期待～");
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                // Request errors are only logged, and the user gets no message.
                                Logger.log("getPlayType response::onError::" + e.getMessage());
                            }

                            @Override
                            public void onComplete() {}
                        });
    }

    /**
     * Fills the book and catalog titles and the resource list from bookJson, catalogJson,
     * catalogId and resDataJson, which bindView sets first. Any exception is caught and stops the
     * rest of the binding, such as a book JSON without name or id.
     */
    private void bindData(Context context,BaseViewHolder holder) {
        String nowCataName = "";
        try {
            if (!TextUtils.isEmpty(bookJson)) {
                // The titles are cleared first, so a parse failure below leaves them empty rather
                // than showing the previous book.
                holder.setText(R.id.tvBookName, "");
                holder.setText(R.id.tvCataName, "");
                JSONObject bookJObject = new JSONObject(bookJson);
                String bookTitle = bookJObject.getString("name");
                // bookId is set here. The click handlers, the catalog popup and the page URLs read
                // it later.
                bookId = bookJObject.getString("id");
                holder.setText(R.id.tvBookName, bookTitle);
                if (!TextUtils.isEmpty(catalogJson)) {
                    List<Catalog> catalogList =
                            (List<Catalog>)
                                    JsonUtils.fromJson(
                                            catalogJson, JsonUtils.getListType(Catalog.class));
                    if (catalogList != null && catalogList.size() > 0) {
                        // With a saved catalogId, the name of the matching catalog is shown, and
                        // if none matches the name stays "". With no saved id, the first catalog's
                        // name is shown.
                        if (!TextUtils.isEmpty(catalogId)) {
                            for (int i = 0; i < catalogList.size(); i++) {
                                Catalog c = catalogList.get(i);
                                if (c.getId().equals(catalogId)) {
                                    nowCataName = c.getName();
                                    break;
                                }
                            }
                        } else {
                            nowCataName = catalogList.get(0).getName();
                        }
                        holder.setText(R.id.tvCataName, nowCataName);
                    }
                }
            }
            // Each resource section becomes a SyncLean holding its module items, and only sections
            // with at least one item are added to the list.
            if (!TextUtils.isEmpty(resDataJson)) {
                SyncRes syncRes = JsonUtils.fromJson(resDataJson, SyncRes.class);
                if (syncRes != null) {
                    List<SyncRes.TagCourseContentVoListDTO> mSyncResList =
                            syncRes.getTagCourseContentVoList();
                    if (mSyncResList != null && mSyncResList.size() > 0) {
                        List<SyncLean> list = new ArrayList<SyncLean>();
                        boolean isVip = false;
                        // Only a cached VIP info with permitsell 2 counts as VIP. No cached info,
                        // or any other value, does not.
                        if (VipUtils.getCacheUserVipInfo() != null
                                && VipUtils.getCacheUserVipInfo().getPermitsell() == 2) {
                            isVip = true;
                        }
                        for (int j = 0; j < mSyncResList.size(); j++) {
                            SyncLean syncLean = new SyncLean();
                            SyncRes.TagCourseContentVoListDTO syncItem =
                                    mSyncResList.get(j);
                            syncLean.setTitle(syncItem.getName());
                            List<SyncRes.TagCourseContentVoListDTO.ModuleListDTO> moduleListList =
                                    syncItem.getModuleList();
                            if (moduleListList != null && moduleListList.size() > 0) {
                                List<SyncLean.ItemBean> beans = new ArrayList<SyncLean.ItemBean>();
                                for (int k = 0; k < moduleListList.size(); k++) {
                                    SyncRes.TagCourseContentVoListDTO.ModuleListDTO m =
                                            moduleListList.get(k);
                                    SyncLean.ItemBean itemBean =
                                            new SyncLean.ItemBean(
                                                    m.getSourceName(), m.getPosterUrl());
                                    itemBean.setResList(m.getResList());
                                    itemBean.setLinkVoList(m.getLinkVoList());
                                    itemBean.setSourceCode(m.getSourceCode());
                                    itemBean.setDuration(m.getDuration());
                                    itemBean.setIsNew(m.getIsNew());
                                    itemBean.setNote(m.getNote());
                                    List<String> vipCodes = m.getVips();
                                    itemBean.setVips(vipCodes);
                                    // Items without VIP codes are always kept. Items with codes
                                    // are kept only when the user is not counted as VIP above.
                                    // Example: one item with codes and one without gives two items
                                    // for a non-VIP user and one for a user with permitsell 2.
                                    if (vipCodes != null && !vipCodes.isEmpty()) {
                                        if (!isVip) {
                                            beans.add(itemBean);
                                        }
                                    } else {
                                        beans.add(itemBean);
                                    }
                                }
                                syncLean.setBeans(beans);
                            }
                            if (syncLean.getBeans().size() > 0) {
                                list.add(syncLean);
                            }
                        }
                        // The adapter and layout manager are attached on the first bind only.
                        // Later binds swap the data into the same adapter.
                        if (adapter == null) {
                            adapter = new SyncLeanAdapter(list);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                            ((RecyclerView) holder.getView(R.id.rvSync)).setLayoutManager(layoutManager);
                            ((RecyclerView) holder.getView(R.id.rvSync)).setAdapter(adapter);
                        } else {
                            adapter.setNewData(list);
                        }
                        // The item click listener is set again on every bind, and it routes clicks
                        // to this instance's openItem.
                        adapter.setItemClickListener(
                                new SyncLeanAdapter.SyncItemClickListener() {
                                    @Override
                                    public void onSyncItemClick(SyncLean.ItemBean itemInfo) {
                                        openItem(itemInfo);
                                    }
                                });
                        // The list is shown only when resource sections were parsed. A null parse
                        // result or an empty section list leaves the visibility as it was.
                        setListVisible(true, holder);
                    }
                }
            } else {
                // Without resource data, the adapter's list is cleared in place and the empty
                // layout is shown.
                if (adapter != null) {
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                }
                setListVisible(false, holder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Exactly one of the list and the empty layout is visible at a time.
     */
    private void setListVisible(boolean visible, BaseViewHolder holder) {
        holder.getView(R.id.rvSync).setVisibility(visible ? View.VISIBLE : View.GONE);
        holder.getView(R.id.layoutEmpty).setVisibility(!visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Collapses or restores the card. The cast requires the view to have RecyclerView layout
     * params, so it must be an item view in a RecyclerView. Hiding sets both sizes to 0 as well as
     * GONE, so the item takes no space. Showing restores wrap-content height and full width.
     */
    private void applyVisibility(View view, boolean visible) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        if (visible) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
            layoutParams.height = 0;
            layoutParams.width = 0;
        }
        // The params are set again so the changed size is applied in the next layout pass.
        view.setLayoutParams(layoutParams);
    }

    /**
     * Builds the catalog popup from the current book JSON, subject, book id and the catalogId
     * field. It is shown through XPopup and closes on an outside touch or on back press.
     */
    private void showCatalogMenu(Context context) {
        MuluPop muluPop = new MuluPop(context, bookJson, subjectCode, bookId, catalogId);
        new com.lxj.xpopup.XPopup.Builder(context)
                .dismissOnTouchOutside(true)
                .autoOpenSoftInput(Boolean.TRUE)
                .dismissOnBackPressed(Boolean.TRUE)
                .asCustom(muluPop)
                .show();
    }
}
