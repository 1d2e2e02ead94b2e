// Stand-in for ExoPlayer 2.8's DefaultDataSourceFactory (ExoPlayer is not served): the player
// reads the URL itself, so this holds nothing.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public class n {
    public n(Context context, String userAgent, k listener) {
    }
}
