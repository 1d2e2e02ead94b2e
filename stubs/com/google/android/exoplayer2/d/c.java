// Stand-in for ExoPlayer 2.8's DefaultTrackSelector (ExoPlayer is not served); it holds nothing.
package com.google.android.exoplayer2.d;

public class c {
    public c(a_2.a_3 trackSelectionFactory) {
    }
}
