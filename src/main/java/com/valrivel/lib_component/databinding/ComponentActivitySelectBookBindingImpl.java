/*
 * Fills the select-book binding from a four-slot view array built by mapBindings. The root
 * LinearLayout sits at slot 0 and the ids listed in sViewsWithIds occupy slots 1 to 3. There are
 * no variables or observed fields, so invalidateAll, hasPendingBindings and executeBindings only
 * set, test and clear a dirty flag without updating any view.
 */
package com.valrivel.lib_component.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valrivel.lib_component.R;

public class ComponentActivitySelectBookBindingImpl extends ComponentActivitySelectBookBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // image_btn_left lands in slot 1, tvStage in slot 2 and rvBooks in slot 3. The constructor
    // below reorders them into the superclass's order: left button, recycler, stage text.
    sViewsWithIds.put(R.id.image_btn_left, 1);
    sViewsWithIds.put(R.id.tvStage, 2);
    sViewsWithIds.put(R.id.rvBooks, 3);
  }
  // views
  @NonNull
  public final LinearLayout mboundView0;

  public ComponentActivitySelectBookBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array has four slots: the root plus the three ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public ComponentActivitySelectBookBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
      , (ImageButton) bindings[1]
      , (RecyclerView) bindings[3]
      , (TextView) bindings[2]
      );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's tag before setRootTag stores this binding there.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The single flag bit 0x1 stands for all bindings of this layout.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // A non-zero flag means invalidateAll ran after the last executeBindings.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variable id is checked. The method returns true for any id and stores nothing.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole binding pass here.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
