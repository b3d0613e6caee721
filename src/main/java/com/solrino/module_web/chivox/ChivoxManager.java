package com.solrino.module_web.chivox;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Chivox speech evaluation engine (a native SDK with the microphone, not served
 * here): the engine never starts, so init reports "-1" and an evaluation answers at once with an
 * error result ({"errId": -1, "error": ...}); stop, cancel and destroy have nothing to end.
 */
public class ChivoxManager {
    public static final String ENGINE_UNAVAILABLE = "评测引擎不可用";

    public EvalEngineCallBack engineCallBack;
    public boolean evaluating;

    public void init(EvalEngineCallBack callBack) {
        engineCallBack = callBack;
        callBack.engineResult("-1", ENGINE_UNAVAILABLE);
    }

    /**
     * param is the page's request (content, type, ...).
     */
    public void startEvaluat(Activity activity, JSONObject param, EvalResultCallBack callBack) {
        JSONObject result = new JSONObject();
        try {
            result.put("errId", -1);
            result.put("error", ENGINE_UNAVAILABLE);
            if (param != null) {
                result.put("request", param);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        evaluating = false;
        callBack.getEvalResult(result);
    }

    public void stopEvaluat() {
        evaluating = false;
    }

    public void cancelEvaluat() {
        evaluating = false;
    }

    public void destoryEvaluat() {
        evaluating = false;
        engineCallBack = null;
    }
}
