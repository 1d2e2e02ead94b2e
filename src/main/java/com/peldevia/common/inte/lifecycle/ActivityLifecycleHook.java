/*
 * Turns the activity lifecycle callbacks into ActivityLifecycleEvent values pushed to each
 * activity's own subject, so code observing that subject follows the activity's state. Because the
 * subject is a BehaviorSubject, a late subscriber first receives the latest of these events.
 */
package com.peldevia.common.inte.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.peldevia.common.inte.lifecycle.event.ActivityLifecycleEvent;
import com.peldevia.common.inte.lifecycle.support.ActivityLifecycleOwner;

/**
 * Passes each activity's lifecycle on to its lifecycle subject.
 */
public class ActivityLifecycleHook implements Application.ActivityLifecycleCallbacks {

    private static void emit(Activity activity, ActivityLifecycleEvent event) {
        // Activities that do not implement ActivityLifecycleOwner are ignored.
        if (activity instanceof ActivityLifecycleOwner) {
            ((ActivityLifecycleOwner) activity).getLifecycleSubject().onNext(event);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        emit(activity, ActivityLifecycleEvent.CREATE);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        emit(activity, ActivityLifecycleEvent.START);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        emit(activity, ActivityLifecycleEvent.RESUME);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        emit(activity, ActivityLifecycleEvent.PAUSE);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        emit(activity, ActivityLifecycleEvent.STOP);
    }

    /**
     * There is no event for saving instance state, so nothing is pushed.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        emit(activity, ActivityLifecycleEvent.DESTROY);
    }
}
