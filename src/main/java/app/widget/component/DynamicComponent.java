/*
 * Builds LeftRightBean items from setStyle.imageList and shows them in rvMenu with 16dp spacing.
 * setStyle.commodityType picks the grid column count and the adapter class. Item taps go through
 * itemClickListener, which forwards the url, the optional id and the link type to onItemClick2.
 * LeftRightComponent uses the same layout and parsing, but here values 3 and 4 select those two
 * adapters the other way round, and no read count is set.
 */
package app.widget.component;

import display.DisplayUtils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivel.lib_component.R;
import com.valrivel.lib_component.bean.LeftRightBean;
import com.valrivel.lib_component.view.decoration.GridSpaceItemDecoration;
import com.valrivel.lib_component.widget.adapter.LeftRightLayoutAdapter;
import com.valrivel.lib_component.widget.adapter.LeftRightLine1Adapter;
import com.valrivel.lib_component.widget.adapter.LeftRightLine2Adapter;
import com.valrivel.lib_component.widget.adapter.LeftRightLine2Adapter2;
import com.valrivel.lib_component.widget.adapter.LeftRightLine2Adapter3;
import com.valrivel.lib_component.widget.adapter.LeftRightLine3Adapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import data.ComponentData;

public class DynamicComponent extends BaseComponent {

    /**
     * Reads the bean straight from the adapter's data at the tapped position, so it works with
     * whichever adapter bindView installed. The id is only set when the JSON entry had one.
     */
    public BaseQuickAdapter.OnItemClickListener itemClickListener = (adapter, view, position) -> {
        LeftRightBean item = (LeftRightBean) adapter.getData().get(position);
        if (item != null) {
            onItemClick2(item.getUrl(), item.getId(), item.getLinktype());
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.component_widget_tbpy_view;
    }

    @Override
    public void bindView(Context context, BaseViewHolder helper, ComponentData data) {

        // All of "src", "text", "desc", "type", "url" and "linktype" are required. One missing key
        // aborts the whole bind and clears the adapter.
        List<LeftRightBean> menuList = new ArrayList<>();
        try {
            RecyclerView rv = helper.getView(R.id.rvMenu);
            JSONObject jsonObj = (JSONObject) data.getData();
            JSONObject jsonObj1 = jsonObj.getJSONObject("setStyle");
            JSONArray imageList = jsonObj1.getJSONArray("imageList");
            int commodityType = jsonObj1.getInt("commodityType");
            // The corner radius comes from imageRadius. It is passed to every adapter except
            // LeftRightLayoutAdapter, which takes only the list.
            int borderRadius = jsonObj1.getInt("imageRadius");

            for (int i = 0; i < imageList.length(); i++) {
                JSONObject imageObj = imageList.getJSONObject(i);
                LeftRightBean item = new LeftRightBean();
                item.setSrc(imageObj.getString("src"));
                item.setText(imageObj.getString("text"));
                item.setDesc(imageObj.getString("desc"));
                item.setType(imageObj.getString("type"));
                item.setUrl(imageObj.getString("url"));
                // id is the one optional key per entry, and has() guards it so that its absence
                // doesn't throw.
                if (imageObj.has("id")) {
                    item.setId(imageObj.getString("id"));
                }
                item.setLinktype(imageObj.getInt("linktype"));
                menuList.add(item);
            }
            // commodityType maps to columns and adapter as follows. 0 gives one column, 1 gives
            // two and 2 gives three. 3 gives one column with LeftRightLayoutAdapter. 4 and 5 give
            // two columns with the Line2Adapter2 and Line2Adapter3 variants. Any other value sets
            // neither a layout manager nor an adapter, so the RecyclerView keeps what a previous
            // bind left.
            if (commodityType == 0) {
                rv.setLayoutManager(new GridLayoutManager(context, 1));
                LeftRightLine1Adapter adapter = new LeftRightLine1Adapter(menuList, borderRadius);
                adapter.setOnItemClickListener(itemClickListener);
                rv.setAdapter(adapter);
            } else if (commodityType == 1) {
                rv.setLayoutManager(new GridLayoutManager(context, 2));
                LeftRightLine2Adapter adapter = new LeftRightLine2Adapter(menuList, borderRadius);
                adapter.setOnItemClickListener(itemClickListener);
                rv.setAdapter(adapter);

            } else if (commodityType == 2) {
                rv.setLayoutManager(new GridLayoutManager(context, 3));
                LeftRightLine3Adapter adapter = new LeftRightLine3Adapter(menuList, borderRadius);
                adapter.setOnItemClickListener(itemClickListener);
                rv.setAdapter(adapter);
            } else if (commodityType == 4) {

                rv.setLayoutManager(new GridLayoutManager(context, 2));
                LeftRightLine2Adapter2 adapter = new LeftRightLine2Adapter2(menuList, borderRadius);
                adapter.setOnItemClickListener(itemClickListener);
                rv.setAdapter(adapter);
            } else if (commodityType == 3) {
                rv.setLayoutManager(new GridLayoutManager(context, 1));
                LeftRightLayoutAdapter adapter = new LeftRightLayoutAdapter(menuList);
                adapter.setOnItemClickListener(itemClickListener);
                rv.setAdapter(adapter);
            } else if (commodityType == 5) {

                rv.setLayoutManager(new GridLayoutManager(context, 2));
                LeftRightLine2Adapter3 adapter = new LeftRightLine2Adapter3(menuList, borderRadius);
                adapter.setOnItemClickListener(itemClickListener);
                rv.setAdapter(adapter);
            }
            // A recycled view can be bound again, so the count check stops a second 16dp
            // decoration from being stacked on top of the first.
            if (rv.getItemDecorationCount() == 0) {
                rv.addItemDecoration(new GridSpaceItemDecoration(DisplayUtils.dp2px(context, 16.0F), false));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            RecyclerView rv = helper.getView(R.id.rvMenu);
            rv.setAdapter(null);
        }

    }

    @Override
    public String getType() {
        return "dynamicomponent";
    }
}
