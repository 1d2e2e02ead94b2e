/*
 * Holds bindable state for the error overlay: whether a retry button shows, the default message
 * and refresh label, and an integer flag field. A layout bound to it sends retry clicks through
 * onRetryClick to the listener last given.
 */
package com.peldevia.common.states;

import android.databinding.BaseObservable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.view.View;

public class ErrorViewModel extends BaseObservable {
    public ObservableBoolean showRetry = new ObservableBoolean(true);
    public ObservableField<String> errorMessage = new ObservableField<>("请求好像失败了");
    public ObservableField<String> refreshText = new ObservableField<>("刷新");
    public ObservableInt stateFlags = new ObservableInt();

    private View.OnClickListener retryListener;

    public void setRetryListener(View.OnClickListener onRetryListener) {
        this.retryListener = onRetryListener;
    }

    /**
     * Does nothing until setRetryListener has been given a listener that is not null.
     */
    public void onRetryClick(View view) {
        if (retryListener != null) {
            retryListener.onClick(view);
        }
    }

    public void onRefreshClick(View view) {

    }
}
