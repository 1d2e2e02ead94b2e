package com.peldevia.module.base.data.net.progress;

import android.os.SystemClock;
import android.util.Log;

import java.io.IOException;

import okhttp3.ad;
import okhttp3.w;

import okio.c;
import okio.g;
import okio.k;
import okio.q;

public class ProgressResponseBody extends ad {

    private final ad body;
    private String tag;
    private final int updateInterval = 100;

    ProgressResponseBody(ad body, String tag) {
        this.body = body;
        this.tag = tag;
    }

    @Override
    public w contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    private okio.e bufferedSource;

    @Override
    public okio.e source() {
        if (DownloadManager.DEBUG) {
            Log.d("ProgressResponseBody--", "source() called");
        }
        if (bufferedSource == null) {
            bufferedSource = k.a(wrapSource(body.source(), body.contentLength()));
        }
        return bufferedSource;
    }

    private q wrapSource(q source, final long totalSize) {
        return new g(source) {
            long totalRead = 0L;
            long lastUpdateTime = SystemClock.currentThreadTimeMillis();

            @Override
            public long read(c sink, long byteCount) throws IOException {
                long l = super.read(sink, byteCount);
                totalRead += l == -1 ? 0 : l;
                long curTime = SystemClock.currentThreadTimeMillis();
                if ((curTime - lastUpdateTime) > updateInterval) {//100ms
                    lastUpdateTime = curTime;
                    DownloadManager.getInstance().onProgress2(tag, totalRead, totalSize);
                }
                return l;
            }
        };
    }

}
