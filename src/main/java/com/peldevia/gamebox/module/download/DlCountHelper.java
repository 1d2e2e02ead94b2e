/*
 * Keeps a shared DlCount in step with the download queue: its overall progress, task count,
 * downloading flag and task list. setDlCount stores the object, registers this helper with the
 * DownloadObserver and reloads it at once, and every later download event reloads it again from
 * DownloadFacade.queryAllDownloads. The reload copies fields into the same DlCount instance
 * instead of replacing it, so whoever passed it in, such as a CommonTopView, sees the new values.
 */
package com.peldevia.gamebox.module.download;

import com.peldevia.common.text.Logger;
import com.peldevia.common.text.RxSchedulers;
import com.peldevia.gamebox.data.download.DlCount;
import com.peldevia.gamebox.data.download.DlStates;
import com.peldevia.gamebox.data.download.DownloadFacade;
import com.peldevia.gamebox.data.download.DownloadListener;
import com.peldevia.gamebox.download.DownloadObserver;
import com.peldevia.gamebox.module.common.topview.CommonTopView;
import com.peldevia.module.base.observer.ResponseObserver;

import java.io.File;

public class DlCountHelper implements DownloadListener {

    private DownloadObserver registry;
    private DlCount dlCount;
    private short progressTick;

    public static DlCountHelper create(DownloadObserver downloadObserver) {
        return new DlCountHelper(downloadObserver);
    }


    /**
     * dlCount stays null until setDlCount or refreshFromTopView is called, and only those calls
     * register the helper and start reloading.
     */
    public DlCountHelper(DownloadObserver registry) {
        this.registry = registry;
    }

    public void setDlCount(DlCount dlCount) {
        this.dlCount = dlCount;
        register();
    }

    public void refreshFromTopView(CommonTopView commonTopView) {
        setDlCount(commonTopView.getDlCount());
    }

    private void register() {
        registry.onDownloadChanged(this);
        refreshDlCount();
    }

    private void refreshDlCount() {
        DownloadFacade.queryAllDownloads(false)
                .compose(RxSchedulers.flowableTransformer())
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onNext(Object o) {
                        updateCounts((DlCount) o);
                    }

                    // Writes into the existing dlCount field by field; query results arrive as
                    // plain Objects and are cast to DlCount.
                    public void updateCounts(DlCount value) {
                        dlCount.setAllProgress(value.getAllProgress());
                        dlCount.setCount(value.getCount());
                        dlCount.setDownloading(value.isDownloading());
                        dlCount.setMList(value.getMList());
                        Logger.debug("DlCountHelper", "refresh dlCount = [" + dlCount + "]");
                    }
                });
    }

    @Override
    public int getDlId() {
        // -1 marks this helper as interested in every download's events, so one helper follows the
        // whole queue.
        return -1;
    }

    @Override
    public void onDlStart(int id, boolean isMobile) {
        refreshDlCount();
    }

    @Override
    public void onDlProgress(int id, long current, long total, long progress) {
        // refresh only on every few progress callbacks
        if (progressTick == 0) {
            // The counter cycles from 0 to 10 and reloads only at 0, so calls 1, 12, 23 and so on
            // query again: one progress event in eleven. One counter serves the progress of all
            // downloads.
            refreshDlCount();
            progressTick++;
        } else if (progressTick == 10) {
            progressTick = 0;
        } else {
            progressTick++;
        }

    }

    @Override
    public void onDlComplete(int id, File file) {
        refreshDlCount();
    }

    @Override
    public void onDlCancel(int id, DlStates state, Exception e) {
        refreshDlCount();
    }

    @Override
    public void onDlDelete(int id) {
        refreshDlCount();
    }
}
