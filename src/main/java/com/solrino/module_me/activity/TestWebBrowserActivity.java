/*
 * Runs a test screen that opens a typed URL in several web containers and jumps to other routes.
 * The last URL entered is saved under urlCacheKey and put back in the field on the next launch.
 * onClick picks the action from the clicked view's id.
 */
package com.solrino.module_me.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import app.navigation.UrlNavigator;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solrino.module_me.R;
import com.valrivel.lib_base.base.BaseActivity;

import util.SpUtils;

import app.route2.RouteNavigator;

@Route(path ="/Me/TestWebBrowserActivity")
public class TestWebBrowserActivity extends BaseActivity {

    public EditText urlEdit;
    /**
     * Preference key shared by the restore in onCreate and the save done by each URL button.
     */
    public static final String urlCacheKey = "url_cache_key";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_test_web);
        bindViews(this);
        setStatusBarMode(1);
        urlEdit = findViewById(R.id.etText);

        String url = SpUtils.getString(urlCacheKey, "");
        // If nothing is cached, the default "" leaves the field's text from the layout unchanged.
        if (!TextUtils.isEmpty(url)) {
            urlEdit.setText(url);
        }
        findViewById(R.id.image_btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TestWebBrowserActivity.this.finish();
            }
        });
    }

    public void onClick(View view) {

        // Each of the three URL buttons saves the trimmed field before opening it, so even an
        // empty URL is cached and passed on. They differ only in the container that opens the URL.
        if (R.id.btnGo == view.getId()) {
            String url = urlEdit.getText().toString().trim();
            SpUtils.putString(urlCacheKey, url);
            ARouter.getInstance()
                    .build("/Web/common")
                    .withString("url", url)
                    .withBoolean("selfCache", false)
                    .navigation();
        } else if (R.id.btnTestSkin == view.getId()) {
            // The other buttons pass a route path string to RouteNavigator.getService and ignore
            // the result.
            RouteNavigator.getService("/Me/TestSkinActivity");
        }else if(R.id.btnH5Window == view.getId()){
            String url = urlEdit.getText().toString().trim();
            SpUtils.putString(urlCacheKey, url);
            UrlNavigator.getInstance().openH5(url);
        }else if(R.id.btnFullWindow == view.getId()){
            String url = urlEdit.getText().toString().trim();
            SpUtils.putString(urlCacheKey, url);
            UrlNavigator.getInstance().openFullScreenWeb(url);
        }else if(R.id.btnTestHelp == view.getId()){
            RouteNavigator.getService("/Help/RepairToolsActivity");
        }else if(R.id.btnTestComponent==view.getId()){
            RouteNavigator.getService("/Component/MainTabActivity");
        }
    }
}
