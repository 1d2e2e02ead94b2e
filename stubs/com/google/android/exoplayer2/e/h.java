// Stand-in for ExoPlayer 2.8's VideoListener (ExoPlayer is not served).
package com.google.android.exoplayer2.e;

public interface h {
    /** The video's size, rotation and pixel ratio. */
    default void a(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
    }

    /** The size of the surface the video is shown on. */
    default void a(int width, int height) {
    }

    /** The first frame has been shown. */
    default void d() {
    }
}
