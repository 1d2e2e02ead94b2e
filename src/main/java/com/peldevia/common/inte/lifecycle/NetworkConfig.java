/*
 * The component obtains it from the app delegate and hands it to the application in inject.
 */
package com.peldevia.common.inte.lifecycle;

import android.app.Application;
import android.content.Context;

import com.peldevia.common.base.hooks.AppInitializer;

import java.util.List;

import retrofit2.Retrofit;

/**
 * What the app adds to the common base: its Retrofit, its initializers and its activity callbacks.
 */
public interface NetworkConfig {

    Retrofit getRetrofit(Context context);

    /**
     * Implementations append to the list passed in; the same holds for addActivityCallbacks.
     */
    void addServices(Context context, List<AppInitializer> list);

    void addActivityCallbacks(Context context, List<Application.ActivityLifecycleCallbacks> callbacks);
}
