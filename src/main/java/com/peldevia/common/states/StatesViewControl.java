/*
 * Shows and hides a progress overlay and an error overlay on a host container found through
 * HostViewFinder. Each show call first confirms the owner is attached and a host exists. It then
 * reuses the cached view, or a view already in the hierarchy with the fixed overlay id. Only when
 * neither exists does it inflate the configured layout, bind the model and add the view to the
 * host filling it and centred. Models come from the StatesModelProvider when it supplies them,
 * otherwise from fresh defaults, and are then kept. Instances are made only through Builder.
 */
package com.peldevia.common.states;

import android.databinding.BaseObservable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.lannetix.binding.MiscConstants;
import com.lannetix.binding.ResourceIds;
import com.peldevia.common.base.BaseActivity;
import com.peldevia.common.text.Logger;

public class StatesViewControl {
    private static final String LOG_TAG = "StatesViewControl";
    private final HostViewFinder hostFinder;
    /**
     * Cached overlays. Once set they are reused and only switched between VISIBLE and GONE;
     * nothing here removes them from the host.
     */
    private View progressView;
    private View errorView;
    private StatesModelProvider dataSource;
    private ErrorViewModel errorModel;
    private ProgressViewModel progressModel;
    /**
     * Layout resources inflated only when no view with the matching fixed id is already in the
     * hierarchy.
     */
    private int progressLayoutId;
    private int errorLayoutId;
    /**
     * May be preset by the builder. Otherwise it is looked up on first need and then kept for the
     * controller's lifetime.
     */
    private ViewGroup hostLayout;
    /**
     * When true the progress fade-in starts after 100 ms instead of at once.
     */
    private boolean startDelay;
    private boolean emptyStateEnabled;
    /**
     * Turns on the 300 ms fade-in of the progress view. setFadeOff sets it together with
     * startDelay.
     */
    private boolean animateProgress = false;

    private StatesViewControl(HostViewFinder hostViewFinder) {
        this.hostFinder = hostViewFinder;
    }

    /**
     * Does nothing when the owner is detached or no accepted host container exists. A view found
     * by id was not inflated here, so it is rebound to this controller's model before being made
     * visible.
     */
    public void showProgress() {
        Log.d(LOG_TAG, "showProgress() called");
        if (!ensureHostLayout()) {
            Log.d(LOG_TAG, "mHostLayout is null");
            return;
        }
        Log.d(LOG_TAG, "mHostLayout-->" + hostLayout);
        if (progressView == null) {
            progressView = hostFinder.findViewById(ResourceIds.ViewIds.common_state_view_progress_view);
            Log.d(LOG_TAG, "showProgress|exist|" + (progressView != null));
            if (progressView == null) {
                progressView = inflateView(progressLayoutId, getProgressModel());
                // The id must be set before addToHost, because the ConstraintLayout branch there
                // attaches constraints by this id. It also lets later lookups by id find the view.
                progressView.setId(ResourceIds.ViewIds.common_state_view_progress_view);
                addToHost(progressView);
            } else {
                bindModel(progressView, getProgressModel());
                setViewVisible(progressView, true);
            }
            Log.d(LOG_TAG, "mProgressView-->" + progressView);
        } else {
            setViewVisible(progressView, true);

        }
        // Each show restarts the fade from alpha 0 to 1 over 300 ms, even if the view was already
        // visible. For example, with startDelay set the view stays transparent for the first 100
        // ms.
        if (animateProgress) {
            progressView.setAlpha(0);
            progressView.animate().alpha(1).setDuration(300).setStartDelay(startDelay ? 100 : 0);
        }
        if (emptyStateEnabled) {

        }
    }

    /**
     * Attaches a model to a view that already exists. Running the pending bindings at once pushes
     * the model values into the view before it is made visible, rather than on a later frame.
     */
    private void bindModel(View progressView, BaseObservable model) {
        ViewDataBinding viewDataBinding = DataBindingUtil.bind(progressView);
        if (viewDataBinding != null) {
            // The binding variable id comes from MiscConstants and must match the one the overlay
            // layouts declare.
            viewDataBinding.setVariable(MiscConstants.MAGIC_VALUE, model);
            viewDataBinding.executePendingBindings();
        }
    }

