/*
 * Lets the user switch between the default theme and the skin named night through a radio group,
 * using the skin-support library. showLoading2 finds the group, attaches this activity as its
 * listener and checks the button that matches the stored skin name. Each later selection restores
 * the default theme or loads the night skin.
 */
package com.solrino.module_me.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.widget.RadioGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solrino.module_me.R;
import com.solrino.module_me.databinding.ActivityTestSkinBinding;
import com.solrino.module_me.viewmodel.TestSkinActivityViewModel;
import com.valrivel.lib_base.mvvm.BaseMvvmActivity;

import skin.support.utils.SkinPreference;
import skin.support.utils.Slog;

import skin.support.SkinCompatManager;

@Route(path = "/Me/TestSkinActivity")
public class TestSkinActivity extends BaseMvvmActivity<ActivityTestSkinBinding, TestSkinActivityViewModel> implements RadioGroup.OnCheckedChangeListener {

    public RadioGroup radioGroup;

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_skin;
    }

    @Override
    public TestSkinActivityViewModel createViewModel() {
        return null;
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading2() {
        radioGroup = findViewById(R.id.rg_skin);
        radioGroup.setOnCheckedChangeListener(this);
        // The listener is attached before the check. If the stored skin changes the checked
        // button, onCheckedChanged therefore runs and applies that same theme again.
        checkCurrentSkin();

        bindViews(this);
        titleView.setText("主题更换");
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRetry() {

    }

    private void checkCurrentSkin() {
        String currentSkin = SkinPreference.getInstance().getSkinName();
        // Default button when the stored name is empty or is any name other than night.
        int checkId = R.id.rb_skin_default;

        if (!TextUtils.isEmpty(currentSkin)) {
            switch (currentSkin) {
                case "night":
                    checkId = R.id.rb_skin_black;
                    break;
                default:
                    break;
            }
        }
        radioGroup.check(checkId);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Slog.i("MineFragment", "checkId: " + checkedId);
        if (checkedId == R.id.rb_skin_default) {
            SkinCompatManager.getInstance().restoreDefaultTheme();
        } else {
            // Any id other than the default button loads the night skin.
            SkinCompatManager.getInstance().loadSkin("night", 1);
        }
    }

    public static boolean isNightMode(Context context) {
        // Masks out the night bits of uiMode, so this is true only for UI_MODE_NIGHT_YES and false
        // for NO or UNDEFINED. It reflects the system configuration, not the chosen skin.
        int flag = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return flag == Configuration.UI_MODE_NIGHT_YES;
    }
}
