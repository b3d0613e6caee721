/*
 * Routes the app's entry. Once privacy consent is stored, it opens the login screen when no
 * "user_info" is saved, or otherwise the main screen with this intent's extras, and then finishes.
 * Without consent yet, it shows PrivacyPolicyManager's prompt and waits for the consent key to
 * change in the default preferences.
 */
package com.renlavik.uxinexpert;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import app.privacy.PrivacyPolicyManager;
import util.SpStore;
import util.SpUtils;

/**
 * The launcher: asks for privacy consent (PrivacyPolicyManager), then opens the main screen when
 * a user is stored (passing on msgType and url from a message) or the login, and finishes.
 */
@Route(path = "/Launcher/launcher")
public class LauncherActivity extends AppCompatActivity {

    // Held here: SharedPreferences keeps its listeners only weakly.
    private final SharedPreferences.OnSharedPreferenceChangeListener consentListener = (prefs, key) -> {
        // Fires on every preference write; only a change of the consent key that leaves consent
        // granted moves on.
        if (PrivacyPolicyManager.KEY_PRIVACY_ALLOWED.equals(key) && PrivacyPolicyManager.getInstance().isAllowed()) {
            leave();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (PrivacyPolicyManager.getInstance().isAllowed()) {
            leave();
            return;
        }
        // Registered before the prompt, so a consent written while the prompt shows is not missed.
        SpStore.getDefault().prefs.registerOnSharedPreferenceChangeListener(consentListener);
        PrivacyPolicyManager.getInstance().checkPrivacy(this);
    }

    private void leave() {
        // Unregistered first, so a later write of the key cannot run leave a second time.
        SpStore.getDefault().prefs.unregisterOnSharedPreferenceChangeListener(consentListener);
        Postcard postcard;
        if (TextUtils.isEmpty(SpUtils.getString("user_info", ""))) {
            postcard = ARouter.getInstance().build("/Login2/login");
        } else {
            postcard = ARouter.getInstance().build("/Main/MainActivity");
            if (getIntent().getExtras() != null) {
                // Forwards the launch extras only to the main screen; the login path drops them.
                postcard.with(getIntent().getExtras());
            }
        }
        postcard.navigation(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Covers the case of leaving before consent is given; unregistering a listener that is not
        // registered does nothing.
        SpStore.getDefault().prefs.unregisterOnSharedPreferenceChangeListener(consentListener);
        super.onDestroy();
    }
}
