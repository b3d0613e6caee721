package testsupport;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;

import com.valrivel.lib_base.helper.StaticSubjectDurationHelper;

import app.stats.DurationStats;
import server.Backend;

/** Base of the tests that run against the backend stand-in as a logged-in parent (CoreSession). */
public abstract class BackendTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /**
     * The app keeps one upload task at a time in a static; a task started by an earlier test
     * whose looper is gone would never clear it, and no upload would start again.
     */
    @Before
    public void noUploadRunning() {
        DurationStats.uploadTask = null;
        StaticSubjectDurationHelper.uploadTask = null;
    }

    /**
     * The shared view-model factory keeps the application of the first test that asked for it;
     * each test has an application of its own (on a phone there is one), where the test looks for
     * the screens its view models start.
     */
    @Before
    public void freshViewModelFactory() throws ReflectiveOperationException {
        java.lang.reflect.Field factory = androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class
                .getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
    }

    @After
    public void logOut() {
        CoreSession.logOut();
    }
}
