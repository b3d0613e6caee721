/*
 * Resolves the help module's two data-binding layouts to their binding classes for
 * DataBindingUtil. A layout resource id is first turned into a small local number through
 * INTERNAL_LAYOUT_ID_LOOKUP. The view's tag must then match that layout's expected name before a
 * binding is built. The reverse lookups, from a tag to a layout id and from a BR id to a name, use
 * the two inner tables. Layouts and BR ids from other modules are left to the mappers that
 * collectDependencies returns.
 */
package com.valrivel.tools.help;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valrivel.tools.help.databinding.HelpActivityNetworkCheckBindingImpl;
import com.valrivel.tools.help.databinding.HelpActivityRepairToolsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the help tools' data-binding layouts (network check, repair tools) to their binding
 * classes. Layouts from other modules are handled by the mappers returned from
 * collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
     * the layout is not one of this module's.
     */
    public static final int LAYOUT_HELPACTIVITYNETWORKCHECK = 1;

    public static final int LAYOUT_HELPACTIVITYREPAIRTOOLS = 2;

    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrivel.tools.help.R.layout.help_activity_network_check, LAYOUT_HELPACTIVITYNETWORKCHECK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrivel.tools.help.R.layout.help_activity_repair_tools, LAYOUT_HELPACTIVITYREPAIRTOOLS);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layout from another module maps to 0 and falls through to return null, which leaves it
        // for another mapper.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                // A view not inflated as a data-binding layout carries no layout tag.
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_HELPACTIVITYNETWORKCHECK: {
                    // The tag must name this layout with the _0 suffix; any other tag string is
                    // rejected with an exception rather than bound.
                    if ("layout/help_activity_network_check_0".equals(tag)) {
                        return new HelpActivityNetworkCheckBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for help_activity_network_check is invalid. Received: " + tag);
                }
                case  LAYOUT_HELPACTIVITYREPAIRTOOLS: {
                    if ("layout/help_activity_repair_tools_0".equals(tag)) {
                        return new HelpActivityRepairToolsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for help_activity_repair_tools is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        // Neither layout here has several roots, so after the tag check this method returns null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // 0 is the answer for any tag that names none of this module's layouts.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for an id that is not in the table.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 3 matches the three mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.valrivel.lib_widget.DataBinderMapperImpl());
        result.add(new com.renlavik.lib_base.DataBinderMapperImpl());
        return result;
    }

    /**
     * BR ids as binding.BR numbers them; 0 is the "_all" entry.
     */
    public static class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(2);

        static {
            sKeys.put(0, "_all");
            // Maps the viewModel id back to the variable name that the layouts use.
            sKeys.put(binding.BR.viewModel, "viewModel");
        }
    }

    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

        static {
            // The keys are the same root tags that getDataBinder checks, so the two tables must
            // change together.
            sKeys.put("layout/help_activity_network_check_0", com.valrivel.tools.help.R.layout.help_activity_network_check);
            sKeys.put("layout/help_activity_repair_tools_0", com.valrivel.tools.help.R.layout.help_activity_repair_tools);
        }
    }
}
