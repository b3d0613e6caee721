/*
 * Maps this module's two data-binding layouts to their generated binding classes, and maps view
 * tags back to layout ids. INTERNAL_LAYOUT_ID_LOOKUP turns a resource layout id into a local
 * constant. getDataBinder then checks the root view's tag against the tag string expected for that
 * constant. InnerLayoutIdLookup gives the reverse map from tag to layout for getLayoutId.
 * collectDependencies returns four further mappers so that layouts from those packages can also be
 * resolved.
 */
package com.solrino.module_web;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solrino.module_web.databinding.WebActiityAudioPlayBindingImpl;
import com.solrino.module_web.databinding.WebAudioPlayViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final int LAYOUT_WEB_ACTIVITY_AUDIO_PLAY = 1;

  public static final int LAYOUT_WEBAUDIOPLAYVIEW = 2;

  /**
   * Keys are R.layout ids and values are the local constants 1 and 2. SparseIntArray.get returns 0
   * for a key it does not hold, so 0 means the layout does not belong to this module.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_actiity_audio_play, LAYOUT_WEB_ACTIVITY_AUDIO_PLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_audio_play_view, LAYOUT_WEBAUDIOPLAYVIEW);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.valrivel.lib_audio.DataBinderMapperImpl());
    result.add(new com.valrivel.lib_widget.DataBinderMapperImpl());
    result.add(new com.renlavik.lib_base.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Layouts outside this module skip the switch and return null. Example:
    // R.layout.web_audio_play_view maps to 2, and the view's tag must then equal
    // "layout/web_audio_play_view_0". A missing tag throws RuntimeException, and any other tag
    // throws IllegalArgumentException.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_WEB_ACTIVITY_AUDIO_PLAY: {
          if("layout/web_actiity_audio_play_0".equals(tag)) {
            return new WebActiityAudioPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for web_actiity_audio_play is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBAUDIOPLAYVIEW: {
          if("layout/web_audio_play_view_0".equals(tag)) {
            return new WebAudioPlayViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for web_audio_play_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A null tag returns 0 before the lookup, and an unknown tag also yields 0 because the map
    // returns null for it.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, and only the first view's tag is
    // checked.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout in this module has a case here, so a known layout with a tag still falls through
      // to return null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, mapped to "_all". Any other id gets null from SparseArray.get.
    String tmpVal = BrIdMap.sKeys.get(localId);
    return tmpVal;
  }

  public static class BrIdMap {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/web_actiity_audio_play_0", R.layout.web_actiity_audio_play);
      sKeys.put("layout/web_audio_play_view_0", R.layout.web_audio_play_view);
    }
  }
}
