/*
 * Wraps an OkHttp ResponseBody so that reading it publishes progress. Each read through source()
 * posts a DownLoadStateBean to the app EventBus, carrying the total length, the bytes read so far
 * and the optional request key. DownloadCallback instances pick these up from the same bus.
 * Content type and length come straight from the wrapped body.
 */
package app.download;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import com.valrivel.common.network.download.DownLoadStateBean;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

import app.network2.EventBus;

import java.io.IOException;

/**
 * 读取时发布下载进度的响应体
 */
public class ProgressResponseBody extends ResponseBody {
    public ResponseBody responseBody;
    public BufferedSource bufferedSource;

    // 下载请求key
    public String requestKey;

    public ProgressResponseBody(ResponseBody responseBody) {
        this.responseBody = responseBody;
    }

    public ProgressResponseBody(ResponseBody responseBody, String requestKey) {
        this.responseBody = responseBody;
        this.requestKey = requestKey;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            // Built once and cached, so repeated calls share one stream and one byte counter.
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            public long bytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long b = super.read(sink, byteCount);
                // End of stream (-1) adds nothing but still posts: with length 5000 and reads of
                // 2048, 2048, 904 and -1, the posts carry 2048, 4096, 5000 and 5000.
                bytesRead += b == -1 ? 0 : b;

                EventBus.getInstance().post(new DownLoadStateBean(contentLength(), bytesRead, getRequestKey(ProgressResponseBody.this)));
                return b;
            }
        };
    }

    public static String getRequestKey(ProgressResponseBody progressResponseBody) {
        return progressResponseBody.requestKey;
    }
}
