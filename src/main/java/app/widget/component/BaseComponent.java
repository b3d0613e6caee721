/*
 * Base for home-page components: each subclass supplies a layout, a type string and its view
 * binding. getItemId derives the id from the type string's hash, so components of the same type
 * share one id. onItemClick2 logs the click and opens the URL, and for link types 3 and 5 it also
 * sends a study-duration record.
 */
package app.widget.component;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivel.lib_component.bean.PlayTimeReq;

import app.core.TemplateLogger;
import app.route.UrlRouter;
import app.sync.SyncRepository;
import data.ComponentData;

public abstract class BaseComponent {

    public int getItemId() {
        return getType().hashCode();
    }

    public abstract int getLayoutId();

    public abstract String getType();

    public abstract void bindView(Context mContext, BaseViewHolder holder, ComponentData data);

    public void onItemClick2(String url, String id, int linkType) {
        TemplateLogger.deleteTemplate("click " + getType() + "-> url: " + url);
        UrlRouter.INSTANCE.openUrl(url);
        // Other link types, including -1 from an empty banner subtitle and 0 from an image without
        // linktype, stop after opening the URL.
        if (linkType != 3 && linkType != 5) {
            return;
        }

        // Link type 3 maps to source 5 and link type 5 to source 6; the source becomes the
        // request's resource type.
        String source = "6";
        if (linkType == 3) {
            source = "5";
        }

        PlayTimeReq model = new PlayTimeReq();
        model.setCatId("enter_nrms");
        model.setResId(id);
        model.setResType(Integer.parseInt(source));
        model.setPurpose(4);
        SyncRepository.sendStudyDuration(model);
    }

}
