/*
 * Single-image component of type "alineofone". bindView expects data to be a JSONObject whose
 * setStyle.imageList holds at least one entry, and uses only the first entry. Its iconPic is
 * loaded into the image view, and a tap sends its url, optional id and optional linktype to
 * onItemClick2. An empty list returns before anything is bound, and a missing required key ends
 * binding through the JSONException catch.
 */
package app.widget.component;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivel.lib_component.R;

import app.image.ImageLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import data.ComponentData;

/**
 * 单张图片。
 */
public class ImageComponent extends BaseComponent {

    @Override
    public int getLayoutId() {
        return R.layout.component_widget_image_view;
    }

    @Override
    public String getType() {
        return "alineofone";
    }

    @Override
    public void bindView(Context mContext, BaseViewHolder holder, ComponentData data) {
        try {
            // Data of another type throws ClassCastException, which the JSONException catch does
            // not cover.
            JSONObject jsonObj = (JSONObject) data.getData();
            JSONObject setStyle = jsonObj.getJSONObject("setStyle");
            JSONArray imgArr = setStyle.getJSONArray("imageList");
            if (imgArr.length() <= 0) {
                return;
            }
            JSONObject imgObj = imgArr.getJSONObject(0);
            String iconPic = imgObj.getString("iconPic");
            String url = imgObj.getString("url");
            // A missing id becomes null and a missing linktype becomes 0, which onItemClick2
            // treats as a plain link with no duration report.
            String id = imgObj.has("id") ? imgObj.getString("id") : null;
            int linkType = imgObj.has("linktype") ? imgObj.getInt("linktype") : 0;
            ImageView imageView = (ImageView) holder.getView(R.id.imageView);
            ImageLoader.with(mContext).load(iconPic).into(imageView);
            holder.getView(R.id.imageView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick2(url, id, linkType);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
