/*
 * Declares two no-argument hooks, onStart and onFinish, that implementers supply for the start and
 * end of a download.
 */
package com.peldevia.gamebox.data.download;

public interface DownloadCallback {
    void onStart();

    void onFinish();
}
