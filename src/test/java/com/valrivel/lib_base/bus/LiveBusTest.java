/*
 * Checks that a LiveBus post made while a second activity is in front reaches an observer owned by
 * an activity that was paused and stopped behind it. The observer is registered while the first
 * activity is resumed, before it is stopped. Delivery is polled for on the main thread, not
 * assumed to happen inside post.
 */
package com.valrivel.lib_base.bus;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import testsupport.CoreSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LiveBusTest {

    @Test
    public void aPostInTheFrontActivityReachesAnActivityBehindIt() {
        ActivityController<AppCompatActivity> behind = Robolectric.buildActivity(AppCompatActivity.class).setup();
        List<String> received = new ArrayList<>();
        LiveBus.get("lb_key_live_bus_test", String.class).observe(behind.get(), received::add);
        behind.pause().stop();
        ActivityController<AppCompatActivity> front = Robolectric.buildActivity(AppCompatActivity.class).setup();

        LiveBus.get("lb_key_live_bus_test", String.class).post("来自前台");

        // awaitMain keeps polling until something arrives, so the test does not depend on when
        // delivery is dispatched.
        assertTrue(CoreSession.awaitMain(() -> !received.isEmpty()));
        assertEquals(List.of("来自前台"), received);
        // Both lifecycles are ended so neither activity outlives the test.
        front.pause().stop().destroy();
        behind.destroy();
    }
}
