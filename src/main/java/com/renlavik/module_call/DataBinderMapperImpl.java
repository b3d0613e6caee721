/*
 * Resolves the module's one data-binding layout, called_activity_rtc, for the data-binding
 * framework. INTERNAL_LAYOUT_ID_LOOKUP turns the resource id into local id 1. getDataBinder then
 * checks the root's tag and builds CalledActivityRtcBindingImpl, getLayoutId maps the tag back to
 * the resource id, and InnerBrLookup names the BR ids "_all" and viewModel.
 */
package com.renlavik.module_call;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renlavik.module_call.databinding.CalledActivityRtcBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper of the module_call module, which other modules' mappers list among their dependencies:
 * its one data-binding layout, the call screen (called_activity_rtc).
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Starts at 1 because SparseIntArray.get yields 0 for unknown ids, which the lookups below read
   * as "not this module's layout".
   */
  public static final int LAYOUT_CALLEDACTIVITYRTC = 1;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renlavik.module_call.R.layout.called_activity_rtc, LAYOUT_CALLEDACTIVITYRTC);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This is the tag written into the layout's root at build time; a root that carries any
      // other tag is rejected by the exception below.
      if ("layout/called_activity_rtc_0".equals(tag)) {
        return new CalledActivityRtcBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for called_activity_rtc is invalid. Received: " + tag);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // The multi-view path never builds a binding for this layout; it only checks that the first
    // view is tagged and then returns null.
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
    // "layout/called_activity_rtc_0" gives R.layout.called_activity_rtc; any other tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Lets the framework also query the base adapters' mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      // Names the viewModel variable that CalledActivityRtcBindingImpl.setVariable accepts.
      sKeys.put(binding.BR.viewModel, "viewModel");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/called_activity_rtc_0", com.renlavik.module_call.R.layout.called_activity_rtc);
    }
  }
}
