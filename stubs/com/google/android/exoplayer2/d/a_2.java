// Stand-in for ExoPlayer 2.8's AdaptiveTrackSelection (ExoPlayer is not served): only its
// factory type, which holds nothing.
package com.google.android.exoplayer2.d;

import com.google.android.exoplayer2.upstream.k;

public class a_2 {
    public static class a_3 {
        public a_3(k bandwidthMeter) {
        }
    }
}
