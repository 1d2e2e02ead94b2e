/*
 * Holds bindable state for the progress overlay: visibility, true by default; whether it can be
 * cancelled, false by default; and a message that starts null.
 */
package com.peldevia.common.states;

import android.databinding.BaseObservable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.view.View;

public class ProgressViewModel extends BaseObservable {
    public ObservableBoolean visible = new ObservableBoolean(true);
    public ObservableBoolean cancelable = new ObservableBoolean(false);
    public ObservableField<String> message = new ObservableField<>();

    public void onContainerClick(View view) {

    }
}
