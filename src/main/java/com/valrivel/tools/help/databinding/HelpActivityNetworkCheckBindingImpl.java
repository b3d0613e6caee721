/*
 * Concrete binding for the network-check screen. It keeps the host input in step with the view
 * model's portalHost LiveData, and it routes the three buttons' clicks to the model's setProgress
 * with 1, 2 or 3. Changes are recorded as bits in mDirtyFlags: bit 0 for portalHost, bit 1 for the
 * model, bit 2 for the first pass. executeBindings applies them on the next rebind. The click
 * listeners are made once in the constructor and attached once, because they look up the current
 * model only when clicked.
 */
package com.valrivel.tools.help.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.valrivel.tools.help.viewmodel.NetworkCheckViewModel;

import binding.BR;

import ui.click.PositionClickListener;

/**
 * Implements ItemClickCallback so that each PositionClickListener reports its button's number to
 * onItemClick.
 */
public class HelpActivityNetworkCheckBindingImpl extends HelpActivityNetworkCheckBinding implements PositionClickListener.ItemClickCallback {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // No view is found by id; every view in the bindings array is one the layout binds.
    sViewsWithIds = null;
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;
  @NonNull
  public final Button mboundView2;
  @NonNull
  public final Button mboundView3;
  @NonNull
  public final Button mboundView4;
  // listeners
  @Nullable
  public final View.OnClickListener mCallback1;
  @Nullable
  public final View.OnClickListener mCallback2;
  @Nullable
  public final View.OnClickListener mCallback3;

  public HelpActivityNetworkCheckBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 5 slots: the root, the host input and three buttons.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public HelpActivityNetworkCheckBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 1 is the number of observed fields; field 0 is portalHost.
    super(bindingComponent, root, 1
            , (EditText) bindings[1]
    );
    this.hostInput.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (Button) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (Button) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (Button) bindings[4];
    this.mboundView4.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new PositionClickListener(this, 1);
    mCallback2 = new PositionClickListener(this, 2);
    mCallback3 = new PositionClickListener(this, 3);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 2 is set, yet executeBindings tests 0x7, so the next pass applies both the host
        // text and the listeners.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Returns false for any variable id this layout does not declare, so the caller can tell that
    // the value was not taken.
    if (BR.viewModel == variableId) {
      setViewModel((NetworkCheckViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable NetworkCheckViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 1 makes the next pass read portalHost from the new model and move its observer there.
      mDirtyFlags |= 0x2L;
    }
    // Tells observers of the binding's own viewModel property about the change.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Field 0 is the LiveData registered in executeBindings.
        return onChangeViewModelPortalHost((MutableLiveData<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelPortalHost(MutableLiveData<String> ViewModelPortalHost, int fieldId) {
    // A LiveData value change is reported as BR._all. It sets bit 0, and returning true asks for a
    // rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock lets changes that arrive during this pass set fresh
      // bits for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    NetworkCheckViewModel viewModel = mViewModel;
    MutableLiveData<String> viewModelPortalHost = null;
    String viewModelPortalHostGetValue = null;

    if ((dirtyFlags & 0x7L) != 0) {
      if (viewModel != null) {
        // read viewModel.portalHost
        viewModelPortalHost = viewModel.getPortalHost();
      }
      // Passing null drops the observer on a previous model's portalHost.
      updateLiveDataRegistration(0, viewModelPortalHost);

      // If there is no model or no LiveData, the value stays null and the input is set to empty
      // text.
      if (viewModelPortalHost != null) {
        // read viewModel.portalHost.getValue()
        viewModelPortalHostGetValue = viewModelPortalHost.getValue();
      }
    }
    // batch finished
    if ((dirtyFlags & 0x7L) != 0) {
      // api target 1

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hostInput, viewModelPortalHostGetValue);
    }
    // Bit 2 is set only by invalidateAll, so the listeners are attached on the first pass and
    // after an explicit invalidate, not on every model change.
    if ((dirtyFlags & 0x4L) != 0) {
      // api target 1

      this.mboundView2.setOnClickListener(mCallback1);
      this.mboundView3.setOnClickListener(mCallback2);
      this.mboundView4.setOnClickListener(mCallback3);
    }
  }
  // Listener Stub Implementations
  // callback impls
  @Override
  public final void onItemClick(int sourceId, View callbackArg_0) {
    // viewModel.setProgress(sourceId): 1 DNS, 2 ping, 3 network state
    NetworkCheckViewModel viewModel = mViewModel;
    // With no model, clicks are ignored.
    if (viewModel != null) {
      // Example: tapping the button in slot 3 runs mCallback2, which reports 2, so setProgress(2)
      // is called.
      switch (sourceId) {
        case 1: {
          viewModel.setProgress(1);
          break;
        }
        case 2: {
          viewModel.setProgress(2);
          break;
        }
        case 3: {
          viewModel.setProgress(3);
          break;
        }
      }
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.portalHost
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
  flag mapping end*/
  //end
}
