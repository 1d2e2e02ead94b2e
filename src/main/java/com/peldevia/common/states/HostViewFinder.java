/*
 * Finds, for either an Activity or a Fragment, the container that state overlays are added to, and
 * supplies the inflater and id lookups for that owner. findHostView prefers a view with the
 * appContent id. For activities it falls back to the platform content view. Its result passes
 * through asHostLayout, which accepts only FrameLayout, RelativeLayout or ConstraintLayout
 * containers that are not ScrollViews. Each method checks the fragment before the activity.
 */
package com.peldevia.common.states;

import android.app.Activity;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.lannetix.binding.ResourceIds;

public class HostViewFinder {
    private Activity activity;
    private Fragment fragment;
    private int layoutId;

    public HostViewFinder(Activity activity) {
        this.activity = activity;
    }

    public HostViewFinder(Fragment fragment) {
        this.fragment = fragment;

    }

    /**
     * Returns null when a fragment has no view yet, when neither owner can be used, or when the
     * found view is not an accepted container. For a fragment with an activity, its appContent
     * child is used if present, otherwise its root view.
     */
    public ViewGroup findHostView() {
        View view = null;
        if (fragment != null && fragment.getActivity() != null) {
            view = fragment.getView();
            if (view == null) {
                return null;
            }
            if (layoutId != 0) {
                view = fragment.getView().findViewById(layoutId);
            } else {
                View v = view.findViewById(ResourceIds.ViewIds.appContent);
                view = v != null ? v : view;
            }
        } else if (activity != null) {
            if (layoutId != 0)
                view = activity.findViewById(layoutId);

            View v;
            if (view == null) {
                v = activity.findViewById(ResourceIds.ViewIds.appContent);
                view = v != null ? v : view;
            }
            if (view == null) {
                v = activity.findViewById(android.R.id.content);
                view = v != null ? v : view;
            }
        } else {
            return null;
        }
        ViewGroup viewGroup = asHostLayout(view);
        Log.d("licitContain", "find: view-->" + viewGroup);
        return viewGroup;

    }

    /**
     * ScrollView is a FrameLayout subclass, so it must be ruled out explicitly; it may hold only
     * one direct child, so an overlay could not be added beside its content.
     */
    private ViewGroup asHostLayout(Object view) {
        Log.d("StatesViewControl", "find host view" + view + "]");
        return (view instanceof ViewGroup &&
                !(view instanceof ScrollView) &&
                (view instanceof FrameLayout || view instanceof RelativeLayout || view instanceof ConstraintLayout)) ? ((ViewGroup) view) : null;
    }

    /**
     * A fragment counts as attached only while added. An activity counts only while it is neither
     * finishing nor destroyed. Both also need an inflater.
     */
    public boolean isAttached() {
        if (fragment != null) {
            return !(!fragment.isAdded() || getLayoutInflater() == null);
        }
        if (activity != null) {
            return !(activity.isFinishing() || activity.isDestroyed() || getLayoutInflater() == null);
        }
        return false;
    }

    /**
     * Uses the fragment's activity inflater when there is one, otherwise the inflater of the
     * activity given to the constructor.
     */
    public LayoutInflater getLayoutInflater() {
        if (fragment != null && fragment.getActivity() != null)
            return fragment.getActivity().getLayoutInflater();
        return activity.getLayoutInflater();
    }

    /**
     * Searches only the fragment's own view tree when it has one, otherwise the whole activity
     * window.
     */
    public View findViewById(int view_progress_id) {
        if (fragment != null && fragment.getActivity() != null && fragment.getView() != null)
            return fragment.getView().findViewById(view_progress_id);
        return activity.findViewById(view_progress_id);
    }
}
