package testsupport;

import org.junit.After;
import org.junit.BeforeClass;

import server.Backend;

/** Base of the tests that run against the backend stand-in as a logged-in parent (CoreSession). */
public abstract class BackendTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void logOut() {
        CoreSession.logOut();
    }
}
