// Stand-in for ExoPlayer 2.8's SimpleExoPlayerView (ExoPlayer is not served): a surface for the
// player's video, under the app's own control layout where it has one: app:controller_layout_id,
// else a layout named exo_playback_control_view, as the library lets an app replace its controls.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ag;

public class SimpleExoPlayerView extends FrameLayout {
    private final SurfaceView surfaceView;

    public SimpleExoPlayerView(Context context) {
        this(context, null);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        // The surface fills the view, whereas ExoPlayer's view keeps the video's aspect ratio.
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int controls = 0, attr = getResources().getIdentifier("controller_layout_id", "attr", context.getPackageName());
        if (attr != 0 && attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
            controls = a.getResourceId(0, 0);
            a.recycle();
        }
        if (controls == 0) controls = getResources().getIdentifier("exo_playback_control_view", "layout", context.getPackageName());
        // The controls are inflated but never bound to the player, unlike in ExoPlayer's view.
        if (controls != 0) LayoutInflater.from(context).inflate(controls, this, true);
    }

    public void setPlayer(ag player) {
        player.setVideoSurfaceHolder(surfaceView.getHolder());
    }
}
