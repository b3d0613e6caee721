/*
 * Resolves data-binding objects for this module's six layouts. A layout resource id is first
 * turned into a local code from 1 to 6 through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag is
 * then checked against the expected "layout/<name>_0" string before the matching binding class is
 * built. InnerLayoutIdLookup answers the reverse question, from tag string to layout id, and
 * InnerBrLookup maps the two binding variable ids back to their names. Layouts not listed here
 * yield null or 0, and collectDependencies names the mappers of the other modules and of the base
 * adapter library that can cover them.
 */
package com.valrivel.lib_component;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valrivel.lib_component.databinding.ComponentActivityMainTabBindingImpl;
import com.valrivel.lib_component.databinding.ComponentActivitySelectBookBindingImpl;
import com.valrivel.lib_component.databinding.ComponentFragmentChildBindingImpl;
import com.valrivel.lib_component.databinding.ComponentFragmentMainBindingImpl;
import com.valrivel.lib_component.databinding.ComponentFragmentSuyangBindingImpl;
import com.valrivel.lib_component.databinding.ComponentLayoutListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local codes start at 1 because the lookup returns 0 for an unknown layout id, so 0 can only
     * mean "not one of ours".
     */
    public static final int LAYOUT_COMPONENTACTIVITYMAINTAB = 1;

    public static final int LAYOUT_COMPONENTACTIVITYSELECTBOOK = 2;

    public static final int LAYOUT_COMPONENTFRAGMENTCHILD = 3;

    public static final int LAYOUT_COMPONENTFRAGMENTMAIN = 4;

    public static final int LAYOUT_COMPONENTFRAGMENTSUYANG = 5;

    public static final int LAYOUT_COMPONENTLAYOUTLIST = 6;

    /**
     * Keyed by R.layout id and valued with the local codes above, sized for the six entries put in
     * the static block.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrivel.lib_component.R.layout.component_activity_main_tab, LAYOUT_COMPONENTACTIVITYMAINTAB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrivel.lib_component.R.layout.component_activity_select_book, LAYOUT_COMPONENTACTIVITYSELECTBOOK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrivel.lib_component.R.layout.component_fragment_child, LAYOUT_COMPONENTFRAGMENTCHILD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrivel.lib_component.R.layout.component_fragment_main, LAYOUT_COMPONENTFRAGMENTMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrivel.lib_component.R.layout.component_fragment_suyang, LAYOUT_COMPONENTFRAGMENTSUYANG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrivel.lib_component.R.layout.component_layout_list, LAYOUT_COMPONENTLAYOUTLIST);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a missing key, so any layout outside this module skips
        // the switch and reaches the null return at the end.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // The tag is what picks the layout variant below; a view without one cannot be
            // matched, so this throws instead of returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_COMPONENTACTIVITYMAINTAB: {
                    // Only the variant tag ending in _0 is accepted; for example, a view tagged
                    // "layout/component_activity_main_tab_1" reaches the throw below instead of
                    // getting a binding.
                    if("layout/component_activity_main_tab_0".equals(tag)) {
                        return new ComponentActivityMainTabBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for component_activity_main_tab is invalid. Received: " + tag);
                }
                case  LAYOUT_COMPONENTACTIVITYSELECTBOOK: {
                    if("layout/component_activity_select_book_0".equals(tag)) {
                        return new ComponentActivitySelectBookBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for component_activity_select_book is invalid. Received: " + tag);
                }
                case  LAYOUT_COMPONENTFRAGMENTCHILD: {
                    if("layout/component_fragment_child_0".equals(tag)) {
                        return new ComponentFragmentChildBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for component_fragment_child is invalid. Received: " + tag);
                }
                case  LAYOUT_COMPONENTFRAGMENTMAIN: {
                    if("layout/component_fragment_main_0".equals(tag)) {
                        return new ComponentFragmentMainBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for component_fragment_main is invalid. Received: " + tag);
                }
                case  LAYOUT_COMPONENTFRAGMENTSUYANG: {
                    if("layout/component_fragment_suyang_0".equals(tag)) {
                        return new ComponentFragmentSuyangBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for component_fragment_suyang is invalid. Received: " + tag);
                }
                case  LAYOUT_COMPONENTLAYOUTLIST: {
                    if("layout/component_layout_list_0".equals(tag)) {
                        return new ComponentLayoutListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for component_layout_list is invalid. Received: " + tag);
                }
            }
        }
        // Null tells the caller that this mapper does not own the layout, so another mapper can be
        // tried.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before the lookup, so views[0] below is always
        // present.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked, and only for a layout owned by this module.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Null and unknown tags both map to 0, the same "not found" value the forward lookup uses.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns "_all" for 0, "data" for 1, and null for any other id, since SparseArray.get has
        // no default here.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 4 matches the four mappers added below, and their order is the order handed
        // back to the caller.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.valrivel.lib_audio.DataBinderMapperImpl());
        result.add(new com.valrivel.lib_widget.DataBinderMapperImpl());
        result.add(new com.renlavik.lib_base.DataBinderMapperImpl());
        return result;
    }

    public static class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(2);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "data");
        }
    }

    public static class InnerLayoutIdLookup {
        /**
         * Inverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by the same tag strings that getDataBinder
         * compares, so a layout added there needs a matching entry here.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

        static {
            sKeys.put("layout/component_activity_main_tab_0", com.valrivel.lib_component.R.layout.component_activity_main_tab);
            sKeys.put("layout/component_activity_select_book_0", com.valrivel.lib_component.R.layout.component_activity_select_book);
            sKeys.put("layout/component_fragment_child_0", com.valrivel.lib_component.R.layout.component_fragment_child);
            sKeys.put("layout/component_fragment_main_0", com.valrivel.lib_component.R.layout.component_fragment_main);
            sKeys.put("layout/component_fragment_suyang_0", com.valrivel.lib_component.R.layout.component_fragment_suyang);
            sKeys.put("layout/component_layout_list_0", com.valrivel.lib_component.R.layout.component_layout_list);
        }
    }
}
