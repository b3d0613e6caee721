/*
 * Shows entry tiles from setStyle.imageList in rvMenu, dropping JSON-page links whose alias is not
 * in the aliases field. setAliasesAndConvert stores a new alias list and rebinds, so the same
 * filter runs again with it. aliases must be set before bindView for any JSON-page entry to
 * appear. setStyle.commodityType picks a two-column grid for 0, and for 2 either a three-column
 * grid or a horizontal row.
 */
package app.widget.component;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivel.lib_component.R;
import com.valrivel.lib_component.widget.adapter.MenuAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import data.ComponentData;

import app.route.UrlRouter;

public class SubjectEntryComponent extends BaseComponent {
    /**
     * Read by bindView on each bind. When it is null or empty, no JSON-page entry passes the
     * filter.
     */
    public ArrayList<String> aliases;

    public BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            MenuItem2 item = (MenuItem2) adapter.getData().get(position);
            if (item != null) {
                onItemClick2(item.getUrl(),item.getId(),item.getType());
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.component_widget_xkrk_view;
    }

    @Override
    public void bindView(Context context, BaseViewHolder helper, ComponentData data) {
        List<MenuItem2> menuList = new ArrayList<>();
        try {
            JSONObject jsonObj = (JSONObject) data.getData();
            JSONObject jsonObj1 = jsonObj.getJSONObject("setStyle");
            JSONArray imageList = jsonObj1.getJSONArray("imageList");
            int borderRadius = jsonObj1.getInt("borderRadius");
            int imageMargin = jsonObj1.getInt("imageMargin");
            int commodityType = jsonObj1.getInt("commodityType");


            // Only aliases that are themselves JSON-page urls contribute, each by the text after
            // its alias= parameter. pids therefore holds bare alias values to match against the
            // items' urls.
            HashSet<String> pids = new HashSet<>();
            if (aliases != null && aliases.size() > 0) {
                for (int i = 0; i < aliases.size(); i++) {
                    String alias = aliases.get(i);
                    if (UrlRouter.INSTANCE.isJsonPageUrl(alias)) {
                        pids.add(extractAlias(alias));
                    }
                }
            }

            for (int i = 0; i < imageList.length(); i++) {
                JSONObject imageObj = imageList.getJSONObject(i);
                MenuItem2 item = new MenuItem2();
                item.setName(imageObj.getString("src"));
                item.setTitle(imageObj.getString("text"));
                item.setUrl(imageObj.getString("url"));
                item.setType(imageObj.getInt("linktype"));
                // Links that are not JSON pages are always kept, and a JSON-page link is kept only
                // if its extracted alias is in pids. For example, a url ending alias=news stays
                // only when some entry in aliases also ends alias=news.
                if (UrlRouter.INSTANCE.isJsonPageUrl(item.getUrl())) {
                    if (pids.contains(extractAlias(item.getUrl()))) {
                        menuList.add(item);
                    }
                } else {
                    menuList.add(item);
                }

            }

            RecyclerView rvMenu = helper.getView(R.id.rvMenu);


            // Only 0 and 2 are handled. Any other value leaves rvMenu as it was.
            if (commodityType == 0) {
                // This branch also clears the container's background and padding before using a
                // two-column grid.
                helper.setBackgroundRes(R.id.layout, R.color.transparent);
                helper.getView(R.id.layout).setPadding(0,0,0,0);
                rvMenu.setLayoutManager(new GridLayoutManager(context, 2));

                MenuAdapter menuAdapter = new MenuAdapter(R.layout.component_menu_item_tbpy_grid_line2, menuList);
                menuAdapter.setRadiusAndMargin(borderRadius, imageMargin);
                menuAdapter.setOnItemClickListener(itemClickListener);
                rvMenu.setAdapter(menuAdapter);

            } else if (commodityType == 2) {
                // The test counts raw imageList entries before filtering, so four entries with one
                // filtered out still use the horizontal row.
                if (imageList.length() <= 3) {
                    rvMenu.setLayoutManager(new GridLayoutManager(context, 3));
                    MenuAdapter menuAdapter = new MenuAdapter(R.layout.component_menu_item_typy_gird, menuList);
                    menuAdapter.setRadiusAndMargin(borderRadius, imageMargin);
                    menuAdapter.setOnItemClickListener(itemClickListener);
                    rvMenu.setAdapter(menuAdapter);

                } else {
                    rvMenu.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    MenuAdapter menuAdapter = new MenuAdapter(R.layout.component_menu_item_tbpy_horizontal, menuList);
                    menuAdapter.setRadiusAndMargin(borderRadius, imageMargin);
                    menuAdapter.setOnItemClickListener(itemClickListener);
                    rvMenu.setAdapter(menuAdapter);
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
            RecyclerView rvMenu = helper.getView(R.id.rvMenu);
            rvMenu.setAdapter(null);
        }
    }

    /**
     * Returns everything after the first alias= in the url, including any later parameters. It
     * returns an empty string when the marker is absent or starts the url, because index 0 fails
     * the greater-than-zero test.
     */
    private String extractAlias(String url) {
        String result = "";
        final String aliasParam = "alias=";
        int index = url.indexOf(aliasParam);
        if (index > 0) {
            result = url.substring(index + aliasParam.length());
        }
        return result;
    }

    @Override
    public String getType() {
        return "subjectentry";
    }

    /**
     * 设置aliases，然后重新绑定
     */
    public void setAliasesAndConvert(Context context, BaseViewHolder helper, ComponentData data, ArrayList<String> aliases) {
        // The field is set before rebinding so that bindView builds pids from the new list.
        this.aliases = aliases;
        bindView(context, helper, data);
    }
}
