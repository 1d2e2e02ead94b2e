/*
 * Binding ids. The bindings' setVariable accepts only 107, which is viewModel here.
 */
package com.peldevia.gamebox;

/** Variable and property ids of the app's bindings; the bindings and screens use these numbers. */
public class BR {
    public static final int _all = 0;
    public static final int handler = 44;
    public static final int clickListener = 62;
    public static final int viewModel = 107;
}
