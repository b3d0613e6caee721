/*
 * Maps layouts and binding-variable ids for this module's data binding, and chains the mappers of
 * 15 library and feature modules. Its own layout tables are empty, so the local getDataBinder and
 * getLayoutId calls find nothing and return null or 0; bindings come from the mappers listed by
 * collectDependencies. The only local data is the id-to-name table of four binding variables.
 */
package com.renlavik.uxinexpert;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Empty, so get returns the SparseIntArray default 0 for every layout id and the tag checks
   * below never run.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty view array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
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
    // A null tag gives 0, the same result as any unknown tag, because the lookup table below is
    // empty.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 3 give _all, adapter, data and vm; any other id gives null, which is SparseArray's
    // result for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 15 matches the number of mappers added; the data binding runtime consults these for
    // layouts and ids this mapper does not know.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(15);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.android.lib_bizpop.DataBinderMapperImpl());
    result.add(new com.solrino.area.DataBinderMapperImpl());
    result.add(new com.solrino.login.DataBinderMapperImpl());
    result.add(new com.solrino.module_main.DataBinderMapperImpl());
    result.add(new com.solrino.module_me.DataBinderMapperImpl());
    result.add(new com.solrino.module_message.DataBinderMapperImpl());
    result.add(new com.solrino.module_web.DataBinderMapperImpl());
    result.add(new com.valrivel.lib_audio.DataBinderMapperImpl());
    result.add(new com.valrivel.lib_component.DataBinderMapperImpl());
    result.add(new com.valrivel.lib_widget.DataBinderMapperImpl());
    result.add(new com.valrivel.module_video.DataBinderMapperImpl());
    result.add(new com.valrivel.tools.help.DataBinderMapperImpl());
    result.add(new com.renlavik.lib_base.DataBinderMapperImpl());
    result.add(new com.renlavik.module_call.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "data");
      sKeys.put(3, "vm");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
