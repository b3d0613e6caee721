/*
 * Receives an evaluation result as JSON, logs it, and hands its text to the page's
 * onUxEvaluateResult function in URL-encoded form.
 */
package app.webbridge;

import androidx.annotation.NonNull;

import com.solrino.module_web.bridge.UxinJsCore;
import com.solrino.module_web.chivox.EvalResultCallBack;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import app.log.Logger;

import org.json.JSONObject;

/**
 * 评测结果回调
 */
public class EvalResultForwarder implements EvalResultCallBack {

    public final UxinJsCore.EvalContext context;

    public EvalResultForwarder(UxinJsCore.EvalContext context) {
        this.context = context;
    }

    @Override
    public void getEvalResult(@NonNull JSONObject result) {
        Logger.debug("evaluate::onUxEvaluateResult" + result);
        try {
            // Form encoding turns spaces into + and characters such as braces and quotes into %XX
            // escapes, so {"a":1} becomes %7B%22a%22%3A1%7D. If encoding throws, the JavaScript
            // call is skipped.
            String enc = URLEncoder.encode(String.valueOf(result), "utf-8"); // 转码 规范传递信息
            UxinJsCore.invokeJsFrom(context.jsCore, "onUxEvaluateResult", new Object[]{enc});
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
