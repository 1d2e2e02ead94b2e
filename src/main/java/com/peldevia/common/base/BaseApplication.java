/*
 * Application base that splits startup into two stages: attachBaseContext builds components and
 * collects plugins and lifecycle callbacks, and onCreate registers those callbacks and hands the
 * application to each plugin. Both stages stop early when ContextUtils.shouldInitialize rejects
 * the process, leaving the plugin and callback lists empty. Android calls attachBaseContext before
 * onCreate, and onCreate only reads what the first stage filled in. It also publishes itself
 * through the static instance for getAppContext and serves the activity injector.
 */
package com.peldevia.common.base;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.support.multidex.MultiDex;

import com.peldevia.common.base.hooks.AppInitializer;
import com.peldevia.common.inte.AppService;
import com.peldevia.common.inte.lifecycle.ActivityLifecycleHook;
import com.peldevia.common.inte.lifecycle.NetworkConfig;
import com.peldevia.common.inte.lifecycle.support.FragmentLifecycleHook;
import com.peldevia.common.text.AppContext;
import com.peldevia.common.text.ContextUtils;
import com.peldevia.common.text.Logger;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;

import javax.inject.Inject;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseApplication extends Application implements HasActivityInjector{

    /**
     * Filled by appComponent.addServices in attachBaseContext; each entry then gets initContext
     * there and initApplication in onCreate.
     */
    private List<AppInitializer> plugins = new ArrayList<>();
    /**
     * Filled in attachBaseContext and registered with the framework in onCreate.
     */
    private List<ActivityLifecycleCallbacks> lifecycleCallbacks = new ArrayList<>();


    protected NetworkConfig appComponent;
    protected ActivityLifecycleHook activityCallbacks;
    protected FragmentLifecycleHook fragmentCallbacks;

    private MemoryCallbacks memoryCallbacks;
    public static final String TAG;

    static {
        TAG = "com.peldevia.common.base.c";
    }

    @Inject
    DispatchingAndroidInjector<Activity> activityInjector;
    @Inject
    DispatchingAndroidInjector<Fragment> fragmentInjector;

    protected static BaseApplication instance;

    @Override
    protected void attachBaseContext(Context context){
        super.attachBaseContext(context);
        // Set before the process check, so AppContext.context points here in every process, even
        // ones that skip the rest.
        AppContext.context = this;
        if(!ContextUtils.shouldInitialize(this)){
            return;
        }
        MultiDex.install(context);

        // appComponent is read right after this call; if it is still null, no plugins or extra
        // callbacks are collected.
        setupComponents();

        if(appComponent != null){
            appComponent.addServices(this, plugins);
            appComponent.addActivityCallbacks(this, lifecycleCallbacks);
        }
        for(AppInitializer appHooks : plugins){
            appHooks.initContext(context);
        }
    }

    public abstract void setupComponents();

    @Override
    public void onCreate(){
        super.onCreate();
        // Assigned before the process check, so getAppContext returns this in every process once
        // onCreate has run; before that it returns null.
        instance = this;
        if(!ContextUtils.shouldInitialize(this)){
            return;
        }
        // The two injected hooks are registered ahead of the collected callbacks, so they are
        // notified first for each activity event.
        registerActivityLifecycleCallbacks(activityCallbacks);
        registerActivityLifecycleCallbacks(fragmentCallbacks);
        for(ActivityLifecycleCallbacks callbacks : lifecycleCallbacks){
            registerActivityLifecycleCallbacks(callbacks);
        }
        memoryCallbacks = new MemoryCallbacks(instance);

        registerComponentCallbacks(memoryCallbacks);

        for(AppInitializer initializer : plugins){
            initializer.initApplication(this);
        }
    }

    public DispatchingAndroidInjector<Activity> getActivityInjector(){
        return activityInjector;
    }

    @Override
    public AndroidInjector activityInjector(){
        return getActivityInjector();
    }

    @Override
    public void onTrimMemory(int level){
        super.onTrimMemory(level);
        Logger.debug(TAG, new Object[]{"onTrimMemory() called with: level = [" + level + "]"});
    }

    @Override
    public void onLowMemory(){
        super.onLowMemory();
        Logger.debug(TAG, new Object[]{"onLowMemory() called"});
    }

    public static Context getAppContext(){
        return instance;
    }

    private static class MemoryCallbacks implements ComponentCallbacks2{

        private Application application;

        public MemoryCallbacks(Application application){
            this.application = application;
        }

        @Override
        public void onTrimMemory(int level){
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig){

        }

        @Override
        public void onLowMemory(){

        }
    }

    public abstract AppService createAppComponent();
}
