/*
 * Drives the scanner screens through Robolectric. Each test asks a launcher (ScannerHelper or
 * WxScanBoxActivity.launch) to start a screen from a bare caller activity, builds that screen from
 * the intent the caller sent, and then feeds it codes with RemoteView.scan or types into its card
 * field. Every callback the tests pass in writes to the shared heard list, so each test ends by
 * comparing heard with the ordered list it expects. RemoteView and the screens keep state in
 * statics, and reset clears it after every test so that nothing one test leaves behind reaches the
 * next.
 */
package com.valrivel.lib_scanner.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.huawei.hms.hmsscankit.RemoteView;
import com.talriza.core.ui.WxScanBoxActivity;
import com.valrivel.lib_scanner.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;
import java.util.List;

import app.scanner.ScannerHelper;
import scan.ScanBoxCallback;
import scan.ScanCallback;
import scan.ScanResult;
import testsupport.LoginScreens;
import testsupport.ToastText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScannersTest {
    /**
     * Holds, in arrival order, every string any callback reports during one test. JUnit makes a
     * new instance for each test method, so the list starts empty each time.
     */
    private final List<String> heard = new ArrayList<>();
    /**
     * The activity every launcher starts from; started() reads back what it launched.
     */
    private Activity caller;

    @Before
    public void caller() {
        // Frames come with the clock, as on a device: Robolectric otherwise runs an animation to
        // its end inside one idle, and the scan line repeats for ever. So the waits let time pass.
        ShadowChoreographer.setPaused(true);
        // setup() runs create, start and resume, so the caller is resumed before any launcher uses
        // it.
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The camera stand-in and the screens keep their callers in statics. */
    @After
    public void reset() {
        // These statics outlive the activities that set them, so without this a later test would
        // start with the running set, pending code and scan flag this test left.
        RemoteView.running.clear();
        RemoteView.pendingCode = null;
        ScannerInputBoxActivity.isScanEnabled = false;
    }

    /** The screen the caller started, created and shown. */
    private <T extends Activity> ActivityController<T> started(Class<T> type) {
        // getNextStartedActivity removes and returns the oldest intent not yet read, so each
        // started() call must match exactly one launch, in order. If nothing was launched it
        // returns null and getComponent throws.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        // Fails here if the launcher opened a different screen than the one asked for.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the very intent the launcher sent lets its extras reach the screen;
        // setup() brings the screen to resumed.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /**
     * Shared by both camera scanners. A failure is prefixed with "failure ", so an unexpected
     * failure shows up as a wrong entry in the final list check instead of passing for a code.
     */
    private final ScanResult result = new ScanResult() {
        @Override
        public void onSuccess(String text) {
            heard.add(text);
        }

        @Override
        public void onFailure(String message) {
            heard.add("failure " + message);
        }
    };

    @Test
    public void theCameraScannersHandBackTheFirstCodeAndClose() {
        ScannerHelper.INSTANCE.launchDefaultScanner(caller, result);
        ActivityController<ScannerDefaultActivity> phoneScreen = started(ScannerDefaultActivity.class);
        ScannerDefaultActivity phone = phoneScreen.get();
        assertEquals("扫一扫", ((TextView) phone.findViewById(R.id.tvTitle)).getText().toString());
        // Clicking the flash button should switch the light on, which getLightStatus reports on
        // the next line.
        phone.findViewById(R.id.flush_btn).performClick();
        assertTrue(phone.remoteView.getLightStatus());
        // A single code is enough to close the screen. The await polls rather than checking once,
        // because the screen may finish later than the scan call returns.
        RemoteView.scan("https://example.org/card/1001");
        assertTrue(LoginScreens.await(phone::isFinishing));
        // The finished screen goes (its camera with it), as the system ends it.
        phoneScreen.pause().stop().destroy();

        // The phone screen was destroyed before this launch, and the expected list relies on that
        // to get exactly one entry per code.
        ScannerHelper.INSTANCE.launchPadScanner(caller, result);
        ScannerForPadActivity pad = started(ScannerForPadActivity.class).get();
        // The pad screen hides its right button.
        assertEquals(View.GONE, pad.btnRight.getVisibility());
        RemoteView.scan("1002");
        assertTrue(LoginScreens.await(pad::isFinishing));
        // The order of the codes follows the launch order, phone first and then pad, and the list
        // holds no failure entry.
        assertEquals(List.of("https://example.org/card/1001", "1002"), heard);

        // Recreated after the process died, the pad screen has no caller: a scan only closes it.
        ScannerForPadActivity.mCallBack = null;
        // Built without an intent and with mCallBack cleared, as the system would rebuild the
        // screen after the process died.
        ScannerForPadActivity again = Robolectric.buildActivity(ScannerForPadActivity.class).setup().get();
        RemoteView.scan("1003");
        assertTrue(LoginScreens.await(again::isFinishing));
    }

    @Test
    public void theInputBoxTakesAScannedOrTypedCardNumber() {
        // The callback's two methods both write to heard, so help clicks and results can be told
        // apart by their text.
        ScannerHelper.INSTANCE.launchInputBoxScanner(caller, true, new ScanBoxCallback() {
            @Override
            public void onResult(String text) {
                heard.add(text);
            }

            @Override
            public void onRightClick() {
                heard.add("help");
            }
        });
        ScannerInputBoxActivity box = started(ScannerInputBoxActivity.class).get();
        // The right button goes to onRightClick, which is why "help" is the first entry in heard.
        box.btnRight.performClick();
        RemoteView.scan("8800123");
        // A scanned code lands in the card field; the next line shows the screen stays open.
        assertTrue(LoginScreens.await(() -> "8800123".equals(box.edtInputCardNum.getText().toString())));
        assertFalse(box.isFinishing());

        // A field holding only spaces counts as empty: a toast asks for a card number, the screen
        // stays open, and heard gets nothing.
        box.edtInputCardNum.setText("   ");
        box.btnConfirm.performClick();
        assertTrue(LoginScreens.await(() -> "请扫描或输入卡号".equals(ToastText.latest())));
        assertFalse(box.isFinishing());
        // The surrounding spaces are trimmed, so heard gets "8800456". The confirm closes the
        // screen at once, with no await.
        box.edtInputCardNum.setText(" 8800456 ");
        box.btnConfirm.performClick();
        assertTrue(box.isFinishing());
        // "8800123" is in heard as well, so the scan both filled the field and reported its code
        // through onResult, yet only the typed confirm closed the screen.
        assertEquals(List.of("help", "8800123", "8800456"), heard);
    }

    @Test
    public void theBarcodeBoxConfirmsATypedCode() {
        WxScanBoxActivity.launch(caller, true, true, new ScanCallback() {
            @Override
            public void onInquiryClick() {
                heard.add("help");
            }

            @Override
            public void onConfirm(String text) {
                heard.add(text);
            }
        });
        WxScanBoxActivity box = started(WxScanBoxActivity.class).get();
        // The right image goes to onInquiryClick. A confirm with the field still empty only raises
        // the toast, checked at once with no await.
        box.findViewById(R.id.vRightImage).performClick();
        box.findViewById(R.id.btnConfirm).performClick();
        assertEquals("请扫描或输入卡号", ToastText.latest());
        assertFalse(box.isFinishing());
        ((EditText) box.findViewById(R.id.edtInputCardNum)).setText("6200 01");
        box.findViewById(R.id.btnConfirm).performClick();
        assertTrue(box.isFinishing());
        assertEquals(List.of("help", "6200 01"), heard);
    }
}
