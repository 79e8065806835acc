/*
 * Passes the type and length through from the wrapped body, and writeTo pipes its bytes through a
 * counting sink that reports a running total after each write.
 */
package com.quaratro.filePicker;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 包装上传的RequestBody，写出时报告已写字节数与总字节数
 */
public class ProgressMultipartRequestBody extends RequestBody {

    public interface ProgressListener {
        void onProgress(long currentBytes, long contentLength);
    }

    private final RequestBody delegate;
    private final ProgressListener listener;
    private final long contentLength;

    public ProgressMultipartRequestBody(RequestBody delegate, ProgressListener listener) throws IOException {
        this.delegate = delegate;
        this.listener = listener;
        // Read once here, so the constructor can throw IOException, and a delegate reporting −1
        // makes every progress call carry −1 as the total.
        this.contentLength = delegate.contentLength();
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() {
        return contentLength;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        BufferedSink counting = Okio.buffer(new CountingSink(sink));
        delegate.writeTo(counting);
        // Without the flush, bytes still held in the buffer would neither reach the real sink nor
        // be counted before writeTo returns.
        counting.flush();
    }

    private final class CountingSink extends ForwardingSink {
        private long written;

        CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            // Counted after the write returns. For example, writes of 12000 and then 8000 bytes of
            // a 20000-byte body report 12000 of 20000, then 20000 of 20000.
            written += byteCount;
            if (listener != null) {
                listener.onProgress(written, contentLength);
            }
        }
    }
}
