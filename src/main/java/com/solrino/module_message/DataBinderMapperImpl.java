/*
 * Maps this module's two data-binding layouts to their generated binding classes. A layout
 * resource id is first turned into a local number, 1 or 2, through INTERNAL_LAYOUT_ID_LOOKUP. The
 * root view's tag is then checked against the expected "layout/..._0" string before a binding is
 * built. InnerLayoutIdLookup does the reverse, from tag to layout id, and InnerBrLookup turns
 * binding variable ids into names. collectDependencies lists four library mappers alongside this
 * one.
 */
package com.solrino.module_message;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solrino.module_message.databinding.MessageActivityMessageCenterBindingImpl;
import com.solrino.module_message.databinding.MessageItemInteractMessageBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final int LAYOUT_MESSAGECENTERACTIVITI = 1;

  public static final int LAYOUT_ITEMINTERACTMESSAGEVIEW = 2;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_activity_message_center, LAYOUT_MESSAGECENTERACTIVITI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_item_interact_message, LAYOUT_ITEMINTERACTMESSAGEVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unknown key, so the > 0 test keeps this module's two
    // layouts apart from all others, which get null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // Reaching this point means the layout id is one of this module's, so a missing tag is
        // treated as an error rather than a null result.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_MESSAGECENTERACTIVITI: {
          // Only the "_0" tag is accepted; any other tag on this layout throws instead of binding.
          if ("layout/message_activity_message_center_0".equals(tag)) {
            return new MessageActivityMessageCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_activity_message_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINTERACTMESSAGEVIEW: {
          if ("layout/message_item_interact_message_0".equals(tag)) {
            return new MessageItemInteractMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_item_interact_message is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty view array gives null at once, before any tag is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so the multi-view form never builds a binding here; it either
      // throws on a null tag on the first view or returns null.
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
    // Unknown tags give 0, the same result as a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than 0, 1 or 2.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.valrivel.lib_audio.DataBinderMapperImpl());
    result.add(new com.valrivel.lib_widget.DataBinderMapperImpl());
    result.add(new com.renlavik.lib_base.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "vm");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/message_activity_message_center_0", com.solrino.module_me.R.layout.message_activity_message_center);
      sKeys.put("layout/message_item_interact_message_0", com.solrino.module_me.R.layout.message_item_interact_message);
    }
  }
}
