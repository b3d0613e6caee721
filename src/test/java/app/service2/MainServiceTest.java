/*
 * Fetches the main module service through ARouter and checks what its VipView calls cause. These
 * are stage info and the platform code posted on LiveBus, the push device token bound to the user
 * on the backend, and the cached stage list being emptied. A third case also checks that VipUtils
 * keeps a VIP snapshot built from a grant result. Each call is judged only by its side effects.
 */
package app.service2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.solrino.module_main.bean.StageSwitchItem;
import com.valrivel.lib_base.bean.CacheStageInfoBean;
import com.valrivel.lib_base.bean.CacheUserVipInfo;
import com.valrivel.lib_base.bean.PdGrantResultV3;
import com.valrivel.lib_base.bus.LiveBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.common.VipUtils;
import app.service.UserStageManager;
import server.CoreGroup;
import testsupport.CoreSession;
import ui.VipView;
import util.JsonUtils;
import util.SpUtils;
import testsupport.BackendTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainServiceTest extends BackendTest {

    /**
     * The service is looked up by route on every call and cast to VipView.
     */
    private static VipView service() {
        return (VipView) ARouter.getInstance().build("/router_module_main/service_main").navigation();
    }

    @Test
    public void stageInfoAndPlatformCodeReachTheirObservers() {
        CoreSession.logIn("parent03");
        StageSwitchItem grade = new StageSwitchItem();
        grade.stageCode = "0002";
        grade.gradeCode = "0008";
        // The grade is saved on the server first, so the stage info posted later carries grade
        // 0008.
        UserStageManager.getInstance().updateStage(grade).blockingFirst();
        List<Object> stageInfo = new ArrayList<>();
        List<String> platform = new ArrayList<>();
        // observeForever needs no lifecycle owner, so plain lists can collect every posted value.
        LiveBus.get("lb_key_stage_info").observeForever(stageInfo::add);
        LiveBus.get("lb_key_platform_code", String.class).observeForever(platform::add);

        service().showVipDialog();
        service().getPlatform();

        // Both values are delivered asynchronously, so the test waits until each list holds one.
        assertTrue(CoreSession.awaitMain(() -> !stageInfo.isEmpty() && !platform.isEmpty()));
        assertEquals("八年级", ((CacheStageInfoBean) stageInfo.get(0)).getGradeName());
        assertEquals("yxgs", platform.get(0));
        // Besides being posted, the platform code is stored under sp_bizpop_host_data.
        assertEquals("yxgs", SpUtils.getString("sp_bizpop_host_data", ""));
    }

    @Test
    public void pushTokenIsBoundToTheUserWithTheStoredDeviceToken() {
        CoreSession.logIn("parent04");
        CoreGroup backend = CoreGroup.get();
        // The device token must be stored before the call that reads it and sends the binding.
        SpUtils.putString("um_device_token", "device-token-1");
        service().onVipExpired();
        assertTrue(CoreSession.awaitMain(() -> backend.pushBindings.containsKey("parent04")));
        JsonObject binding = backend.pushBindings.get("parent04");
        assertEquals("device-token-1", binding.get("deviceToken").getAsString());
        // The binding carries user type "4" alongside the stored device token.
        assertEquals("4", binding.get("userType").getAsString());
    }

    @Test
    public void vipSnapshotIsKeptAndClearedWithTheStageCache() {
        PdGrantResultV3 grant = JsonUtils.fromJson(
                "{\"code\":\"200\",\"data\":{\"permitSell\":1,\"courseIds\":[\"c1\",\"c2\"]}}", PdGrantResultV3.class);
        VipUtils.saveGrantResult(grant.getData(), "gold");
        CacheUserVipInfo vip = VipUtils.getCacheUserVipInfo();
        assertEquals(1, vip.getPermitsell());
        // The member level is passed separately from the grant data and is stored with it.
        assertEquals("gold", vip.getMemberLevels());
        assertEquals(2, vip.getCourseIds().size());

        // A non-empty stage list makes the clearing visible.
        SpUtils.putString("sp_all_stage_info", "[{}]");
        service().onVipChecked();
        // The default "x" would come back for a removed key, so getting "" shows the value was
        // overwritten with an empty string.
        assertEquals("", SpUtils.getString("sp_all_stage_info", "x"));
    }
}
