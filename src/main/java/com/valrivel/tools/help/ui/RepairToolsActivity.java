/*
 * Repair tools screen wired to RepairToolsViewModel. Button clicks call into the view model, and
 * LiveData observers react to its state. A web kernel switch value is saved and triggers a delayed
 * app restart when it differs from the stored one. The upload flags open dialogs whose confirm
 * button resets the flag. Tapping the upload button fast enough also opens a web kernel debug page
 * through rapid-click detection.
 */
package com.valrivel.tools.help.ui;

import com.blankj.utilcode.util.StringUtils;

import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.navigation.UrlNavigator;
import app.stats.EventStats;
import util.SpUtils;
import com.lxj.xpopup.XPopup;
import relaunch.Restarter;
import com.alibaba.android.arouter.facade.annotation.Route;

import com.valrivel.lib_base.mvvm.BaseMvvmActivity;
import com.valrivel.lib_widget.dialog.ConfirmPopupView;
import com.valrivel.tools.help.R;
import com.valrivel.tools.help.databinding.HelpActivityRepairToolsBinding;
import com.valrivel.tools.help.viewmodel.RepairToolsViewModel;

@Route(path = "/Help/RepairToolsActivity")
public class RepairToolsActivity extends BaseMvvmActivity<HelpActivityRepairToolsBinding, RepairToolsViewModel> {

	/**
	 * Number of taps that must fall within one second; also the length of clickTimes.
	 */
	public int clickThreshold = 5;
	/**
	 * Sliding window of the latest tap times in uptime milliseconds. It is null before the first
	 * tap and after each trigger.
	 */
	public long[] clickTimes = null;
	public Handler handler;

	@Override
	public int getLayoutId() {
		return R.layout.help_activity_repair_tools;
	}

	@Override
	public RepairToolsViewModel createViewModel() {
		if(null ==viewModel){
			viewModel = new ViewModelProvider(this,ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(RepairToolsViewModel.class);
		}
		return viewModel;
	}

	@Override
	public void initData() {
		binding.clearCacheButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewModel.showClearCacheDialog(RepairToolsActivity.this);
				EventStats.recordEvent("e_clear_cache", null);
			}
		});
		viewModel.getWebKernelSwitch().observe(this, new Observer<Boolean>() {
			@Override
			public void onChanged(Boolean newValue) {
				// Compared with the stored preference so that an unchanged value, such as one
				// replayed on observe, neither writes nor restarts.
				boolean oldValue = SpUtils.getBoolean("sp_web_kernel_switch_system", false);
				if (newValue != oldValue) {
					SpUtils.putBoolean("sp_web_kernel_switch_system", newValue);
					Toast.makeText(RepairToolsActivity.this, R.string.help_switch_kernel_toast, Toast.LENGTH_LONG).show();
					// The two second delay keeps the long toast visible before the restart begins.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							Restarter.restart(RepairToolsActivity.this, 1000);
						}
					}, 2000);
				}
			}
		});
		binding.uploadButton.setOnClickListener(v->onRapidClick());
		viewModel.getUploadInProgress().observe(this, new Observer<Boolean>() {
			@Override
			public void onChanged(Boolean inProgress) {
				if (inProgress) {
					RepairToolsActivity.this.showSuccessDialog();
				}
			}
		});
		viewModel.getRecentlyUploaded().observe(this, new Observer<Boolean>() {
			@Override
			public void onChanged(Boolean recent) {
				if (recent) {
					RepairToolsActivity.this.showFrequentDialog();
				}
			}
		});

	}

	/**
	 * 1秒内连续点击clickThreshold次时打开web内核调试界面
	 */
	private void onRapidClick() {

		// Allocated lazily and reset to null after a trigger, so each opening needs a full fresh
		// series of taps.
		if (clickTimes == null) {
			clickTimes = new long[clickThreshold];
		}
		// Shifts out the oldest time and puts the newest at the end. An unfilled zero slot makes
		// the difference equal to the whole uptime, which normally exceeds one second.
		System.arraycopy(clickTimes, 1, clickTimes, 0,
				clickTimes.length - 1);
		clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
		// Example: taps at 100, 300, 500, 700 and 900 ms give 900 - 100 = 800, within 1000, so the
		// page opens. Five taps 300 ms apart span 1200, so the method returns.
		if ((SystemClock.uptimeMillis() - clickTimes[0]) > 1000) {
			return;
		}
		clickTimes = null;
		openWebDebug();
	}


	/**
	 * 打开web内核调试界面
	 */
	private void openWebDebug() {
		// Fixed debug address and title, passed to the shared URL navigator.
		final String debugUrl = "http://debugtbs.qq.com";
		final String debugTitle = "web内核调试";
		UrlNavigator.getInstance().openWebTitled(debugUrl, debugTitle);
	}

	private void showFrequentDialog() {
		ConfirmPopupView popupView = new ConfirmPopupView(this);
		popupView.setTitleAndContent(StringUtils.getString(R.string.alert_dialog_title), StringUtils.getString(R.string.tip_log_upload_frequent));
		popupView.setConfirmText(StringUtils.getString(R.string.i_know));
		popupView.hideCancelButton();
		// Confirm dismisses the dialog and resets the recently uploaded flag. LiveData replays its
		// last value to new observers, so a flag left true would show this dialog again. The
		// cancel action is empty and its button is hidden.
		popupView.setListeners(()->{
			popupView.dismiss();
			viewModel.getRecentlyUploaded().setValue(false);
		},()->{});

		// autoDismiss is off, so the dialog closes only through the confirm listener's dismiss or
		// a touch outside.
		new XPopup.Builder(this).dismissOnTouchOutside(true).hasShadowBg(false)
				.autoDismiss(false)
				.asCustom(popupView).show();
	}

	private void showSuccessDialog() {
		ConfirmPopupView popupView = new ConfirmPopupView(this);
		popupView.setTitleAndContent(StringUtils.getString(R.string.alert_dialog_title), StringUtils.getString(R.string.tip_log_upload_success));
		popupView.setConfirmText(StringUtils.getString(R.string.i_know));
		popupView.hideCancelButton();
		popupView.setListeners(()->{
			popupView.dismiss();
			// Reset to false so that a replay of this value passes the observer's check without
			// reopening the dialog.
			viewModel.getUploadInProgress().setValue(false);

		},()->{});

		new XPopup.Builder(this).dismissOnTouchOutside(true).hasShadowBg(false)
				.autoDismiss(false)
				.asCustom(popupView).show();
	}

	@Override
	public void showLoading2() {
		binding.setViewModel(viewModel);
	}

	@Override
	public void hideLoading() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bindViews(this);
		setTitle(getString(R.string.help_app_name));
		// Created in onCreate; the kernel switch observer posts the delayed restart to it.
		handler = new Handler();
	}


}
