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
 * screen named by -Dstart (an activity class or an ARouter path; none: the LAUNCHER activity) with
 * the extras -Dstart.extra.0, .1, ... (see ./start) as `am start` would, follows the activities it
 * starts, lets the main looper run (served media play), loads the screen's web pages, prints the
 * visible texts and writes target/screen.png.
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
        android.os.Bundle extras = new android.os.Bundle();
        for (int i = 0; System.getProperty("start.extra." + i) != null; i++) {
            String[] extra = System.getProperty("start.extra." + i).split("=", 2);
            String value = extra[1].replace("{backend}", server.Backend.start().url());
            if (extra[0].endsWith(":int")) {
                extras.putInt(extra[0].substring(0, extra[0].length() - 4), Integer.parseInt(value));
            } else if (extra[0].endsWith(":bool")) {
                extras.putBoolean(extra[0].substring(0, extra[0].length() - 5), Boolean.parseBoolean(value));
            } else {
                extras.putString(extra[0], value);
            }
        }
        testsupport.ServedMedia.install();
        Intent intent;
        if (target.startsWith("/")) {
            ARouter.getInstance().build(target).with(extras).navigation(app);
            intent = shadowOf(app).getNextStartedActivity();
            if (intent == null) {
                throw new IllegalStateException("no screen for route " + target);
            }
        } else if (target.isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            intent.setComponent(new ComponentName(app, info.activityInfo.name));
        } else {
            intent = new Intent().setComponent(new ComponentName(app, target)).putExtras(extras);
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
        loadPages(root);
        settle();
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

    /** Loads the pages of the screen's web views, as a phone's engine would (testsupport.WebEngine). */
    private static void loadPages(View view) {
        if (view instanceof android.webkit.WebView && shadowOf((android.webkit.WebView) view).getLastLoadedUrl() != null) {
            testsupport.WebEngine.load(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                loadPages(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof android.webkit.WebView && shadowOf((android.webkit.WebView) view).getLastLoadDataWithBaseURL() != null) {
            // a text handed to the web view (loadDataWithBaseURL), as the page shows it
            String page = shadowOf((android.webkit.WebView) view).getLastLoadDataWithBaseURL().data.replaceAll("(?s)<head>.*</head>", "");
            System.out.println("  " + android.text.Html.fromHtml(page, 0).toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
