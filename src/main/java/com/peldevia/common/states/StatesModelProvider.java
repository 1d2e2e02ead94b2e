/*
 * Gives the overlay logic its view models and the flag integer whose changes drive it.
 */
package com.peldevia.common.states;

import android.databinding.ObservableInt;

public interface StatesModelProvider {
    ProgressViewModel getProgressModel();

    ErrorViewModel getErrorModel();

    ObservableInt getStateFlags();
}
