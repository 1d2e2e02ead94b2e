// Stand-in for ExoPlayer 2.8's HlsMediaSource (ExoPlayer is not served): an HLS playlist URL.
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.a_2;
import com.google.android.exoplayer2.upstream.n;

public class j extends a_2 {
    /**
     * The handler and listener are ignored; ExoPlayer sends load events through them.
     */
    public j(Uri uri, n dataSourceFactory, Handler eventHandler, Object eventListener) {
        super(uri);
    }
}
