/*
 * Logs each status report from the evaluation engine at debug level and forwards its status and
 * message unchanged to the page's onUxEvaluateEngineResult function.
 */
package app.webbridge;

import androidx.annotation.NonNull;

import com.solrino.module_web.bridge.UxinJsCore;
import com.solrino.module_web.chivox.EvalEngineCallBack;

import app.log.Logger;

/**
 * 评测机状态回调
 */
public class EngineResultForwarder implements EvalEngineCallBack {

    public final UxinJsCore jsCore;

    public EngineResultForwarder(UxinJsCore jsCore) {
        this.jsCore = jsCore;
    }

    @Override
    public void engineResult(@NonNull String status, @NonNull String msg) {
        Logger.debug("evaluate::onUxEvaluateEngineResult:" + status + " " + msg);
        UxinJsCore.invokeJsFrom(jsCore, "onUxEvaluateEngineResult", new Object[]{status, msg});
    }
}
