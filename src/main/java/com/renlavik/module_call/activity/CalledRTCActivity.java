/*
 * Runs the callee side of an incoming audio or video call: it reads the caller and room from the
 * launching intent, asks for overlay, microphone and (for video) camera permissions, then plays
 * the ringtone and waits out a 60-second answer window. Pressing answer sends an accept message,
 * stops the ringtone and enters a TRTC room as anchor. The first remote audio or video stream then
 * starts the elapsed-time display and the billed-minutes countdown, which uses the view model's
 * duration data. Accept and hangup go out as serialized Request objects inside broadcasts, while
 * incoming signalling arrives through LiveBus and mostly closes the screen. Named timers in one
 * lifecycle-bound RxTimerHelper drive the answer, duration, billing and reconnect windows and are
 * cancelled by those same names.
 */
package com.renlavik.module_call.activity;

import android.Manifest;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSONException;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.valrivel.lib_base.bus.LiveBus;
import com.valrivel.lib_base.mvvm.BaseMvvmActivity;
import com.blankj.utilcode.util.ToastUtils;
import com.renlavik.module_call.R;
import com.renlavik.module_call.bean.DurationBean;
import com.renlavik.module_call.databinding.CalledActivityRtcBinding;
import com.renlavik.module_call.model.Request;
import com.renlavik.module_call.service.FloatVideoWindowService;
import com.renlavik.module_call.utils.RxTimerHelper;
import com.renlavik.module_call.viewmodel.CalledViewModel;

import app.permission.PermissionHelper;

import app.log.Logger;

import app.common.UserInfoUtils;

import notification.CallNotifier;

import com.alibaba.android.arouter.facade.annotation.Route;

import config.DeviceRom;

import yk.CallConstants;

import app.media.UserSession;

import com.alibaba.fastjson.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Registered under this ARouter path so other modules can open the callee screen by route rather
 * than by class reference.
 */
@Route(path = "/Call/CalledRTCActivity")
public class CalledRTCActivity extends BaseMvvmActivity<CalledActivityRtcBinding, CalledViewModel> implements View.OnClickListener {
    public String roomId;
    public String groupId;
    public String callerName;
    /**
     * Kept at 1 unless the intent carries a call-source extra, which readIntentExtras parses as an
     * integer.
     */
    public int callSource = 1;
    /**
     * Call kind: 0 means video, and any other value is treated as audio-only. The default of 2 is
     * used when the intent has no call-type extra, so that case gets audio-only permissions and
     * UI.
     */
    public int callType = 2;
    /**
     * Camera facing passed to startLocalPreview; toggleCameraFacing keeps it in step with the
     * switch button so a restarted preview uses the current side.
     */
    public boolean frontCamera = true;
    public TRTCCloud trtcCloud;
    public List<String> remoteUserIds;
    public List<TXCloudVideoView> remoteVideoViews;
    public RxTimerHelper timerHelper;
    public DurationBean durationBean;
    /**
     * Seconds elapsed in the connected call, written by the duration timer. It stays -1 until the
     * first tick, and that value is what the floating-window service receives if the user
     * backgrounds before the call connects.
     */
    public int elapsedSeconds = -1;
    public ServiceConnection serviceConnection;
    public AudioManager audioManager;
    /**
     * Shared by both remote-availability callbacks so the connected-call setup (audio focus,
     * notification clearing, both timers) runs only once, whichever stream appears first.
     */
    public boolean remoteAudioStarted;
    public AudioManager.OnAudioFocusChangeListener audioFocusListener;
    /**
     * 铃声
     */
    public MediaPlayer ringtonePlayer;

    @Override
    public int getLayoutId() {
        return R.layout.called_activity_rtc;
    }

