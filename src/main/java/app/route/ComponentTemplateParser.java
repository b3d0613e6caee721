/*
 * Turns a template page JSON string into a TemplatePageBean. parseTemplatePage reads the id, the
 * name and two nested JSON strings. It deserializes the component list through ComponentListType
 * and the template body into TemplateJson. collectRedIds then gathers image ids from each
 * component's style, and any failure along the way yields null.
 */
package app.route;

import util.JsonUtils;

import android.text.TextUtils;

import com.valrivel.lib_component.bean.base.Component;
import com.valrivel.lib_component.bean.base.Image;
import com.valrivel.lib_component.bean.base.TemplateJson;
import com.valrivel.lib_component.bean.base.TemplatePageBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONObject;

import app.core.TemplateLogger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class ComponentTemplateParser {

    @NotNull
    public static final ComponentTemplateParser INSTANCE = new ComponentTemplateParser();

    /**
     * Walks each component's style image list in order and keeps every non-empty image id,
     * duplicates included. A null or empty component list returns an empty list.
     */
    private List<String> collectRedIds(List<Component> components) {
        List<String> redIds = new ArrayList<>();
        if (components != null && !components.isEmpty()) {
            for (Component component : components) {
                Collection<Image> imageList = component.getSetStyle().getImageList();
                if (imageList != null && !imageList.isEmpty()) {
                    for (Image image : component.getSetStyle().getImageList()) {
                        if (!TextUtils.isEmpty(image.getId())) {
                            redIds.add(image.getId());
                        }
                    }
                }
            }
        }
        return redIds;
    }

    @Nullable
    public final TemplatePageBean parseTemplatePage(@NotNull String json) {
        // Missing keys read as "" through optString. If JsonUtils then returns null, the Kotlin
        // not-null checks throw NullPointerException, and the catch below turns that into a null
        // result. Malformed JSON ends the same way.
        Intrinsics.checkNotNullParameter(json, "origin");
        try {
            JSONObject json1 = new JSONObject(json);
            String id = json1.optString("id");
            String component = json1.optString("component");
            List<Component> component1 = (List<Component>) JsonUtils.fromJson(component, new ComponentListType().getType());
            String name = json1.optString("name");
            String templateJson1 = json1.optString("templateJson");
            TemplateJson templateJson2 = (TemplateJson) JsonUtils.fromJson(templateJson1, TemplateJson.class);
            Intrinsics.checkNotNullExpressionValue(component1, "component");
            List<String> redIds = collectRedIds(component1);
            TemplateLogger.deleteTemplate("get redIds from " + id + " template: " + redIds);
            Intrinsics.checkNotNullExpressionValue(id, "id");
            Intrinsics.checkNotNullExpressionValue(name, "name");
            Intrinsics.checkNotNullExpressionValue(templateJson2, "templateJson");
            return new TemplatePageBean(component1, id, name, templateJson2, redIds);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
