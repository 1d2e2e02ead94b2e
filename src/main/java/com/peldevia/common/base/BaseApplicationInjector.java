/*
 * Static setters that write BaseApplication's injectable fields from outside the class, one field
 * per method, with no checks, so null is stored as given. Timing matters: appComponent is read in
 * attachBaseContext and the two callback hooks in onCreate, so values set after those points do
 * not affect startup.
 */
package com.peldevia.common.base;

import android.app.Activity;
import android.app.Fragment;

import com.peldevia.common.inte.lifecycle.ActivityLifecycleHook;
import com.peldevia.common.inte.lifecycle.NetworkConfig;
import com.peldevia.common.inte.lifecycle.support.FragmentLifecycleHook;

import dagger.android.DispatchingAndroidInjector;

public final class BaseApplicationInjector{

    /**
     * If this is still null when attachBaseContext reads it, no plugins or extra lifecycle
     * callbacks are collected.
     */
    public static void setAppComponent(BaseApplication baseApplication, NetworkConfig appComponent){
        baseApplication.appComponent = appComponent;
    }

    public static void setActivityCallbacks(BaseApplication baseApplication,
                                            ActivityLifecycleHook activityCallbacks){
        baseApplication.activityCallbacks = activityCallbacks;
    }

    public static void setFragmentCallbacks(BaseApplication baseApplication,
                                            FragmentLifecycleHook fragmentCallbacks){
        baseApplication.fragmentCallbacks = fragmentCallbacks;
    }

    public static void setActivityInjector(BaseApplication baseApplication,
                                           DispatchingAndroidInjector<Activity> activityInjector){
        baseApplication.activityInjector = activityInjector;
    }

    public static void setFragmentInjector(BaseApplication baseApplication,
                                           DispatchingAndroidInjector<Fragment> fragmentInjector){
        baseApplication.fragmentInjector = fragmentInjector;
    }
}
