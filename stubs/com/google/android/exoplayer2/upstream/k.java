// Stand-in for ExoPlayer 2.8's DefaultBandwidthMeter (ExoPlayer is not served); it holds nothing.
package com.google.android.exoplayer2.upstream;

public class k {
}
