/*
 * Abstract binding holder for a video-player layout. It exposes the ExoPlayer SimpleExoPlayerView
 * as a public final field and holds a protected VideoPlayerViewModel slot that construction leaves
 * null.
 */
package com.peldevia.gamebox.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.peldevia.gamebox.module.common.videoplayer.VideoPlayerViewModel;

public abstract class VideoBinding extends ViewDataBinding  {

    // views
    public final com.google.android.exoplayer2.ui.SimpleExoPlayerView playerView;
    // variables
    protected VideoPlayerViewModel mModel;

    protected VideoBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.google.android.exoplayer2.ui.SimpleExoPlayerView playerView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.playerView = playerView;
    }

}
