/*
 * Maps layout resource ids to data-binding classes for the single layout layout_audio_halfscreen.
 * getDataBinder turns the resource id into a local id through INTERNAL_LAYOUT_ID_LOOKUP. Unknown
 * layouts return null, and a known layout's root view must carry the tag
 * "layout/layout_audio_halfscreen_0" before LayoutAudioHalfscreenBindingImpl is built. getLayoutId
 * does the reverse lookup from tag to resource id. convertBrIdToString uses the same variable ids
 * as BR. collectDependencies adds the base adapters mapper, so bindings there are also reachable.
 */
package com.valrivel.lib_audio;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solrino.module_web.R;
import com.valrivel.lib_audio.databinding.LayoutAudioHalfscreenBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and 0 therefore
   * means unknown.
   */
  public static final int LAYOUT_LAYOUTAUDIOHALFSCREEN = 1;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_audio_halfscreen, LAYOUT_LAYOUTAUDIOHALFSCREEN);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout without a tag cannot be matched to a binding, so this fails loudly
        // instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTAUDIOHALFSCREEN: {
          if ("layout/layout_audio_halfscreen_0".equals(tag)) {
            return new LayoutAudioHalfscreenBindingImpl(component, view);
          }
          // A known layout with a different tag throws instead of falling back to null.
          throw new IllegalArgumentException("The tag for layout_audio_halfscreen is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Handles layouts with several root views; a null or empty array has no first view to read a
    // tag from.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so even a known layout id returns null here after the tag check.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Unknown tags map to 0, the same unknown value that getDataBinder uses.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ids 0 to 3 are known; any other id yields null.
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
      sKeys.put(1, "adapter");
      sKeys.put(2, "data");
      sKeys.put(3, "vm");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Keyed by the exact tag string that getDataBinder compares against, so the two must stay
     * identical.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/layout_audio_halfscreen_0", R.layout.layout_audio_halfscreen);
    }
  }
}
