/*
 * Shows one template-driven channel page as a RecyclerView of components, backed by
 * ChannelFragmentViewModel. Cached page data arrives through the view model's LiveData when the
 * page first becomes visible, while pull-to-refresh fetches fresh data through TemplateRepository;
 * both paths end in applyPageData, which turns each component description into a ComponentData row
 * and installs a new adapter. After rendering, VIP resource ids and then read counts are fetched
 * off the main thread, written to the cache database and followed by a full adapter refresh.
 * LiveBus events redraw rows of one view type, resync a course list or reload the page.
 */
package com.valrivel.lib_component.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import okhttp3.ResponseBody;

import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valrivel.common.network.error.ResponseThrowable;
import com.valrivel.lib_base.bus.LiveBus;
import com.valrivel.lib_base.mvvm.BaseMvvmFragment;
import com.valrivel.lib_component.R;
import com.valrivel.lib_component.base.BaseMultiListAdapter;
import com.valrivel.lib_component.bean.RefreshItemEvent;
import com.valrivel.lib_component.bean.RefreshPageEvent;
import com.valrivel.lib_component.bean.TemplatePageDataBean;
import com.valrivel.lib_component.bean.base.Component;
import com.valrivel.lib_component.bean.base.TemplatePageBean;
import com.valrivel.lib_component.cache.CacheDatabase;
import com.valrivel.lib_component.cache.DatabaseHelper;
import com.valrivel.lib_component.cache.SyncProgress;
import com.valrivel.lib_component.cache.VipId;
import com.valrivel.lib_component.databinding.ComponentFragmentChildBinding;

import app.core.TemplateLogger;
import app.core.ThreadUtils;
import app.widget.component.BaseComponent;
import app.widget.component.SubjectEntryComponent;
import app.common.UserInfoUtils;
import app.sync.BannerAdManager;
import app.sync.SyncRepository;
import app.executor.TaskExecutor;
import app.log.Logger;
import app.route.DslRegistry;
import app.template.ChannelTemplate;
import app.template.TemplateRepository;
import app.template.ViewTypeLookup;
import data.ComponentData;
import data.ItemBinderCallback;
import observer.ResponseObserver;

