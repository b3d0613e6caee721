/*
 * Resolves data-binding requests for this module: getDataBinder turns a layout id into a local id
 * through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag and builds
 * AreaActivitySelectAreaBindingImpl. getLayoutId maps a tag string back to the layout id, and
 * convertBrIdToString maps BR ids to names. The tag "layout/login_activity_select_area_0" is both
 * the key of InnerLayoutIdLookup and the value getDataBinder demands, so the two must change
 * together. Layouts not listed here are left to the mappers from collectDependencies.
 */
package com.solrino.area;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solrino.area.databinding.AreaActivitySelectAreaBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the area module's one data-binding layout, the area picker, to its binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Must stay above zero, because SparseIntArray.get answers 0 for a layout id it does not hold,
   * and getDataBinder reads 0 as a layout from another module.
   */
  public static final int LAYOUT_LOGINACTIVITYSELECTAREA = 1;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_activity_select_area, LAYOUT_LOGINACTIVITYSELECTAREA);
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
        case  LAYOUT_LOGINACTIVITYSELECTAREA: {
          // Only the exact tag is accepted; the same layout id with any other tag throws instead
          // of returning null.
          if ("layout/login_activity_select_area_0".equals(tag)) {
            return new AreaActivitySelectAreaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_activity_select_area is invalid. Received: " + tag);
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
    // For a known layout this only checks that the first view has a tag and then returns null; no
    // binding is built from several root views.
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
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for any id other than 0, the only key registered.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/login_activity_select_area_0", R.layout.login_activity_select_area);
    }
  }
}
