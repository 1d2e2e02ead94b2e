/*
 * Static holder for the Application instance; it is null until assigned.
 */
package com.peldevia.common.text;

import android.app.Application;

/**
 * The application instance, for code that has no context of its own. BaseApplication sets it
 * first thing in attachBaseContext.
 */
public final class AppContext {

    /**
     * Public and mutable: any code can overwrite it.
     */
    public static Application context;

    private AppContext() {
    }
}
