/*
 * Plain Activity that runs a speech evaluation. start, which takes a View as a click handler does,
 * builds a JSON request with content "what" and type "word", starts the evaluator and stops it two
 * seconds later through a Handler. The evaluator is created in onCreate, so start must not run
 * before it.
 */
package com.solrino.module_web.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.Nullable;

import com.solrino.module_web.R;

import evaluate.SpeechEvaluator;

import org.json.JSONException;
import org.json.JSONObject;

public class EvaluateWebActivity extends Activity {



    public SpeechEvaluator evaluator;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_activity_evaluate);
        evaluator = new SpeechEvaluator();
    }

    public void start(View view){
        JSONObject param = new JSONObject();
        try {
            param.put("content", "what");
            param.put("type", "word");
            evaluator.startEvaluate(param.toString(), this);

            // The no-argument Handler binds to the calling thread's looper, so start must be
            // called on a looper thread such as the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getEvaluator(EvaluateWebActivity.this).stopEvaluate();
                }
            }, 2000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static SpeechEvaluator getEvaluator(EvaluateWebActivity evaluateWebActivity) {
        return evaluateWebActivity.evaluator;
    }
}
