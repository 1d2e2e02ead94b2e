/*
 * Makes a BaseViewModel route download and install events through one DlListenerPool. initData
 * registers the pool with both DownloadEngine and InstallEngine, onDownloadChanged and
 * addDownloads feed items into it, and unregisterEventBus detaches and drops it. The pool is
 * created lazily, so items added before initData land in the same pool that gets registered.
 */
package com.peldevia.gamebox.download;

import android.os.Bundle;

import com.peldevia.common.base.arch.BaseViewModel;
import com.peldevia.gamebox.data.download.DownloadEngine;
import com.peldevia.gamebox.data.download.DownloadListener;
import com.peldevia.gamebox.data.install.InstallEngine;
import com.peldevia.gamebox.module.download.DlListenerPool;

import java.util.List;

public abstract class BaseDownloadFragment extends BaseViewModel implements DownloadObserver{

    protected DlListenerPool downloadListener;

    @Override
    public void initData(Bundle bundle) {
        registerListeners();
    }

    private void registerListeners(){
        ensureListener();
        // The same pool instance is added to both engines.
        DownloadEngine.getInstance().addListener(downloadListener);
        InstallEngine.getInstance().addListener(downloadListener);
    }

    @Override
    public <A extends DownloadListener> void onDownloadChanged(A data) {
        ensureListener();
        downloadListener.addListener(data);
    }

    public <A extends DownloadListener> void addDownloads(List<A> downloads){
        ensureListener();
        downloadListener.addListeners(downloads);
    }

    private void ensureListener(){
        if (downloadListener == null){
            // The pool is named after this view model's tag.
            downloadListener = new DlListenerPool(tag);
        }
    }

    @Override
    public void unregisterEventBus() {
        super.unregisterEventBus();
        if (downloadListener != null) {
            // The pool is removed from DownloadEngine and its apk listeners are cleared. Nulling
            // the field makes a later call create a fresh pool.
            DownloadEngine.getInstance().removeListener(downloadListener);
            downloadListener.removeApkListeners();
            downloadListener = null;
        }
    }
}
