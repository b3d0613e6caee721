/*
 * Demo of EmptyView states. loadData shows a loading message, waits two seconds on a background
 * thread, then on the UI thread replaces it with a retry state. The retry listener calls loadData
 * again through reload, so every retry repeats the same loading-then-error cycle.
 */
package com.valrivel.lib_widget.demo.emptyview;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.valrivel.lib_widget.R;
import com.valrivel.lib_widget.emptyview.EmptyView;

public class EmptyViewActivity extends AppCompatActivity {
    public EmptyView emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_activity_empty_view);
        // emptyView must be assigned before loadData, which uses it at once.
        emptyView = findViewById(R.id.emptyView);
        loadData();

    }

    /**
     * Static entry point that the retry listener uses, with the activity passed in explicitly.
     */
    public static void reload(EmptyViewActivity instance) {
        instance.loadData();
    }

    private void loadData() {
        emptyView.showLoading("正在加载中...");
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // Simulated delay. If the thread is interrupted, the UI update is skipped and
                    // the loading state stays visible.
                    Thread.sleep(2000);
                    // Views may only be changed on the main thread, so the state switch is posted
                    // back through runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            emptyView.hide();
                            emptyView.showRetry(R.mipmap.ic_launcher_round, "加载出错了，请重试", null, new EmptyView.RetryListener() {
                                @Override
                                public void retry() {
                                    reload(EmptyViewActivity.this);
                                }
                            });
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }.start();


    }
}
