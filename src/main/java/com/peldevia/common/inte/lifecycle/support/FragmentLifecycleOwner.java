/*
 * FragmentLifecycleHook pushes events only to fragments implementing this; others receive none.
 */
package com.peldevia.common.inte.lifecycle.support;

import com.peldevia.common.inte.lifecycle.event.FragmentLifecycleEvent;
import com.peldevia.common.inte.lifecycle.provider.LifecycleProvider;

public interface FragmentLifecycleOwner extends LifecycleProvider<FragmentLifecycleEvent> {
}
