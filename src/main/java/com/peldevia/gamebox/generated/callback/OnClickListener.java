/*
 * Adapts View.OnClickListener to a single shared Listener: each instance carries a fixed source
 * id, so one Listener can serve many views and switch on that id.
 */
package com.peldevia.gamebox.generated.callback;

import android.view.View;

/**
 * The click listener data binding generates for listener expressions: it hands each click, with
 * the number of the expression it stands for, to its binding.
 */
public final class OnClickListener implements View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        // The view is passed on unchanged; only the id fixed at construction tells the Listener
        // which expression fired.
        mListener.onCallbackClick(mSourceId, view);
    }

    public interface Listener {
        void onCallbackClick(int sourceId, View view);
    }
}
