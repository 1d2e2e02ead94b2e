/*
 * ActivityLifecycleHook pushes events only to activities implementing this; others receive none.
 */
package com.peldevia.common.inte.lifecycle.support;

import com.peldevia.common.inte.lifecycle.event.ActivityLifecycleEvent;
import com.peldevia.common.inte.lifecycle.provider.LifecycleProvider;

public interface ActivityLifecycleOwner extends LifecycleProvider<ActivityLifecycleEvent> {
}
