/*
 * Receives download events from DownloadEngine. getDlId() selects which download's events arrive;
 * -1 receives all of them.
 */
package com.peldevia.gamebox.data.download;

import java.io.File;

/**
 * 下载监听接口
 */

public interface DownloadListener {

    /**
     * The last argument is the speed in bytes per second.
     */
    void onDlProgress(int id, long total, long currentOffset, long progress);
    //开始下载
    void onDlStart(int id, boolean isInQueue);
    //下载完成
    void onDlComplete(int id, File dlFile);

    void onDlCancel(int id, DlStates cancel, Exception exception);

    //通知删除
    void onDlDelete(int id);

    int getDlId();
}
