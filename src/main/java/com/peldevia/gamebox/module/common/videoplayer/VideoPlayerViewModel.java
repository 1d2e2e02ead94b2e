/*
 * Stores only the view reference that VideoPlayerFragment registers; initData does nothing,
 * because the fragment reads its launch extras itself.
 */
package com.peldevia.gamebox.module.common.videoplayer;

import android.os.Bundle;

import com.peldevia.common.base.arch.BaseViewModel;

public class VideoPlayerViewModel extends BaseViewModel {

    private VideoPlayerView view;

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    public void setView(VideoPlayerView view) {
        this.view = view;
    }

    interface VideoPlayerView {

    }
}
