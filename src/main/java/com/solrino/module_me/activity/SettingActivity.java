/*
 * Runs the settings screen, which saves each switch and the eye-care remind interval with SpUtils
 * and reports every change to EventStats. onRetry attaches observers to four Boolean LiveData of
 * the view model: message notify, ring, vibration and mobile-data playback. Each observer writes
 * its own preference key and logs an event with isOpen set to 1 or 0. initData saves the
 * remind-length text whenever it changes. Its popup sets that text, starts RemindService with the
 * interval in seconds and logs the minutes chosen.
 */
package com.solrino.module_me.activity;

import com.blankj.utilcode.util.StringUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solrino.module_me.R;
import com.solrino.module_me.databinding.MeActivitySettingBinding;
import com.solrino.module_me.viewmodel.SettingActivityViewModel;
import com.valrivel.lib_base.mvvm.BaseMvvmActivity;
import com.valrivel.lib_base.receiver.RemindService;
import com.valrivel.lib_widget.dialog.ListPopupView;
import com.blankj.utilcode.util.ToastUtils;

import util.SpUtils;

import lanvavan.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import app.stats.EventStats;

@Route(path = "/Me/SettingActivity")
public class SettingActivity extends BaseMvvmActivity<MeActivitySettingBinding, SettingActivityViewModel> {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews(this);
        setTitle(getString(R.string.me_setting));
    }

    @Override
    public int getLayoutId() {
        return R.layout.me_activity_setting;
    }

    @Override
    public SettingActivityViewModel createViewModel() {
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(SettingActivityViewModel.class);
        }
        return viewModel;
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading2() {
        // The layout's binding expressions receive the view model only through this call, not
        // through initData.
        binding.setViewModel(viewModel);
    }

    @Override
    public void onRetry() {
        super.onRetry();
        ((SettingActivityViewModel) viewModel).getPushNotifySwitch().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // One callback both saves the switch under this exact key and logs it. The key is
                // used as spelled, so anything reading it must use the same string.
                SpUtils.putBoolean("push_notify_swith", aBoolean);
                JSONObject param = new JSONObject();
                try {
                    // The Boolean is unboxed into 1 for true and 0 for false, e.g. an enabled
                    // switch logs {"isOpen":1}.
                    param.put("isOpen", aBoolean ? 1 : 0);
                    EventStats.recordEvent("e_open_msg_notify", param.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        ((SettingActivityViewModel) viewModel).getPushRingSwitch().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                SpUtils.putBoolean("push_ring_swith", aBoolean);
                JSONObject param = new JSONObject();
                try {
                    param.put("isOpen", aBoolean ? 1 : 0);
                    EventStats.recordEvent("e_open_ring", param.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        ((SettingActivityViewModel) viewModel).getPushVibrationSwitch().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                SpUtils.putBoolean("push_vibration_swith", aBoolean);
                JSONObject param = new JSONObject();
                try {
                    param.put("isOpen", aBoolean ? 1 : 0);
                    EventStats.recordEvent("e_open_shake", param.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        //数据流量播放switch
        ((SettingActivityViewModel) viewModel).getMobilePlaySwitch().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {

                // Saved under a key separate from the three push switches. The view model sets the
                // value; this observer only saves and logs it.
                SpUtils.putBoolean("setting_mobile_play_switch", aBoolean);

                //event stats
                JSONObject param = new JSONObject();
                try {
                    param.put("isOpen", aBoolean ? 1 : 0);
                    EventStats.recordEvent("e_open_mobile_network_video", param.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }


    @Override
    public void initData() {
        //保存当前值
        ((SettingActivityViewModel) viewModel).getTimeRemindLength().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String value) {
                SpUtils.putString("time_remind_lenth", value);
            }
        });

        binding.rlRemindTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ListPopupView listPopupView = new ListPopupView(SettingActivity.this);
                listPopupView
                        .setTitleAndItems(StringUtils.getString(R.string.set_remind_time), new String[]{"永不", "50分钟", "30分钟", "20分钟"})
                        .setCancelText(StringUtils.getString(R.string.alert_dialog_cancel))
                        .setOnItemSelectListener(new com.lxj.xpopup.interfaces.OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {

                                JSONObject param = new JSONObject();

                                ((SettingActivityViewModel) viewModel).getTimeRemindLength().setValue(text);
                                // Minutes reported to stats. The value stays -1 for position 0, so
                                // turning the reminder off logs setTime -1.
                                int remindLength = -1;
                                if (position == 0) {
                                    applyRemindTime(-1);
                                }
                                if (position == 1) {
                                    remindLength = 50;
                                    // RemindService is given seconds: 50 minutes becomes 50 * 60 =
                                    // 3000.
                                    applyRemindTime(50 * 60);
                                }
                                if (position == 2) {
                                    remindLength = 30;
                                    applyRemindTime(30 * 60);
                                }
                                if (position == 3) {
                                    remindLength = 20;
                                    applyRemindTime(20 * 60);
                                }
                                try {
                                    param.put("setTime", remindLength);
                                    EventStats.recordEvent("e_set_eye_remind", param.toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                new com.lxj.xpopup.XPopup.Builder(SettingActivity.this)
                        .dismissOnTouchOutside(true)
                        .asCustom(listPopupView).show();
            }
        });
    }


    /**
     * timeLeath is a number of seconds, or -1 to turn the reminder off. The toast divides by 60,
     * e.g. 1200 shows 20. The service is started in both cases, so it also receives -1, under the
     * extra key timeLenth.
     */
    private void applyRemindTime(int timeLeath) {

        Logger.debug("timeLeath:" + timeLeath);
        if (timeLeath == -1)
            ToastUtils.showShort("关闭护眼模式");
        else
            ToastUtils.showShort(timeLeath / 60 + "分钟后提醒！");
        //开启提醒服务
        Intent intent = new Intent(this, RemindService.class);
        intent.putExtra("timeLenth", timeLeath);
        startService(intent);
    }
}
