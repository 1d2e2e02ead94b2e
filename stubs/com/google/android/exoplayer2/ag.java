// Stand-in for ExoPlayer 2.8's SimpleExoPlayer (ExoPlayer is not served): plays the media
// source's URL with android.media.MediaPlayer on the surface of the SimpleExoPlayerView it is set
// on, and reports the first frame, the video size and the surface size to its video listeners.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.e.h;
import com.google.android.exoplayer2.source.a_2;

import java.util.ArrayList;
import java.util.List;

public class ag {
    private final Context context;
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final List<h> videoListeners = new ArrayList<>();
    private boolean playWhenReady, prepared;
    private float volume = 1f;
    private long pendingSeek;

    ag(Context context) {
        this.context = context;
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            if (pendingSeek > 0) mp.seekTo((int) pendingSeek);
            if (playWhenReady) mp.start();
        });
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) for (h l : videoListeners) l.d();
            return false;
        });
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
            // The rotation is always 0 and the pixel ratio always 1 here, whereas ExoPlayer passes
            // the values from the video's format.
            for (h l : videoListeners) l.a(width, height, 0, 1f);
        });
    }

    /** The video component: this player, which takes the video listeners. */
    public ag g() {
        return this;
    }

    public void a(h listener) {
        videoListeners.add(listener);
    }

    /** Shows the video on the holder's surface; its size goes to the listeners. */
    public void setVideoSurfaceHolder(SurfaceHolder holder) {
        holder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                mediaPlayer.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                for (h l : videoListeners) l.a(width, height);
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                mediaPlayer.setDisplay(null);
            }
        });
        if (holder.getSurface() != null && holder.getSurface().isValid()) mediaPlayer.setDisplay(holder);
    }

    /** Prepares the source's URL; playback starts once ready if playWhenReady is set. */
    public void a(a_2 source) {
        try {
            mediaPlayer.setDataSource(context, source.uri);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A failed prepare is only logged here, with no error reaching any listener, whereas
            // ExoPlayer reports it as a player error to its event listeners.
            Log.w("ExoPlayer", "cannot play " + source.uri, e);
        }
    }

    /** Repeat mode: 0 off, otherwise the media loops. */
    public void c(int repeatMode) {
        mediaPlayer.setLooping(repeatMode != 0);
    }

    public void a(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (!prepared) return;
        if (playWhenReady) mediaPlayer.start();
        else if (mediaPlayer.isPlaying()) mediaPlayer.pause();
    }

    public boolean l() {
        return playWhenReady;
    }

    public void a(long positionMs) {
        pendingSeek = positionMs;
        if (prepared) mediaPlayer.seekTo((int) positionMs);
    }

    public long t() {
        return prepared ? mediaPlayer.getCurrentPosition() : pendingSeek;
    }

    public void a(float volume) {
        this.volume = volume;
        mediaPlayer.setVolume(volume, volume);
    }

    public float p() {
        return volume;
    }

    /** Stops playback. */
    public void c() {
        prepared = false;
        mediaPlayer.reset();
    }

    /** Releases the player. */
    public void q() {
        mediaPlayer.release();
    }
}
