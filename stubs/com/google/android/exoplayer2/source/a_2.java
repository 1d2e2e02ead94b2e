// Stand-in for ExoPlayer 2.8's media source type (ExoPlayer is not served): the media's URL.
package com.google.android.exoplayer2.source;

import android.net.Uri;

public abstract class a_2 {
    public final Uri uri;

    protected a_2(Uri uri) {
        this.uri = uri;
    }
}
