/*
 * Binds the grid cells of the "mine" page, each with a title and a Glide-loaded icon, and routes a
 * tap on a cell to a page through UrlNavigator. A tap first records the cell's analytics event. It
 * then makes exactly one navigation choice, in this order: three special ids, then a fullscreen
 * style, then an empty-path hint, then a plain URL open. For the "me_yqtx" id, the class id comes
 * from the cached user of the login service looked up through RouteNavigator.
 */
package com.solrino.module_me.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.UserInfoUtils;
import app.navigation.UrlNavigator;
import app.stats.EventStats;
import app.route2.RouteNavigator;

import com.solrino.module_me.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivel.lib_base.bean.CacheUserInfo;
import com.valrivel.lib_base.bean.ViewChildDataBean;
import com.blankj.utilcode.util.ToastUtils;

import ui.UserSessionView;

import java.util.List;

/**
 * 我的界面分组 内容现实的adapter
 */
public class MindPageChildAdapter extends BaseQuickAdapter<ViewChildDataBean, BaseViewHolder> {

    public MindPageChildAdapter(@Nullable List<ViewChildDataBean> data) {
        super(R.layout.me_mine_list_item_child, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, final ViewChildDataBean item) {
        helper.setText(R.id.tvIcon, item.getTitle());
        com.bumptech.glide.Glide.with(mContext)
                .load(item.getIcon())
                .into((ImageView) helper.getView(R.id.igvIcon));
        // The listener is set again on every bind and captures this item, so a recycled cell
        // always opens the item it currently shows.
        helper.getView(R.id.llRoot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String path = item.getPath();
                String style = item.getStyle();
                String eid = item.getEid();
                String id = item.getId();

                // Analytics is recorded before any navigation, and only when the item has a
                // non-empty event id.
                if (!TextUtils.isEmpty(eid)) {
                    EventStats.recordEvent(eid, null);
                }

                // 根据ID特殊处理
                if ("me_yqtx".equals(id)) {
                    // URL需要拼接classId和username
                    openUrlWithClassInfo(path);
                } else if ("me_bzyts".equals(id)) {
                    // 带标题打开页面
                    openWebPage(path, item.getTitle());
                } else if ("me_jsyp".equals(id)) {
                    // The id checks come before the style check, so a matched id wins even if the
                    // style contains "fullscreen"; "me_jsyp" with style "fullscreen" still goes to
                    // openWebHeader. A fullscreen style with an empty path still calls
                    // openFullScreenWeb, not the hint.
                    UrlNavigator.getInstance().openWebHeader(path, false);
                } else if (!TextUtils.isEmpty(style) && style.contains("fullscreen")) {
                    // 全屏显示WEB
                    UrlNavigator.getInstance().openFullScreenWeb(path);

                } else if (TextUtils.isEmpty(path)) {
                    // 路径为空时的提示
                    UrlNavigator.getInstance().showDevelopingHint(mContext);
                } else {
                    // 页面跳转
                    UrlNavigator.getInstance().openUrl(path);
                }
            }
        });

    }

    /**
     * 打开URL，自动拼接classId和username参数
     * 
     * @param basePath 基础URL路径
     */
    private void openUrlWithClassInfo(String basePath) {
        // 获取UserSession
        UserSessionView sessionView = (UserSessionView) RouteNavigator.getService("/router_module_login/service_login");
        // Without the login service there is no user to read a class from, so a short toast is
        // shown and nothing opens; a missing cached user is handled the same way below.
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
        // Values are joined as plain text: base p, class id 12 and user name li give
        // p?classId=12&username=li, and a null class id appears as the text "null".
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
