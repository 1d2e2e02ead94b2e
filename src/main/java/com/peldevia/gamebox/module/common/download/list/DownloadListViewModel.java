/*
 * Loads every download record through DownloadFacade and sorts each one into the in-progress,
 * completed or waiting group. It flattens the groups into one list, with each non-empty group
 * preceded by its SectionHeader. The group lists are package-visible so the fragment can check
 * which group a row belongs to. As a download and install listener, most events call refresh(),
 * which rebuilds the list through createObservable.
 */
package com.peldevia.gamebox.module.common.download.list;

import android.os.Bundle;

import com.peldevia.common.text.CollectionUtils;
import com.peldevia.gamebox.download.BaseDownloadListFragment;
import com.peldevia.gamebox.data.download.DlApk;
import com.peldevia.gamebox.data.download.DlCount;
import com.peldevia.gamebox.data.download.DlStates;
import com.peldevia.gamebox.data.download.DownloadFacade;
import com.peldevia.gamebox.data.download.DownloadListener;
import com.peldevia.gamebox.data.install.InstallListener;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadListViewModel
        extends BaseDownloadListFragment<Object>
        implements InstallListener, DownloadListener {

    /**
     * Public because the fragment reads and sets its expanded flag to switch between pausing and
     * resuming everything.
     */
    public SectionHeader downloadingHeader = new SectionHeader("正在下载", 0, false);
    private SectionHeader completedHeader = new SectionHeader("已下载", 0, true);
    private SectionHeader installedHeader = new SectionHeader("安装过的游戏", 0, true);

    private DownloadListCallback callback;
    /**
     * Replaced in place on every buildItems; the fragment uses these lists for long-press
     * decisions between refreshes.
     */
    List<DlApk> downloadingItems = new ArrayList<>();
    List<DlApk> completedItems = new ArrayList<>();
    List<DlApk> waitingItems = new ArrayList<>();

    @Override
    public void initData(Bundle args) {
        super.initData(args);

        // Passes this view model to the base class's onDownloadChanged when data setup starts,
        // after super.initData.
        onDownloadChanged(this);
    }

    @Override
    public Observable<List<Object>> createObservable() {
        return DownloadFacade
                .queryAllDownloads(true)
                .map(new Function<Object, List<Object>>() {
                    @Override
                    public List<Object> apply(Object o) throws Exception {
                        return buildItems((DlCount) o);
                    }
                });
    }

    /**
     * A record is completed if it is complete, installed or has forceUpdate 1. Otherwise it is in
     * progress if its state is not none, and waiting if not installed. For example,
     * A(downloading), B(cancel), C(complete) and D(none, not installed) give the list
     * downloadingHeader, A, B, completedHeader, C, installedHeader, D.
     */
    private List<Object> buildItems(DlCount dlCount) throws Exception {
        final List<Object> dataList = new ArrayList<>();
        final List<DlApk> items = dlCount.getMList();

        // The lists are reused across refreshes, so without clearing them each reload would add
        // the records a second time.
        downloadingItems.clear();
        completedItems.clear();
        waitingItems.clear();

        boolean hasDownloading = false;
        for (DlApk dlApk : items) {
            boolean canMove = dlApk.getDlStates() == DlStates.complete
                    || dlApk.isInstalled()
                    || (dlApk.getForceUpdate() == 1);
            if (canMove) {
                completedItems.add(dlApk);
            } else if (dlApk.getDlStates() != DlStates.none) {
                downloadingItems.add(dlApk);

                // hasDownloading becomes true once any in-progress record is actually downloading
                // and then stays true; in the example, A sets it.
                if (!hasDownloading) {
                    hasDownloading = dlApk.getDlStates() == DlStates.downloading;
                }
            } else {
                if (!dlApk.isInstalled()) {
                    waitingItems.add(dlApk);
                }
            }
        }

        // 有数据时分组拼装
        // 非空正在下载组,带折叠控制
        if (!CollectionUtils.isEmpty(downloadingItems)) {
            dataList.add(downloadingHeader);
            dataList.addAll(downloadingItems);

            // In the example the count becomes 2. An empty group adds neither a header nor rows.
            downloadingHeader.setCount(downloadingItems.size());
        }
        // Set even when there are no in-progress rows, in which case it is false; pauseOrResumeAll
        // in the fragment reads this flag.
        downloadingHeader.setExpanded(hasDownloading);

        // 已完成组
        if (!CollectionUtils.isEmpty(completedItems)) {
            dataList.add(completedHeader);
            dataList.addAll(completedItems);
        }

        // 等待安装组
        if (!CollectionUtils.isEmpty(waitingItems)) {
            dataList.add(installedHeader);
            dataList.addAll(waitingItems);
        }

        return dataList;
    }

    interface DownloadListCallback {

    }

    public void setCallback(DownloadListCallback callback) {
        this.callback = callback;
    }

    /**
     * Start, completion and cancel events each reload the whole list, which regroups the records.
     */
    @Override
    public void onDlStart(int dlId, boolean start) {
        refresh();
    }

    @Override
    public void onDlComplete(int dlId, File file) {
        refresh();
    }

    /**
     * Progress and delete events do not reload the list.
     */
    @Override
    public void onDlProgress(int dlId, long apkDownloaded, long apkFileSize, long totalSize) {
    }

    @Override
    public void onDlDelete(int dlId) {

    }

    @Override
    public void onDlCancel(int dlId, DlStates states, Exception e) {
        refresh();
    }

    @Override
    public int getDlId() {
        return -1;
    }

    @Override
    public void onInstalled(final DlApk apk) {
        // 静默刷新更新当前下载信息
        refresh();
    }

    @Override
    public void onUnInstalled(String pkgName) {
        // 静默刷新更新当前下载信息
        refresh();
    }

}
