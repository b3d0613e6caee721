/*
 * Builds LeftRightBean items from setStyle.imageList and shows them in rvMenu.
 * setStyle.commodityType chooses how many grid columns to use and which adapter class to install.
 * Every item is marked to show a read number, and all items take the same value from
 * setStyle.count. Taps go through itemClickListener, which forwards each bean's url, id and link
 * type to onItemClick2.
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

public class LeftRightComponent extends BaseComponent {


    /**
     * Reads the bean from the adapter's data at the tapped position, so it works unchanged with
     * whichever of the six adapters bindView installed.
     */
    public BaseQuickAdapter.OnItemClickListener itemClickListener = (adapter, view, position) -> {
        LeftRightBean item = (LeftRightBean) adapter.getData().get(position);
        if (item != null) {
            onItemClick2(item.getUrl(),item.getId(),item.getLinktype());
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.component_widget_tbpy_view;
    }

    @Override
    public void bindView(Context context, BaseViewHolder helper, ComponentData data) {

        // A fresh list is built on every bind. Any missing required key throws before setAdapter
        // runs, so the RecyclerView's adapter is cleared instead of keeping what it showed before.
        List<LeftRightBean> menuList = new ArrayList<>();
        try {
            RecyclerView rv = helper.getView(R.id.rvMenu);
            JSONObject jsonObj = (JSONObject) data.getData();
            JSONObject jsonObj1 = jsonObj.getJSONObject("setStyle");
            JSONArray imageList = jsonObj1.getJSONArray("imageList");
            int commodityType = jsonObj1.getInt("commodityType");
            // imageRadius is required. It is passed as the corner radius to every adapter except
            // LeftRightLayoutAdapter.
            int borderRadius = jsonObj1.getInt("imageRadius");
            // Unlike the keys around it, count is optional. optInt falls back to 0 when the key is
            // missing or not a number, so a payload without it still binds.
            int readNumber=jsonObj1.optInt("count",0);

            for (int i = 0; i < imageList.length(); i++) {
                JSONObject imageObj = imageList.getJSONObject(i);
                LeftRightBean item = new LeftRightBean();
                item.setSrc(imageObj.getString("src"));
                item.setText(imageObj.getString("text"));
                item.setDesc(imageObj.getString("desc"));
                item.setType(imageObj.getString("type"));
                item.setUrl(imageObj.getString("url"));
                // id may be absent. has() keeps getString from throwing and leaves the bean's id
                // unset.
                if (imageObj.has("id")) {
                    item.setId(imageObj.getString("id"));
                }
                item.setLinktype(imageObj.getInt("linktype"));
                // The flag is set on every item, and each item gets the same count from setStyle
                // rather than a per-entry value.
                item.setReadNumberShow(true);

                item.setCount(readNumber);

                menuList.add(item);
            }
            // The mapping is: 0 is one column with LeftRightLine1Adapter, 1 is two with
            // LeftRightLine2Adapter, 2 is three with LeftRightLine3Adapter, 3 is two with
            // LeftRightLine2Adapter2, 4 is one with LeftRightLayoutAdapter, and 5 is two with
            // LeftRightLine2Adapter3. For example, commodityType 2 with six items lays them out in
            // two rows of three. Any other value installs nothing and leaves the previous manager
            // and adapter in place.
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
            } else if (commodityType == 3) {
                rv.setLayoutManager(new GridLayoutManager(context, 2));
                LeftRightLine2Adapter2 adapter = new LeftRightLine2Adapter2(menuList, borderRadius);
                adapter.setOnItemClickListener(itemClickListener);
                rv.setAdapter(adapter);
            } else if (commodityType == 4) {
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
            // Added only when the view has no decoration yet, so binding the same view again
            // doesn't stack another 16dp gap each time.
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
        return "leftrightformat";
    }
}
