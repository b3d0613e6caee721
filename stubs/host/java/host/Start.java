package host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Host part of the start command (./start), not a test of the app: starts the backend stand-in,
 * creates the manifest's application, logs in the user named by -Dstart.user (if any), opens the
 * screen named by -Dstart (an activity class or an ARouter path; none: the LAUNCHER activity),
 * with the extras of -Dstart.extras (--es key value, --ei key value), as `am start` would,
 * follows the activities it starts, lets the main looper run, prints the visible texts and writes
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class Start {

    @BeforeClass
    public static void startBackend() {
        server.Backend.start();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String target = System.getProperty("start", "").trim();
        String user = System.getProperty("start.user", "").trim();
        if (!user.isEmpty()) {
            // as after that user's login: the stored login and the chosen area (portal = backend)
            testsupport.CoreSession.logIn(user);
        }
        Intent intent;
        if (target.startsWith("/")) {
            ARouter.getInstance().build(target).navigation(app);
            intent = shadowOf(app).getNextStartedActivity();
            if (intent == null) {
                throw new IllegalStateException("no screen for route " + target);
            }
        } else if (target.isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            intent.setComponent(new ComponentName(app, info.activityInfo.name));
        } else {
            intent = new Intent().setComponent(new ComponentName(app, target));
        }
        // extras as am start takes them: --es key value (a string), --ei key value (an int)
        String[] extras = System.getProperty("start.extras", "").trim().split("\\s+");
        for (int i = 0; i + 2 < extras.length; i += 3) {
            if ("--ei".equals(extras[i])) {
                intent.putExtra(extras[i + 1], Integer.parseInt(extras[i + 2]));
            } else {
                intent.putExtra(extras[i + 1], extras[i + 2]);
            }
        }
        Activity screen = null;
        for (int hop = 0; intent != null && hop < 10; hop++) {
            System.out.println("start: " + intent.getComponent().getClassName());
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            intent = shadowOf(screen).getNextStartedActivity();
            if (intent == null) {
                intent = shadowOf(app).getNextStartedActivity();
            }
        }
        View root = screen.getWindow().getDecorView();
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("screen: " + screen.getClass().getName() + (screen.isFinishing() ? " (finishing)" : ""));
        printTexts(root);
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog:");
            printTexts(dialog.getWindow().getDecorView());
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View top = dialog.getWindow().getDecorView();
            canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        File out = new File("../target/screen.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + out.getCanonicalPath());
    }

    /** Lets the main looper run for a second and a half, so that background answers reach the screen. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 75; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
