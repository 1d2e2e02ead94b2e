/*
 * Gives an object outside the view model hierarchy the same pool life cycle. register creates the
 * DlListenerPool if needed and adds it to DownloadEngine and InstallEngine, onDownloadChanged adds
 * items to it, and unregister detaches and discards it.
 */
package com.peldevia.gamebox.download;

import com.peldevia.gamebox.data.download.DownloadEngine;
import com.peldevia.gamebox.data.download.DownloadListener;
import com.peldevia.gamebox.data.install.InstallEngine;
import com.peldevia.gamebox.module.download.DlListenerPool;

public abstract class BaseDownloadHelper implements DownloadObserver {

    protected DlListenerPool downloadListener;

    public void register(){
        registerListeners();
    }

    private void registerListeners(){
        ensureListener();
        DownloadEngine.getInstance().addListener(downloadListener);
        InstallEngine.getInstance().addListener(downloadListener);
    }

    @Override
    public <A extends DownloadListener> void onDownloadChanged(A data) {
        ensureListener();
        downloadListener.addListener(data);
    }

    private void ensureListener(){
        if (downloadListener == null){
            // The pool is named after the runtime subclass's simple name, so a subclass named
            // FooHelper yields a pool named FooHelper.
            downloadListener = new DlListenerPool(getClass().getSimpleName());
        }
    }

    public void unregister() {
        if (downloadListener != null) {
            DownloadEngine.getInstance().removeListener(downloadListener);
            downloadListener.removeApkListeners();
            // After this, onDownloadChanged or register builds a new pool.
            downloadListener = null;
        }
    }
}
