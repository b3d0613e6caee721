/*
 * Maps each JSON object in an array to a MoreActionItem in array order, copying its string fields
 * and, where present, its extra and stat objects.
 */
package app.content;

import com.valrivel.lib_base.bean.MoreActionItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MoreActionParser {
    public static List<MoreActionItem> parseMoreActions(JSONArray jsonArray) {
        // There is one item for each array element, so an empty array gives an empty list.
        List<MoreActionItem> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            MoreActionItem action = new MoreActionItem();
            action.setId(jsonObject.optString("id"));
            action.setTitle(jsonObject.optString("title"));
            action.setIcon(jsonObject.optString("icon"));
            action.setType(jsonObject.optString("type"));
            action.setUrl(jsonObject.optString("url"));
            action.setIcon_black(jsonObject.optString("icon_black"));
            // extra and stat are set only when the key exists; a key whose value is not an object
            // sets null.
            if (jsonObject.has("extra")) {
                action.setExtra(jsonObject.optJSONObject("extra"));
            }
            if (jsonObject.has("stat")) {
                action.setStat(jsonObject.optJSONObject("stat"));
            }
            list.add(action);
        }
        return list;
    }
}
