/*
 * Exposes the downloadPb and WaveCircleView attribute arrays from R.styleable under one nested
 * holder class.
 */
package com.peldevia.gamebox;

/**
 * The app's own views' attribute sets (declared in values/attrs.xml).
 */
public final class Styleables {

    public static final class ViewStyleables {
        public static final int[] downloadPb = R.styleable.downloadPb;
        public static final int[] WaveCircleView = R.styleable.WaveCircleView;
    }
}
