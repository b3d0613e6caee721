/*
 * Screen where the user types a host and starts one of the network checks. A text watcher keeps
 * the view model's portal host in step with the input. Each value published on the view model's
 * progress LiveData opens NetworkInfoActivity with that check type, the current host and a
 * matching title. The type codes 1 to 3 are the same ones NetworkInfoActivity switches on to pick
 * its check.
 */
package com.valrivel.tools.help.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.valrivel.lib_base.mvvm.BaseMvvmActivity;
import com.valrivel.tools.help.R;
import com.valrivel.tools.help.databinding.HelpActivityNetworkCheckBinding;
import com.valrivel.tools.help.viewmodel.NetworkCheckViewModel;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/Help/NetworkCheckActivity")
public class NetworkCheckActivity extends BaseMvvmActivity<HelpActivityNetworkCheckBinding, NetworkCheckViewModel> {

	@Override
	public int getLayoutId() {
		return R.layout.help_activity_network_check;
	}

	@Override
	public NetworkCheckViewModel createViewModel() {
		// Builds the view model once through the application factory; later calls return the
		// cached instance.
		if (null == viewModel) {
			viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(NetworkCheckViewModel.class);
		}
		return viewModel;
	}

	@Override
	public void initData() {

		binding.hostInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Trimmed, so spaces typed around a host never reach the DNS lookup or the ping.
				viewModel.getPortalHost().setValue(s.toString().trim());
			}
		});
		viewModel.getProgress().observe(this, new Observer<Integer>() {
			@Override
			public void onChanged(Integer integer) {
				// Runs for every progress value, so each emission opens a new result screen. The
				// host is read at that moment, not when typing stopped.
				Intent intent = new Intent(NetworkCheckActivity.this, NetworkInfoActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("type", integer);
				bundle.putString("host", viewModel.getPortalHost().getValue());
				bundle.putString("title", titleForType(integer));
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}

	/**
	 * Maps a check type to a title: 1 gives DNS, 2 gives ping, 3 gives network status, and any
	 * other value gets a fixed fallback string.
	 */
	private String titleForType(int type) {
		switch (type) {
			case 1:
				return getString(R.string.help_dns_title);
			case 2:
				return getString(R.string.help_ping_title);
			case 3:
				return getString(R.string.help_net_status_title);
			default:
				return "未知";
		}
	}

	@Override
	public void showLoading2() {
		// Hands the view model to the data-binding layout so its expressions can read and write
		// view model state.
		binding.setViewModel(viewModel);
	}

	@Override
	public void hideLoading() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bindViews(this);
		setTitle(getString(R.string.help_network_checker));
	}

}
