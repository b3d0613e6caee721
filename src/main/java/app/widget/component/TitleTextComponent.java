/*
 * Copies setStyle.name and setStyle.description into the titleText and descText views.
 */
package app.widget.component;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivel.lib_component.R;

import org.json.JSONObject;

import data.ComponentData;

public class TitleTextComponent extends BaseComponent {

    @Override
    public int getLayoutId() {
        return R.layout.component_widget_title_view1;
    }

    @Override
    public void bindView(Context context, BaseViewHolder helper, ComponentData data) {
        // Any Exception is caught, including a failed cast of the payload, so binding never throws
        // from here.
        try {
            JSONObject jsonObj = (JSONObject) data.getData();
            JSONObject jsonObj1 = jsonObj.getJSONObject("setStyle");
            // Both strings are read before either view is touched. If either key is missing, the
            // exception is caught and printed, and both views keep their previous text.
            String name = jsonObj1.getString("name");
            String description = jsonObj1.getString("description");
            TextView titleText = helper.getView(R.id.titleText);
            titleText.setText(name);
            TextView descText = helper.getView(R.id.descText);
            descText.setText(description);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getType() {
        return "primarygradesort";
    }
}
