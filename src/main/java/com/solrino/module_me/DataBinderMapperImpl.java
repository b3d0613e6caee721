/*
 * Maps this module's inflated layouts to their generated data binding classes for androidx data
 * binding. A layout resource id is first turned into a small local constant through layoutIdMap.
 * The root view's tag, which must equal "layout/<layout name>_0", is then checked before the
 * matching binding class is constructed. InnerLayoutIdLookup does the reverse mapping from tag to
 * resource id, and InnerBrLookup maps binding variable ids to their names. Layouts this mapper
 * does not know yield null, and collectDependencies lists the mappers of the library modules that
 * the data binding runtime consults alongside this one.
 */
package com.solrino.module_me;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solrino.module_me.databinding.ActivityTestSkinBindingImpl;
import com.solrino.module_me.databinding.MeActivityAboutBindingImpl;
import com.solrino.module_me.databinding.MeActivityAccountSecurityBindingImpl;
import com.solrino.module_me.databinding.MeActivityOfficialAccountBindingImpl;
import com.solrino.module_me.databinding.MeActivitySettingBindingImpl;
import com.solrino.module_me.databinding.MeActivitySettingPermissionBindingImpl;
import com.solrino.module_me.databinding.MeActivitySettingRemindBindingImpl;
import com.solrino.module_me.databinding.MeFragmentMeBindingImpl;
import com.solrino.module_me.databinding.MeFragmentMeParentBindingImpl;
import com.solrino.module_me.databinding.MeItemMainPageBindingImpl;
import com.solrino.module_me.databinding.MeItemPermissionSetBindingImpl;
import com.solrino.module_me.databinding.MeListHeaderviewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The constants run from 1 to 12 with no gaps, and 0 is never used, so a 0 from layoutIdMap
     * can mean "not a layout of this module". Adding a layout needs a new constant, a layoutIdMap
     * entry, a switch case in getDataBinder and an InnerLayoutIdLookup entry.
     */
    public static final int LAYOUT_ACTIVITYTESTSKIN = 1;

    public static final int LAYOUT_MEACTIVITYABOUT = 2;

    public static final int LAYOUT_MEACTIVITYACCOUNTSECURITY = 3;

    public static final int LAYOUT_MEACTIVITYOFFICIALACCOUNT = 4;

    public static final int LAYOUT_MEACTIVITYSETTING = 5;

    public static final int LAYOUT_MEACTIVITYSETTINGPERMISSION = 6;

    public static final int LAYOUT_MEACTIVITYSETTINGREMIND = 7;

    public static final int LAYOUT_MEFRAGMENTME = 8;

    public static final int LAYOUT_MEFRAGMENTMEPARENT = 9;

    public static final int LAYOUT_MEITEMMAINPAGE = 10;

    public static final int LAYOUT_MEITEMPERMISSIONSET = 11;

    public static final int LAYOUT_MELISTHEADERVIEW = 12;

    /**
     * The capacity of 12 matches the number of entries put in the static block, which runs once
     * when the class loads.
     */
    public static final SparseIntArray layoutIdMap = new SparseIntArray(12);

    static {
        layoutIdMap.put(R.layout.activity_test_skin, LAYOUT_ACTIVITYTESTSKIN);
        layoutIdMap.put(R.layout.me_activity_about, LAYOUT_MEACTIVITYABOUT);
        layoutIdMap.put(R.layout.me_activity_account_security, LAYOUT_MEACTIVITYACCOUNTSECURITY);
        layoutIdMap.put(R.layout.me_activity_official_account, LAYOUT_MEACTIVITYOFFICIALACCOUNT);
        layoutIdMap.put(R.layout.me_activity_setting, LAYOUT_MEACTIVITYSETTING);
        layoutIdMap.put(R.layout.me_activity_setting_permission, LAYOUT_MEACTIVITYSETTINGPERMISSION);
        layoutIdMap.put(R.layout.me_activity_setting_remind, LAYOUT_MEACTIVITYSETTINGREMIND);
        layoutIdMap.put(R.layout.me_fragment_me, LAYOUT_MEFRAGMENTME);
        layoutIdMap.put(R.layout.me_fragment_me_parent, LAYOUT_MEFRAGMENTMEPARENT);
        layoutIdMap.put(R.layout.me_item_main_page, LAYOUT_MEITEMMAINPAGE);
        layoutIdMap.put(R.layout.me_item_permission_set, LAYOUT_MEITEMPERMISSIONSET);
        layoutIdMap.put(R.layout.me_list_headerview, LAYOUT_MELISTHEADERVIEW);
    }

    /**
     * SparseIntArray.get returns 0 for an unmapped id, so layouts from other modules skip straight
     * to null. A known layout whose root has no tag throws a RuntimeException, and a wrong tag
     * throws an IllegalArgumentException that names the layout and the tag received. For example,
     * R.layout.me_activity_about maps to 2, and the tag "layout/me_activity_about_0" produces a
     * MeActivityAboutBindingImpl.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only its own layout's tag with the _0 suffix, and passes the
            // component and the root view to the binding constructor.
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYTESTSKIN: {
                    if ("layout/activity_test_skin_0".equals(tag)) {
                        return new ActivityTestSkinBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_test_skin is invalid. Received: " + tag);
                }
                case LAYOUT_MEACTIVITYABOUT: {
                    if ("layout/me_activity_about_0".equals(tag)) {
                        return new MeActivityAboutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for me_activity_about is invalid. Received: " + tag);
                }
                case LAYOUT_MEACTIVITYACCOUNTSECURITY: {
                    if ("layout/me_activity_account_security_0".equals(tag)) {
                        return new MeActivityAccountSecurityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for me_activity_account_security is invalid. Received: " + tag);
                }
                case LAYOUT_MEACTIVITYOFFICIALACCOUNT: {
                    if ("layout/me_activity_official_account_0".equals(tag)) {
                        return new MeActivityOfficialAccountBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for me_activity_official_account is invalid. Received: " + tag);
                }
                case LAYOUT_MEACTIVITYSETTING: {
                    if ("layout/me_activity_setting_0".equals(tag)) {
                        return new MeActivitySettingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for me_activity_setting is invalid. Received: " + tag);
                }
                case LAYOUT_MEACTIVITYSETTINGPERMISSION: {
                    if ("layout/me_activity_setting_permission_0".equals(tag)) {
                        return new MeActivitySettingPermissionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for me_activity_setting_permission is invalid. Received: " + tag);
                }
                case LAYOUT_MEACTIVITYSETTINGREMIND: {
                    if ("layout/me_activity_setting_remind_0".equals(tag)) {
                        return new MeActivitySettingRemindBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for me_activity_setting_remind is invalid. Received: " + tag);
                }
                case LAYOUT_MEFRAGMENTME: {
                    if ("layout/me_fragment_me_0".equals(tag)) {
                        return new MeFragmentMeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for me_fragment_me is invalid. Received: " + tag);
                }
                case LAYOUT_MEFRAGMENTMEPARENT: {
                    if ("layout/me_fragment_me_parent_0".equals(tag)) {
                        return new MeFragmentMeParentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for me_fragment_me_parent is invalid. Received: " + tag);
                }
                case LAYOUT_MEITEMMAINPAGE: {
                    if ("layout/me_item_main_page_0".equals(tag)) {
                        return new MeItemMainPageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for me_item_main_page is invalid. Received: " + tag);
                }
                case LAYOUT_MEITEMPERMISSIONSET: {
                    if ("layout/me_item_permission_set_0".equals(tag)) {
                        return new MeItemPermissionSetBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for me_item_permission_set is invalid. Received: " + tag);
                }
                case LAYOUT_MELISTHEADERVIEW: {
                    if ("layout/me_list_headerview_0".equals(tag)) {
                        return new MeListHeaderviewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for me_list_headerview is invalid. Received: " + tag);
                }
            }
        }
        // Null tells the caller that this mapper does not handle the layout.
        return null;
    }

    /**
     * Every path here ends in null or an exception. A null or empty array returns null, and a
     * known layout whose first view has no tag throws. Otherwise null is returned even for this
     * module's layouts, so none of them are bound from a view array by this mapper.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Reverse lookup from a root tag to a layout resource id. A null tag or a tag not in the table
     * gives 0.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Returns the variable name for a binding id, or null for an id not in the table, because
     * SparseArray.get returns null for missing keys.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Five mappers: the androidx base adapters mapper and four library modules' mappers. The list
     * capacity of 5 matches that count.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.valrivel.lib_audio.DataBinderMapperImpl());
        result.add(new com.valrivel.lib_component.DataBinderMapperImpl());
        result.add(new com.valrivel.lib_widget.DataBinderMapperImpl());
        result.add(new com.renlavik.lib_base.DataBinderMapperImpl());
        return result;
    }

    /**
     * Id 0, "_all", is the data binding id for all variables. Ids 1 to 3 are the variable names
     * used by this module's layouts.
     */
    public static class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(4);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "adapter");
            sKeys.put(2, "data");
            sKeys.put(3, "vm");
        }
    }

    /**
     * Holds the same tags that getDataBinder checks, each mapped back to its layout resource id.
     * The capacity of 12 matches the number of entries.
     */
    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

        static {
            sKeys.put("layout/activity_test_skin_0", R.layout.activity_test_skin);
            sKeys.put("layout/me_activity_about_0", R.layout.me_activity_about);
            sKeys.put("layout/me_activity_account_security_0", R.layout.me_activity_account_security);
            sKeys.put("layout/me_activity_official_account_0", R.layout.me_activity_official_account);
            sKeys.put("layout/me_activity_setting_0", R.layout.me_activity_setting);
            sKeys.put("layout/me_activity_setting_permission_0", R.layout.me_activity_setting_permission);
            sKeys.put("layout/me_activity_setting_remind_0", R.layout.me_activity_setting_remind);
            sKeys.put("layout/me_fragment_me_0", R.layout.me_fragment_me);
            sKeys.put("layout/me_fragment_me_parent_0", R.layout.me_fragment_me_parent);
            sKeys.put("layout/me_item_main_page_0", R.layout.me_item_main_page);
            sKeys.put("layout/me_item_permission_set_0", R.layout.me_item_permission_set);
            sKeys.put("layout/me_list_headerview_0", R.layout.me_list_headerview);
        }
    }
}
