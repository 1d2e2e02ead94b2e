/*
 * Drives a StatesViewControl from the integer flags of a StatesModelProvider. The constructor
 * subscribes to changes of that integer. On each change the controller is built on first use, then
 * the error and progress overlays are shown or hidden according to the bits set. unregister
 * removes the subscription.
 */
package com.peldevia.common.states;

import android.databinding.Observable;

import com.peldevia.common.text.Logger;

import java.security.InvalidParameterException;

public class StatesViewObserver extends Observable.OnPropertyChangedCallback {
    private static final String LOG_TAG = "g";
    private final StatesModelProvider dataSource;
    private final StatesBuilderProvider builderProvider;
    private StatesViewControl statesViewControl;

    public StatesViewObserver(StatesBuilderProvider builderProvider, StatesModelProvider dataSource) {
        this.builderProvider = builderProvider;
        registerCallback(this.dataSource = dataSource);
    }

    private void registerCallback(StatesModelProvider dataSource) {
        dataSource.getStateFlags().addOnPropertyChangedCallback(this);
    }

    /**
     * When the owner is detached or has no host, the change is only logged. A later change reads
     * the whole current flag value again, so that state is applied then.
     */
    @Override
    public void onPropertyChanged(Observable observable, int i) {
        ensureControl();
        if (statesViewControl.isHostAvailable())
            applyState();
        else {
            Logger.debug(LOG_TAG, "mStatesViewControl status error");

        }

    }

    /**
     * Builds the controller once and reuses it. Throws InvalidParameterException when the provider
     * returns no builder.
     */
    private void ensureControl() {
        if (statesViewControl == null) {
            StatesViewControl.Builder builder = getBuilder();
            if (builder == null) {
                throw new InvalidParameterException("StatesViewControlBuild 不能为空");
            }
            statesViewControl = builder.build();
        }
    }

    /**
     * Example: flags 6 (4|2) show both overlays with the fade; 10 (8|2) shows progress without the
     * fade and hides the error if it is showing; 0 hides whichever is showing.
     */
    private void applyState() {

        // bit 8 turns the fade-in off, bit 4 shows the error view, bit 2 shows the progress view
        int stateFlags = dataSource.getStateFlags().get();
        boolean fadeOff = (8 == (stateFlags & 8));
        // Must come before showProgress, which reads the fade settings this call sets.
        statesViewControl.setFadeOff(fadeOff);
        boolean showError = (4 == (stateFlags & 4));
        if (showError) {
            statesViewControl.showError();
        } else if (statesViewControl.isErrorShowing()) {
            statesViewControl.hideError();
        }
        boolean showProgress = (2 == (stateFlags & 2));
        if (showProgress) {
            statesViewControl.showProgress();
        } else if (statesViewControl.isProgressShowing()) {
            statesViewControl.hideProgress();
        }
    }

    private StatesViewControl.Builder getBuilder() {
        return builderProvider.createBuilder();
    }

    public void unregister() {
        dataSource.getStateFlags().removeOnPropertyChangedCallback(this);
    }
}
