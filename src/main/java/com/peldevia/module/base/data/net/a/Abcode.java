/*
 * Loads the native loglock library on class initialization and exposes static native methods that
 * return strings.
 */
package com.peldevia.module.base.data.net.a;

public class Abcode {
    static {
        System.loadLibrary("loglock");
    }

    public static native String getT();
    public static native String getC();

    public static native String getD();

    public native static String getP12();

}
