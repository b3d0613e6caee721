package app.analytics;

import org.robolectric.RuntimeEnvironment;

import com.umeng.umcrash.UMCrash;
import com.umeng.umcrash.UMCrashCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UmengAnalyticsTest {

    @Test
    public void crashReportsNameTheUserSignedInAfterInit() {
        UmengAnalytics analytics = new UmengAnalytics();
        analytics.init(RuntimeEnvironment.getApplication(), false);
        UMCrashCallback callback = ReflectionHelpers.getStaticField(UMCrash.class, "mUMCrashCallback");
        assertEquals("", callback.onCallback());

        analytics.onProfileSignIn("sso-77");
        assertEquals("user_sso_id: sso-77", callback.onCallback());
    }
}
