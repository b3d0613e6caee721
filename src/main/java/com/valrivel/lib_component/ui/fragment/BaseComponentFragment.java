/*
 * Base fragment that shows a template page as a vertical list of components. bindTemplate
 * serialises each Component to JSON, looks up its class by component name in DslRegistry, creates
 * it by reflection, and wraps its item id, layout id and JSON in a ComponentData. When the adapter
 * binds a row, the callback turns the view type back into a class through DslRegistry, makes a new
 * instance and lets it fill the holder. Subclasses implement onTemplateBound, which runs once the
 * adapter is attached.
 */
package com.valrivel.lib_component.ui.fragment;

import util.JsonUtils;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivel.lib_base.mvvm.BaseMvvmFragment;
import com.valrivel.lib_base.mvvm.viewmodel.BaseViewModel;
import com.valrivel.lib_component.R;
import com.valrivel.lib_component.base.BaseMultiListAdapter;
import com.valrivel.lib_component.bean.base.Component;
import com.valrivel.lib_component.bean.base.TemplatePageBean;
import com.valrivel.lib_component.databinding.ComponentLayoutListBinding;

import app.core.TemplateLogger;

import app.widget.component.BaseComponent;
import app.widget.component.SubjectEntryComponent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import data.ComponentData;

import data.ItemBinderCallback;

import app.route.DslRegistry;

public abstract class BaseComponentFragment<T extends BaseViewModel> extends BaseMvvmFragment<ComponentLayoutListBinding, T> {

    /**
     * Stays null until bindTemplate succeeds, and each successful call replaces it.
     */
    public BaseMultiListAdapter listAdapter;

    public abstract void onTemplateBound();

    /**
     * Any failure, such as an unknown name, a class that is not a BaseComponent or has no no-arg
     * constructor, is logged and yields null, which createWidgets skips.
     */
    private ComponentData createWidget(JSONObject jsonObject, String componentName) {
        try {
            BaseComponent component = (BaseComponent) Class.forName(DslRegistry.getClassNameByName(componentName)).newInstance();
            ComponentData item = new ComponentData<>(component.getItemId(), component.getLayoutId(), jsonObject);
            return item;
        } catch (Exception e) {
            e.printStackTrace();
            TemplateLogger.updateTemplate("component[" + componentName + "] create widget fail.");
        }
        return null;
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.component_layout_list;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading2() {
    }

    public void bindTemplate(TemplatePageBean res) {
        // Missing or empty input is logged and returns early, leaving any earlier adapter in
        // place.
        if (res == null || res.getComponent() == null || res.getComponent().isEmpty()) {
            TemplateLogger.queueTemplate("TemplatePageBean data is null.");
            return;
        }

        List<ComponentData> items = createWidgets(res.getComponent());
        // Null only when serialising a component throws; components skipped by createWidget just
        // shorten the list, which may be empty.
        if (items == null) {
            TemplateLogger.updateTemplate("create BaseMultiItem is null.");
            return;
        }
        listAdapter = new BaseMultiListAdapter(items, new ItemBinderCallback() {
            @Override
            public void convert(Context context, BaseViewHolder baseViewHolder, ComponentData componentData) {
                int viewType = baseViewHolder.getItemViewType();
                try {
                    // A new component is made on every bind, so no state survives between binds;
                    // on failure the exception is printed and the row keeps its layout unbound.
                    BaseComponent component = (BaseComponent) Class.forName(DslRegistry.getClassNameById(viewType)).newInstance();
                    if (component instanceof SubjectEntryComponent) {
                        ((SubjectEntryComponent) component).setAliasesAndConvert(context, baseViewHolder, componentData, null);
                    } else {
                        component.bindView(context, baseViewHolder, componentData);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        binding.rvComponentList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvComponentList.setAdapter(listAdapter);
        // Called after the adapter is attached, so subclasses can use listAdapter here.
        onTemplateBound();
    }

    public List<ComponentData> createWidgets(List<Component> components) {
        List<ComponentData> items = new ArrayList<>();
        try {
            for (int i = 0; i < components.size(); i++) {
                // One exception while serialising or parsing any component aborts the loop and
                // discards the whole list.
                ComponentData item = createWidget(new JSONObject(JsonUtils.toJson(components.get(i))), components.get(i).getComponent());
                if (item != null) {
                    items.add(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return items;
    }

    public void setRefreshEnabled(boolean enabled) {
        binding.refreshLayout.setEnableRefresh(enabled);
        // Turning refresh off keeps over-scroll drag on; turning it on leaves over-scroll as it
        // was.
        if (!enabled) {
            binding.refreshLayout.setEnableOverScrollDrag(true);
        }
    }

    @Override
    public void initView() {
        super.initView();
    }
}
