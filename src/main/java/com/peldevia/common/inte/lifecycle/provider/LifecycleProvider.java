/*
 * As a BehaviorSubject, it replays the latest event to each new observer.
 */
package com.peldevia.common.inte.lifecycle.provider;

import io.reactivex.subjects.BehaviorSubject;

/**
 * An activity or fragment whose lifecycle events can be observed.
 */
public interface LifecycleProvider<E> {

    BehaviorSubject<E> getLifecycleSubject();
}
