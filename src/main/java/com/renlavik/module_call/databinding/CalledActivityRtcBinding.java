/*
 * Declares the views of the called_activity_rtc layout and its one variable, a CalledViewModel.
 * CalledActivityRtcBindingImpl fills the fields and turns the model's call status into which
 * buttons are shown. Instances come from inflate, which inflates the layout, or from bind, which
 * wraps a root that is already inflated. Both use the default binding component and reach
 * CalledActivityRtcBindingImpl through the module's mapper.
 */
package com.renlavik.module_call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renlavik.module_call.R;
import com.renlavik.module_call.viewmodel.CalledViewModel;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Binding for the called_activity_rtc layout (the incoming call screen) and the CalledViewModel
 * whose call status shows accept or the in-call buttons.
 */
public abstract class CalledActivityRtcBinding extends ViewDataBinding {
  /**
   * Each view field is set once by the constructor from the views that
   * CalledActivityRtcBindingImpl pulls out of the layout. Most names follow the view ids, as
   * atv_bill_time becomes atvBillTime; the se* buttons come from the trtc_btn_* ids through the
   * slots in sViewsWithIds.
   */
  public final @NonNull TextView atvBillTime;
  public final @NonNull TextView atvBufferTime;
  public final @NonNull TextView atvCallStatus;
  public final @NonNull TextView atvCallerName;
  public final @NonNull TextView atvTime;
  public final @NonNull TextView bnAnswer;
  /**
   * main and the six trtc_tc_cloud_view_* fields are TXCloudVideoView video render views, not text
   * views.
   */
  public final @NonNull TXCloudVideoView main;
  public final @NonNull TextView seCamera;
  public final @NonNull TextView seHandsFree;
  public final @NonNull TextView seMicroPhone;
  public final @NonNull TextView seSwitchCamera;
  public final @NonNull TXCloudVideoView trtcTcCloudView1;
  public final @NonNull TXCloudVideoView trtcTcCloudView2;
  public final @NonNull TXCloudVideoView trtcTcCloudView3;
  public final @NonNull TXCloudVideoView trtcTcCloudView4;
  public final @NonNull TXCloudVideoView trtcTcCloudView5;
  public final @NonNull TXCloudVideoView trtcTcCloudView6;

  @Bindable
  public CalledViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track; the implementation
   * passes 1, for the model's call status LiveData.
   */
  public CalledActivityRtcBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView atvBillTime, TextView atvBufferTime, TextView atvCallStatus, TextView atvCallerName,
      TextView atvTime, TextView bnAnswer, TXCloudVideoView main, TextView seCamera,
      TextView seHandsFree, TextView seMicroPhone, TextView seSwitchCamera,
      TXCloudVideoView trtcTcCloudView1, TXCloudVideoView trtcTcCloudView2,
      TXCloudVideoView trtcTcCloudView3, TXCloudVideoView trtcTcCloudView4,
      TXCloudVideoView trtcTcCloudView5, TXCloudVideoView trtcTcCloudView6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.atvBillTime = atvBillTime;
    this.atvBufferTime = atvBufferTime;
    this.atvCallStatus = atvCallStatus;
    this.atvCallerName = atvCallerName;
    this.atvTime = atvTime;
    this.bnAnswer = bnAnswer;
    this.main = main;
    this.seCamera = seCamera;
    this.seHandsFree = seHandsFree;
    this.seMicroPhone = seMicroPhone;
    this.seSwitchCamera = seSwitchCamera;
    this.trtcTcCloudView1 = trtcTcCloudView1;
    this.trtcTcCloudView2 = trtcTcCloudView2;
    this.trtcTcCloudView3 = trtcTcCloudView3;
    this.trtcTcCloudView4 = trtcTcCloudView4;
    this.trtcTcCloudView5 = trtcTcCloudView5;
    this.trtcTcCloudView6 = trtcTcCloudView6;
  }

  /**
   * The implementation stores the model, marks it dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable CalledViewModel viewModel);

  public @Nullable CalledViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CalledActivityRtcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates the layout and asks the mapper chain for the binding of its root.
    return ViewDataBinding.<CalledActivityRtcBinding>inflateInternal(inflater, R.layout.called_activity_rtc, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static CalledActivityRtcBinding bind(@NonNull View root) {
    // The module's mapper checks the root's tag and throws if the tag is missing or is not this
    // layout's.
    return (CalledActivityRtcBinding)bind(DataBindingUtil.getDefaultComponent(), root, R.layout.called_activity_rtc);
  }
}
