/*
 * Checks that the button of EvaluateWebActivity starts a word evaluation of "what" and stops it
 * two seconds later. The evaluator's manager is swapped for an anonymous subclass that records
 * each init, start and stop. The test then drives the main looper to either side of the two-second
 * mark.
 */
package com.solrino.module_web.ui;

import android.app.Activity;

import com.solrino.module_web.R;
import com.solrino.module_web.chivox.ChivoxManager;
import com.solrino.module_web.chivox.EvalEngineCallBack;
import com.solrino.module_web.chivox.EvalResultCallBack;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EvaluateWebActivityTest {

    @Test
    public void buttonEvaluatesTheWordWhatAndStopsTwoSecondsLater() {
        EvaluateWebActivity screen = Robolectric.buildActivity(EvaluateWebActivity.class).setup().get();
        // The engine, noting what it is asked (the Chivox stand-in has no engine to start).
        List<String> calls = new ArrayList<>();
        // Replaced after setup, so only calls made from the click onward are recorded.
        screen.evaluator.manager = new ChivoxManager() {
            @Override
            public void init(EvalEngineCallBack callBack) {
                calls.add("init");
            }

            @Override
            public void startEvaluat(Activity activity, JSONObject param, EvalResultCallBack callBack) {
                calls.add("start " + param);
            }

            @Override
            public void stopEvaluat() {
                calls.add("stop");
            }
        };

        screen.findViewById(R.id.web_button).performClick();
        assertEquals(List.of("init", "start {\"content\":\"what\",\"type\":\"word\"}"), calls);
        // After 1999 ms on the main looper the stop is not yet due, so only init and start are
        // recorded.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertEquals(2, calls.size());
        // One more millisecond reaches the two-second delay, and the stop runs.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals("stop", calls.get(2));
    }
}
