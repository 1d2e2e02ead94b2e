// Stand-in for ExoPlayer 2.8's ExtractorMediaSource (ExoPlayer is not served): a media file URL.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.e_2;
import com.google.android.exoplayer2.upstream.n;

public class k extends a_2 {
    /**
     * The extractors and listener go unused; ExoPlayer parses with the extractors and reports load
     * events to the listener.
     */
    public k(Uri uri, n dataSourceFactory, e_2 extractorsFactory, Handler eventHandler, Object eventListener) {
        super(uri);
    }
}
