/*
 * Drives the JS bridge from real web page activities. Each test logs in a user, opens
 * CommonWebActivity on a backend page, and uses PageBridge to post a method call and read the
 * script the app evaluates back into the page. The calls cover windows, account and token data,
 * share and more-action popups, file download, upload and properties, picking images and video,
 * saving images, payment, device and network status, and bad calls. Every opened screen goes into
 * a list that the @After method tears down, together with share popups, registered codecs and
 * stored user details.
 */
package com.solrino.module_web.bridge;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.MediaFormat;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.solrino.module_web.R;
import com.solrino.module_web.share.widget.CustomSharePopupViewWhite;
import com.solrino.module_web.ui.CommonWebActivity;
import com.solrino.module_web.ui.view.MoreActionPop;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.share2.ShareHelper;
import server.Backend;
import server.FileGroup;
import testsupport.BackendTest;
import testsupport.CoreSession;
import testsupport.LoginScreens;
import testsupport.PageBridge;
import testsupport.SurfaceCodecs;
import testsupport.ToastText;
import testsupport.WebEngine;
import ui.UserSessionView;
import util.JsonUtils;
import util.SpUtils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.LoginScreens.popup;

/**
 * The JS bridge driven from a real web page screen (/Web/common on a backend page): the page calls
 * UxinJsCore.postMessage({method, params}) and reads the app's answers from what the app evaluates
 * in it (javascript:onUx…).
 */
