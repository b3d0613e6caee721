/*
 * "grouplist" component that shows a fixed set of five menu entries in a four-column grid.
 * bindView does not read the ComponentData. It builds the entries with buildMenuItems, gives them
 * to a new MeListAdapter and opens a tapped entry's URL through UrlRouter. Entries and adapter are
 * created anew on each bind, so a rebound view starts from the fixed list again.
 */
package app.widget.component;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrivel.lib_component.R;
import com.valrivel.lib_component.widget.adapter.MeListAdapter;

import java.util.ArrayList;
import java.util.List;

import app.route.UrlRouter;
import data.ComponentData;

/**
 * 首页菜单。
 */

public class MenuComponent extends BaseComponent {
    public String menuJson = "[{\"title\":\"标题1\",\"menu\":[{\"icon\":\"\",\"url\":\"\",\"text\":\"项目1\"},{\"icon\":\"\",\"url\":\"\",\"text\":\"项目2\"},{\"icon\":\"\",\"url\":\"\",\"text\":\"项目3\"}]},{\"title\":\"标题2\",\"menu\":[{\"icon\":\"\",\"url\":\"\",\"text\":\"项目1\"},{\"icon\":\"\",\"url\":\"\",\"text\":\"项目2\"},{\"icon\":\"\",\"url\":\"\",\"text\":\"项目3\"}]}]\n";

    @Override
    public int getLayoutId() {
        return R.layout.component_widget_group_list;
    }

    @Override
    public String getType() {
        return "grouplist";
    }

    /**
     * Entries use the title constructors, so the label lives in title while name stays null; only
     * the first entry is created checked.
     */
    private List<MenuItem2> buildMenuItems() {
        List<MenuItem2> list = new ArrayList<>();
        list.add(new MenuItem2("我的消息", R.drawable.me_item_msg, "vcom://com.renlavik.uxin.parent/MESSAGE/MessageCenterActivity", true));
        list.add(new MenuItem2("收货地址", R.drawable.me_item_address, "vcom-area://portal_url/mobparty/addrList"));
        list.add(new MenuItem2("关注公众号", R.drawable.me_item_gzh, "vcom://com.renlavik.uxin.parent/Me/followOfficialAccount"));
        list.add(new MenuItem2("帮助与反馈", R.drawable.me_item_feedback, "https://cschat.antcloud.com.cn/index.htm?tntInstId=YOUR_TENANT_ID&scene=YOUR_SCENE_ID"));
        list.add(new MenuItem2("设置", R.drawable.me_item_set, "vcom://com.renlavik.uxin.parent/me/settings"));
        return list;
    }

    @Override
    public void bindView(Context mContext, BaseViewHolder holder, ComponentData data) {
        RecyclerView rvMenu = holder.getView(R.id.rvMenu);
        // Four columns lay out the five entries as one row of four and a second row of one.
        rvMenu.setLayoutManager(new GridLayoutManager(mContext, 4));
        List<MenuItem2> menus = buildMenuItems();
        MeListAdapter adapter = new MeListAdapter(menus);
        rvMenu.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The null check skips positions that have no item.
                MenuItem2 menu = (MenuItem2) adapter.getItem(position);
                if (menu != null) {
                    UrlRouter.INSTANCE.openUrl(menu.getUrl());
                }
            }
        });
    }

}
