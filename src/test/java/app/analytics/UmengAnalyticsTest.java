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
        // The app's own instance, as MyApplication initialises it (its background start may
        // register the callback again, on the same instance).
        UmengAnalytics analytics = UmengAnalytics.getInstance();
        analytics.init(RuntimeEnvironment.getApplication(), false);

        analytics.onProfileSignIn("sso-77");
        UMCrashCallback callback = ReflectionHelpers.getStaticField(UMCrash.class, "mUMCrashCallback");
        assertEquals("user_sso_id: sso-77", callback.onCallback());
    }
}
