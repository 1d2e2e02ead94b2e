/*
 * A paged list view model that keeps a DlListenerPool in step with its loaded data. initData
 * registers the pool with DownloadEngine and InstallEngine. Each loaded page is scanned for
 * downloadable items, which are added to the pool, and a refresh first clears the pool's apk
 * listeners. unregisterEventBus removes the pool from DownloadEngine, clears it and drops it.
 */
package com.peldevia.gamebox.download;

import android.os.Bundle;

import com.peldevia.gamebox.data.download.DlApk;
import com.peldevia.gamebox.data.download.DownloadEngine;
import com.peldevia.gamebox.data.download.DownloadListener;
import com.peldevia.gamebox.data.install.InstallEngine;
import com.peldevia.gamebox.module.download.DlListenerPool;
import com.peldevia.gamebox.module.main.home.BlockSection;
import com.peldevia.module.base.prov.list.BaseListViewModel;

import java.util.List;

public abstract class BaseDownloadListFragment<T> extends BaseListViewModel<T> implements DownloadObserver {

    protected DlListenerPool downloadListener;

    @Override
    public void initData(Bundle bundle) {
        // The base list setup runs first, then the pool is registered.
        super.initData(bundle);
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

    public <A extends DownloadListener> void addDownloads(List<A> downloads){
        ensureListener();
        downloadListener.addListeners(downloads);
    }

    private void ensureListener(){
        if (downloadListener == null){
            downloadListener = new DlListenerPool(tag);
        }
    }

    @Override
    protected void handleResult(List<T> datas, boolean isRefresh){
        super.handleResult(datas, isRefresh);
        // On a refresh the previous page's apk listeners are removed before the new page is
        // dispatched. A load-more page keeps them and adds more. If no pool exists yet, nothing is
        // cleared and addDownloads creates one.
        if (isRefresh && downloadListener != null){
            downloadListener.removeApkListeners();
        }
        dispatchListener(datas);
    }

    // Registers the downloadable items of the loaded page with the listener pool
    private void dispatchListener(List<T> datas){
        // A null page dispatches nothing.
        if (datas != null){
            for (T t : datas){
                // A BlockSection contributes every item from getItems, a DlApk is added by itself,
                // and any other type is skipped. For example, a page holding a BlockSection of 3
                // items, one DlApk and one other element hands 4 entries to the pool.
                if (t instanceof BlockSection){
                    addDownloads(((BlockSection)t).getItems());
                } else if (t instanceof DlApk){
                    onDownloadChanged((DlApk) t);
                }
            }
        }
    }

    @Override
    public void unregisterEventBus() {
        super.unregisterEventBus();
        // After the base unregistration, the pool is removed from DownloadEngine, its apk
        // listeners are cleared and the field is reset so it can be rebuilt later.
        if (downloadListener != null) {
            DownloadEngine.getInstance().removeListener(downloadListener);
            downloadListener.removeApkListeners();
            downloadListener = null;
        }
    }
}
