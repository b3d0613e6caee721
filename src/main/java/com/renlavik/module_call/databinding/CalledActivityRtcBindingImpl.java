/*
 * Binds called_activity_rtc to a CalledViewModel. The constructor pulls the layout's views out by
 * index and clears their binding tags. setViewModel and LiveData changes set bits in mDirtyFlags,
 * and executeBindings reads and clears those bits to show either the answer button or the in-call
 * button row. While the call status is -1 only bnAnswer is shown; any other value, or no model,
 * shows mboundView2 instead. The dirty bits are only touched inside synchronized(this).
 */
package com.renlavik.module_call.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.renlavik.module_call.R;
import com.renlavik.module_call.viewmodel.CalledViewModel;
import com.tencent.rtmp.ui.TXCloudVideoView;

import binding.BR;

public class CalledActivityRtcBindingImpl extends CalledActivityRtcBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Lists the views that have ids but no binding expressions, each keyed to its slot in the
    // bindings array. Slots 0 to 2 (the root, bnAnswer and the button row) are found by their
    // binding tags instead.
    sViewsWithIds.put(R.id.main, 3);
    sViewsWithIds.put(R.id.trtc_tc_cloud_view_1, 4);
    sViewsWithIds.put(R.id.trtc_tc_cloud_view_2, 5);
    sViewsWithIds.put(R.id.trtc_tc_cloud_view_3, 6);
    sViewsWithIds.put(R.id.trtc_tc_cloud_view_4, 7);
    sViewsWithIds.put(R.id.trtc_tc_cloud_view_5, 8);
    sViewsWithIds.put(R.id.trtc_tc_cloud_view_6, 9);
    sViewsWithIds.put(R.id.atv_caller_name, 10);
    sViewsWithIds.put(R.id.atv_call_status, 11);
    sViewsWithIds.put(R.id.atv_time, 12);
    sViewsWithIds.put(R.id.atv_bill_time, 13);
    sViewsWithIds.put(R.id.atv_buffer_time, 14);
    // By the constructor's casts, the trtc_btn_mute_video view becomes seCamera, mute_audio
    // becomes seMicroPhone, switch_camera becomes seSwitchCamera and hands_free becomes
    // seHandsFree.
    sViewsWithIds.put(R.id.trtc_btn_mute_video, 15);
    sViewsWithIds.put(R.id.trtc_btn_mute_audio, 16);
    sViewsWithIds.put(R.id.trtc_btn_switch_camera, 17);
    sViewsWithIds.put(R.id.trtc_btn_hands_free, 18);
  }

  // views
  @NonNull
  public final LinearLayout mboundView2;

  public CalledActivityRtcBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 19 is the number of slots, indexes 0 to 18 above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  public CalledActivityRtcBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts follow the parent constructor's parameter order, not the slot order: slot 13
    // (atv_bill_time) is passed first, as atvBillTime. The 1 is the single observed field, the
    // call status.
    super(bindingComponent, root, 1
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (TextView) bindings[12]
            , (TextView) bindings[1]
            , (TXCloudVideoView) bindings[3]
            , (TextView) bindings[15]
            , (TextView) bindings[18]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (TXCloudVideoView) bindings[4]
            , (TXCloudVideoView) bindings[5]
            , (TXCloudVideoView) bindings[6]
            , (TXCloudVideoView) bindings[7]
            , (TXCloudVideoView) bindings[8]
            , (TXCloudVideoView) bindings[9]
    );
    ((View) bindings[0]).setTag(null);
    // Clearing the binding tags keeps these views from being taken for roots of other bindings;
    // setRootTag then marks the root with this binding.
    this.bnAnswer.setTag(null);
    this.mboundView2 = (LinearLayout) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // Forces a first full binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Flag 2 alone is enough, because executeBindings acts on any of the three bits.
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
    // Returns false for ids this layout does not declare, so callers can tell that the variable
    // was ignored.
    if (BR.viewModel == variableId) {
      setViewModel((CalledViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable CalledViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Marks the model as changed; requestRebind schedules executeBindings instead of running it
      // now.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // Local field 0 is the call status LiveData registered in executeBindings.
      case 0 :
        return onChangeViewModelCallStatus((MutableLiveData<Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelCallStatus(MutableLiveData<Integer> ViewModelCallStatus, int fieldId) {
    // Any change of the LiveData's value arrives as BR._all; returning true asks for a rebind.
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
      dirtyFlags = mDirtyFlags;
      // Taking and clearing the flags under the lock lets a change made during this pass mark a
      // new pass.
      mDirtyFlags = 0;
    }
    CalledViewModel viewModel = mViewModel;
    MutableLiveData<Integer> viewModelCallStatus = null;
    boolean ringing = false;

    if ((dirtyFlags & 0x7L) != 0) {
      if (viewModel != null) {
        // read viewModel.callStatus
        viewModelCallStatus = viewModel.getCallStatus();
      }
      // Re-registers slot 0 on every pass, so a new model's LiveData replaces the old one and a
      // null model drops it. Its changes reach onFieldChange only while a lifecycle owner is set
      // on the binding.
      updateLiveDataRegistration(0, viewModelCallStatus);

      // read viewModel.callStatus.getValue() == -1
      ringing = viewModelCallStatus != null && Integer.valueOf(-1).equals(viewModelCallStatus.getValue());
    }
    // batch finished
    if ((dirtyFlags & 0x7L) != 0) {
      // api target 1

      this.bnAnswer.setVisibility(ringing ? View.VISIBLE : View.GONE);
      // A callStatus of -1 shows bnAnswer and hides the row; 0, a missing value or no model hides
      // bnAnswer and shows the row.
      this.mboundView2.setVisibility(ringing ? View.GONE : View.VISIBLE);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.callStatus
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
  flag mapping end*/
  //end
}
