/*
 * Seeds 120 messages for one user on the backend, logs that user in and opens the message center.
 * The test checks that the first page holds the 50 newest messages and that a tap routes by the
 * kind of link in the message. It then checks that two load-mores bring 50 and then the remaining
 * 20 with no duplicates, and that a pull-down after a new message arrives gives a fresh first page
 * led by that message.
 */
package com.valrivel.module_message;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.core.TestRoutes;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.solrino.module_me.activity.SettingActivity;
import com.solrino.module_message.databinding.MessageItemInteractMessageBinding;
import com.valrivel.lib_base.db.entity.InteractMessage;
import com.valrivel.lib_widget.recyclerview.BaseDatabindingViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Vector;

import server.Backend;
import server.MessageGroup;
import testsupport.BackendTest;
import testsupport.CoreSession;
import testsupport.LoginScreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest extends BackendTest {

    /** The i-th newest message of the backend (types 2 to 12 in turn). */
    private static JsonObject message(int i, String url) {
        // msg_type cycles through 2 to 12: i = 0 gives 2, i = 10 gives 12, i = 11 gives 2 again.
        // The send time falls as i grows: i = 0 gives 23:59 and i = 61 gives 22:58, so message c0
        // is the newest, and every i below 120 gets its own minute.
        return Backend.obj("msg_id", "c" + i, "msg_type", 2 + i % 11, "title", "消息" + i, "content", "内容" + i,
                "extra_data", "", "url", url, "send_at", String.format("2024-05-01 %02d:%02d:00", 23 - i / 60, 59 - i % 60),
                "read", "0");
    }

    private static long distinctIds(MessageCenterActivity screen) {
        // Counts distinct message ids, so any duplicate row makes the count fall below the item
        // count.
        return screen.adapter.getData().stream().map(InteractMessage::getMsg_id).distinct().count();
    }

    private static boolean idle(MessageCenterActivity screen) {
        // True once the layout is neither refreshing nor loading more.
        return screen.binding.refreshLayout.getState() == RefreshState.None;
    }

    @Test
    public void theUsersMessagesComeInPagesRefreshAndATapOpensWhatItsLinkIs() {
        String[] urls = {"https://media.example.com/unit3.mp3", "https://media.example.com/fraction.mp4",
                "https://www.example.com/notice.html", "vcom://com.renlavik.uxin.parent/me/settings"};
        // clear() drops anything an earlier test left under this user. Only the first four
        // messages get a link; the rest get an empty one.
        List<JsonObject> mine = MessageGroup.get().messages.computeIfAbsent("msgparent1", k -> new Vector<>());
        mine.clear();
        for (int i = 0; i < 120; i++) {
            mine.add(message(i, i < urls.length ? urls[i] : ""));
        }
        CoreSession.logIn("msgparent1");
        Application app = RuntimeEnvironment.getApplication();
        // Routing must start and these three routes must be served before the taps, or the audio,
        // video and web routes would open nothing.
        TestRoutes.startFrom(app);
        TestRoutes.serve("/Web/audio");
        TestRoutes.serve("/Media/pvideo");
        TestRoutes.serve("/Web/common");
        MessageCenterActivity screen = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        // The first page is the 50 newest messages, with c0 on top.
        assertTrue(CoreSession.awaitMain(() -> screen.adapter.getItemCount() == 50));
        assertEquals("c0", screen.adapter.getItem(0).getMsg_id());

        Intent[] opened = new Intent[urls.length];
        for (int i = 0; i < urls.length; i++) {
            // Scrolling and then idling binds the holder at i before its root is clicked. Each
            // tap's intent is read at once, so opened[i] belongs to message i.
            screen.binding.recyclerView.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            ((BaseDatabindingViewHolder<MessageItemInteractMessageBinding>) screen.binding.recyclerView
                    .findViewHolderForAdapterPosition(i)).getBinding().rootLayout.performClick();
            opened[i] = shadowOf(app).getNextStartedActivity();
        }
        // The audio link arrives inside dataString, the video link as url with the MediaPlayer
        // kernel, and the web page as url. The app-scheme link opens SettingActivity.
        assertTrue(opened[0].getStringExtra("dataString").contains(urls[0]));
        assertEquals(urls[1], opened[1].getStringExtra("url"));
        assertEquals("MediaPlayer", opened[1].getStringExtra("player_kernel"));
        assertEquals(urls[2], opened[2].getStringExtra("url"));
        assertEquals(SettingActivity.class.getName(), opened[3].getComponent().getClassName());

        // Pulling up loads the next page of 50, then the last 20, each message once.
        screen.binding.refreshLayout.autoLoadMore();
        // Waiting for idle as well as the count makes sure the second page has fully finished
        // before the next load-more starts.
        assertTrue(LoginScreens.await(() -> screen.adapter.getItemCount() == 100 && idle(screen)));
        screen.binding.refreshLayout.autoLoadMore();
        assertTrue(LoginScreens.await(() -> screen.adapter.getItemCount() == 120 && idle(screen)));
        assertEquals(120, distinctIds(screen));
        // After the 120th message has loaded, the view model's refreshEnabled flag is false.
        assertFalse((Boolean) screen.viewModel.refreshEnabled.get());

        // A message sent since: pulling down shows it on top of the first page again.
        mine.add(Backend.obj("msg_id", "new", "msg_type", 4, "title", "新消息", "content", "刚刚发送", "extra_data", "",
                "url", "", "send_at", "2024-05-02 08:00:00", "read", "0"));
        screen.binding.refreshLayout.autoRefresh();
        assertTrue(LoginScreens.await(() -> screen.adapter.getItemCount() == 50 && "new".equals(screen.adapter.getItem(0).getMsg_id())));
        // The refresh replaces the list with one page of 50 distinct messages instead of adding to
        // what was loaded.
        assertEquals(50, distinctIds(screen));
    }
}
