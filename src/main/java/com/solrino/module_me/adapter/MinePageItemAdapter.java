/*
 * Binds a flat list of "mine" page rows built from groups of items, adding a subtitle or count to
 * some rows and either a divider or a spacer depending on whether the row ends its group.
 * setSections appends every group's items and records where each group ends. convert reads those
 * ends, the user info, the badge count and two subtitle strings held in public fields.
 * setSzpjSubtitle and setWdybSubtitle store their text and refresh the matching row, while
 * setUserInfo and setBadgeCount only store values, so the caller must refresh rows itself. Taps
 * are routed as in the grid child adapter: event id, special ids, fullscreen style, empty path,
 * plain URL.
 */
package com.solrino.module_me.adapter;

import android.text.TextUtils;
import android.view.View;

import app.common.UserInfoUtils;
import app.navigation.UrlNavigator;
import app.stats.EventStats;
import app.route2.RouteNavigator;

import com.solrino.module_me.R;
import com.solrino.module_me.databinding.MeItemMainPageBinding;
import com.valrivel.lib_base.bean.CacheUserInfo;
import com.valrivel.lib_base.bean.ViewChildDataBean;
import com.valrivel.lib_widget.recyclerview.BaseDatabindingViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import ui.UserSessionView;

/**
 * 扁平化"我的"界面条目适配器。
 */
public class MinePageItemAdapter extends BaseQuickAdapter<ViewChildDataBean, BaseDatabindingViewHolder<MeItemMainPageBinding>> {
    /**
     * Null until setUserInfo is called; while null, the school and class rows show a prompt to
     * choose instead of names.
     */
    public CacheUserInfo userInfo;
    /**
     * Shown on the "me_rbsh" row only when non-zero.
     */
    public int badgeCount;
    /**
     * Running item totals, one per group, each being the position just past that group's last
     * item. Built by setSections and read in convert, so setSections must run before rows are
     * bound.
     */
    public List<Integer> sectionEnds;
    public String szpjSubtitle;
    public String wdybSubtitle;

    public MinePageItemAdapter() {
        super(R.layout.me_item_main_page);
    }


    /**
     * Adds each group with addData and records the running total after it; groups of sizes 3 and 2
     * give sectionEnds [3, 5]. A null list leaves sectionEnds empty, so no row gets the group-end
     * spacer.
     */
    public void setSections(List<List<ViewChildDataBean>> sections) {
        sectionEnds = new ArrayList<>();
        if (sections == null) return;
        int count = 0;
        for (int i = 0; i < sections.size(); i++) {
            addData(sections.get(i));
            count += sections.get(i).size();
            sectionEnds.add(count);
        }

    }

    private void setSectionEnds(List<Integer> sectionEnds) {
        this.sectionEnds = sectionEnds;
    }

    /**
     * Stores the text and rebinds only the first row whose id is "me_szpj"; if no such row is
     * loaded, the text is still kept for the next bind.
     */
    public void setSzpjSubtitle(String content) {
        this.szpjSubtitle = content;
        int position = indexOfId("me_szpj");
        if (position != -1) {
            notifyItemChanged(position);
        }
    }

    /**
     * Same as the szpj setter, for the "me_wdyb" row.
     */
    public void setWdybSubtitle(String content) {
        this.wdybSubtitle = content;
        int position = indexOfId("me_wdyb");
        if (position != -1) {
            notifyItemChanged(position);
        }
    }

