/*
 * Holds one global flag that any code can read or write; it is false until some code sets it.
 */
package com.peldevia.common.text;

public class Switches {

    public static boolean enabled;
}
