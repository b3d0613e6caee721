/*
 * Maps the data-binding layout resource ids and layout tags of seven login screens to their
 * binding classes. getDataBinder turns a resource id into a local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root view's tag equals the expected
 * "layout/<name>_0" string before it constructs the matching binding. getLayoutId goes the other
 * way, from a tag back to a resource id, through InnerLayoutIdLookup. convertBrIdToString names
 * binding variable ids, and collectDependencies returns the mappers of five other libraries
 * alongside this one.
 */
package com.solrino.login;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solrino.login.databinding.LoginActivityBindphoneBindingImpl;
import com.solrino.login.databinding.LoginActivityForgetPasswordBindingImpl;
import com.solrino.login.databinding.LoginActivityLoginAccountBindingImpl;
import com.solrino.login.databinding.LoginActivityLoginBindingImpl;
import com.solrino.login.databinding.LoginActivityLoginVerificationCodeBindingImpl;
import com.solrino.login.databinding.LoginActivityRegisteBindingImpl;
import com.solrino.area.databinding.AreaActivitySelectAreaBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout constants run from 1 to 7, so 0 never names a layout here; getDataBinder relies
   * on this to tell "not this module's layout" apart from a real match.
   */
  public static final int LAYOUT_LOGINACTIVITYBINDPHONE = 1;

  public static final int LAYOUT_LOGINACTIVITYFORGETPASSWORD = 2;

  public static final int LAYOUT_LOGINACTIVITYLOGIN = 3;

  public static final int LAYOUT_LOGINACTIVITYLOGINACCOUNT = 4;

  public static final int LAYOUT_LOGINACTIVITYLOGINVERIFICATIONCODE = 5;

  public static final int LAYOUT_LOGINACTIVITYREGISTE = 6;

  public static final int LAYOUT_LOGINACTIVITYSELECTAREA = 7;

  /**
   * SparseIntArray.get returns 0 for a missing key, so any resource id not put here yields 0 and
   * the binder methods return null.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_activity_bindphone, LAYOUT_LOGINACTIVITYBINDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_activity_forget_password, LAYOUT_LOGINACTIVITYFORGETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_activity_login, LAYOUT_LOGINACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_activity_login_account, LAYOUT_LOGINACTIVITYLOGINACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_activity_login_verification_code, LAYOUT_LOGINACTIVITYLOGINVERIFICATIONCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_activity_registe, LAYOUT_LOGINACTIVITYREGISTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_activity_select_area, LAYOUT_LOGINACTIVITYSELECTAREA);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, a resource id from another module's layout gives 0, fails the check below and
    // falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A tagless view is rejected with a RuntimeException before any case is chosen, because each
      // case matches on the tag string.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LOGINACTIVITYBINDPHONE: {
          // The tag must match exactly, so a view inflated from login_activity_login but passed
          // with the bindphone resource id gets an IllegalArgumentException instead of a wrongly
          // typed binding.
          if ("layout/login_activity_bindphone_0".equals(tag)) {
            return new LoginActivityBindphoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_activity_bindphone is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINACTIVITYFORGETPASSWORD: {
          if ("layout/login_activity_forget_password_0".equals(tag)) {
            return new LoginActivityForgetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_activity_forget_password is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINACTIVITYLOGIN: {
          if ("layout/login_activity_login_0".equals(tag)) {
            return new LoginActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINACTIVITYLOGINACCOUNT: {
          if ("layout/login_activity_login_account_0".equals(tag)) {
            return new LoginActivityLoginAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_activity_login_account is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINACTIVITYLOGINVERIFICATIONCODE: {
          if ("layout/login_activity_login_verification_code_0".equals(tag)) {
            return new LoginActivityLoginVerificationCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_activity_login_verification_code is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINACTIVITYREGISTE: {
          if ("layout/login_activity_registe_0".equals(tag)) {
            return new LoginActivityRegisteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_activity_registe is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINACTIVITYSELECTAREA: {
          if ("layout/login_activity_select_area_0".equals(tag)) {
            // This case builds a binding class from the area package, not the login one, though
            // the layout and tag carry the login_activity prefix.
            return new AreaActivitySelectAreaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_activity_select_area is invalid. Received: " + tag);
        }
      }
    }
    // Reached for unknown layout ids; the same switch returns or throws in all seven known cases.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read on an
    // empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; for all input that does not throw, this method
      // returns null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value used for an unknown tag.
    if (tag == null) {
      return 0;
    }
    // The null check guards the unboxing of the Integer result, which would throw on a tag missing
    // from the map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id not in InnerBrLookup, so callers receive null for
    // unknown variable ids.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 5 equals the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.valrivel.lib_audio.DataBinderMapperImpl());
    result.add(new com.valrivel.lib_widget.DataBinderMapperImpl());
    result.add(new com.renlavik.lib_base.DataBinderMapperImpl());
    result.add(new com.renlavik.module_call.DataBinderMapperImpl());
    return result;
  }

  /**
   * Binding variable ids and their names: 0 is "_all", 1 is "data", 2 is "vm".
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "vm");
    }
  }

  /**
   * Keys are the same tag strings compared in getDataBinder; a new layout needs entries here, in
   * INTERNAL_LAYOUT_ID_LOOKUP and in the switch, or one direction of lookup will miss it.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/login_activity_bindphone_0", R.layout.login_activity_bindphone);
      sKeys.put("layout/login_activity_forget_password_0", R.layout.login_activity_forget_password);
      sKeys.put("layout/login_activity_login_0", R.layout.login_activity_login);
      sKeys.put("layout/login_activity_login_account_0", R.layout.login_activity_login_account);
      sKeys.put("layout/login_activity_login_verification_code_0", R.layout.login_activity_login_verification_code);
      sKeys.put("layout/login_activity_registe_0", R.layout.login_activity_registe);
      sKeys.put("layout/login_activity_select_area_0", R.layout.login_activity_select_area);
    }
  }
}
