package app.login;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.renlavik.uxinexpert.LauncherActivity;
import com.solrino.login.R;
import com.solrino.login.bean.UserPrivacyEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.privacy.PrivacyPolicyManager;
import testsupport.BackendTest;
import testsupport.LoginScreens;
import util.JsonUtils;
import util.SpStore;
import util.SpUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PrivacyVersionServiceImplTest extends BackendTest {

    /**
     * No consent given (SpStore keeps its preferences across tests), and the consent manager,
     * which keeps the entity it read once, reads the stored one anew.
     */
    @Before
    public void forgetConsent() {
        SpStore.getDefault().prefs.edit().remove(PrivacyPolicyManager.KEY_PRIVACY_ALLOWED).commit();
        PrivacyPolicyManager.instance = null;
    }

    @After
    public void forgetPrivacy() {
        // SpStore keeps its preferences across tests: no consent, no privacy entity stored.
        SpStore.getDefault().prefs.edit().clear().commit();
        PrivacyPolicyManager.instance = null;
    }

    @Test
    public void theApplicationsStartStoresTheServedListAndTheConsentDialogShowsIt() {
        // The application of this test started with the backend up.
        assertTrue(LoginScreens.await(() -> !SpUtils.getString(PrivacyPolicyManager.KEY_PRIVACY_VERSION, "").isEmpty()));
        UserPrivacyEntity stored = JsonUtils.fromJson(SpUtils.getString(PrivacyPolicyManager.KEY_PRIVACY_VERSION, ""),
                UserPrivacyEntity.class);
        assertEquals("3", stored.keywords);

        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View decor = launcher.getWindow().getDecorView();
        assertEquals("用户隐私政策", ((TextView) decor.findViewById(R.id.tv_title)).getText().toString());
        WebView text = decor.findViewById(R.id.web_privacy);
        assertTrue(shadowOf(text).getLastLoadDataWithBaseURL().data.contains("2024年6月1日起施行新版<b>《用户隐私保护政策》</b>"));
    }
}
