/*
 * Checks NetworkManager against the test backend. Base URLs are registered per domain key, and
 * generated API interfaces reach the host named by their key. The tests then follow failures
 * through errorResumeTransformer into ResponseObserver.onFailure: an HTTP 401 also posts one
 * NetErrorEvent, area business codes can send the user back to area selection, and a connection
 * failure is given a network-error code. The portal_url mapping is static state, so the last test
 * puts it back in a finally block.
 */
package app.network3;

import android.os.Looper;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.valrivel.common.network.error.CostomBizException;
import com.valrivel.common.network.error.ResponseThrowable;
import com.valrivel.lib_base.bean.PlatformEntry;
import com.valrivel.lib_base.bean.ViewVersionBean;
import com.valrivel.lib_base.bus.LiveBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.network.api.PlatformApi;
import app.network.api.StageGradeApi;
import app.network.api.UserConfigApi;
import app.network2.RxTransformers;
import app.privacy.ResponseErrorHandler;
import io.reactivex.Observable;
import net.renvotor.NetErrorEvent;
import observer.ResponseObserver;
import okhttp3.FormBody;
import server.Backend;

import testsupport.BackendTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NetworkManagerTest extends BackendTest {

    @Test
    public void domainHeaderReachesTheHostRegisteredForItsKey() {
        String url = Backend.start().url();
        // setDomain maps a key to a base URL; a request whose domain header names the key is sent
        // to that host.
        NetworkManager.setDomain("portal_url", url);
        // Not an http address: ignored, the registered host stays.
        NetworkManager.setDomain("portal_url", "ftp://elsewhere.example");
        // Both keys point at the backend, so each API below reaches it, whichever key it names.
        NetworkManager.setDomain("national_portal_url", url);

        PlatformEntry platform = NetworkManager.create(PlatformApi.class).getPlatform().blockingFirst();
        assertEquals("yxgs", platform.getData().getHost());

        FormBody form = new FormBody.Builder().add("app_code", "ui-parent").add("app_type", "Android").build();
        // The first argument is an empty string; the form carries the app code and type, and the
        // backend echoes the code back.
        ViewVersionBean version = NetworkManager.create(UserConfigApi.class).checkVersion("", form).blockingFirst();
        assertEquals("v1.0.2", version.getData().getVersion());
        assertEquals("ui-parent", version.getData().getCode());
    }

    @Test
    public void failedCallPostsNetErrorAndReachesOnFailureWithCodeAndMessage() {
        NetworkManager.setDomain("portal_url", Backend.start().url());
        List<NetErrorEvent> netErrors = new ArrayList<>();
        LiveEventBus.get(NetErrorEvent.class).observeForever(netErrors::add);
        AtomicReference<ResponseThrowable> failure = new AtomicReference<>();

        // An invalid bearer token gets HTTP 401 from the backend.
        NetworkManager.create(StageGradeApi.class).getStageInfoList("Bearer not-a-token")
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new ResponseObserver<Object>() {
                    @Override
                    public void onFailure(ResponseThrowable e) {
                        failure.set(e);
                    }
                });
        // Runs the queued main-thread work so that the failure and the LiveEventBus post are
        // delivered before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        // The int code is 401 and the error code is the string "401", with a local message taken
        // from the error.
        assertEquals(401, failure.get().code);
        assertEquals("未登录或登录已过期", failure.get().getLocalMessage());
        assertEquals("401", failure.get().getErrorCode());
        assertEquals(1, netErrors.size());
        assertEquals(401, netErrors.get(0).getResponseCode());
        // Exactly one NetErrorEvent, carrying the status code and the full request URL with the
        // stage-grade path.
        assertTrue(netErrors.get(0).getRequestUrl().endsWith("/gw/ucsapi/isch-c/v1/user/stage/grade/sch"));
    }

    @Test
    public void areaErrorCodesSendTheUserBackToAreaSelection() {
        List<Object> selectArea = new ArrayList<>();
        LiveBus.get("lb_key_selectarea").observeForever(selectArea::add);
        List<ResponseThrowable> failures = new ArrayList<>();
        // Each CostomBizException becomes a ResponseThrowable whose int code is parsed from its
        // string code, e.g. "5002" gives 5002.
        for (String code : new String[]{"5002", "5006"}) {
            Observable.error(new CostomBizException(code, "区域已变更"))
                    .compose(RxTransformers.errorResumeTransformer())
                    .subscribe(new ResponseObserver<Object>() {
                        @Override
                        public void onFailure(ResponseThrowable e) {
                            failures.add(e);
                        }
                    });
        }
        assertEquals(5002, failures.get(0).code);
        assertEquals("区域已变更", failures.get(0).getLocalMessage());
        // handleBusinessError returns true for 5002 and false for 5006 when given the same caller
        // name "account".
        assertTrue(ResponseErrorHandler.getInstance().handleBusinessError(failures.get(0), "account"));
        assertFalse(ResponseErrorHandler.getInstance().handleBusinessError(failures.get(1), "account"));
        shadowOf(Looper.getMainLooper()).idle();
        // Across both codes, exactly one post reaches "lb_key_selectarea", and it carries
        // "account".
        assertEquals(1, selectArea.size());
        assertEquals("account", selectArea.get(0));
    }

    @Test
    public void errorWithoutAnHttpAnswerStillReachesOnFailure() {
        AtomicReference<ResponseThrowable> failure = new AtomicReference<>();
        // Port 1 on loopback gives no HTTP answer at all.
        NetworkManager.setDomain("portal_url", "http://127.0.0.1:1");
        try {
            NetworkManager.create(PlatformApi.class).getPlatform()
                    .compose(RxTransformers.errorResumeTransformer())
                    .subscribe(new ResponseObserver<PlatformEntry>() {
                        @Override
                        public void onFailure(ResponseThrowable e) {
                            failure.set(e);
                        }
                    });
        } finally {
            // Puts portal_url back on the backend even if the call throws, so later tests are not
            // sent to port 1.
            NetworkManager.setDomain("portal_url", Backend.start().url());
        }
        // With no response, the code is ErrorConverter.NETWORK_ERROR, the message is the
        // connection-failure text, and the error code is null.
        assertEquals(rx.error.ErrorConverter.NETWORK_ERROR, failure.get().code);
        assertEquals("网络连接失败", failure.get().getLocalMessage());
        assertNull(failure.get().getErrorCode());
    }
}
