/*
 * Checks UserInfoUtils before and after a login against the test backend. With no stored user it
 * gives no user, an empty token and no parent role. After a parent logs in, it reports that user's
 * name, token, area and role, and the backend's URL as the portal.
 */
package app.common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Backend;
import testsupport.CoreSession;
import util.SpUtils;
import testsupport.BackendTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserInfoUtilsTest extends BackendTest {

    @Test
    public void loggedInUserAndAreaAreReadThroughTheRoutedServices() {
        // An empty stored user_info counts as no user at all.
        SpUtils.putString("user_info", "");
        assertNull(UserInfoUtils.getCacheUserInfo());
        assertEquals("", UserInfoUtils.getAccessToken());
        assertFalse(UserInfoUtils.isParent());

        String token = CoreSession.logIn("parent15");
        assertEquals("parent15", UserInfoUtils.getUserName());
        assertEquals(token, UserInfoUtils.getAccessToken());
        assertEquals("area-1", UserInfoUtils.getAreaId());
        assertTrue(UserInfoUtils.isParent());
        assertFalse(UserInfoUtils.isTeacherOrStaff());
        // The portal URL comes out the same through UserInfoUtils and through ServiceAreaHelper's
        // service area.
        assertEquals(Backend.start().url(), UserInfoUtils.getPortalUrl());
        assertEquals(Backend.start().url(), ServiceAreaHelper.getServiceAreaDomain().getPortal_url());
    }
}