    /**
     * Follows the same reuse-or-inflate rule as showProgress, using the error id and model.
     */
    public void showError() {
        Log.d(LOG_TAG, "showError() called");
        if (!ensureHostLayout()) {
            Log.d(LOG_TAG, "mHostLayout is null");
            return;
        }
        Log.d(LOG_TAG, "mHostLayout-->" + hostLayout);
        if (errorView == null) {
            errorView = hostFinder.findViewById(ResourceIds.ViewIds.common_state_view_error_view);
            if (errorView == null) {
                errorView = inflateView(errorLayoutId, getErrorModel());
                errorView.setId(ResourceIds.ViewIds.common_state_view_error_view);
                addToHost(errorView);
            } else {
                bindModel(errorView, getErrorModel());
                setViewVisible(errorView, true);
            }
            Log.d(LOG_TAG, "mErrorView-->" + errorView);

        } else {
            setViewVisible(errorView, true);
        }
    }

    /**
     * Checks only the cached view, so an error view sitting in the hierarchy that this controller
     * has not yet picked up counts as not showing.
     */
    public boolean isErrorShowing() {
        return isViewVisible(errorView);
    }

    public boolean isProgressShowing() {
        return isViewVisible(progressView);
    }

    private boolean isViewVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /**
     * Runs before every show. The attachment check comes first, so the view tree of a finishing
     * activity or a detached fragment is never searched. After the first success the host is
     * cached, so later calls mostly repeat only the attachment check.
     */
    private boolean ensureHostLayout() {
        if (hostFinder.isAttached()) {
            hostLayout = findHostLayout();
            if (hostLayout == null) {
                Logger.debug(LOG_TAG, "不合法的状态");
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Unlike hideError, this also clears the view animation, and does so even when the view was
     * already hidden.
     */
    public void hideProgress() {
        Log.d(LOG_TAG, "hideProgress() called");
        if (progressView != null) {
            if (progressView.getVisibility() == View.VISIBLE) {
                setViewVisible(progressView, false);
            }
            progressView.clearAnimation();
        }
    }

    public void hideError() {
        Log.d(LOG_TAG, "hideError() called");
        if (errorView != null && errorView.getVisibility() == View.VISIBLE) {
            setViewVisible(errorView, false);
        }
    }

    /**
     * Each branch makes the overlay fill the host and centres it, using the parameter type that
     * container expects. For ConstraintLayout the view is added first. The current constraints are
     * then cloned, so existing children keep theirs, the new id is pinned to all four parent
     * edges, and the set is applied again. A host given through the builder may be another type
     * and gets that container's default parameters.
     */
    private void addToHost(View newView) {
        if (hostLayout instanceof FrameLayout) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.CENTER;
            hostLayout.addView(newView, lp);
        } else if (hostLayout instanceof RelativeLayout) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            hostLayout.addView(newView, lp);
        } else if (hostLayout instanceof ConstraintLayout) {
            hostLayout.addView(newView);
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone((ConstraintLayout) hostLayout);
            int id = newView.getId();
            constraintSet.connect(id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID,
                    ConstraintSet.LEFT);
            constraintSet.connect(id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID,
                    ConstraintSet.RIGHT);
            constraintSet.connect(id, ConstraintSet.TOP, ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP);
            constraintSet.connect(id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM);
            constraintSet.applyTo((ConstraintLayout) hostLayout);
        } else {
            hostLayout.addView(newView);
        }
    }

    private void setViewVisible(View view, boolean show) {
        // GONE rather than INVISIBLE, so a hidden overlay takes no space in the host.
        view.setVisibility(show ? View.VISIBLE : View.GONE);
    }


    private View inflateView(int layoutId, BaseObservable model) {
        // Inflating against the host resolves the root layout parameters for that container.
        // Passing false leaves attaching to addToHost, which also needs the id set first.
        ViewDataBinding dataBinding = DataBindingUtil.inflate(hostFinder.getLayoutInflater(), layoutId, findHostLayout(), false);
        dataBinding.setVariable(MiscConstants.MAGIC_VALUE, model);
        dataBinding.executePendingBindings();
        return dataBinding.getRoot();
    }

    private ViewGroup findHostLayout() {
        if (this.hostLayout == null) {
            this.hostLayout = hostFinder.findHostView();
        }
        return this.hostLayout;
    }

    /**
     * The provider is asked only until a model is cached. Its model is used when not null,
     * otherwise a default is made. The result is kept, so a model the provider returns later is
     * never seen.
     */
    private ProgressViewModel getProgressModel() {
        if (progressModel == null) {
            if (dataSource != null)
                progressModel = dataSource.getProgressModel();
            if (progressModel == null) {
                progressModel = new ProgressViewModel();
            }
        }
        return progressModel;
    }

    private ErrorViewModel getErrorModel() {
        if (errorModel == null) {
            if (dataSource != null)
                errorModel = dataSource.getErrorModel();
            if (errorModel == null) {
                errorModel = new ErrorViewModel();
            }
        }
        return errorModel;
    }

    /**
     * These setters are private and are called only from Builder.build.
     */
    private void setProgressLayoutId(int progressLayoutId) {
        this.progressLayoutId = progressLayoutId;
    }


    private void setEmptyStateEnabled(boolean emptyStateEnabled) {
        this.emptyStateEnabled = emptyStateEnabled;
    }

    private void setErrorLayoutId(int errorLayoutId) {
        this.errorLayoutId = errorLayoutId;
    }

    private void setDataSource(StatesModelProvider dataSource) {
        this.dataSource = dataSource;
    }

    private void setHostLayout(ViewGroup hostLayout) {
        this.hostLayout = hostLayout;
    }

    private void setStartDelay(boolean startDelay) {
        this.startDelay = startDelay;
    }

    /**
     * Also looks up and caches the host container as a side effect.
     */
    public boolean isHostAvailable() {
        return ensureHostLayout();
    }

    /**
     * Overrides the builder's animation settings on every call. For example, false enables the
     * fade and its 100 ms delay, and true turns both off.
     */
    public void setFadeOff(boolean fadeOff) {
        this.animateProgress = !fadeOff;
        this.startDelay = !fadeOff;
    }

    private void setAnimateProgress(boolean animateProgress) {
        this.animateProgress = animateProgress;
    }

    /**
     * Defaults are the standard loading and error layouts, start delay on, fade and empty state
     * off, and no preset host.
     */
    public static final class Builder {
        private int progressLayoutId = ResourceIds.LayoutIds.common_loading_view;
        private boolean startDelay = true;
        private boolean emptyStateEnabled = false;
        private boolean animateProgress = false;
        private StatesModelProvider dataSource;
        private ViewGroup hostLayout = null;
        private int errorLayoutId = ResourceIds.LayoutIds.common_error_view;
        private HostViewFinder hostFinder;

        /**
         * When both an activity and a fragment are passed, the activity is used.
         */
        public Builder(BaseActivity activity, Fragment fragment, StatesModelProvider dataSource) {
            this.dataSource = dataSource;
            if (activity != null) {
                this.hostFinder = new HostViewFinder(activity);
            } else if (fragment != null) {
                this.hostFinder = new HostViewFinder(fragment);
            }
        }

        public Builder setHostLayout(ViewGroup hostLayout) {
            this.hostLayout = hostLayout;
            return this;
        }

        public Builder setErrorLayoutId(int errorLayoutId) {
            this.errorLayoutId = errorLayoutId;
            return this;
        }

        /**
         * Each call returns a new controller with the builder's current settings.
         */
        public StatesViewControl build() {

            StatesViewControl statesViewControl = new StatesViewControl(hostFinder);
            statesViewControl.setHostLayout(hostLayout);
            statesViewControl.setEmptyStateEnabled(emptyStateEnabled);
            statesViewControl.setProgressLayoutId(progressLayoutId);
            statesViewControl.setErrorLayoutId(errorLayoutId);
            statesViewControl.setDataSource(dataSource);
            statesViewControl.setStartDelay(startDelay);
            statesViewControl.setAnimateProgress(animateProgress);
            return statesViewControl;
        }

    }
}
