/*
 * Callback that accepts one download item of any DownloadListener subtype.
 */
package com.peldevia.gamebox.download;

import com.peldevia.gamebox.data.download.DownloadListener;

public interface DownloadObserver {

    <A extends DownloadListener> void onDownloadChanged(A data);

}
