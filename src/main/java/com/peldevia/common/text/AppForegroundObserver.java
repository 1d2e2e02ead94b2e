/*
 * Tracks whether the app is in the foreground from activity lifecycle callbacks, once the instance
 * is registered with the Application. Each pause schedules a check 500 ms later on the handler,
 * and a resume within that window cancels it. Switching between activities, where one pauses and
 * the next resumes, therefore keeps the app counted as foreground. Only a pause with no resume
 * after it lets the check clear isForeground. A single lazily created instance holds this state.
 */
package com.peldevia.common.text;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

public class AppForegroundObserver implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = "g";
    private static AppForegroundObserver instance;
    private boolean isForeground = false;

    /**
     * Starts true, so nothing counts as active until the first resume.
     */
    private boolean isPaused = true;

    /**
     * The no-argument Handler posts to the Looper of the thread that builds the singleton.
     */
    private Handler handler = new Handler();
    private Runnable checkBackgroundTask;

    private AppForegroundObserver() {
    }

    public static AppForegroundObserver getInstance() {
        if (instance == null) {
            instance = new AppForegroundObserver();
        }
        return instance;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        isPaused = true;
        // Drops the check left by an earlier pause, so only the latest pause's check can fire.
        if (checkBackgroundTask != null) {
            handler.removeCallbacks(checkBackgroundTask);
        }

        handler.postDelayed(checkBackgroundTask = new Runnable() {
            @Override
            public void run() {
                if (isForeground && isPaused) {
                    /**
                     * 500毫秒后，没有执行onActivityResumed方法，则判断为退出app
                     */
                    isForeground = false;
                    Log.i(TAG, "11went background");

                } else {
                    Log.i(TAG, "11still foreground");
                }
            }
        }, 500);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        isPaused = false;
        isForeground = true;
        Log.i(TAG, "go foreground11");
        if (checkBackgroundTask != null) {
            handler.removeCallbacks(checkBackgroundTask);
        }

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }


}