import api.data.ResourceRepository;
import api.data.VipApi2;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import io.reactivex.disposables.Disposable;
import org.jetbrains.annotations.NotNull;
import io.reactivex.schedulers.Schedulers;
import util.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelFragment extends BaseMvvmFragment<ComponentFragmentChildBinding, ChannelFragmentViewModel> {

    /**
     * Looked up in onViewCreated, which runs before onActivityCreated attaches the pull-to-refresh
     * listener, so it is set by the time that listener and applyPageData use it.
     */
    public SmartRefreshLayout refreshLayout;

    /**
     * Replaced by a new adapter on every render; the network callbacks and LiveBus handlers notify
     * whichever adapter is current.
     */
    public BaseMultiListAdapter adapter;

    /**
     * Rows backing the adapter, so an index here is an adapter position; refreshWidgetsByType
     * depends on this when it notifies by index. Components whose widget could not be created are
     * left out, so indices need not match the page's component list.
     */
    public List<ComponentData> widgets;

    /**
     * 页面数据路径
     */
    public String pagePath;

    /**
     * 页面名字，用于日志
     */
    public String pageName;

    /**
     * 页面位置
     */
    public int position;

    /**
     * 是否已经加载过页面数据
     */
    public boolean dataLoaded = false;

    /**
     * 标记当前页面是否包含同步控件（synchronouspew）
     */
    public boolean hasSyncWidget = false;

    /**
     * Passed only to SubjectEntryComponent rows when they bind; null when the fragment was built
     * with newInstance2.
     */
    public ArrayList<String> options;

    /**
     * Packs the page path, name and position into the arguments bundle; onActivityCreated reads
     * them back under the same keys.
     */
    public static ChannelFragment newInstance2(String pagePath, int position, String pageName) {
        Bundle args = new Bundle();
        args.putString("path", pagePath);
        args.putString("name", pageName);
        args.putInt("position", position);

        ChannelFragment fragment = new ChannelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as newInstance2 but also stores the option list that onActivityCreated copies into
     * options.
     */
    public static ChannelFragment newInstanceWithOptions(String pagePath, int position, String pageName, ArrayList<String> options){
        Bundle args = new Bundle();
        args.putString("path", pagePath);
        args.putString("name", pageName);
        args.putInt("position", position);
        args.putStringArrayList("options", options);

        ChannelFragment fragment = new ChannelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Null until createViewModel runs; every other method dereferences it directly.
     */
    public ChannelFragmentViewModel viewModel2;

    /**
     * Creates the view model through ViewModelProvider scoped to this fragment and caches it, so
     * repeated calls return the same instance.
     */
    @Override
    public ChannelFragmentViewModel createViewModel() {
        if (viewModel2 == null) {
            viewModel2 = new ViewModelProvider(this).get(ChannelFragmentViewModel.class);
        }
        return viewModel2;
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.component_fragment_child;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    /**
     * Installs the only observer of pageBeanData, removing any earlier one first so each page bean
     * is rendered once. The first page bean also marks the page as loaded and starts the sync
     * refresh.
     */
    @Override
    public void onRetry() {
        super.onRetry();
        viewModel2.getPageBeanData().removeObservers(this);
        viewModel2.getPageBeanData().observe(this, new Observer<TemplatePageBean>() {
            @Override
            public void onChanged(TemplatePageBean pageBean) {
                applyPageData(UPDATE_FROM_RETRY, pageBean);
                if (!dataLoaded) {
                    dataLoaded = true;
                    refreshSyncWidget();
                }
            }
        });
    }

    /**
     * Loads cached page data the first time the page becomes visible; after any successful render
     * or refresh, dataLoaded stops further loads from here.
     */
    @Override
    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        if (visible && !dataLoaded) {
            viewModel2.loadPageBean();
        }
    }

    /**
     * Only stops the refresh indicator; the actual refresh work is done by the listener attached
     * in onActivityCreated.
     */
    @Override
    public void onRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The path must reach the view model before its repository is first requested, because
        // ChannelTemplate is built from the path value at that moment.
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            pagePath = getArguments().getString("path");
            pageName = getArguments().getString("name");
            position = getArguments().getInt("position", 0);
            options = getArguments().getStringArrayList("options");
            if (viewModel2 != null) {
                viewModel2.getPathData().setValue(pagePath);
            }
        }
        // Pull-to-refresh fetches the page for the repository's alias and path, hands it to the
        // repository, and renders the result. Inside this listener, refreshLayout names the
        // callback parameter, not the field.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                TemplateLogger.saveTemplate("refreshLayout::onRefresh: alias->" + getRepository().getAlias());
                TemplateRepository.INSTANCE.getPageData(getRepository().getAlias(), pagePath, new TemplateRepository.Callback<TemplatePageDataBean>() {
                    @Override
                    public void onSuccess(@org.jetbrains.annotations.Nullable TemplatePageDataBean templatePageDataBean) {
                        // A null result only stops the spinner; the current rows stay. Both the
                        // success and the error path set dataLoaded, so visibility changes no
                        // longer trigger a cache load.
                        if (templatePageDataBean != null) {
                            getRepository().refresh(templatePageDataBean, pageBean -> {
                                applyPageData(UPDATE_FROM_PULLTOREFRESH, pageBean);
                                refreshSyncWidget();
                            });
                        }else {
                            refreshLayout.finishRefresh();
                        }
                        dataLoaded = true;
                    }

                    @Override
                    public void onError(@NotNull String error) {
                        TemplateLogger.deleteTemplate("refresh fail: " + error);
                        refreshLayout.finishRefresh();
                        refreshSyncWidget();
                        dataLoaded = true;
                    }
                });
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Redraws only rows of the event's view type, and only when the event targets this page's
        // subject code; nothing happens before a page bean is available.
        LiveBus.get(RefreshItemEvent.class).observe(this, new Observer<RefreshItemEvent>() {
            @Override
            public void onChanged(RefreshItemEvent refreshItemEvent) {
                if (getCurrentPageBean() == null) {
                    return;
                }
                String subjectCode = getCurrentPageBean().getTemplateJson().getSubjectCode();
                if (refreshItemEvent.getSubjectCode().equals(subjectCode)) {
                    refreshWidgetsByType(Integer.parseInt(refreshItemEvent.getViewType()));
                }
            }
        });
        // A page-level event for this page's subject starts a course list sync for the event's
        // book id.
        LiveBus.get(RefreshPageEvent.class).observe(this, new Observer<RefreshPageEvent>() {
            @Override
            public void onChanged(RefreshPageEvent refreshPageEvent) {
                // 页面级更新
                if (getCurrentPageBean() == null) {
                    return;
                }
                String subjectCode = getCurrentPageBean().getTemplateJson().getSubjectCode();
                String subjectCode1 = refreshPageEvent.getSubjectCode();
                Logger.log("refreshItemEvent:subjectcode:" + subjectCode1 + ";;" + subjectCode);
                if (subjectCode1.equals(subjectCode)) {
                    SyncRepository.syncCourseList(subjectCode, refreshPageEvent.getBookId());
                }
            }
        });
        //用户服务状态改变后重新加载页面数据
        LiveBus.get("lb_key_prod_suites_state_user", String.class).observe(this, s -> {
            // Reloads cached page data after the user's service state changes, but only for pages
            // already loaded; unloaded pages load when they become visible.
            if (dataLoaded) viewModel2.loadPageBean();
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = view.findViewById(R.id.refreshLayout);
    }

    /**
     * Turns an error into a pull-to-refresh attempt: autoRefresh shows the spinner and runs the
     * refresh listener, unless a refresh is already running.
     */
    @Override
    public void showError2(String errorMsg) {
        if (refreshLayout != null) {
            if (!refreshLayout.isRefreshing()) {
                refreshLayout.autoRefresh();
            }
        }
    }

    /**
     * 更新数据来源
     */
    private static final int UPDATE_FROM_RETRY = 3;
    /**
     * Both values only select the source label written to the log through
     * ViewTypeLookup.getSourceName.
     */
    private static final int UPDATE_FROM_PULLTOREFRESH = 1;

    /**
     * 渲染模板数据
     *
     * @param updateDataFrom 数据来源
     * @param pageBean       整体页面数据，
     */
    private void applyPageData(int updateDataFrom, TemplatePageBean pageBean) {
        // Stops the spinner first so it ends even when the page bean is null or rendering fails.
        refreshLayout.finishRefresh();
        if (pageBean == null) {
            TemplateLogger.deleteTemplate("getChannelDataSource.getData is null.");
            return;
        }
        // Old name comes from the LiveData value, which a pull-to-refresh does not update, so the
        // log can show the same old name repeatedly.
        String oldPageName = getCurrentPageBean() != null
                ? getCurrentPageBean().getName() : null;
        String newPageName = pageBean.getName();
        TemplateLogger.deleteTemplate("Get [" + ViewTypeLookup.Companion.getSourceName(updateDataFrom) + "] data to page[" +
                getRepository().resolveAlias() + "]:" + oldPageName + "->" +
                newPageName + "|" + pageName);

        // Any rendering exception is caught here, so a malformed page leaves the previous list on
        // screen instead of crashing.
        try {
            renderComponents(pageBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Notifies every position whose item type equals hitType, e.g. rows of types [5, 7, 5] with
     * hitType 5 notify positions 0 and 2.
     */
    private void refreshWidgetsByType(int hitType) {
        if (widgets == null || widgets.isEmpty()) {
            return;
        }
        for (int i = 0; i < widgets.size(); i++) {
            int itemType = widgets.get(i).getItemType();
            if (itemType == hitType) {
                adapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * 加载最近一次的同步数据
     */
    private void loadSyncProgress() {
        // Runs the database query off the main thread and stores the catalog id of the first row
        // returned for the subject; an empty or null result stores nothing.
        ThreadUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public void run() {
                String subjectCode = getCurrentPageBean().getTemplateJson().getSubjectCode();
                List<SyncProgress> syncProgresses =
                        DatabaseHelper.INSTANCE.getSyncDb().getSyncProgressDao().queryAll(subjectCode);
                if (syncProgresses != null && syncProgresses.size() > 0) {
                    SyncRepository.saveResData(subjectCode, syncProgresses.get(0).getCatalogId());
                }
            }
        });
    }

    /**
     * Sync data is fetched only when the last successful buildWidgets found a synchronouspew
     * component.
     */
    private void refreshSyncWidget() {
        Logger.log("refreshSyncWidget::containSync:" + hasSyncWidget);
        if (hasSyncWidget) {
            refreshSyncData();
        }
    }

    /**
     * 页面数据源，包括下拉刷新、缓存数据
     */
    private ChannelTemplate getRepository() {
        return viewModel2.getRepository();
    }

    /**
     * Page bean last delivered through the view model's LiveData; pull-to-refresh results passed
     * straight to applyPageData do not change it.
     */
    private TemplatePageBean getCurrentPageBean() {
        return viewModel2.getPageBeanData().getValue();
    }



    /**
     * 根据页面数据，初始化页面各个组件，最后加载VIP数据
     */
    private void renderComponents(TemplatePageBean pageBean) {
        // An empty or missing component list keeps the current adapter and rows.
        if (pageBean == null || pageBean.getComponent() == null || pageBean.getComponent().isEmpty()) {
            TemplateLogger.queueTemplate("ChannelPage data is null.");
            return;
        }
        RecyclerView recyclerView = getView().findViewById(R.id.recyclerView);
        // 创建页面数据
        widgets = buildWidgets(pageBean.getComponent());
        if (widgets == null) {
            TemplateLogger.updateTemplate("create BaseMultiItem is null.");
            return;
        }

        // 设置适配器
        adapter = new BaseMultiListAdapter(widgets, new ItemBinderCallback() {
            @Override
            public void convert(Context context, BaseViewHolder baseViewHolder, ComponentData item) {
                int viewType = baseViewHolder.getItemViewType();
                try {
                    String clsFullName = DslRegistry.getClassNameById(viewType);
                    BaseComponent component = (BaseComponent) Class.forName(clsFullName).newInstance();
                    if (component instanceof SubjectEntryComponent) {
                        ((SubjectEntryComponent) component).setAliasesAndConvert(context, baseViewHolder, item, options);
                    } else {
                        component.bindView(context, baseViewHolder, item);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setAdapter(adapter);

        // VIP data loads after the adapter is set, since its callbacks call
        // adapter.notifyDataSetChanged.
        loadVipIdsIfPermitted(pageBean);
    }

    private void loadVipIdsIfPermitted(TemplatePageBean pageBean) {
        // VIP data is skipped when no user info is cached or when its permitsell value is 2.
        if (UserInfoUtils.getCacheUserInfo()!=null && UserInfoUtils.getCacheUserInfo().getPermitsell() != 2){
            loadVipIds(pageBean);
        }
    }

    /**
     * 加载VIP的resId数据
     */
    private void loadVipIds(TemplatePageBean pageBean) {
        // Resource ids are joined with commas, e.g. ids ["a", "b", "c"] become "a,b,c"; this same
        // string is later reused for the read-count request.
        final List resId = pageBean.getResid();
        if (resId == null || resId.size() <= 0) {
            Logger.log("vips::getVipResIds:::resId is null");
            return;
        }
        StringBuilder idSb = new StringBuilder();
        for (int i = 0; i < resId.size(); i++) {
            String itemIds = (i == resId.size() - 1) ? (String) resId.get(i) : (String) resId.get(i) + ",";
            idSb.append(itemIds);
        }
        Logger.log("vips::getVipResIds:::idSb:" + idSb.toString());
        // The response is parsed on a background thread; each data item becomes a VipId whose vips
        // array is joined with commas, and all are written to the cache database before the list
        // is redrawn on the main thread.
        VipApi2.getInstance().getVipResIds(idSb.toString()).subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .subscribe(new io.reactivex.Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ResponseBody secretBooksResponse) {
                        try {
                            String result = secretBooksResponse.string();
                            Logger.log("vips::getVipResIds::onNext::" + result);
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                JSONArray data = jsonObject.optJSONArray("data");
                                // A missing or empty data array writes nothing and skips the
                                // redraw, though onComplete still requests read counts.
                                if (data != null && data.length() > 0) {
                                    VipId[] vipIds = new VipId[data.length()];
                                    for (int i = 0; i < data.length(); i++) {
                                        JSONObject item = data.getJSONObject(i);
                                        VipId vipId = new VipId();
                                        vipId.setResId(item.getString("id"));
                                        JSONArray vips = item.getJSONArray("vips");
                                        StringBuilder vipsStr = new StringBuilder();
                                        for (int j = 0; j < vips.length(); j++) {
                                            // Element-wise join: vips [1, 2, 3] become "1,2,3"
                                            // without a trailing comma.
                                            String s = (j == vips.length() - 1) ? String.valueOf(vips.get(j)) : vips.get(j) + ",";
                                            vipsStr.append(s);
                                        }
                                        vipId.setVips(vipsStr.toString());
                                        vipIds[i] = vipId;
                                    }

                                    CacheDatabase.Companion.get().getVipIdDao().insert(vipIds);

                                    ThreadUtils.INSTANCE.runOnMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            adapter.notifyDataSetChanged();
                                        }
                                    });
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Logger.log("vips::getVipResIds::onError::" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        Logger.log("vips::getVipResIds::onComplete::");
                        loadReadNums(idSb.toString());
                    }
                });
    }

    /**
     * 加载已读数
     */
    private void loadReadNums(String idSb) {
        // Requests view counts for the same comma-joined resource ids and merges each count into
        // the cached VipId row.
        ResourceRepository.getInstance()
                .getRecordCount("enter_nrms", "4", "enter_nrms", idSb)
                .observeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ResponseObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        try {
                            String result = responseBody.string();
                            Logger.log("getReadNumData:result::" + result);
                            final JSONObject jsonObject = new JSONObject(result);
                            // Only a response whose code field is the string "200" is applied;
                            // others are ignored without logging.
                            if ("200".equals(jsonObject.getString("code"))) {
                                final JSONArray data = jsonObject.optJSONArray("data");
                                if (data != null && data.length() > 0) {
                                    for (int i = 0; i < data.length(); i++) {
                                        JSONObject item = data.getJSONObject(i);
                                        // Reusing the stored row keeps the vips string written by
                                        // loadVipIds; a new row is created only when none exists
                                        // for that resId.
                                        VipId vipId = CacheDatabase.Companion.get()
                                                .getVipIdDao().queryById(item.getString("resId"));
                                        if (vipId == null) {
                                            vipId = new VipId();
                                            vipId.setResId(item.getString("resId"));
                                        }
                                        // viewCount is read as a long and narrowed to int for
                                        // storage.
                                        vipId.setReadNum((int) item.getLong("viewCount"));
                                        CacheDatabase.Companion.get().getVipIdDao().insert(vipId);
                                    }
                                    ThreadUtils.INSTANCE.runOnMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            adapter.notifyDataSetChanged();
                                        }
                                    });
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(ResponseThrowable e) {
                        Logger.log("getReadNumData:onFailure::" + e.getMessage());
                    }
                });
    }

    /**
     * Serializes each component to JSON, creates its row, and records side effects: bannerlist
     * starts a banner prefetch and synchronouspew marks the page as having a sync widget. Any
     * exception discards the whole list and returns null, leaving hasSyncWidget at its previous
     * value.
     */
    public List<ComponentData> buildWidgets(List<Component> components) {
        List<ComponentData> widgets = new ArrayList<ComponentData>();
        boolean foundSync = false;
        try {
            for (int i = 0; i < components.size(); i++) {
                JSONObject jsonItem = new JSONObject(JsonUtils.toJson(components.get(i)));
                String componentName = components.get(i).getComponent();

                ComponentData widgetData = createWidget(jsonItem, componentName);
                if (widgetData != null) {
                    widgets.add(widgetData);
                }
                // The banner prefetch and sync flag follow the component name even when its row
                // could not be created.
                if (componentName.equals("bannerlist")) {
                    prefetchBanner(jsonItem);
                } else if (componentName.equals("synchronouspew")) {
                    foundSync = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // Assigned only after all components succeed, so a failed build never clears or sets the
        // flag.
        hasSyncWidget = foundSync;
        return widgets;
    }

    /**
     * create widget model
     */
    private ComponentData createWidget(JSONObject jsonItem, String componentName) {
        ComponentData itemModel = null;
        try {
            // Resolves the component class from its name and instantiates it by reflection; a name
            // with no registered class, or any creation error, logs and returns null so the row is
            // dropped.
            String clsFullName = DslRegistry.getClassNameByName(componentName);
            BaseComponent component = (BaseComponent) Class.forName(clsFullName).newInstance();
            // Sync components get the page's subject code added to their JSON, taken from the
            // current LiveData page bean; with no page bean yet, the JSON is left unchanged.
            if ("synchronouspew".equals(component.getType())) {
                if (getCurrentPageBean() != null) {
                    jsonItem.put("subjectCode", getCurrentPageBean().getTemplateJson().getSubjectCode());
                }
            }
            itemModel = new ComponentData(component.getItemId(),
                    component.getLayoutId(), jsonItem);
        } catch (Exception e) {
            e.printStackTrace();
            TemplateLogger.updateTemplate("component[" + componentName + "] create widget fail.");
        }
        return itemModel;
    }

    private void prefetchBanner(JSONObject jsonItem) {
        try {
            // A missing setStyle object throws and skips the prefetch; a missing apiUrl gives an
            // empty string, which is still handed to fetchBanner.
            JSONObject jsonItemData = jsonItem.getJSONObject("setStyle");
            Logger.log("jsonItem:::" + jsonItem);

            String apiUrl = jsonItemData.optString("apiUrl");
            // The banner fetch runs on TaskExecutor, off the thread building the widgets.
            Runnable bannerRunnable = new Runnable() {
                @Override
                public void run() {
                    BannerAdManager.fetchBanner(apiUrl);
                }
            };
            TaskExecutor.INSTANCE.execute(bannerRunnable);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void refreshSyncData() {
        try {
            // The page bean is read when the task runs, not when it is queued; a null page bean or
            // empty subject code fetches nothing.
            Runnable syncRunnable = new Runnable() {
                @Override
                public void run() {
                    if (getCurrentPageBean() == null) {
                        return;
                    }
                    String subject = getCurrentPageBean().getTemplateJson().getSubjectCode();
                    if (!TextUtils.isEmpty(subject)) {
                        Logger.log("getWidgetSyncApiData:::");
                        SyncRepository.fetchLastLearnBookId(subject);
                    } else {
                        Logger.log("getWidgetSyncApiData:::subject is null");
                    }
                }
            };
            TaskExecutor.INSTANCE.execute(syncRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
