/*
 * Fills a paged horizontal grid of tool icons from setStyle.imageList, with an OvalIndicator
 * showing the page count and the current page. The page count is the item count divided by eight
 * and rounded up: 9 items give 9/8 = 1 plus 1 for the remainder, so 2 pages, while 8 give 1 and
 * none give 0. One PagerGridLayoutManager is kept in a field across binds. Each bind resizes the
 * RecyclerView, rebuilds the ToolsAdapter and re-registers the pager listener that moves the
 * indicator.
 */
package app.widget.component;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shencoder.pagergridlayoutmanager.PagerGridLayoutManager;
import com.valrivel.lib_component.R;
import com.valrivel.lib_component.view.indicator.OvalIndicator;
import com.valrivel.lib_component.widget.ToolsAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import data.ComponentData;

import display.DisplayUtils;

/**
 * 金刚位
 */

public class KingKongAreaComponent extends BaseComponent {

    @Override
    public int getLayoutId() {
        return R.layout.component_widget_tools_view;
    }

    @Override
    public void bindView(Context context, BaseViewHolder helper, ComponentData data) {


        try {
            RecyclerView rv = helper.getView(R.id.recycler_view);
            List<MenuItem2> menuList = new ArrayList<>();

            JSONObject jsonObj = (JSONObject) data.getData();
            JSONObject jsonObj1 = jsonObj.getJSONObject("setStyle");
            JSONArray imageList = jsonObj1.getJSONArray("imageList");
            // Each entry needs text, src, url and an integer linktype. src is stored as the item's
            // name and linktype as its type, which the click handler later reads back.
            for (int i = 0; i < imageList.length(); i++) {


                JSONObject imageObj = imageList.getJSONObject(i);
                MenuItem2 item = new MenuItem2();
                item.setTitle(imageObj.getString("text"));
                item.setName(imageObj.getString("src"));
                item.setUrl(imageObj.getString("url"));
                if (imageObj.has("id")) {
                    item.setId(imageObj.getString("id"));
                }
                item.setType(imageObj.getInt("linktype"));
                menuList.add(item);
            }

            // eight items per page
            int fileCount = menuList.size() / 8 + (menuList.size() % 8 > 0 ? 1 : 0);

            ((OvalIndicator) helper.getView(R.id.ovalIndicator)).setsizeCount(fileCount);

            // Four or fewer items fit one row, so the view is 92dp tall, and more items take 174dp
            // for two rows. The height is written into the existing layout params on every bind.
            if (menuList.size() <= 4) {
                rv.getLayoutParams().height = DisplayUtils.dp2px(context, 92.0F);
            } else {
                rv.getLayoutParams().height = DisplayUtils.dp2px(context, 174.0F);
            }

            // The manager is created only while the field is null, so the row count chosen here
            // follows the item count of the first bind. Later binds with a different count reuse
            // the same manager.
            if (pagerLayoutManager == null) {
                if (menuList.size() <= 4) {
                    pagerLayoutManager = new PagerGridLayoutManager(
                            1,
                            4,
                            RecyclerView.HORIZONTAL,
                            false
                    );
                } else {
                    pagerLayoutManager = new PagerGridLayoutManager(
                            2,
                            4,
                            RecyclerView.HORIZONTAL,
                            false
                    );
                }
                pagerLayoutManager.setHandlingSlidingConflictsEnabled(true);
                pagerLayoutManager.setMaxScrollOnFlingDuration(100);
            }
            // Set only when the RecyclerView has none, so a view bound again keeps its existing
            // manager.
            if (rv.getLayoutManager() == null) {
                rv.setLayoutManager(pagerLayoutManager);
            }

            // Replaced on each bind. The second argument is the page now shown and is passed
            // straight to the indicator.
            pagerLayoutManager.setPagerChangedListener(new PagerGridLayoutManager.PagerChangedListener() {
                @Override
                public void onPagerIndexSelected(int i, int currentPagerIndex) {
                    ((OvalIndicator) helper.getView(R.id.ovalIndicator)).setCurrentPosition(currentPagerIndex);
                }

                @Override
                public void onPagerCountChanged(int i) {

                }
            });

            ToolsAdapter adapter = new ToolsAdapter(menuList);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // getItem resolves the tapped MenuItem2 from the adapter that fired the event.
                    // Its url, id and type are handed to onItemClick2.
                    MenuItem2 model = (MenuItem2) adapter.getItem(position);
                    onItemClick2(model.getUrl(), model.getId(), model.getType());
                }
            });
            rv.setAdapter(adapter);
        } catch (JSONException e) {
            e.printStackTrace();
            RecyclerView rv = helper.getView(R.id.recycler_view);
            rv.setAdapter(null);
        }

    }

    /**
     * Held across binds so that the paging manager is built once per component instance.
     */
    public PagerGridLayoutManager pagerLayoutManager;

    @Override
    public String getType() {
        return "kingkongarea";
    }
}
