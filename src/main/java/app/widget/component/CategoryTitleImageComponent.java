/*
 * Loads the first image of setStyle.imageList into the titleImg view through ImageLoader.
 */
package app.widget.component;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivel.lib_component.R;

import app.image.ImageLoader;

import org.json.JSONArray;
import org.json.JSONObject;

import data.ComponentData;

public class CategoryTitleImageComponent extends BaseComponent {

    @Override
    public int getLayoutId() {
        return R.layout.component_widget_title_view2;
    }

    @Override
    public void bindView(Context context, BaseViewHolder helper, ComponentData data) {
        try {
            JSONObject jsonObj = (JSONObject) data.getData();
            JSONObject jsonObj1 = jsonObj.getJSONObject("setStyle");
            JSONArray imageList=jsonObj1.getJSONArray("imageList");
            // Only element 0 is read. An empty array makes getJSONObject(0) throw. Because every
            // Exception is caught and only printed, the view then keeps whatever image it held
            // before.
            String src=imageList.getJSONObject(0).getString("src");

            ImageView titleImg = helper.getView(R.id.titleImg);
            ImageLoader.with(context).load(src).into(titleImg);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public String getType() {
        return "categoryTitleTwo";
    }
}
