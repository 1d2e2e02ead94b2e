/*
 * Receives DownloadProgress updates; DownloadManager calls it on the main thread.
 */
package com.peldevia.module.base.data.net.progress;

public interface DownloadListener {
    void onProgress(DownloadProgress progress);
}