    @Override
    public void convert(@org.jetbrains.annotations.NotNull BaseDatabindingViewHolder<MeItemMainPageBinding> helper, final ViewChildDataBean item) {
        MeItemMainPageBinding binding = helper.getBinding();
        if (binding != null) {
            binding.setItem(item);
            binding.executePendingBindings();

            // A null id becomes "" so the string switch cannot throw and falls to the default
            // branch.
            String idStr = item.getId() != null ? item.getId() : "";

            // Rows are recycled, so the count badge is hidden first and only the "me_rbsh" branch
            // may show it again.
            binding.tvCount.setVisibility(View.GONE);
            switch (idStr) {
                case "me_wdxx":
                    binding.tvContent.setVisibility(View.VISIBLE);
                    if (userInfo != null) {
                        binding.tvContent.setText(userInfo.getSchoolName());
                    } else {
                        binding.tvContent.setText("请选择学校");
                    }
                    break;
                case "me_bjgl":
                    binding.tvContent.setVisibility(View.VISIBLE);
                    if (userInfo != null) {
                        binding.tvContent.setText(userInfo.getClassInfo());
                    } else {
                        binding.tvContent.setText("请选择班级");
                    }
                    break;
                case "me_rbsh":
                    binding.tvContent.setVisibility(View.GONE);
                    // Zero keeps the badge hidden; any other value, negative included, is shown as
                    // its decimal text.
                    if (badgeCount != 0) {
                        binding.tvCount.setText("" + badgeCount);
                        binding.tvCount.setVisibility(View.VISIBLE);
                    }
                    break;
                case "me_wdyb":
                    binding.tvContent.setVisibility(View.VISIBLE);
                    binding.tvContent.setText(getWdybSubtitle());
                    break;
                case "me_szpj":
                    binding.tvContent.setVisibility(View.VISIBLE);
                    binding.tvContent.setText(getSzpjSubtitle());
                    break;
                default:
                    binding.tvContent.setVisibility(View.GONE);
                    break;
            }

            //默认每一项下都会有横线，最后一项特殊处理无横线
            binding.vSpace.setVisibility(View.GONE);
            binding.vLine.setVisibility(View.VISIBLE);
            for (int i = 0; i < sectionEnds.size(); i++) {
                // A row ends a group when its layout position equals a group end minus one; with
                // [3, 5], positions 2 and 4 show the spacer instead of the line. Layout position
                // matches the item index only when no row comes before the items.
                if (sectionEnds.get(i) - 1 == helper.getLayoutPosition()) {
                    binding.vLine.setVisibility(View.GONE);
                    binding.vSpace.setVisibility(View.VISIBLE);
                }
            }

            final String id = idStr;

            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String path = item.getPath();
                    String style = item.getStyle();
                    String eid = item.getEid();

                    if (!TextUtils.isEmpty(eid)) {
                        EventStats.recordEvent(eid, null);
                    }

                    // 特殊ID处理
                    if ("me_yqtx".equals(id)) {
                        // URL需要拼接classId和username
                        openUrlWithClassInfo(path);
                    } else if ("me_bzyts".equals(id)) {
                        // 带标题打开页面
                        openWebPage(path, item.getTitle());
                    } else if ("me_jsyp".equals(id)) {
                        UrlNavigator.getInstance().openWebHeader(path, false);
                    } else if (!TextUtils.isEmpty(style) && style.contains("fullscreen")) {
                        // 全屏显示WEB
                        UrlNavigator.getInstance().openFullScreenWeb(path);
                    } else if (TextUtils.isEmpty(path)) {
                        // 路径为空时的提示
                        UrlNavigator.getInstance().showDevelopingHint(mContext);
                    } else {
                        // 正常页面跳转
                        UrlNavigator.getInstance().openUrl(path);
                    }
                }
            });
        }
    }

    /**
     * Linear scan returning the index of the first item with the given id, or -1 for an empty list
     * or no match; callers pass the index to notifyItemChanged as-is.
     */
    private int indexOfId(String id) {
        List<ViewChildDataBean> data = getData();
        if (data == null || data.isEmpty()) return -1;
        for (int i = 0; i < data.size(); i++) {
            if (id.equals(data.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Does not notify; rows show the new user on their next bind.
     */
    public void setUserInfo(CacheUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setBadgeCount(int count) {
        this.badgeCount = count;
    }

    public String getSzpjSubtitle() {
        return szpjSubtitle;
    }

    public String getWdybSubtitle() {
        return wdybSubtitle;

    }

    /**
     * 打开URL，自动拼接classId和username参数
     *
     * @param basePath 基础URL路径
     */
    private void openUrlWithClassInfo(String basePath) {
        // 获取UserSession
        UserSessionView sessionView = (UserSessionView) RouteNavigator.getService("/router_module_login/service_login");
        // A missing login service or cached user shows a toast and opens nothing.
        if (sessionView == null) {
            ToastUtils.showShort("缺少班级信息");
            return;
        }

        // 获取用户信息
        CacheUserInfo userInfo = sessionView.getCachedUser();
        if (userInfo == null) {
            ToastUtils.showShort("缺少班级信息");
            return;
        }

        // 拼接URL: basePath?classId=xxx&username=xxx
        String classId = userInfo.getClassId();
        String username = UserInfoUtils.getUserName();
        // Joined as plain text, as in the grid adapter: base p, class 12 and user li give
        // p?classId=12&username=li.
        String targetUrl = basePath + "?classId=" + classId + "&username=" + username;

        // 打开URL
        UrlNavigator.getInstance().openUrl(targetUrl);
    }

    /**
     * 带标题打开页面
     *
     * @param url   页面URL
     * @param title 页面标题
     */
    private void openWebPage(String url, String title) {
        UrlNavigator.getInstance().openWebTitled(url, title);
    }
}
