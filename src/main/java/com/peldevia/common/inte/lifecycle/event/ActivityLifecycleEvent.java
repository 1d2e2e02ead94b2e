/*
 * Lists the activity lifecycle stages as constants, from creation to destruction.
 */
package com.peldevia.common.inte.lifecycle.event;

/**
 * activity 生命周期事件
 */
public enum  ActivityLifecycleEvent {
    CREATE, START, RESUME, PAUSE, STOP, DESTROY
}
