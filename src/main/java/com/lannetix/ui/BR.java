/*
 * Compile-time constants, so binding code can use them as switch cases.
 */
package com.lannetix.ui;

/** Variable and property ids of the state-view bindings in com.lannetix.ui.binding. */
public class BR {
    public static final int _all = 0;
    public static final int viewModel = 107;
}
