/*
 * Concrete binding for the repair-tools screen. It binds the switch both ways to the model's
 * webKernelSwitch LiveData: a model change sets the switch, and a toggle writes the new state back
 * through mboundView1androidCheckedAttrChanged. Two rows send clicks to onItemClick with sourceId
 * 1 or 2, which calls uploadLogs or openNetworkCheck. Changes set bits in mDirtyFlags: bit 0 for
 * the switch value, bit 1 for the model, bit 2 for the first pass. executeBindings applies them on
 * the next rebind.
 */
package com.valrivel.tools.help.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.valrivel.tools.help.R;
import com.valrivel.tools.help.viewmodel.RepairToolsViewModel;

import binding.BR;

import ui.click.PositionClickListener;

/**
 * Implements ItemClickCallback to receive each row's number from its PositionClickListener.
 */
public class HelpActivityRepairToolsBindingImpl extends HelpActivityRepairToolsBinding implements PositionClickListener.ItemClickCallback {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The two rows with ids take slots 4 and 5, after the root and the three bound views in slots
    // 0 to 3.
    sViewsWithIds.put(R.id.clear_cache_button, 4);
    sViewsWithIds.put(R.id.upload_button, 5);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;
  @NonNull
  public final Switch mboundView1;
  @NonNull
  public final TextView mboundView2;
  @NonNull
  public final TextView mboundView3;
  // listeners
  @Nullable
  public final View.OnClickListener mCallback1;
  @Nullable
  public final View.OnClickListener mCallback2;
  // Inverse Binding Event Handlers
  public InverseBindingListener mboundView1androidCheckedAttrChanged = new InverseBindingListener() {
    // Runs on every change of the switch's checked state, whether the user toggled it or
    // setChecked was called in executeBindings.
    @Override
    public void onChange() {
      // Inverse of viewModel.webKernelSwitch.getValue()
      //         is viewModel.webKernelSwitch.setValue((java.lang.Boolean) callbackArg_0)
      boolean callbackArg_0 = mboundView1.isChecked();
      // localize variables for thread safety
      // viewModel
      RepairToolsViewModel viewModel = mViewModel;
      // viewModel.webKernelSwitch
      MutableLiveData<Boolean> viewModelWebKernelSwitch = null;

      // With no model, or a model with no LiveData, the new state is not stored anywhere.
      if (viewModel != null) {
        viewModelWebKernelSwitch = viewModel.getWebKernelSwitch();
        if (viewModelWebKernelSwitch != null) {
          // Writing the value back triggers a rebind, but setChecked skips a state that is already
          // shown, so the round trip stops there.
          viewModelWebKernelSwitch.setValue(((Boolean) (callbackArg_0)));
        }
      }
    }
  };

  public HelpActivityRepairToolsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 6 slots: the root, the switch, two bound rows and the two rows with ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public HelpActivityRepairToolsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 1 observed field, webKernelSwitch in slot 0; the parent receives the rows with ids from
    // slots 4 and 5.
    super(bindingComponent, root, 1
            , (TextView) bindings[4]
            , (TextView) bindings[5]
    );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (Switch) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new PositionClickListener(this, 1);
    mCallback2 = new PositionClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 2 alone still passes the 0x7 test, so the first pass both sets the switch and
        // attaches all listeners.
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
    if (BR.viewModel == variableId) {
      setViewModel((RepairToolsViewModel) variable);
    }
    else {
      // Any other variable id is refused with false.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable RepairToolsViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 1 makes the next pass take webKernelSwitch from the new model and observe it.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the LiveData registered in executeBindings.
        return onChangeViewModelWebKernelSwitch((MutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelWebKernelSwitch(MutableLiveData<Boolean> ViewModelWebKernelSwitch, int fieldId) {
    // A value change arrives as BR._all. It sets bit 0, and returning true requests the rebind.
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
      // Taken and cleared together, so bits set during this pass survive for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    RepairToolsViewModel viewModel = mViewModel;
    MutableLiveData<Boolean> viewModelWebKernelSwitch = null;
    Boolean viewModelWebKernelSwitchGetValue = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelWebKernelSwitchGetValue = false;

    if ((dirtyFlags & 0x7L) != 0) {
      if (viewModel != null) {
        // read viewModel.webKernelSwitch
        viewModelWebKernelSwitch = viewModel.getWebKernelSwitch();
      }
      // Moves the observer to the current model's LiveData, or removes it when there is none.
      updateLiveDataRegistration(0, viewModelWebKernelSwitch);

      // A missing LiveData or a null Boolean is unboxed by safeUnbox to false, so the switch then
      // shows unchecked instead of throwing.
      if (viewModelWebKernelSwitch != null) {
        // read viewModel.webKernelSwitch.getValue()
        viewModelWebKernelSwitchGetValue = viewModelWebKernelSwitch.getValue();
      }
      // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.webKernelSwitch.getValue())
      androidxDatabindingViewDataBindingSafeUnboxViewModelWebKernelSwitchGetValue = ViewDataBinding.safeUnbox(viewModelWebKernelSwitchGetValue);
    }
    // batch finished
    if ((dirtyFlags & 0x7L) != 0) {
      // api target 1

      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView1, androidxDatabindingViewDataBindingSafeUnboxViewModelWebKernelSwitchGetValue);
    }
    // Set only by invalidateAll, so listeners are attached once. The plain change listener is
    // null, so only the inverse listener hears toggles.
    if ((dirtyFlags & 0x4L) != 0) {
      // api target 1

      androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView1, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView1androidCheckedAttrChanged);
      this.mboundView2.setOnClickListener(mCallback1);
      this.mboundView3.setOnClickListener(mCallback2);
    }
  }
  // Listener Stub Implementations
  // callback impls
  @Override
  public final void onItemClick(int sourceId, View callbackArg_0) {
    // The model is read at click time, so a model set after the listeners were attached still
    // receives the clicks.
    RepairToolsViewModel viewModel = mViewModel;
    // Example: tapping the row in slot 3 reports 2 and calls openNetworkCheck; any other number
    // does nothing.
    switch (sourceId) {
      case 1: {
        // viewModel.uploadLogs()
        if (viewModel != null) {
          viewModel.uploadLogs();
        }
        break;
      }
      case 2: {
        // viewModel.openNetworkCheck()
        if (viewModel != null) {
          viewModel.openNetworkCheck();
        }
        break;
      }
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.webKernelSwitch
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
  flag mapping end*/
  //end
}
