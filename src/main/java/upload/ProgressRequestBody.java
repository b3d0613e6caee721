/*
 * Wraps a file request body so that writing it reports upload progress. writeTo sends the wrapped
 * body's bytes through a CountingSink. After each write the sink adds the byte count and passes
 * the running total and the file's content length to the observer's reportProgress. Length and
 * content type are taken from the wrapped body, which is typed multipart/form-data.
 */
package upload;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import java.io.File;
import java.io.IOException;

public class ProgressRequestBody extends RequestBody {
    public RequestBody body;
    public BufferedSink sink;
    public UploadObserver<ResponseBody> observer;

    public ProgressRequestBody(File file, UploadObserver<ResponseBody> observer) {
        // The part is typed multipart/form-data whatever the file contains.
        this.body = RequestBody.create(MediaType.get("multipart/form-data"), file);
        this.observer = observer;
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Each writeTo call wraps the sink it is given, so a retried request writes to its own
        // sink and counts its bytes from 0.
        this.sink = Okio.buffer(new CountingSink(sink));
        body.writeTo(this.sink);
        // Flushing pushes bytes still held in the wrapper's buffer into the counting sink, so the
        // last progress report covers the whole file.
        this.sink.flush();
    }

    public static UploadObserver getObserver(ProgressRequestBody requestBody) {
        return requestBody.observer;
    }

    // 统计已写入的字节数并回调上传进度
    public final class CountingSink extends ForwardingSink {
        public long bytesWritten = 0;
        public long totalBytes = 0;

        public CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            // The length is read on the first write; e.g. a 4,096-byte file written in two
            // 2,048-byte chunks reports 2048/4096 then 4096/4096, which reportProgress turns into
            // 50 and 100.
            if (0 == totalBytes) {
                totalBytes = contentLength();
            }
            bytesWritten += byteCount;
            getObserver(ProgressRequestBody.this).reportProgress(bytesWritten, totalBytes);
        }
    }
}
