/*
 * Times each call and posts a NetErrorEvent on LiveEventBus for every response whose code falls
 * outside 200–299. When logging is enabled, it also prints the URL, elapsed time, status and
 * plain-text body to Logcat. The body is printed from clones of the fully buffered source, so the
 * response returned to the caller can still be read in full. Exceptions thrown while logging or
 * posting are caught and printed, not passed to the caller.
 */
package app.network;

import android.util.Log;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.concurrent.TimeUnit;

import net.renvotor.NetErrorEvent;

import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * 根据配置打印网络请求日志
 */
public class LoggingInterceptor implements Interceptor {
    /**
     * Set once at construction. When it is false, no timing or body output is produced, but error
     * events are still posted.
     */
    public boolean logEnabled;

    public static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    public LoggingInterceptor(boolean logEnabled) {
        this.logEnabled = logEnabled;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        long startNs = 0;
        if (logEnabled) {
            startNs = System.nanoTime();
        }
        Request request = chain.request();
        // chain.request() returns the same request captured above, so the logged request matches
        // the one that was sent.
        Response response = chain.proceed(chain.request());
        long tookMs = 0;
        if (logEnabled) {
            tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
        }
        // isSuccessful covers codes 200 through 299, so a 404 or a 500, for example, posts an
        // event even when logging is disabled.
        if (!response.isSuccessful()) {
            logResponseEvent(request, response);
        }
        if (logEnabled) {
            logResponseBody(request, response, tookMs);
        }
        return response;
    }

    /**
     * Any Content-Encoding other than identity, such as gzip, counts as encoded, and those bodies
     * are skipped because their raw bytes are not readable text.
     */
    private boolean isEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }

    private void logResponseBody(Request request, Response response, long tookMs) {
        try {
            ResponseBody responseBody = response.body();
            long contentLength = responseBody.contentLength();
            if (!isEncoded(response.headers())) {
                BufferedSource source = responseBody.source();
                // Buffer the entire body.
                source.request(Long.MAX_VALUE);
                // request(Long.MAX_VALUE) pulls the whole body into the source's buffer. Only
                // clones of that buffer are read afterwards, which leaves the bytes in place for
                // the caller.
                Buffer buffer = source.buffer();

                // Falls back to UTF-8 when there is no content type or it names no charset. An
                // unsupported charset ends logging silently.
                Charset charset = UTF8_CHARSET;
                MediaType contentType = responseBody.contentType();
                if (contentType != null) {
                    try {
                        charset = contentType.charset(UTF8_CHARSET);
                    } catch (UnsupportedCharsetException e) {
                        return;
                    }
                }

                if (!isPlainText(buffer)) {
                    Log.e("response", "response isn't plaint text, can't print.");
                    return;
                }

                // A length of 0 skips printing, while an unknown length (-1) still prints. bodyLen
                // counts decoded characters rather than bytes, so three Chinese characters in
                // UTF-8 give 3, not 9.
                if (contentLength != 0) {
                    long bodyLen = buffer.clone().readString(charset).length();
                    Log.e("response",
                            "uxin-network-request: "
                                    + request.url()
                                    + " << contentLength("
                                    + bodyLen
                                    + ") takeTime("
                                    + tookMs
                                    + "ms)"
                                    + " -> status code: "
                                    + response.code());
                    Log.e("response",
                            "uxin-network-response: "
                                    + buffer.clone().readString(charset)
                                    + "--cache["
                                    + String.valueOf(response.cacheResponse())
                                    + "]");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("response", "print network log error: " + e.toString());
        }
    }

    /** 消息上报 */
    private void logResponseEvent(Request request, Response response) {
        // Copies the scheme, host, method and URL of the request, plus the response code and
        // message, into one event. The event is logged and then posted to subscribers of
        // NetErrorEvent.
        try {
            String url = request.url().toString();
            String scheme = request.url().scheme();
            String host = request.url().host();
            String message = response.message();
            String method = request.method();

            NetErrorEvent netErrorEvent = new NetErrorEvent();
            netErrorEvent.setScheme(scheme);
            netErrorEvent.setHost(host);
            netErrorEvent.setMethod(method);
            netErrorEvent.setRequestUrl(url);
            netErrorEvent.setResponseCode(response.code());
            netErrorEvent.setResponseMessage(message);

            Log.e("ResponseInterceptor", netErrorEvent.toString());
            LiveEventBus.get(NetErrorEvent.class).post(netErrorEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inspects at most the first 64 bytes and decodes up to 16 code points; any control character
     * other than whitespace marks the body as binary. A tab or newline passes, but a NUL byte
     * returns false.
     */
    private boolean isPlainText(Buffer buffer) throws EOFException {
        try {
            Buffer prefix = new Buffer();
            // byteCount is min(size, 64). For an empty buffer the loop breaks at once and the
            // method returns true.
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false; // Truncated UTF-8 sequence.
        }
    }
}
