/*
 * Reports study events through UbiDataReporter to the test backend and checks the count each
 * report adds. It then reads the user's credit back through a separate API. Without a base URL, no
 * request is built at all.
 */
package app.report;

import com.valrivel.lib_base.bean.UbiApiResult;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.network3.NetworkManager;
import server.Backend;
import testsupport.CoreSession;
import testsupport.BackendTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class UbiDataReporterTest extends BackendTest {

    @Test
    public void reportedStudyEventsAddUpToTheUsersCredit() throws Exception {
        String token = CoreSession.logIn("parent13");
        // The base URL is static state that reportUbiData reads; the second case clears it again.
        UbiDataReporter.setBaseUrl(Backend.start().url());

        UbiApiResult first = (UbiApiResult) UbiDataReporter.reportUbiData("parent13", "4", "area-1", "s", "u_study_read",
                "res-101", 7, "", 3).blockingFirst();
        assertEquals("1", first.getResult());
        // For type "s" the count is the n argument, here 3.
        assertEquals("3", first.getCount());
        // Type "u" counts one whatever n says; s = -1 is system 7.
        UbiApiResult second = (UbiApiResult) UbiDataReporter.reportUbiData("parent13", "4", "area-1", "u", "u_study_video",
                "res-101", -1, null, 5).blockingFirst();
        assertEquals("1", second.getCount());

        String credit = NetworkManager.create(UserCreditApi.class).getUserCredit("Bearer " + token, "7").blockingFirst().string();
        // Both reports credit system 7: the first names it directly and the second uses -1.
        // Together they give 3 + 1 = 4.
        assertEquals(4, new JSONObject(credit).getInt("result"));
    }

    @Test
    public void noReportWithoutABaseUrl() {
        UbiDataReporter.setBaseUrl("");
        // Returns null instead of an observable, so nothing is subscribed.
        assertNull(UbiDataReporter.reportUbiData("parent13", "4", "area-1", "u", "u_study_video", "", 7, "", 1));
    }
}
