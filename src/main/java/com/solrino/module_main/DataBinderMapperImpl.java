/*
 * Resolves data-binding requests for the main module: getDataBinder maps a layout id to a local
 * id, checks the root view's tag and builds ActivitySelectGradeBindingImpl. getLayoutId maps the
 * tag string back to the layout id, and convertBrIdToString names BR ids. The tag
 * "layout/activity_select_grade_0" is both the InnerLayoutIdLookup key and the value getDataBinder
 * demands, so the two must change together.
 */
package com.solrino.module_main;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solrino.module_main.databinding.ActivitySelectGradeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's data-binding layout (the grade picker) to its binding class. Layouts from
 * other modules are handled by the mappers returned from collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Kept above zero because SparseIntArray.get answers 0 for a layout id it does not hold, and
     * getDataBinder reads 0 as a layout from another module.
     */
    public static final int LAYOUT_ACTIVITYSELECTGRADE = 1;

    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solrino.module_main.R.layout.activity_select_grade, LAYOUT_ACTIVITYSELECTGRADE);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYSELECTGRADE: {
                    // Only the exact tag is accepted; any other tag on this layout throws
                    // IllegalArgumentException instead of returning null.
                    if("layout/activity_select_grade_0".equals(tag)) {
                        return new ActivitySelectGradeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_select_grade is invalid. Received: " + tag);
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
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // For this layout the array form only checks the first view's tag and then returns null,
        // as it does for every other layout.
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
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // Unknown tags map to 0, the same value this mapper uses to mean "no layout".
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.valrivel.lib_component.DataBinderMapperImpl());
        return result;
    }

    /**
     * BR ids as binding.BR numbers them; 0 is the "_all" entry.
     */
    public static class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(2);

        static {
            sKeys.put(0, "_all");
            // The key is whatever binding.BR.viewModel holds, so the name stays right if the BR
            // numbering shifts; an id absent here returns null.
            sKeys.put(binding.BR.viewModel, "viewModel");
        }
    }

    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

        static {
            sKeys.put("layout/activity_select_grade_0", com.solrino.module_main.R.layout.activity_select_grade);
        }
    }
}
