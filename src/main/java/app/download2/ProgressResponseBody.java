/*
 * Wraps a response body so that reading it reports progress. source() wraps the real source once
 * in a counting ForwardingSource and caches the buffered result, so repeated calls share one
 * counter. Each read adds the bytes returned to a running total and passes the total, the declared
 * length and whether the end (-1) was reached to the updater. Length and media type come unchanged
 * from the wrapped body.
 */
package app.download2;

import okhttp3.ResponseBody;
import okhttp3.MediaType;

import okio.Source;
import okio.Okio;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;

import java.io.IOException;

/**
 * 封装的ResponseBody，用于监听下载进度.
 */

public class ProgressResponseBody extends ResponseBody {

    /**
     * 实际的待包装响应体
     */
    public ResponseBody responseBody;

    /**
     * 包装完成的BufferedSource
     */
    public BufferedSource cachedSource;

    public ProgressUpdater updater;

    /**
     * 构造函数，赋值
     *
     * @param responseBody 待包装的响应体
     */
    public ProgressResponseBody(ResponseBody responseBody, ProgressUpdater updater) {
        this.responseBody = responseBody;
        this.updater = updater;
    }



    /**
     * 包装Source
     *
     * @param source Source
     */
    private Source wrapWithProgress(Source source) {
        ForwardingSource forwardingSource = new ForwardingSource(source) {
            // 当前读取字节数
            public long totalRead = 0L;

            @Override
            public long read(@NonNull Buffer sink, long byteCount) throws IOException {
                // The total counts only this response's bytes, and the updater adds any resume
                // offset. For example, reads of 8192, 8192 and -1 give totals 8192, 16384 and
                // 16384, with done true only on the last.
                long bytesRead = super.read(sink, byteCount);
                /* read()返回值就是实际读取到的字节数，可能是0、1、...、byteCount，
                   当已经读完时返回值为-1 */
                // 增加当前读取的字节数，如果读取完成了bytesRead会返回-1
                totalRead += bytesRead != -1 ? bytesRead : 0;

                if (updater != null) {
                    // 回调，如果contentLength()不知道长度，会返回-1
                    updater.updateProgress(totalRead, responseBody.contentLength(), bytesRead == -1);
                }
                return bytesRead;
            }
        };
        return forwardingSource;
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Nullable
    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @NonNull
    @Override
    public BufferedSource source() {
        if (cachedSource == null) {
            cachedSource = Okio.buffer(wrapWithProgress(responseBody.source()));
        }
        return cachedSource;
    }
}
