// Stand-in for ExoPlayer 2.8's DefaultLoadControl (ExoPlayer is not served); it holds nothing.
package com.google.android.exoplayer2;

public class f {
}
