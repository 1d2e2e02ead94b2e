/*
 * Hooks for application startup: one receives the base Context, the other the Application.
 */
package com.peldevia.common.base.hooks;

import android.app.Application;
import android.content.Context;

public interface AppInitializer {
    void initContext(Context base);
    void initApplication(Application mApp);
}
