/*
 * Forwards a View click to a ClickCallback along with a position fixed at construction, so the
 * callback gets the position given when the listener was made.
 */
package com.peldevia.gamebox.ui.click;

import android.view.View;

public final class ClickListener implements View.OnClickListener{

    final ClickCallback callback;

    final int position;

    public ClickListener(ClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        callback.onItemClick(position, v);
    }

    public interface ClickCallback {

        void onItemClick(int position, View view);
    }
}
