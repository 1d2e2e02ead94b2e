// Stand-in for ExoPlayer 2.8's ExoPlayerFactory (ExoPlayer is not served).
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.d.c;

public class j {
    /** A new player; the track selector and load control have no part in the stand-in. */
    public static ag a(Context context, c trackSelector, f loadControl) {
        return new ag(context);
    }
}
