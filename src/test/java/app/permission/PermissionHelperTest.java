/*
 * Drives PermissionHelper inside a Robolectric activity and records each listener callback as a
 * string in results, so each case asserts the exact order of grants and denials. Dialogs are found
 * by draining the main looper and scanning the activity's decor view for ConfirmPopupView
 * children. The cases cover three paths. A request explained and then denied for good leads to a
 * settings prompt that opens the app-details screen. A denial that may be asked again shows a
 * toast. Permissions already held answer at once with no popup.
 */
package app.permission;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.lxj.xpopup.impl.ConfirmPopupView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {
    /**
     * JUnit makes a new instance for each test method, so every case starts with an empty list.
     */
    private final List<String> results = new ArrayList<>();
    private final PermissionHelper.PermissionResultListener listener = new PermissionHelper.PermissionResultListener() {
        @Override
        public void onGrant() {
            results.add("grant");
        }

        @Override
        public void onDenied() {
            results.add("denied");
        }
    };

    /**
     * Returns the last ConfirmPopupView attached directly to the decor view, or null when there is
     * none. Taking the last one picks the newest dialog, such as the settings prompt shown after
     * the explanation. Nested views are not searched.
     */
    private static ConfirmPopupView popup(Activity activity) {
        // Draining the looper first runs posted work, so a popup shown through a posted message is
        // attached before the scan.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        ConfirmPopupView last = null;
        for (int i = 0; i < decor.getChildCount(); i++) {
            View child = decor.getChildAt(i);
            if (child instanceof ConfirmPopupView) {
                last = (ConfirmPopupView) child;
            }
        }
        return last;
    }

    @Test
    public void explainedRequestDeniedForGoodOpensTheSettingsDialog() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PermissionHelper.getInstance().requestPermissionsWithDialog(activity,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, "扫码需要相机", "没有相机权限", listener);
        ConfirmPopupView explain = popup(activity);
        assertEquals("扫码需要相机", explain.tv_content.getText().toString());

        // Confirming the explanation starts the real request. Neither permission has been granted
        // to the Robolectric application, so the result comes back as a denial.
        explain.tv_confirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[denied]", results.toString());
        ConfirmPopupView settings = popup(activity);
        assertEquals("授权提醒", settings.tv_title.getText().toString());
        // The prompt names both denied permissions, camera and storage, in one message.
        assertEquals("获取权限失败，请手动授予相机、存储 权限", settings.tv_content.getText().toString());

        settings.tv_confirm.performClick();
        // Confirming the settings prompt starts an activity, and the shadow records its intent for
        // inspection.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened.getAction());
    }

    @Test
    public void deniedRequestThatMayBeAskedAgainShowsTheToast() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // With the rationale flag set for RECORD_AUDIO, the denial counts as one that can be asked
        // again. The helper then shows the deny text as a toast instead of the settings prompt.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true);
        PermissionHelper.getInstance().requestPermissionsWithDialog(activity,
                new String[]{Manifest.permission.RECORD_AUDIO}, "录音需要麦克风", "没有麦克风权限", listener);
        popup(activity).tv_confirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("没有麦克风权限", ShadowToast.getTextOfLatestToast());
        assertEquals("[denied]", results.toString());
    }

    @Test
    public void grantedPermissionsAnswerAtOnceWithoutADialog() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Granting CAMERA on the application shadow makes the permission check pass without any
        // request.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PermissionHelper.getInstance().requestCameraPermission(activity, android.R.string.ok, android.R.string.cancel, listener);
        assertEquals("[grant]", results.toString());
        // The grant came back synchronously, and no dialog was attached.
        assertNull(popup(activity));

        PermissionHelper.getInstance().checkAndRequestPermissions(activity,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS}, false, listener);
        shadowOf(Looper.getMainLooper()).idle();
        // The denial only arrives after the looper is drained, and it is appended after the
        // earlier grant.
        assertEquals("[grant, denied]", results.toString());
        assertNull(popup(activity));
    }
}
