/*
 * Lists the fragment lifecycle stages as constants, from attach to detach.
 */
package com.peldevia.common.inte.lifecycle.event;

/**
 * fragment 生命周期
 */
public enum FragmentLifecycleEvent {
    ATTACH, CREATE, CREATE_VIEW, START, RESUME, PAUSE, STOP,
    DESTROY_VIEW, DESTROY, DETACH
}