@RunWith(RobolectricTestRunner.class)
public class UxinJsCoreTest extends BackendTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test, so this list only ever holds the screens of the
     * running test.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void noEarlierCalls() {
        PageBridge.noEarlierCalls();
    }

    @After
    public void closeScreens() {
        ShareHelper.dismissAll();
        ShadowMediaCodec.clearCodecs();
        SpUtils.remove("user_detail_info");
        for (ActivityController<?> screen : screens) {
            // Every opened screen is paused, stopped and destroyed in opening order, including one
            // already finished by closeWindow.
            screen.pause().stop().destroy();
        }
    }

    private static String url(String path) {
        // Pages, uploads and expected answers are all built from Backend.start().url(), so within
        // one test they agree only while that call returns the same server.
        return Backend.start().url() + path;
    }

    /** Starts the web page screen of the intent and loads its page. */
    private CommonWebActivity open(Intent intent) {
        ActivityController<CommonWebActivity> screen = Robolectric.buildActivity(CommonWebActivity.class, intent).setup();
        screens.add(screen);
        // The page is loaded before the screen is returned, so a PageBridge made on it calls into
        // a page that is up.
        WebEngine.load(screen.get().webView);
        return screen.get();
    }

    private CommonWebActivity page(String path) {
        return open(new Intent(app, CommonWebActivity.class).putExtra("url", url(path)));
    }

    @Test
    public void windowsOpenEachOtherTellTheirIdsPassMessagesAndClose() {
        CoreSession.logIn("parent81");
        CommonWebActivity first = page("/web/notice.html");
        PageBridge js1 = new PageBridge(first);

        // showHeader '0' asks for a window without a title bar, which the second window's check
        // below confirms.
        js1.call("openWindow", "{\"url\":\"" + url("/web/tab.html") + "\",\"title\":\"素养活动\",\"showHeader\":\"0\"}");
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(url("/web/tab.html"), opened.getStringExtra("url"));
        // A moment later the new window is up, with an id of its own and no title bar.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        CommonWebActivity second = open(opened);
        PageBridge js2 = new PageBridge(second);
        assertEquals(View.GONE, second.findViewById(R.id.title_tool_bar).getVisibility());

        js2.call("getWindowId", "{}");
        // The id comes back as a quoted JS string argument, and the two windows' ids differ, so a
        // message can target exactly one of them.
        assertEquals("onUxWindowId('" + second.getWindowId() + "')", js2.answer("onUxWindowId"));
        assertNotEquals(first.getWindowId(), second.getWindowId());
        js1.call("postWindowMessage", "{\"windowId\":\"" + second.getWindowId() + "\",\"message\":\"已提交\"}");
        // The second page receives the text wrapped in JSON whose source is the first window's id,
        // the sender.
        assertEquals("onUxWindowMessage('{\"source\":\"" + first.getWindowId() + "\",\"message\":\"已提交\"}')",
                js2.answer("onUxWindowMessage"));

        js2.call("closeWindow", "{}");
        // closeWindow closes only the calling window: the second finishes while the first stays
        // open.
        assertTrue(second.isFinishing());
        assertFalse(first.isFinishing());
    }

    @Test
    public void accountCallsAnswerTheLoginStudentAndDomainAndRenewTheTokens() {
        String token = CoreSession.logIn("p13800000001");
        CommonWebActivity page = page("/web/notice.html");
        PageBridge js = new PageBridge(page);

        js.call("getLoginInfo", "{}");
        assertTrue(js.answer("onUxLoginInfo").contains("\"access_token\":\"" + token + "\""));
        // After a login the app loads the user's details (here a student's class).
        SpUtils.remove("user_detail_info");
        ((UserSessionView) ARouter.getInstance().build("/router_module_login/service_login").navigation()).onLoginRequired();
        // Loading user details finishes later on the main thread; awaitMain polls until
        // user_detail_info is written before getStudentInfo is asked.
        assertTrue(CoreSession.awaitMain(() -> !SpUtils.getString("user_detail_info", "").isEmpty()));
        js.call("getStudentInfo", "{}");
        assertTrue(js.answer("onUxStudentInfo").contains("\"classId\":\"c301\""));
        js.call("getDomain", "{}");
        // portal_url equals the backend's URL, tying the answered domain to the server this test
        // runs against.
        assertTrue(js.answer("onUxDomain").contains("\"portal_url\":\"" + Backend.start().url() + "\""));

        // Authenticated anew, the page is told the new token; with the login kept then, a token
        // refresh renews it once more.
        js.call("reAuth", "{}");
        assertTrue(js.answer("onUxUserInfoRefreshed").startsWith("onUxUserInfoRefreshed('0','"));
        // The token is read back from user_info, so the checks compare with what the app stored
        // rather than with what the page was told.
        String renewed = storedToken();
        assertNotEquals(token, renewed);
        assertEquals("onUxUserInfoRefreshed('0','" + renewed + "')", WebEngine.lastScript(page.webView));
        js.call("refreshToken", "{}");
        // The refresh completes asynchronously; the await passes once the stored token differs
        // from the one reAuth left.
        assertTrue(CoreSession.awaitMain(() -> !renewed.equals(storedToken())));
        js.call("getLoginInfo", "{}");
        assertTrue(js.answer("onUxLoginInfo").contains("\"access_token\":\"" + storedToken() + "\""));
    }

    private static String storedToken() {
        // Parses user_info on every call, so each call sees the token stored at that moment.
        return JsonUtils.fromJson(SpUtils.getString("user_info", ""), com.solrino.login.bean.LoginResultBean.class)
                .getAccess_token();
    }

    @Test
    public void webShareOpensTheWhitePanelWhoseCancelAnswersAndOpenMoreActionShowsTheActions() {
        CoreSession.logIn("parent83");
        CommonWebActivity page = page("/web/notice.html");
        PageBridge js = new PageBridge(page);

        js.call("webShare", "{\"platform\":\"12\",\"title\":\"班级通知\",\"pageUrl\":\"" + url("/web/notice.html") + "\"}");
        // webShare with platform 12 opens the white share panel; the await polls until it is
        // attached.
        assertTrue(CoreSession.awaitMain(() -> popup(page, CustomSharePopupViewWhite.class) != null));
        popup(page, CustomSharePopupViewWhite.class).findViewById(R.id.tvCancle).performClick();
        // Cancelling the panel sends onUxSharedReq with the arguments '1' and '-2'.
        assertEquals("onUxSharedReq('1','-2')", js.answer("onUxSharedReq"));

        js.call("openMoreAction", "{\"moreAction\":[{\"id\":\"6\",\"title\":\"点赞\",\"type\":\"api-get\",\"url\":\"" + url("/x") + "\"}]}");
        assertTrue(CoreSession.awaitMain(() -> popup(page, MoreActionPop.class) != null));
        // The popup's items are built from the moreAction list; its single entry's title comes
        // through unchanged.
        assertEquals("点赞", popup(page, MoreActionPop.class).items.get(0).getTitle());
    }

    @Test
    public void filesAreDownloadedUploadedAndDescribed() throws Exception {
        CoreSession.logIn("parent84");
        CommonWebActivity page = page("/web/notice.html");
        PageBridge js = new PageBridge(page);

        js.call("startDownload", "{\"url\":\"" + url("/files/notice-photo.png") + "\",\"name\":\"photo.png\"}");
        // The regex strips the callback wrapper and keeps the local path, e.g.
        // onUxDownloadSuccess('/c/photo.png') gives /c/photo.png.
        String path = js.answer("onUxDownloadSuccess").replaceAll("^onUxDownloadSuccess\\('(.*)'\\)$", "$1");
        byte[] served = FileGroup.class.getResourceAsStream("files/notice-photo.png").readAllBytes();
        // Byte equality with the resource the backend serves shows the whole file was saved.
        assertArrayEquals(served, Files.readAllBytes(new File(path).toPath()));

        // The upload names the downloaded file by its local path, chaining this step to the
        // download.
        js.call("uploadFile", "{\"server\":\"/files/upload\",\"localId\":\"" + path + "\",\"isPartial\":\"0\",\"body\":{\"rcode\":\"r1\"}}");
        // The answer starts with the local path and a JSON result with code '200', and the backend
        // then holds the same bytes under the file's name.
        assertTrue(js.answer("onUxUploadResult").startsWith("onUxUploadResult('" + path + "','{\"code\":\"200\""));
        assertArrayEquals(served, FileGroup.get().uploads.get("photo.png"));

        // filePath is itself a JSON list encoded as a string, hence the escaped quotes; a bare
        // path gets the failure answer, as the last test shows.
        js.call("getFileProperties", "{\"filePath\":\"[\\\"" + path + "\\\"]\"}");
        // length is the served file's byte count, and type keeps its leading dot.
        assertEquals("onUxFileResult(0,'[{\"name\":\"photo.png\",\"type\":\".png\",\"length\":\"" + served.length + "\"}]')",
                js.answer("onUxFileResult"));
    }

    @Test
    public void aChosenImageIsHandedToThePageAndAServedImageIsSaved() throws Exception {
        CoreSession.logIn("parent85");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CommonWebActivity page = page("/web/notice.html");
        PageBridge js = new PageBridge(page);

        js.call("chooseImage", "{\"sourceType\":\"album\",\"count\":1}");
        // The call only starts the picker activity; its result is fed in below through the
        // selector config's listener.
        assertEquals(PictureSelectorSupporterActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The picker hands back the picture picked.
        File picked = new File(app.getCacheDir(), "picked.png");
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(picked.getAbsolutePath());
        media.setRealPath(picked.getAbsolutePath());
        // Calling the registered result listener directly delivers one picked picture, whose path
        // the page then gets in a JSON list.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(List.of(media)));
        assertEquals("onUxChoosedImage('[\"" + picked.getAbsolutePath() + "\"]')", js.answer("onUxChoosedImage"));

        js.call("saveImage", "{\"url\":\"" + url("/files/notice-photo.png") + "\"}");
        assertTrue(LoginScreens.await(() -> String.valueOf(ToastText.latest()).startsWith("图片已保存到相册")));
        // The toast text is the fixed prefix followed by the saved file's path, so cutting off the
        // prefix leaves the file to compare with the served image.
        File saved = new File(ToastText.latest().substring("图片已保存到相册".length()));
        assertArrayEquals(FileGroup.class.getResourceAsStream("files/notice-photo.png").readAllBytes(),
                Files.readAllBytes(saved.toPath()));
    }

    @Test
    @Config(shadows = SurfaceCodecs.class)
    public void aChosenVideoIsCompressedAndThePageGetsTheCompressedFile() throws Exception {
        CoreSession.logIn("parent89");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        PageBridge js = new PageBridge(page("/web/notice.html"));

        js.call("chooseVideo", "{\"count\":1}");
        assertEquals(PictureSelectorSupporterActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The phone: an H.264 decoder and encoder (frames pass unchanged), a Downloads folder, and
        // the picked video, whose one track the picker hands back as three frames.
        ShadowMediaCodec.CodecConfig codec = new ShadowMediaCodec.CodecConfig(1024, 1024, (in, out) -> out.put(in));
        // Decoder and encoder share one config, whose transform copies each input buffer to the
        // output.
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_VIDEO_AVC, codec);
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC, codec);
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // mkdirs ensures the Downloads folder exists, since the compressed file is expected to
        // land there.
        downloads.mkdirs();
        File picked = new File(app.getCacheDir(), "picked.mp4");
        byte[] frames = new byte[3000];
        // The fixed seed makes the 3000 frame bytes the same on every run.
        new java.util.Random(13).nextBytes(frames);
        Files.write(picked.toPath(), frames);
        // The extractor reports the picked file as one 320x240 H.264 track whose samples are these
        // bytes.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(picked.getAbsolutePath()),
                MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 320, 240), frames);
        LocalMedia media = new LocalMedia();
        media.setPath(picked.getAbsolutePath());
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(List.of(media)));

        // The page gets the new file's JSON in a JS string; the frames came through in order.
        String answer = js.answer("onUxChoosedVideo").replace("\\\\", "\\");
        // The answer holds the JSON inside a JS string with doubled backslashes; once they are
        // undone, the object is cut from the first '{' to the last '}'.
        JSONObject video = new JSONObject(answer.substring(answer.indexOf('{'), answer.lastIndexOf('}') + 1));
        assertEquals("mp4", video.getString("type"));
        // The size equals the 3000 input bytes because the codecs copy the frames unchanged.
        assertEquals(frames.length, video.getLong("size"));
        File compressed = new File(video.getString("path"));
        assertEquals(downloads, compressed.getParentFile());
        assertArrayEquals(frames, Files.readAllBytes(compressed.toPath()));
    }

    @Test
    public void payParamsAreGivenAndAPaymentRequestAnswersUnpaid() {
        CoreSession.logIn("parent86");
        CommonWebActivity page = page("/web/notice.html");
        PageBridge js = new PageBridge(page);

        js.call("getPayParams", "{}");
        // The pay params answer is an exact JSON string with the configured appid.
        assertEquals("onPayParams('{\"appid\":\"YOUR_WX_APPID\"}')", js.answer("onPayParams"));
        js.call("startPayReq", "{\"payType\":\"1\",\"orderId\":\"o1\",\"orderString\":\"signed-order\"}");
        // payType '1' is answered at once with errCode '-1', while payType '0' below only shows a
        // toast.
        assertEquals("onPayResp('{\"payType\":\"1\",\"errCode\":\"-1\"}')", js.answer("onPayResp"));
        // WeChat Pay on a phone without WeChat: the user is asked to pay another way.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        js.call("startPayReq", "{\"payType\":\"0\",\"orderId\":\"o2\"}");
        // The toast is polled for, as the second request's result is not evaluated into the page.
        assertTrue(LoginScreens.await(() -> "检测到未安装微信，请换一种支付方式吧~".equals(ToastText.latest())));
    }

    @Test
    public void deviceAndNetworkInfoAreAnswered() {
        CoreSession.logIn("parent87");
        CommonWebActivity page = page("/web/notice.html");
        PageBridge js = new PageBridge(page);

        js.call("getDeviceInfo", "{}");
        String info = js.answer("onUxDeviceInfo");
        // Passing the answer as the assertion message prints the whole device JSON on failure.
        assertTrue(info, info.contains("\"os\":\"android\"") && info.contains("\"sdk\":\"35\""));
        js.call("getNetworkStatus", "{}");
        // '1' is answered while an active network exists; once it is set to null, the same call
        // answers '0'.
        assertEquals("onUxNetworkStatus('1')", js.answer("onUxNetworkStatus"));
        // No network.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        js.call("getNetworkStatus", "{}");
        assertEquals("onUxNetworkStatus('0')", js.answer("onUxNetworkStatus"));
    }

    @Test
    public void unknownMethodsAndBadParamsTakeTheBridgesOwnPath() {
        CoreSession.logIn("parent88");
        CommonWebActivity page = page("/web/notice.html");
        PageBridge js = new PageBridge(page);
        // The last script evaluated before the bad calls is kept, to show that neither call
        // evaluates anything.
        String before = WebEngine.lastScript(page.webView);

        // Not JSON, or a method the bridge does not know: nothing is answered.
        js.bridge().postMessage("not json");
        js.call("noSuchMethod", "{}");
        // Idling the main looper runs anything the calls posted, so any answer would be evaluated
        // before the comparison.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(before, WebEngine.lastScript(page.webView));
        // File properties of a path that is no JSON list: a failure answer.
        js.call("getFileProperties", "{\"filePath\":\"photo.png\"}");
        // A filePath that is no JSON list is answered with code -1 and an empty string.
        assertEquals("onUxFileResult(-1,'')", js.answer("onUxFileResult"));
    }
}
