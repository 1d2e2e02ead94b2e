/*
 * Registers one shared FragmentLifecycleCallbacks on each FragmentActivity's support fragment
 * manager when the activity is created. It then turns every fragment callback it receives into a
 * FragmentLifecycleEvent pushed to that fragment's subject. Only onActivityCreated does any work;
 * the other activity callbacks are empty. Fragments of activities that are not FragmentActivity,
 * or of activities created before this hook was registered, are never watched.
 */
package com.peldevia.common.inte.lifecycle.support;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.peldevia.common.inte.lifecycle.event.FragmentLifecycleEvent;

/**
 * Watches the fragments of every FragmentActivity and passes their lifecycle on to their lifecycle
 * subjects.
 */
public class FragmentLifecycleHook implements Application.ActivityLifecycleCallbacks {

    /**
     * One instance serves every activity; it holds no state, so the same object can be registered
     * on many fragment managers.
     */
    private final FragmentManager.FragmentLifecycleCallbacks fragmentCallbacks =
            new FragmentManager.FragmentLifecycleCallbacks() {
                // Fragment callbacks not overridden here, such as pre-attach or save-state, push
                // nothing.
                @Override
                public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
                    emit(f, FragmentLifecycleEvent.ATTACH);
                }

                @Override
                public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
                    emit(f, FragmentLifecycleEvent.CREATE);
                }

                @Override
                public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                    // Tied to the fragment's view: DESTROY_VIEW pairs with this, while CREATE and
                    // DESTROY pair with the fragment itself.
                    emit(f, FragmentLifecycleEvent.CREATE_VIEW);
                }

                @Override
                public void onFragmentStarted(FragmentManager fm, Fragment f) {
                    emit(f, FragmentLifecycleEvent.START);
                }

                @Override
                public void onFragmentResumed(FragmentManager fm, Fragment f) {
                    emit(f, FragmentLifecycleEvent.RESUME);
                }

                @Override
                public void onFragmentPaused(FragmentManager fm, Fragment f) {
                    emit(f, FragmentLifecycleEvent.PAUSE);
                }

                @Override
                public void onFragmentStopped(FragmentManager fm, Fragment f) {
                    emit(f, FragmentLifecycleEvent.STOP);
                }

                @Override
                public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
                    emit(f, FragmentLifecycleEvent.DESTROY_VIEW);
                }

                @Override
                public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
                    emit(f, FragmentLifecycleEvent.DESTROY);
                }

                @Override
                public void onFragmentDetached(FragmentManager fm, Fragment f) {
                    emit(f, FragmentLifecycleEvent.DETACH);
                }
            };

    private static void emit(Fragment fragment, FragmentLifecycleEvent event) {
        // Fragments that do not implement FragmentLifecycleOwner are skipped silently.
        if (fragment instanceof FragmentLifecycleOwner) {
            ((FragmentLifecycleOwner) fragment).getLifecycleSubject().onNext(event);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The true flag registers recursively, so child fragments nested inside this activity's
        // fragments are reported too.
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager()
                    .registerFragmentLifecycleCallbacks(fragmentCallbacks, true);
        }
    }

    /**
     * Only creation matters here, because registration happens once per activity.
     */
    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
