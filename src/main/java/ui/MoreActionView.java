/*
 * ARouter provider contract for a more-actions menu: showing and dismissing it, sharing a title
 * and URL with extra JSON parameters, handling a clicked item at a position, and listing items
 * with an ActionCallback.
 */
package ui;

import android.app.Activity;
import android.content.Context;

import com.valrivel.lib_base.bean.MoreActionItem;

import callback.ActionCallback;

import java.util.List;

import org.json.JSONObject;

public interface MoreActionView extends com.alibaba.android.arouter.facade.template.IProvider {
    void showMoreMenu();
    void dismissMoreMenu();
    void openShare(Activity activity, String title, String url, JSONObject params);
    void onMoreItemClick(MoreActionItem item, Activity activity, String title, String url, int position);
    void showMoreActions(Context context, List<MoreActionItem> items, ActionCallback callback);
}
