/*
 * Runs BindManager against the test backend for one logged-in parent. The status starts unbound,
 * binding returns code 200 and stores the plain id on the backend, and unbinding returns 200 and
 * removes it again, with the status following each step.
 */
package app.bind;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.CoreGroup;
import testsupport.CoreSession;
import testsupport.BackendTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BindManagerTest extends BackendTest {

    @Test
    public void accountIsBoundEncryptedThenUnbound() {
        CoreSession.logIn("parent14");
        BindManager bind = BindManager.getInstance();
        assertFalse(bind.getBindStatus().blockingFirst().getData().isBindState());

        assertEquals("200", bind.bindAccount("wx-union-0014").blockingFirst().code);
        // The backend could decrypt it with the key the native helper derives.
        assertEquals("wx-union-0014", CoreGroup.get().wechat.get("parent14"));
        assertTrue(bind.getBindStatus().blockingFirst().getData().isBindState());

        assertEquals("200", bind.requestUnbind().blockingFirst().code);
        assertFalse(bind.getBindStatus().blockingFirst().getData().isBindState());
        // Unbinding removes the backend's entry, not only the reported status.
        assertNull(CoreGroup.get().wechat.get("parent14"));
    }
}