    @Override
    public void showLoading2() {
        // Setup order matters: the focus listener and timer helper must exist before anything can
        // start a timer or request focus, and intent extras are read before requestCallPermissions
        // because it picks the permission set from callType.
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusState) {
                Logger.debug("音频::音频焦点状态改变：" + focusState);
                //如果没得到焦点, 说明不能录音了
                if (focusState <= AudioManager.AUDIOFOCUS_LOSS) {
                    sendHangupRequest();
                    finish();
                }
            }
        };
        timerHelper = new RxTimerHelper();
        // Registering the helper as a lifecycle observer ties the named timers to this activity's
        // lifecycle.
        getLifecycle().addObserver(timerHelper);
        readIntentExtras();
        requestCallPermissions();
        // RTC credentials are fetched only when no userSig is cached yet; startRtc reads
        // CallConstants.userSig directly, so the answer must come after this load finishes.
        if (TextUtils.isEmpty(CallConstants.userSig)) {
            viewModel.loadRtcParams();
        }
        // Remaining call minutes are requested per school; if there is no student detail,
        // durationBean stays null and startResidueCountdown later ends the call.
        if (UserInfoUtils.getStudentDetail() != null) {
            viewModel.loadDuration(UserInfoUtils.getStudentDetail().getSchoolId());
        }
    }

    @Override
    public void initData() {
        // The init hook BaseMvvmActivity calls (nothing called hideLoading).
        hideLoading();
    }

    @Override
    public void hideLoading() {
        // Binds the view model into the layout and routes all five call buttons to onClick.
        binding.setViewModel(viewModel);
        binding.seCamera.setOnClickListener(this);
        binding.seMicroPhone.setOnClickListener(this);
        binding.seSwitchCamera.setOnClickListener(this);
        binding.seHandsFree.setOnClickListener(this);
        binding.bnAnswer.setOnClickListener(this);
    }

    /**
     * Returns whether focus was granted, but both callers ignore the result. On API 26 and later
     * it asks for transient gain with delayed gain allowed and the focus listener posted on a
     * Handler for the current thread; older releases use the stream-based call with full gain on
     * STREAM_MUSIC.
     */
    private boolean requestAudioFocus() {
        final int focusReqGain = AudioManager.AUDIOFOCUS_GAIN;
        int result;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            final AudioAttributes playbackAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_UNKNOWN)
                    .setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN)
                    .build();
            AudioFocusRequest audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                    .setAudioAttributes(playbackAttributes)
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(audioFocusListener, new Handler())
                    .build();
            result = audioManager.requestAudioFocus(audioFocusRequest);
        } else {
            result = audioManager.requestAudioFocus(audioFocusListener,
                    AudioManager.STREAM_MUSIC,
                    focusReqGain);
        }
        Logger.debug("音频::音频焦点获取结果：" + result);
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /**
     * Clears pending call notifications once the call connects, using the vendor-push notifier or
     * the system NotificationManager depending on the ROM; on other ROMs nothing is cleared.
     */
    private void dismissNotifications() {
        if (DeviceRom.usesVendorPush()) {
            CallNotifier.clearNotifications();
        } else if (DeviceRom.usesSystemNotifications()) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.cancelAll();
        }
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // Hides system bars, keeps the screen on and shows the activity over the lock screen so an
        // incoming call can be answered from a locked device.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        // Another component can close this screen by posting to this LiveBus key; the posted
        // string is ignored.
        LiveBus.get("lb_key_finish_call_activity", String.class).observe(this, s -> finish());
        // Incoming signalling is delivered as Request objects. Message types not listed below are
        // ignored.
        LiveBus.get("lb_key_receive_websocket_msg", Request.class).observe(this, request -> {
            String msg_type = request.getMsg_type();
            JSONObject data = request.getData();
            // The message is read for every type before the switch and is shown only when it is
            // non-empty. The hangup the service posts when its socket is down has no data.
            String message = data == null ? null : data.getString("message");
            switch (msg_type) {
                case "called_action":
                    try {
                        // A reject closes the screen after an optional toast. An accept only stops
                        // the ringtone here; the room is entered only from the answer button path.
                        String action = data.getString("action");
                        if ("reject".equals(action)) {
                            if (!TextUtils.isEmpty(message)) {
                                ToastUtils.showShort(message);
                            }
                            finish();
                        } else if ("accept".equals(action)) {
                            stopRingtone();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Hangup and both timeout types all end the call the same way, showing the
                // server's message only when one is present.
                case "hangup":
                case "calling_timeout":
                case "called_timeout":
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtils.showShort(message);
                    }
                    finish();
                    break;
                case "response":
                    // A nonzero result code in a response closes the screen; a zero code leaves
                    // the call running.
                    if (request.getData().getIntValue(CallConstants.RESULT_CODE_KEY) != 0) {
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.showShort(message);
                        }
                        finish();
                    }
                    break;
            }
        });
        viewModel.getDuration().observe(this, new Observer<DurationBean>() {
            @Override
            public void onChanged(DurationBean durationBean) {
                // Keeps the latest duration data for startResidueCountdown and its finish handler,
                // which read this field when the call connects and when billed minutes run out.
                Logger.warn("DurationBean: " + durationBean.getDelay_residue_duration() + "  " + durationBean.getResidue_duration());
                CalledRTCActivity.this.durationBean = durationBean;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; any id not listed here is ignored.
        int viewId = v.getId();
        if (viewId == R.id.trtc_btn_mute_video) {  //开启或关闭视频
            toggleLocalVideo();
        } else if (viewId == R.id.trtc_btn_mute_audio) {  //开启或关闭话筒
            toggleMic();
        } else if (viewId == R.id.trtc_btn_switch_camera) {  //前置或后置摄像头
            toggleCameraFacing();
        } else if (viewId == R.id.trtc_btn_hangup) {  //挂断电话
            sendHangupRequest();
            finish();
        } else if (viewId == R.id.trtc_btn_accept) {  //接听
            // The answer timeout is cancelled first so it cannot hang up while the room is being
            // entered; the accept message is sent before startRtc.
            timerHelper.cancel("接听超时倒计时");
            sendCalledAction("accept");
            viewModel.getLoading().setValue(true);
            viewModel.getCallStatus().setValue(callType);
            startRtc();
        }
    }


    private void playRingtone() {
        // The player is created lazily from the device's default ringtone. MediaPlayer.create
        // returns null when it cannot prepare the URI, so the player may stay null and no ringtone
        // plays.
        Uri ringtoneUri = RingtoneManager.getActualDefaultRingtoneUri(CalledRTCActivity.this, RingtoneManager.TYPE_RINGTONE);
        if (ringtonePlayer == null) {
            ringtonePlayer = MediaPlayer.create(CalledRTCActivity.this, ringtoneUri);
        } else {
            ringtonePlayer.stop();
        }
        if (ringtonePlayer != null) {
            ringtonePlayer.setLooping(true);
            ringtonePlayer.start();
        }
    }

    private void stopRingtone() {
        // Releases and nulls the player so the next playRingtone builds a new one; calling this
        // again once the player is null does nothing.
        if (ringtonePlayer != null) {
            ringtonePlayer.stop();
            ringtonePlayer.release();
            ringtonePlayer = null;
        }
    }

    /**
     * 切换前后摄像头
     */
    private void toggleCameraFacing() {
        // Requires trtcCloud, so it only works after startRtc. Worked example: the button starts
        // unselected, so the first press sets frontCamera to false and selects the button; a
        // second press sets frontCamera back to true.
        trtcCloud.switchCamera();
        boolean selected = binding.seSwitchCamera.isSelected();
        frontCamera = selected;
        binding.seSwitchCamera.setSelected(!selected);
    }

    /**
     * 切换麦克风状态
     */
    private void toggleMic() {
        // The selected state means the mic is currently off. Pressing while unselected stops local
        // audio and selects the button; the next press restarts audio and clears the selection.
        boolean selected = binding.seMicroPhone.isSelected();
        if (selected) {
            trtcCloud.startLocalAudio();
            binding.seMicroPhone.setBackgroundResource(R.drawable.rtc_mic_on);
        } else {
            trtcCloud.stopLocalAudio();
            binding.seMicroPhone.setBackgroundResource(R.drawable.rtc_mic_off);
        }
        binding.seMicroPhone.setSelected(!selected);
    }

    /**
     * 切换摄像头状态
     */
    private void toggleLocalVideo() {
        // Same inverted pattern as the mic: selected means the preview is stopped, and restarting
        // it uses frontCamera and the main view.
        boolean selected = binding.seCamera.isSelected();
        if (selected) {
            trtcCloud.startLocalPreview(frontCamera, binding.main);
            binding.seCamera.setBackgroundResource(R.drawable.rtc_camera_on);
        } else {
            trtcCloud.stopLocalPreview();
            binding.seCamera.setBackgroundResource(R.drawable.rtc_camera_off);
        }
        binding.seCamera.setSelected(!selected);
    }

    /**
     * @param action 被叫方的操作，如 "accept"
     */
    private void sendCalledAction(String action) {
        try {
            // Timestamps are whole Unix seconds cast to int.
            int timestamp = (int) (System.currentTimeMillis() / 1000);
            Request request = new Request();
            request.setMsg_type("called_action");
            request.setTimestamp(timestamp);
            JSONObject data = new JSONObject();
            data.put("action", action);
            data.put("group_id", groupId);
            request.setData(data);
            // The serialized request is handed off in a broadcast with action
            // send_webSocket_request; this activity does not write to a socket itself.
            Intent intent = new Intent();
            intent.setAction("send_webSocket_request");
            intent.putExtra("request", request.toString());
            sendBroadcast(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 申请悬浮窗及通话所需权限
     */
    private void requestCallPermissions() {
        // The overlay permission result does not gate the call: both callbacks are empty, so the
        // call continues whether it is granted or denied.
        String[] permissions = {Manifest.permission.SYSTEM_ALERT_WINDOW};
        PermissionHelper.getInstance().requestPermissionsWithTitleIds(this, permissions,
                R.string.permission_system_alert_windows_for_call, R.string.permission_system_alert_windows_for_call_deny,
                new PermissionHelper.PermissionResultListener() {
                @Override
                public void onGrant() {

                }

                @Override
                public void onDenied() {

                }
            });

        String [] audioPermissions = {Manifest.permission.RECORD_AUDIO};
        String [] audioVideoPermissions = {Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO};

        // Video calls (callType 0) need camera and microphone, and all other types only the
        // microphone; the rationale and deny strings follow the same choice.
        PermissionHelper.getInstance().requestPermissionsWithTitleIds(this, callType == 0 ?
                        audioVideoPermissions : audioPermissions,
                callType == 0 ? R.string.permission_camera_and_audio_for_call : R.string.permission_audio_for_call,
                callType == 0 ? R.string.permission_camera_and_audio_for_call_deny : R.string.permission_audio_for_call_deny,
                new PermissionHelper.PermissionResultListener() {
                    @Override
                    public void onGrant() {
                        // The grant callback is switched to the UI thread because initView touches
                        // views and starts the ringtone, and the 60-second answer window starts
                        // only after permission is granted.
                        runOnUiThread(() -> {
                            initView();
                            startAnswerTimeout();
                        });
                    }

                    @Override
                    public void onDenied() {
                        // Without the media permission the call cannot proceed, so the caller is
                        // told via hangup and the screen closes.
                        sendHangupRequest();
                        finish();
                    }
                });

    }

    private void initView() {
        // Falls back to a generic stranger label when the intent had no caller name.
        binding.atvCallerName.setText(!TextUtils.isEmpty(callerName) ? callerName : getResources().getString(R.string.call_stranger));
        if (callType == 0) {
            binding.atvCallStatus.setText(getResources().getString(R.string.call_video));
        } else {
            binding.atvCallStatus.setText(getResources().getString(R.string.call_audio));
        }
        // The six remote views are in a fixed order; updateRemoteViews pairs position i in
        // remoteUserIds with view i, so at most six remote users can be rendered.
        remoteUserIds = new ArrayList<>();
        remoteVideoViews = new ArrayList<>();
        remoteVideoViews.add(binding.trtcTcCloudView1);
        remoteVideoViews.add(binding.trtcTcCloudView2);
        remoteVideoViews.add(binding.trtcTcCloudView3);
        remoteVideoViews.add(binding.trtcTcCloudView4);
        remoteVideoViews.add(binding.trtcTcCloudView5);
        remoteVideoViews.add(binding.trtcTcCloudView6);
        playRingtone();
    }

    private void startRtc() {
        // The ringtone is stopped even if the room id is missing; with an empty roomId the method
        // returns without entering a room.
        stopRingtone();
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        trtcCloud = TRTCCloud.sharedInstance(getApplicationContext());
        trtcCloud.setListener(new RtcCallbackListener(CalledRTCActivity.this));  //注意释放 防止内存泄漏
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        params.sdkAppId = CallConstants.sdkAppId;
        params.userId = UserSession.userId;
        // A numeric room id of 0 with strRoomId set makes TRTC use the string room id from the
        // intent.
        params.roomId = 0;
        params.strRoomId = roomId;
        params.userSig = CallConstants.userSig;
        // The anchor role lets this user publish local audio and video into the room.
        params.role = TRTCCloudDef.TRTCRoleAnchor;
        trtcCloud.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
        trtcCloud.startLocalAudio();
        // Camera preview, beauty filters, encoder and QoS settings apply only to video calls;
        // audio calls stop after starting local audio.
        if (callType == 0) {
            trtcCloud.startLocalPreview(frontCamera, binding.main);
            TXBeautyManager txBeautyManager = trtcCloud.getBeautyManager();
            txBeautyManager.setBeautyStyle(TXBeautyManager.BEAUTY_STYLE_NATURE);// 美颜风格，TXBeautyManager.BEAUTY_STYLE_NATURE:自然

            txBeautyManager.setBeautyLevel(5);//美颜级别，取值范围0 - 9；0表示关闭
            txBeautyManager.setWhitenessLevel(1);// 美白级别，取值范围0 - 9；0表示关闭
            // 视频编码质量
            TRTCCloudDef.TRTCVideoEncParam encParam = new TRTCCloudDef.TRTCVideoEncParam();
            encParam.videoResolution = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_640_360;//根据当前视频性能设置（清晰度）
            encParam.videoFps = 15;
            encParam.videoBitrate = 550;
            encParam.enableAdjustRes = false;//分辨率是否可调整，如果将分辨率设置为可调整，建议一定要在bps接口设置好你认为的合适的最小码率，不然码率拉低会有画质问题
            encParam.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT;
            TRTCCloudDef.TRTCNetworkQosParam qosParam = new TRTCCloudDef.TRTCNetworkQosParam();
            qosParam.preference = TRTCCloudDef.TRTC_VIDEO_QOS_PREFERENCE_CLEAR;//弱网情况下画质优先（清晰度）
            trtcCloud.setNetworkQosParam(qosParam);//网络弱的情况下默认会优先保证低延时和流畅度，但是也能通过setNetworkQosParam函数微调。
            trtcCloud.setVideoEncoderParam(encParam);

        }
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // Each field is overwritten only when its extra is present, so the declared defaults
            // survive missing extras.
            if (intent.getStringExtra("room_id") != null) {
                roomId = intent.getStringExtra("room_id");
            }
            if (intent.getStringExtra(CallConstants.EXTRA_GROUP_ID) != null) {
                groupId = intent.getStringExtra(CallConstants.EXTRA_GROUP_ID);
            }
            if (intent.getStringExtra(CallConstants.EXTRA_USER_ID) != null) {
                // Writes the shared static user id that startRtc later uses as params.userId.
                UserSession.userId = intent.getStringExtra(CallConstants.EXTRA_USER_ID);
            }
            if (intent.getStringExtra("name") != null) {
                callerName = intent.getStringExtra("name");
            }
            if (intent.getStringExtra(CallConstants.EXTRA_CALL_SOURCE) != null) {
                // Integer.parseInt throws NumberFormatException for a non-numeric call-source
                // string, which would end the activity's setup.
                callSource = Integer.parseInt(intent.getStringExtra(CallConstants.EXTRA_CALL_SOURCE));
            }
            // -1 marks a missing int extra, leaving callType at its default.
            int cType = intent.getIntExtra(CallConstants.EXTRA_CALL_TYPE, -1);
            if (cType != -1) {
                callType = cType;
            }
        }
    }

    private void sendHangupRequest() {
        int timestamp = (int) (System.currentTimeMillis() / 1000);
        Request request = new Request();
        request.setMsg_type("hangup");
        request.setTimestamp(timestamp);
        // The group id is attached only when known, so a hangup without a group id is sent with no
        // data object.
        if (!TextUtils.isEmpty(groupId)) {
            JSONObject data = new JSONObject();
            data.put("group_id", groupId);
            request.setData(data);
        }
        Intent intent = new Intent();
        intent.setAction("send_webSocket_request");
        intent.putExtra("request", request.toString());
        sendBroadcast(intent);
    }


    /**
     * 待接听超时(60s)
     */
    private void startAnswerTimeout() {
        // The callback never checks remain, so the first time the helper invokes it the call is
        // ended. The accept path cancels this timer by the same tag string.
        timerHelper.startCountdown("接听超时倒计时", 60L, TimeUnit.SECONDS, new RxTimerHelper.TimerCallback() {
            @Override
            public void onTick(long remain) {
                ToastUtils.showShort(getResources().getString(R.string.call_long_time_no_answer));
                sendHangupRequest();
                finish();
            }
        });
    }

    private void releaseTrtcCloud() {
        // Nulling the field and destroying the shared instance mean a second call, such as onError
        // followed by onDestroy, does nothing.
        if (trtcCloud != null) {
            trtcCloud.stopLocalAudio();
            trtcCloud.stopLocalPreview();
            trtcCloud.exitRoom();
            if (trtcCloud != null) {
                // The listener is detached before the shared instance is destroyed, so no further
                // callbacks reach this activity.
                trtcCloud.setListener(null);
            }
            trtcCloud = null;
            TRTCCloud.destroySharedInstance();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown order: focus is abandoned, then the ringtone is released, then the room is
        // left, and finally any floating-window binding is dropped.
        if (audioManager != null && audioFocusListener != null) {
            audioManager.abandonAudioFocus(audioFocusListener);
        }
        stopRingtone();
        releaseTrtcCloud();
        if (serviceConnection != null) {
            unbindService(serviceConnection);
            serviceConnection = null;
        }
    }

    /**
     * 绑定悬浮窗服务,移到后台
     */
    private void bindFloatWindowService() {
        // The task goes to the background first, then the service is bound with the elapsed
        // seconds so it can continue the time display. BIND_AUTO_CREATE starts the service if it
        // is not running.
        moveTaskToBack(true);
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                ((FloatVideoWindowService.FloatWindowBinder) service).show();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };
        Intent intent = new Intent(this, FloatVideoWindowService.class);
        intent.putExtra("seconds", elapsedSeconds);
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
    }

    /**
     * app进入后台时 允许悬浮窗  则绑定服务在后台继续进行
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 点击返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back keeps the call alive in a floating window only on API 23+ with overlay
            // permission; otherwise the default back handling applies.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(this)) {
                    //api>=23 && 允许悬浮窗
                    bindFloatWindowService();
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 解除悬浮窗服务，移至前台
     */
    @Override
    public void onRestart() {
        super.onRestart();
        // Coming back to the foreground drops the binding created by bindFloatWindowService and
        // clears the field so onDestroy does not unbind twice.
        if (serviceConnection != null) {
            unbindService(serviceConnection);
            serviceConnection = null;
        }
    }

    @Override
    public CalledViewModel createViewModel() {
        // Returns the cached instance on later calls; the first call creates it through the
        // Android view-model factory so it is tied to this activity.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(CalledViewModel.class);
            return viewModel;
        }
        return viewModel;
    }

    private void startCallDurationTimer() {
        timerHelper.startTimer("通话时长计时", 1L, TimeUnit.SECONDS, new RxTimerHelper.TimerCallback() {
            @Override
            public void onTick(long remain) {
                // remain is used as elapsed seconds: for example, 125 gives minute 2 and second 5,
                // shown as 02:05. The value is also kept for the floating window.
                elapsedSeconds = (int) remain;
                long minute = remain / 60;
                long second = remain % 60;
                String durationText = String.format(Locale.CHINA, "%02d:%02d", minute, second);
                binding.atvTime.setText(durationText);
            }
        });
    }

    private void startBufferCountdown(int remainMinutes) {
        // The buffer allowance is counted in minutes, and the call ends only on the tick where
        // remain reaches 0.
        timerHelper.startCountdown("缓冲时长倒计时", remainMinutes, TimeUnit.MINUTES, new RxTimerHelper.TimerCallback() {
            @Override
            public void onTick(long remain) {
                if (remain == 0) {
                    sendHangupRequest();
                    finish();
                }
            }
        });
    }

    private void startResidueCountdown() {
        // If the duration data has not arrived by the time the call connects, the call ends
        // immediately.
        if (durationBean == null) {
            ToastUtils.showShort("获取可用通话时长失败");
            sendHangupRequest();
            finish();
        } else {
            // The call is refused only when both the package minutes and the buffer minutes are
            // zero, so a call with 0 package minutes but some buffer minutes still starts the
            // countdown.
            if (durationBean.getResidue_duration() == 0 && durationBean.getDelay_residue_duration() == 0) {
                ToastUtils.showShort("无可用通话时长");
                sendHangupRequest();
                finish();
            } else {
                // The countdown gets the package minutes and 0 as its bounds, with a one-minute
                // unit, and each tick shows the remaining minutes in the bill label.
                timerHelper.startStepCountdown("套餐剩余时长倒计时", 1L, durationBean.getResidue_duration(), 0L, 1L, TimeUnit.MINUTES, new RxTimerHelper.CountdownCallback() {
                    @Override
                    public void onTick(long remain) {
                        binding.atvBillTime.setText("剩余" + remain + "分钟");
                    }

                    @Override
                    public void onFinish() {
                        // When package minutes run out, a positive buffer swaps the bill label for
                        // the buffer label and starts the buffer countdown; otherwise the call
                        // ends.
                        if (durationBean != null && durationBean.getDelay_residue_duration() > 0) {
                            //开始缓冲时长倒计时
                            binding.atvBillTime.setVisibility(View.GONE);
                            binding.atvBufferTime.setVisibility(View.VISIBLE);
                            startBufferCountdown(durationBean.getDelay_residue_duration());
                        } else {
                            sendHangupRequest();
                            finish();
                        }
                    }
                });
            }
        }
    }

    /**
     * RTC断开重连倒计时 120秒
     */
    private void startReconnectCountdown() {
        // Gives a dropped RTC connection 120 seconds to recover; onConnectionRecovery cancels it
        // by this exact tag, and reaching 0 ends the call.
        timerHelper.startCountdown("RTC断开重连倒计时", 120L, TimeUnit.SECONDS, new RxTimerHelper.TimerCallback() {
            @Override
            public void onTick(long remain) {
                if (remain == 0) {
                    sendHangupRequest();
                    finish();
                }
            }
        });
    }

    /**
     * Inner listener set on the shared TRTC instance. It holds the activity through a weak
     * reference, and most callbacks act directly on the enclosing activity's fields.
     */
    public class RtcCallbackListener extends TRTCCloudListener {
        public WeakReference<CalledRTCActivity> activityRef;

        public RtcCallbackListener(CalledRTCActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            // Errors arriving after the activity is gone are dropped.
            CalledRTCActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            ToastUtils.showShort("onError: " + errMsg + "[" + errCode + "]");
            // Every error shows a toast, but only code -3301 tears down the room, sends a hangup
            // and closes the screen.
            if (errCode == -3301) {
                activity.releaseTrtcCloud();
                sendHangupRequest();
                CalledRTCActivity.this.finish();
            }
        }

        @Override
        public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {
            // Warns when local quality or the first remote user's quality is Poor or worse; the
            // size check keeps an empty remote list from being indexed.
            if (trtcQuality.quality >= TRTCCloudDef.TRTC_QUALITY_Poor || (arrayList.size() > 0 && arrayList.get(0).quality >= TRTCCloudDef.TRTC_QUALITY_Poor)) {
                ToastUtils.showShort(getResources().getString(R.string.call_poor_network));
            }
        }

        @Override
        public void onConnectionLost() {
            Logger.warn("onConnectionLost");
            startReconnectCountdown();
        }

        @Override
        public void onConnectionRecovery() {
            Logger.warn("onConnectionRecovery");
            timerHelper.cancel("RTC断开重连倒计时");
        }

        @Override
        public void onUserVideoAvailable(String userId, boolean available) {
            // indexOf removes duplicates: a repeated available event for a known user, or an
            // unavailable event for an unknown one, returns early.
            int index = remoteUserIds.indexOf(userId);
            if (available) {
                if (index != -1) {  //对方视频已开启 已加过
                    return;
                }
                remoteUserIds.add(userId);
                updateRemoteViews();
                //如果对方未加入音频  则加入
                if (!remoteAudioStarted) {
                    requestAudioFocus();
                    dismissNotifications();
                    remoteAudioStarted = true;
                    startCallDurationTimer();
                    startResidueCountdown();
                }

            } else {
                if (index == -1) {
                    return;
                }
                // Removing an id shifts later users down one slot. For example, with users A and B
                // in slots 0 and 1, losing A stops A's view and rebinds B to slot 0.
                trtcCloud.stopRemoteView(userId);
                remoteUserIds.remove(index);
                updateRemoteViews();
            }

        }

        @Override
        public void onUserAudioAvailable(String userId, boolean available) {
            if (available) {
                //如果对方未加入音频  则加入
                if (!remoteAudioStarted) {
                    requestAudioFocus();
                    dismissNotifications();
                    remoteAudioStarted = true;
                    startCallDurationTimer();
                    startResidueCountdown();
                }
            }
        }

        private void updateRemoteViews() {
            // Only slots that have a matching user id are bound; users beyond the six views get no
            // view.
            for (int i = 0; i < remoteVideoViews.size(); i++) {
                if (i < remoteUserIds.size()) {
                    String userid = remoteUserIds.get(i);
                    trtcCloud.startRemoteView(userid, remoteVideoViews.get(i));
                }
            }
        }

        @Override
        public void onRemoteUserLeaveRoom(String userId, int reason) {
            Logger.warn("onRemoteUserLeaveRoom: " + reason);
            // Any remote user leaving the room, for whatever reason, ends the call for this side.
            sendHangupRequest();
            finish();
        }
    }
}
