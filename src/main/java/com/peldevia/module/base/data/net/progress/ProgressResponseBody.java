/*
 * Wraps a response body, counts bytes as the caller reads them and forwards the running total to
 * DownloadManager.onProgress2 under its tag. That call needs an earlier onStart2 for the same tag.
 * Type and length come straight from the wrapped body.
 */
package com.peldevia.module.base.data.net.progress;

import android.os.SystemClock;
import android.util.Log;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {

    private final ResponseBody body;
    private String tag;
    /**
     * Minimum gap in milliseconds between reports; a report goes out only when strictly more than
     * this has passed.
     */
    private final int updateInterval = 100;

    ProgressResponseBody(ResponseBody body, String tag) {
        this.body = body;
        this.tag = tag;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    private BufferedSource bufferedSource;

    @Override
    public BufferedSource source() {
        if (DownloadManager.DEBUG) {
            Log.d("ProgressResponseBody--", "source() called");
        }
        // The wrapped source is built once and cached, so repeated source() calls share one byte
        // counter.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(body.source(), body.contentLength()));
        }
        return bufferedSource;
    }

    private Source wrapSource(Source source, final long totalSize) {
        return new ForwardingSource(source) {
            long totalRead = 0L;
            // Starts at wrap time, so a read within the first 100 ms after source() is not
            // reported unless it hits end of stream.
            long lastUpdateTime = SystemClock.elapsedRealtime();

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long l = super.read(sink, byteCount);
                totalRead += l == -1 ? 0 : l;
                long curTime = SystemClock.elapsedRealtime();
                // End of stream (-1) always reports, even inside the interval, so the final total
                // is delivered. Example: reads at 50 ms and 130 ms after wrapping report only at
                // 130 ms. The total may be -1 for an unknown length, which getPercent shows as 0.
                if (l == -1 || (curTime - lastUpdateTime) > updateInterval) {//100ms, and once at the end
                    lastUpdateTime = curTime;
                    DownloadManager.getInstance().onProgress2(tag, totalRead, totalSize);
                }
                return l;
            }
        };
    }

}
