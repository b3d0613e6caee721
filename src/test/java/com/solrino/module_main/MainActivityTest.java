/*
 * Drives the main screen after login through its tabs, new intents, pushes and push tags, the
 * double back to exit and the weak-password dialog. It also covers the update download, the VIP
 * refresh after payment, web events and the sign-in-again message. CoreSession.logIn sets the user
 * before open builds the screen. started drains the application's recorded intents, so each check
 * sees only what the last action opened. Template storage, push and event callbacks, the scanner
 * callback and stored flags are process-wide, so routes and closeScreens clear them around every
 * test.
 */
package com.solrino.module_main;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.TextView;

import com.alibaba.android.arouter.core.TestRoutes;
import com.solrino.login.ui.activity.LoginActivity;
import com.solrino.module_main.ui.view.dialog.HomeUpdateDialog;
import com.solrino.module_main.ui.view.dialog.SimplePasswordDialog;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.valrivel.lib_base.bean.CacheUserVipInfo;
import com.valrivel.lib_base.bus.LiveBus;
import com.valrivel.lib_base.bus.event.MessageEvent;
import com.valrivel.lib_component.cache.VcmStorage;
import com.valrivel.lib_scanner.ui.ScannerDefaultActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.UserInfoUtils;
import app.common.VipUtils;
import app.download2.FileUtils2;
import app.event.AppEvents;
import app.push3.PushManager;
import server.Backend;
import server.MainGroup;
import testsupport.BackendTest;
import testsupport.CoreSession;
import testsupport.LoginScreens;
import testsupport.ToastText;
import util.SpStore;
import util.SpUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.LoginScreens.popup;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends BackendTest {
    /** The notice list's route (not in the build), served with a screen of its own. */
    public static class NoticeList extends Activity {
    }

    private final List<ActivityController<MainActivity>> screens = new ArrayList<>();

    /** The template store and the app-wide listeners are process-wide: each test starts and ends without them. */
    @Before
    public void routes() {
        VcmStorage.INSTANCE.memory.clear();
        VcmStorage.INSTANCE.liveData.clear();
        TestRoutes.startFrom(RuntimeEnvironment.getApplication());
        TestRoutes.serve("/Web/common");
        TestRoutes.serve("/NOTIFY/NotifyActivity", NoticeList.class);
    }

    @After
    public void closeScreens() {
        for (ActivityController<MainActivity> screen : screens) {
            screen.pause().stop().destroy();
        }
        VcmStorage.INSTANCE.memory.clear();
        VcmStorage.INSTANCE.liveData.clear();
        PushManager.setCallback(null);
        AppEvents.getSharedInstance().setInterEvent(null);
        ScannerDefaultActivity.mCallBack = null;
        // The forced-change flag set by the weak-password test is cleared, so later tests open
        // without it.
        SpStore.getDefault().putBoolean3(MainActivity.forceUpdatePasswordKey, false);
        SpUtils.remove("user_vip_info");
        // Stage stored by the payment test for its user.
        SpUtils.remove("sp_user_stage_selected" + "parent43");
    }

    private MainActivity open(Intent intent) {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** The screens started since the last call (the app's and its activities'). */
    private static List<Intent> started() {
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> intents = new ArrayList<>();
        for (Intent intent = shadowOf(app).getNextStartedActivity(); intent != null;
             intent = shadowOf(app).getNextStartedActivity()) {
            intents.add(intent);
        }
        return intents;
    }

    /** The url of the one web page (/Web/common) opened since the last call. */
    private static String webPageOpened() {
        List<Intent> intents = started();
        // Exactly one start is allowed; its class is plain Activity because /Web/common is served
        // without a screen class of its own.
        assertEquals(1, intents.size());
        assertEquals(Activity.class.getName(), intents.get(0).getComponent().getClassName());
        return intents.get(0).getStringExtra("url");
    }

    private static <T extends android.view.View> T awaitPopup(Activity activity, Class<T> type) {
        assertTrue(CoreSession.awaitMain(() -> popup(activity, type) != null));
        return popup(activity, type);
    }

    @Test
    public void tabsBackTwiceNewIntentsAndPushesOpenTheirScreens() throws Exception {
        CoreSession.logIn("parent41");
        // Its stored details give the class that its push tags name.
        SpUtils.putString("user_detail_info", "{\"classId\":\"c301\"}");
        // The area and user-type tags are removed first, so finding them later shows that the
        // screen added them.
        PushAgent.getInstance(RuntimeEnvironment.getApplication()).getTagManager()
                .deleteTags((ok, result) -> { }, "areacode_area-1", "user_type_4");
        MainActivity activity = open(new Intent());
        Menu menu = activity.binding.mainBottomMenu.getMenu();
        // The menu fills in after opening: three items, with the message tab second.
        assertTrue(CoreSession.awaitMain(() -> menu.size() == 3 && "消息".contentEquals(menu.getItem(1).getTitle())));

        // The view with id 1 takes the pager to page 1.
        activity.binding.mainBottomMenu.findViewById(1).performClick();
        assertEquals(1, activity.binding.mainViewPager.getCurrentItem());
        // "id" selects the first tab; msgType 1 opens the notice list, 14 the url, others the message centre.
        screens.get(0).newIntent(new Intent().putExtra("id", "home").putExtra("msgType", 1));
        assertEquals(0, activity.binding.mainViewPager.getCurrentItem());
        List<Intent> notices = started();
        // The notice list is taken as the last intent started by the new intent.
        assertEquals(NoticeList.class.getName(), notices.get(notices.size() - 1).getComponent().getClassName());
        screens.get(0).newIntent(new Intent().putExtra("tabIndex", 1).putExtra("msgType", 14).putExtra("url", "https://127.0.0.1/notice/7"));
        assertEquals(1, activity.binding.mainViewPager.getCurrentItem());
        assertEquals("https://127.0.0.1/notice/7", webPageOpened());
        screens.get(0).newIntent(new Intent().putExtra("tabIndex", 0).putExtra("msgType", 5));
        // msgType 5 opens the message centre, started with the push flag set.
        assertTrue(started().get(0).getBooleanExtra("push", false));

        // A tapped push of the message centre opens its url; the device carries the user's tags.
        PushManager.getCallback().onMessageReceived(new UMessage(new JSONObject(
                "{\"extra\":{\"msgCenter\":\"msgCenter\",\"msgType\":\"14\",\"url\":\"https://127.0.0.1/notice/8\"}}")));
        assertEquals("https://127.0.0.1/notice/8", webPageOpened());
        List<String> tags = new ArrayList<>();
        PushAgent.getInstance(RuntimeEnvironment.getApplication()).getTagManager().getTags((ok, list) -> tags.addAll(list));
        // The class tag comes from the classId c301 in user_detail_info.
        assertTrue(tags.toString(), tags.contains("areacode_area-1") && tags.contains("user_type_4") && tags.contains("class_id_c301"));

        // The first back only shows the press-again toast; the second, right after, finishes the
        // screen.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ToastText.latest());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aWeakPasswordAsksForAChangeAndCancellingAForcedChangeLogsOut() {
        // Password "12345678" (one kind of character): the change is forced.
        CoreSession.logIn("p13700000005");
        MainActivity activity = open(new Intent().putExtra("isFromLoginActivity", true));
        SimplePasswordDialog dialog = awaitPopup(activity, SimplePasswordDialog.class);
        // When the change is forced, the cancel button reads log out and the forced flag is
        // stored.
        assertEquals("退出登录", ((TextView) dialog.findViewById(R.id.btnCancel)).getText().toString());
        assertTrue(SpStore.getDefault().getBoolean(MainActivity.forceUpdatePasswordKey, false));
        dialog.findViewById(R.id.btnOk).performClick();
        // OK opens the password change page on the backend.
        assertEquals(Backend.start().url() + "/ucsui/usercentermobile/changePafterL", webPageOpened());

        // Back from that page with the password unchanged: asked again; cancelling logs out.
        screens.get(0).pause().resume();
        assertTrue(CoreSession.awaitMain(() -> popup(activity, SimplePasswordDialog.class) != null
                && popup(activity, SimplePasswordDialog.class) != dialog));
        popup(activity, SimplePasswordDialog.class).findViewById(R.id.btnCancel).performClick();
        assertTrue(CoreSession.awaitMain(activity::isFinishing));
        // Cancelling starts the login screen and clears the cached user.
        assertTrue(started().stream().anyMatch(i -> LoginActivity.class.getName().equals(i.getComponent().getClassName())));
        assertNull(UserInfoUtils.getCacheUserInfo());

        // Password "abcd1234" (two kinds): asked, and the user may go on.
        CoreSession.logIn("p13700000006");
        MainActivity second = open(new Intent().putExtra("isFromLoginActivity", true));
        SimplePasswordDialog mayKeep = awaitPopup(second, SimplePasswordDialog.class);
        TextView goOn = mayKeep.findViewById(R.id.btnCancel);
        // With two kinds of characters, the cancel button reads continue instead of log out.
        assertEquals("继续使用", goOn.getText().toString());
        goOn.performClick();
        assertTrue(CoreSession.awaitMain(() -> popup(second, SimplePasswordDialog.class) == null));
        assertFalse(second.isFinishing());
        // Reading with a default of true shows that the flag is stored as false.
        assertFalse(SpStore.getDefault().getBoolean(MainActivity.forceUpdatePasswordKey, true));
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialogThatDownloadsTheApk() throws Exception {
        CoreSession.logIn("parent42");
        // Lets the app install packages, so the download leads to the install intent.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        MainActivity activity = open(new Intent());
        // The apk is deleted first, so the content checked later comes from this download.
        File apk = new File(FileUtils2.getDownloadDir(activity), "yjxs.apk");
        apk.delete();

        // The main screen fetches the platform code from the portal, then asks the version service.
        HomeUpdateDialog dialog = awaitPopup(activity, HomeUpdateDialog.class);
        assertEquals("V9.9.0", dialog.versionNameView.getText().toString());
        assertEquals("修复已知问题，提升稳定性", dialog.contentView.getText().toString());
        // Drops intents started so far, so the wait below sees only what the update click starts.
        started();
        dialog.updateButton.performClick();

        List<Intent> install = new ArrayList<>();
        assertTrue(LoginScreens.await(() -> {
            install.addAll(started());
            return !install.isEmpty();
        }));
        // The install intent views the downloaded file with the APK mime type.
        assertEquals(Intent.ACTION_VIEW, install.get(0).getAction());
        assertEquals("application/vnd.android.package-archive", install.get(0).getType());
        assertEquals("uxin-parent 9.9.0 installer package", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        dialog.dismiss();
        apk.delete();
    }

    @Test
    public void anOrderPaidAfterThePaymentResultRefreshesTheVipGrant() {
        CoreSession.logIn("parent43");
        SpUtils.putString("sp_user_stage_selected" + "parent43", "{\"gradeCode\":\"0003\",\"stageCode\":\"0001\"}");
        MainActivity activity = open(new Intent());
        // At start the grant is read: nothing bought yet.
        assertTrue(CoreSession.awaitMain(() -> VipUtils.getCacheUserVipInfo() != null));
        assertNull(VipUtils.getCacheUserVipInfo().getMemberLevels());

        String orderId = MainGroup.get().placeOrder("parent43", "vip-all");
        LiveBus.get("lb_key_pay_resp", String.class).post(orderId);
        // A pollCount of at least 2 shows that the screen polled the unpaid order more than once
        // while the grant stayed empty.
        assertTrue(LoginScreens.await(() -> activity.pollCount >= 2));
        assertNull(VipUtils.getCacheUserVipInfo().getMemberLevels());
        // The payment provider's notice reaches the backend while the screen still polls.
        MainGroup.get().pay(orderId);
        // A poll after payment sees level V02 with course-801 granted.
        assertTrue(LoginScreens.await(() -> "V02".equals(VipUtils.getCacheUserVipInfo().getMemberLevels())));
        CacheUserVipInfo vip = VipUtils.getCacheUserVipInfo();
        assertEquals("course-801", vip.getCourseIds().get(0));
    }

    @Test
    public void webEventsOpenTheirPages() {
        CoreSession.logIn("parent44");
        open(new Intent());
        String portal = Backend.start().url();
        // Listener the screen registered with AppEvents; web events are dispatched to it directly.
        AppEvents.InterEventListener events = AppEvents.getInstance().getInterEvent();
        Map<String, Object> url = new HashMap<>();

        // A relative url is joined to the portal url.
        url.put("url", "/mobparty/vipList");
        events.onEventDispatched("toCommonWeb", url);
        assertEquals(portal + "/mobparty/vipList", webPageOpened());
        events.onEventDispatched("toMyInfo", new HashMap<>());
        assertEquals(portal + "/ucsui/usercentermobile/myInfo/student", webPageOpened());
        // The home header's U-coin and scan entries.
        url.put("url", "vcom-area://portal_url/mobparty/ubi");
        events.onEventDispatched("toMyUbi", url);
        assertEquals(portal + "/mobparty/ubi", webPageOpened());
        url.put("url", "vcom://com.renlavik.uxin.parent/common/scan");
        // toScan starts the scanner; its static callback is then called with a scanned url, which
        // opens as a web page.
        events.onEventDispatched("toScan", url);
        assertEquals(ScannerDefaultActivity.class.getName(), started().get(0).getComponent().getClassName());
        ScannerDefaultActivity.mCallBack.onSuccess("https://127.0.0.1/scanned/1");
        assertEquals("https://127.0.0.1/scanned/1", webPageOpened());
    }

    @Test
    public void anUnreadSignInAgainMessageRenewsTheLogin() {
        String token = CoreSession.logIn("p13800000001");
        open(new Intent());
        MessageEvent event = new MessageEvent();
        // Message type 13 is the sign-in-again message of this test's name, posted on the
        // MessageEvent bus.
        event.setMessageType(13);
        LiveBus.get(MessageEvent.class).post(event);

        // The login is renewed: a new token replaces the old one for the same user name, and the
        // backend knows that token.
        assertTrue(CoreSession.awaitMain(() -> UserInfoUtils.getCacheUserInfo() != null
                && !token.equals(UserInfoUtils.getAccessToken())));
        assertEquals("p13800000001", UserInfoUtils.getCacheUserInfo().getUserName());
        assertNotNull(Backend.start().tokens.get(UserInfoUtils.getAccessToken()));
    }
}
