/*
 * Loads all download records and keeps only installed apps that need an update, re-querying
 * whenever a download or install event arrives. createObservable takes the list out of the DlCount
 * from DownloadFacade and filters it. initData passes this presenter, as a DownloadListener, to
 * onDownloadChanged. The install callbacks and the download start, complete, cancel and delete
 * callbacks all call refresh.
 */
package com.peldevia.gamebox.module.common.download;

import android.os.Bundle;

import com.peldevia.gamebox.data.download.DlApk;
import com.peldevia.gamebox.data.download.DlCount;
import com.peldevia.gamebox.data.download.DlStates;
import com.peldevia.gamebox.data.download.DownloadFacade;
import com.peldevia.gamebox.data.download.DownloadListener;
import com.peldevia.gamebox.data.install.InstallListener;
import com.peldevia.gamebox.download.BaseDownloadListFragment;
import com.peldevia.gamebox.utils.AppUtils;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadListPresenter extends BaseDownloadListFragment<DlApk> implements InstallListener, DownloadListener {
    private DownloadListView view;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        onDownloadChanged(this);
    }

    @Override
    public Observable<List<DlApk>> createObservable() {
        return DownloadFacade.queryAllDownloads(true).map(new Function<DlCount, List<DlApk>>() {
            @Override
            public List<DlApk> apply(DlCount downloadCount) throws Exception {
                return downloadCount.getMList();
            }
        }).map(new Function<List<DlApk>, List<DlApk>>() {
            @Override
            public List<DlApk> apply(List<DlApk> dlApks) throws Exception {
                // The filter builds a new list and leaves the upstream list as it was; empty input
                // gives an empty result.
                List<DlApk> updateList = new ArrayList<>();
                // keep installed apps that have a newer version or must be updated
                for (DlApk dlApk : dlApks) {
                    // Entries that are not installed are dropped whatever their version or
                    // force-update flag.
                    if (dlApk.isInstalled()) {
                        // An entry passes only when compareVersion returns exactly 1, or when the
                        // force-update flag is 1. For example, an installed entry with forceUpdate
                        // 1 is kept even if its version name matches the installed version.
                        if (AppUtils.compareVersion(dlApk.getVersionName(), dlApk.getInstalledVersion()) == 1 ||
                                dlApk.getForceUpdate() == 1) {
                            updateList.add(dlApk);
                        }
                    }
                }
                return updateList;
            }
        });
    }

    public void setView(DownloadListView view) {
        this.view = view;
    }

    @Override
    public void onInstalled(DlApk dlApk) {
        refresh();
    }

    @Override
    public void onUnInstalled(String packageName) {
        refresh();
    }

    /**
     * Empty interface whose only role is to type the reference stored by setView.
     */
    interface DownloadListView {

    }

    @Override
    public int getDlId() {
        return -1;
    }

    @Override
    public void onDlStart(int downloadId, boolean alreadyRunning) {
        refresh();
    }

    @Override
    public void onDlProgress(int downloadId, long done, long total, long progress) {

    }

    @Override
    public void onDlComplete(int downloadId, File resultPath) {
        refresh();
    }

    @Override
    public void onDlCancel(int downloadId, DlStates state, Exception exception) {
        refresh();
    }

    @Override
    public void onDlDelete(int downloadId) {
        refresh();
    }
}
