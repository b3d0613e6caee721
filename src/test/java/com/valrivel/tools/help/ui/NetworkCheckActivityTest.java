package com.valrivel.tools.help.ui;

import android.app.Application;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.valrivel.tools.help.R;
import com.valrivel.tools.help.databinding.HelpActivityNetworkCheckBindingImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import testsupport.CoreSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NetworkCheckActivityTest {

    /** Types the host, taps the check and waits until the result screen it opens shows the text. */
    private static String check(NetworkCheckActivity screen, String host, Button button, String title, String expected) {
        ((HelpActivityNetworkCheckBindingImpl) screen.binding).hostInput.setText(host);
        button.performClick();
        Application app = RuntimeEnvironment.getApplication();
        // Taking the next started intent removes it, so each call sees only the intent its own
        // click started.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(NetworkInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(host, intent.getStringExtra("host"));
        ActivityController<NetworkInfoActivity> info = Robolectric.buildActivity(NetworkInfoActivity.class, intent).setup();
        TextView output = info.get().findViewById(R.id.tv_content);
        assertEquals(title, ((TextView) info.get().findViewById(R.id.title_preview)).getText().toString());
        // awaitMain gives the result up to ten seconds. The assertion waits until after teardown,
        // so the screen is destroyed even when the text never came.
        boolean shown = CoreSession.awaitMain(() -> output.getText().toString().contains(expected));
        info.pause().stop().destroy();
        // The output text is the failure message, so a wrong result shows what the screen printed.
        assertTrue(output.getText().toString(), shown);
        return output.getText().toString();
    }

    @Test
    public void aTypedHostIsResolvedAndPingedAndTheNetworkStateShown() {
        NetworkCheckActivity screen = Robolectric.buildActivity(NetworkCheckActivity.class).setup().get();
        HelpActivityNetworkCheckBindingImpl binding = (HelpActivityNetworkCheckBindingImpl) screen.binding;

        // The generated fields mboundView2, 3 and 4 are matched to DNS, Ping and network state
        // only by the titles checked here.
        assertTrue(check(screen, "localhost", binding.mboundView2, "DNS解析", "IPv4: 127.0.0.1").startsWith("DNS to localhost"));
        assertTrue(check(screen, "127.0.0.1", binding.mboundView3, "Ping", "来自 127.0.0.1 的回复").startsWith("PING "));
        check(screen, "127.0.0.1", binding.mboundView4, "网络状态", "网络代理： 未连接代理");
        // An empty host still reaches the info screen as an empty extra, and the ping shows an
        // error text instead of replies.
        check(screen, "", binding.mboundView3, "Ping", "Invalid Ip Address");
    }
}
