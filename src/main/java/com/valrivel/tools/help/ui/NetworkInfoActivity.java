/*
 * Runs one network check, chosen by the type extra, and streams its text output into a scrolling
 * view. onCreate reads the extras and finds the views, then startCheck runs collectResult on a new
 * background thread. Every piece of output goes through appendOnUi, which logs it, moves to the UI
 * thread and scrolls to the end. Type 1 lists DNS details, type 2 pings the host through
 * callbacks, and type 3 reports network type and proxy state. The ping task is kept so onDestroy
 * can cancel it.
 */
package com.valrivel.tools.help.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valrivel.lib_base.base.BaseActivity;
import com.valrivel.tools.help.R;

import java.net.UnknownHostException;

import app.log.Logger;
import dns.HostInfo;
import dns.HostInfoLookup;
import netstate.NetworkHelper;
import ping.ConstantLookup;
import pingdata.PingReply;
import pingdata.PingStats;

public class NetworkInfoActivity extends BaseActivity {

	public String host;
	public int type;
	public String title;
	public TextView outputView;
	public TextView titleView2;
	public ScrollView scrollView;
	public ConstantLookup pingTask;


	/**
	 * Without extras, type stays 0 and host and title stay null, so the check produces empty
	 * output.
	 */
	private void readArguments() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			type = bundle.getInt("type");
			host = bundle.getString("host");
			title = bundle.getString("title");
		}
	}

	private String collectResult() {
		StringBuilder sb = new StringBuilder();
		// Type 2 writes its lines itself as replies arrive. For it, and for unknown types, the
		// returned string is empty, so only a blank line gets appended.
		switch (type) {
			case 1:
				sb.append("DNS to ").append(host);
				sb.append(buildDnsDetails());
				break;
			case 2:
				try {
					ping();
				} catch (Exception exception) {
					exception.printStackTrace();
				}
				break;
			case 3:
				sb.append(buildNetworkInfo());
				break;
			default:

				break;
		}

		return sb.toString();
	}

	/**
	 * Static entry used by the ping callbacks; it only forwards to appendOnUi.
	 */
	public static void appendOutput(NetworkInfoActivity activity, String text) {
		activity.appendOnUi(text);
	}

	private void appendOnUi(final String msg) {
		Logger.w(msg);
		// Callers run on the check thread or in ping callbacks, so the TextView is touched only
		// inside this UI-thread runnable.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				outputView.append(msg + "\n");
				// Posted to the scroll view so the scroll runs after the new line has been laid
				// out and reaches the real bottom.
				scrollView.post(new Runnable() {

					@Override
					public void run() {
						scrollView.fullScroll(View.FOCUS_DOWN);
					}
				});
			}
		});
	}

	private void ping() throws Exception {
		final String ping = host;
		if (TextUtils.isEmpty(ping)) {
			appendOnUi("Invalid Ip Address");
			return;
		}
		PingReply pong = null;
		try {
			// A single probe with a 1000 ms timeout supplies the resolved name and address for the
			// header line. For an unknown host, the exception message is shown instead and the
			// check stops.
			pong = ConstantLookup.create(ping).setTimeout(1000).pingOnce();
		} catch (UnknownHostException e) {
			e.printStackTrace();
			appendOnUi(e.getMessage());
			return;
		}
		appendOnUi("PING " + pong.getAddress().getHostName() + "(" + pong.getAddress().getHostAddress() + ")");
		// Blocks only the background check thread, for one second, before the repeated run starts.
		Thread.sleep(1000);
		// Runs ten pings, each with a 1000 ms timeout. Each reply adds one line, and the stats
		// callback adds two summary lines.
		pingTask = ConstantLookup.create(ping).setTimeout(1000).setCount(10).run(new ConstantLookup.PingCallback() {

			@Override
			public void onError(Exception exception) {

			}

			@Override
			public void onStats(PingStats stats) {
				appendOutput(NetworkInfoActivity.this,
						String.format("Pings: %d, Packets lost: %d", stats.getPings(), stats.getPacketsLost()));
				appendOutput(NetworkInfoActivity.this,
						String.format("Min/Avg/Max Time: %.2f/%.2f/%.2f ms", stats.getMinTime(),
								stats.getAvgTime(), stats.getMaxTime()));
			}

			@Override
			public void onReply(PingReply reply) {
				if (reply.success) {
					final String msg = reply.getAddress().getHostAddress() +
							" 的回复: 耗时=" + String.format("%.2fms", reply.getTime()) + " TTL=" + reply.getTtl();
					appendOutput(NetworkInfoActivity.this, "来自 " + msg);
				} else {
					appendOutput(NetworkInfoActivity.this, getString(R.string.help_timeout));
				}
			}
		});
	}

	/**
	 * Returns an empty string for an empty host. Otherwise the summary and each item go on their
	 * own lines, each starting with a newline, so the text follows straight after the "DNS to
	 * host" prefix.
	 */
	private String buildDnsDetails() {
		if (TextUtils.isEmpty(host)) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		HostInfo info = HostInfoLookup.lookup(host);
		if (info != null) {
			if (!TextUtils.isEmpty(info.getSummary())) {
				sb.append("\n");
				sb.append(info.getSummary());
			}
			if (info.getItems() != null && info.getItems().size() > 0) {
				for (String item : info.getItems()) {
					sb.append("\n");
					sb.append(item);
				}
			}
		}
		return sb.toString();
	}

	private String buildNetworkInfo() {
		StringBuilder sb = new StringBuilder();
		sb.append("网络类型： " + NetworkHelper.getNetworkType(this) + "\n");
		boolean isProxy = NetworkHelper.isProxyConnected(this);
		sb.append("网络代理： " + (isProxy ? "连接代理" : "未连接代理"));
		return sb.toString();

	}

	private void startCheck() {
		titleView2.setText(title);
		// collectResult does DNS and network work, so it runs off the UI thread and its result is
		// appended when it finishes.
		new Thread(() -> appendOnUi(collectResult())).start();
	}

	private void initView() {
		titleView2 = findViewById(R.id.title_preview);
		outputView = findViewById(R.id.tv_content);
		scrollView = findViewById(R.id.scrollView);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_fragment_network_info);
		bindViews(this);
		readArguments();
		initView();
		startCheck();
	}

	@Override
	public void onDestroy() {
		// Set only once a type 2 check reaches its repeated run, so it is null for other checks or
		// an early return.
		if (pingTask != null) {
			pingTask.cancel();
		}
		super.onDestroy();
	}
}
