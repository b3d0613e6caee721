/*
 * Implements the main tab binding by mapping the layout's views into an array and filling the
 * inherited fields from it. sViewsWithIds assigns slots to the view pager and the bottom menu, and
 * mapBindings collects three entries with the root at slot 0. The second constructor casts each
 * slot to its field type. The only variable is viewModel, which setVariable routes to
 * setViewModel; executeBindings just clears the dirty flags.
 */
package com.valrivel.lib_component.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valrivel.lib_component.R;
import com.valrivel.lib_component.vm.MainTabActivityViewModel;
import com.valrivel.lib_component.widget.BottomButton;
import com.valrivel.lib_widget.NoScrollViewPager;

import binding.BR;

public class ComponentActivityMainTabBindingImpl extends ComponentActivityMainTabBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers index the array from mapBindings: mainVP takes slot 1 and mainBottomMenu slot
    // 2, matching the casts of bindings[1] and bindings[2] below.
    sViewsWithIds.put(R.id.mainVP, 1);
    sViewsWithIds.put(R.id.mainBottomMenu, 2);
  }
  // views
  @NonNull
  public final LinearLayout mboundView0;

  public ComponentActivityMainTabBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array has three slots: the root plus the two ids registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public ComponentActivityMainTabBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The superclass takes the menu first, so bindings[2] is passed before bindings[1]. A local
    // field count of 0 means no observable fields are tracked.
    super(bindingComponent, root, 0
      , (BottomButton) bindings[2]
      , (NoScrollViewPager) bindings[1]
      );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's own tag, then setRootTag stores this binding on the root so the view can
    // be mapped back to it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the flags to 0x2 and requests a rebind, so a new binding starts with a binding pass
    // pending.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The single flag bit 0x2 stands for all of this layout's bindings. executeBindings later
        // resets the flags to 0.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any non-zero flag means a rebind is still pending.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Only BR.viewModel is accepted. Any other id returns false, telling the caller that the
      // variable does not belong to this layout.
      if (BR.viewModel == variableId) {
        setViewModel((MainTabActivityViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable MainTabActivityViewModel ViewModel) {
    this.viewModel = ViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Resetting to 0 makes hasPendingBindings return false until the next invalidateAll.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
