/*
 * Turns the setStyle.imageList array of a component's JSON into ALineThree items and shows them in
 * the rvMenu RecyclerView. Three or fewer entries are shown as a grid, and more are shown as a
 * horizontal scrolling row. Each bind rebuilds the list and the adapter. A tap in either layout
 * goes through the shared itemClickListener to onItemClick2 with the item's url.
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
import com.valrivel.lib_component.bean.ALineThree;
import com.valrivel.lib_component.widget.adapter.ALineThreeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import data.ComponentData;

public class ALineThreeComponent extends BaseComponent {

    /**
     * Shared by both layouts. It passes the tapped item's url with a null id and a link type of 0,
     * because bindView reads neither value from the JSON.
     */
    public BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            ALineThree item = (ALineThree) adapter.getData().get(position);
            if (item != null) {
                onItemClick2(item.getUrl(),null,0);

            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.component_widget_tbpy_view;
    }

    @Override
    public void bindView(Context context, BaseViewHolder helper, ComponentData data) {
        List<ALineThree> recommendImageList = new ArrayList<>();
        try {
            // The payload must be a JSONObject. Any other type makes this cast throw
            // ClassCastException, which escapes because only JSONException is caught.
            JSONObject jsonObj = (JSONObject) data.getData();
            JSONObject jsonObj1 = jsonObj.getJSONObject("setStyle");
            JSONArray imageList = jsonObj1.getJSONArray("imageList");
            // Each entry needs iconPic, text, url and an integer count. One missing key stops the
            // loop and goes to the catch, which clears the adapter.
            for (int i = 0; i < imageList.length(); i++) {
                JSONObject imageObj = imageList.getJSONObject(i);
                ALineThree item = new ALineThree();
                item.setIconPic(imageObj.getString("iconPic"));
                item.setText(imageObj.getString("text"));
                item.setUrl(imageObj.getString("url"));
                item.setCount(imageObj.getInt("count"));
                recommendImageList.add(item);
            }
            RecyclerView rvMenu = helper.getView(R.id.rvMenu);

            if (imageList.length() <= 3) {
                // Math.max keeps the span at least 1, which GridLayoutManager requires. An empty
                // array gives one column, and two entries give two equal columns.
                rvMenu.setLayoutManager(new GridLayoutManager(context, Math.max(1, imageList.length())));
                ALineThreeAdapter menuAdapter = new ALineThreeAdapter(R.layout.component_aline_three_item_gird, recommendImageList);
                menuAdapter.setOnItemClickListener(itemClickListener);
                rvMenu.setAdapter(menuAdapter);

            } else {
                rvMenu.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                ALineThreeAdapter menuAdapter = new ALineThreeAdapter(R.layout.component_menu_item_tbpy_horizontal, recommendImageList);
                menuAdapter.setOnItemClickListener(itemClickListener);
                rvMenu.setAdapter(menuAdapter);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            RecyclerView rvMenu = helper.getView(R.id.rvMenu);
            rvMenu.setAdapter(null);
        }

    }

    @Override
    public String getType() {
        // The one string names two type keys separated by a comma.
        return "alineofthree,alineoftwo";
    }
}
