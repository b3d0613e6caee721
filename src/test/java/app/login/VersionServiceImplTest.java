/*
 * Checks the version service reached through its ARouter path. Calling showMessage with "yxgs"
 * makes the service ask the backend and post a JSON VersionInfoDetail on "lb_key_version_info".
 * That post describes version 9.9.0, and its apk URL lies under the backend's files path. The
 * observer is added before the call, and the test waits for the post.
 */
package app.login;

import com.alibaba.android.arouter.launcher.ARouter;
import com.valrivel.lib_base.bean.VersionInfoDetail;
import com.valrivel.lib_base.bus.LiveBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.Backend;
import testsupport.BackendTest;
import testsupport.LoginScreens;
import ui.Titled;
import util.JsonUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VersionServiceImplTest extends BackendTest {

    @Test
    public void aNewerVersionIsAnnouncedWithTheUrlOfItsApk() {
        List<String> announced = new ArrayList<>();
        LiveBus.get("lb_key_version_info", String.class).observeForever(announced::add);
        Titled service = (Titled) ARouter.getInstance().build("/router_module_version/service_version").navigation();

        // "yxgs" is the same host value the platform endpoint returns in NetworkManagerTest.
        service.showMessage("yxgs");

        assertTrue(LoginScreens.await(() -> !announced.isEmpty()));
        VersionInfoDetail version = JsonUtils.fromJson(announced.get(0), VersionInfoDetail.class);
        assertEquals("9.9.0", version.getData().getVersion());
        // The apk URL is absolute, built on the backend's own base URL.
        assertEquals(Backend.start().url() + "/files/uxin-parent-9.9.0.apk", version.getData().getApkUrl());
    }
}
