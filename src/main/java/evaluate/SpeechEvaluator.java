package evaluate;

import android.app.Activity;

import com.solrino.module_web.chivox.ChivoxManager;

import org.json.JSONException;
import org.json.JSONObject;

import app.log.Logger;

/**
 * Runs one speech evaluation on the Chivox engine (ChivoxManager) and logs its result; used by
 * the evaluation test screen.
 */
public class SpeechEvaluator {
    public ChivoxManager manager = new ChivoxManager();

    /**
     * param is the request JSON, e.g. {"content":"what","type":"word"}.
     */
    public void startEvaluate(String param, Activity activity) throws JSONException {
        manager.init((status, msg) -> Logger.debug("evaluate::engine " + status + " " + msg));
        manager.startEvaluat(activity, new JSONObject(param), result -> Logger.debug("evaluate::result " + result));
    }

    public void stopEvaluate() {
        manager.stopEvaluat();
    }
}
