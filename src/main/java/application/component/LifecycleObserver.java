/*
 * Writes one debug line per activity lifecycle callback under the tag Lifecycle. Each line names
 * the activity by its simple class name, which is empty for anonymous classes.
 */
package application.component;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.peldevia.common.text.Logger;

/**
 * Logs each activity's lifecycle.
 */
public class LifecycleObserver implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = "Lifecycle";

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The saved-state Bundle is not read; only the class name is logged.
        Logger.debug(TAG, activity.getClass().getSimpleName() + " created");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Logger.debug(TAG, activity.getClass().getSimpleName() + " started");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Logger.debug(TAG, activity.getClass().getSimpleName() + " resumed");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Logger.debug(TAG, activity.getClass().getSimpleName() + " paused");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Logger.debug(TAG, activity.getClass().getSimpleName() + " stopped");
    }

    /**
     * Saving instance state is the one callback left unlogged.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Logger.debug(TAG, activity.getClass().getSimpleName() + " destroyed");
    }
}
