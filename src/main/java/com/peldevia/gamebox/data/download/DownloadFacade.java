/*
 * Static entry points for download work. Starts are gated on network, mobile-data policy and free
 * space before the task is handed to DownloadEngine. List and summary views are built by
 * refreshing each DlApk's download and install state. Lists come from DownloadCache, or from the
 * API when the cache is empty or a reload is forced, and fetched lists are written back to the
 * cache.
 */
package com.peldevia.gamebox.data.download;

import android.support.annotation.NonNull;

import com.alipay.android.phone.mrpc.core.t;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;
import com.peldevia.common.base.BaseApplication;
import com.peldevia.common.text.AppContext;
import com.peldevia.common.text.Logger;
import com.peldevia.common.text.RxSchedulers;
import com.peldevia.common.text.StorageUtils;
import com.peldevia.gamebox.data.install.InstallEngine;
import com.peldevia.gamebox.data.net.ApiService;
import com.peldevia.gamebox.data.prefs.AppPrefs;
import com.peldevia.gamebox.utils.BiReporter;
import com.peldevia.gamebox.utils.UrlResolver;
import com.peldevia.module.base.ui.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

/**
 * 封装一组下载请求
 */

public class DownloadFacade {


    //填充所有下载任务信息

    public static Observable<List<DlApk>> fillDownloadInfos(Observable<List<DlApk>> getDownloadInfo) {
        // Flattens the list, refreshes each item, and collects the items back into one list in
        // their original order.
        return getDownloadInfo
                .flatMapIterable(new Function<List<DlApk>, Iterable<DlApk>>() {
                    @Override
                    public Iterable<DlApk> apply(List<DlApk> apks) throws Exception {
                        return apks;
                    }
                }).map(new Function<DlApk, DlApk>() {
                    @Override
                    public DlApk apply(DlApk item) throws Exception {
                        return refreshDownloadInfo(item);
                    }
                })
                .toList()
                .toObservable();
    }

    public static Observable<DlApk> fillDownloadInfoStream(Observable<DlApk> downloadStream) {
        return downloadStream.map(item -> refreshDownloadInfo(item));
    }


    /**
     * Download state is filled first. InstallEngine.queryInstall2 is then applied to the refreshed
     * item, and its result is returned.
     */
    private static DlApk refreshDownloadInfo(DlApk item) {
        DlApk refreshed = DownloadEngine.getInstance().refreshDownloadInfo(item);
        return InstallEngine.getInstance().queryInstall2(refreshed);
    }


    /**
     * Emits one DlCount summary. When the API is used, it is passed the keys of the installed-apps
     * map.
     */
    public static Observable<DlCount> queryAllDownloads(boolean forceReload) {
        List<DlApk> items = DownloadCache.getInstance().getAll();
        boolean noCache = items.isEmpty();
        Observable<List<DlApk>> getDownloadInfo = (noCache || forceReload) ? getDataService()
                .getAccountGames(InstallEngine.getInstance().getInstalledApps().keySet()) : Observable.just(items);

        return fillDownloadInfos(getDownloadInfo)
                .compose(RxSchedulers.flowableTransformer())
                .map(new Function<List<DlApk>, List<DlApk>>() {
                    @Override
                    public List<DlApk> apply(List<DlApk> list) throws Exception {
                        // Only a freshly fetched list is added to the cache; a list that came from
                        // the cache passes through unchanged.
                        if (noCache || forceReload) {
                            DownloadCache.getInstance().addAll(list);
                        }
                        return list;
                    }
                })
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new Function<List<DlApk>, DlCount>() {
                    @Override
                    public DlCount apply(List<DlApk> downloadInfos) throws Exception {
                        int activeTaskCount = 0;
                        long allSize = 0;
                        long allOffset = 0;
                        float allProgress = 0;
                        boolean downloading = false;

                        for (DlApk apk : downloadInfos) {

                            // Only items in fetch, wait or downloading count as active and add to
                            // the sizes and offsets.
                            if (apk.getDlStates() == DlStates.fetch
                                    || apk.getDlStates() == DlStates.wait
                                    || apk.getDlStates() == DlStates.downloading) {
                                activeTaskCount++;
                                allSize += apk.getTotalSize();
                                allOffset += apk.getCurrentOffset();
                            }

                        }

                        // Progress is offset over size. It stays 0 when nothing is active or the
                        // offsets reach the total. Example: sizes 100 and 300 with offsets 50 and
                        // 150 give 200/400 = 0.5.
                        if (allSize > allOffset) {
                            allProgress = (float) allOffset / allSize;
                        }

                        Logger.debug("queryAllDownload calculation ", activeTaskCount + " allOffset " + allOffset +
                                " allSize " + allSize + " allProgress " + allProgress);

                        // The downloading flag is true exactly when at least one item is active.
                        return new DlCount(activeTaskCount, allProgress, downloadInfos, activeTaskCount > 0 ? true : downloading);
                    }
                });
    }

    /**
     * Returns true only when the engine accepts the task. Each early exit signals differently: no
     * network shows a toast, a blocked mobile download calls callback.onStart(), and too little
     * space calls callback.onFinish().
     */
    public static boolean startDownload(DlApk apkInfo, @NonNull DownloadCallback callback) {
        if (!isNetworkAvailable()) {
            ToastUtils.show("\u5f53\u524d\u7f51\u7edc\u5f02\u5e38");
            return false;
        }

        if (!canDownloadNow()) {
            callback.onStart();
            return false;
        }
        if (!hasEnoughSpace(apkInfo.getSize())) {
            callback.onFinish();
            return false;
        }

        // The item is cached before its task exists, so the sign-check loop can find it by id when
        // the download completes.
        DownloadCache.getInstance().add(apkInfo);

        String url = UrlResolver.downloadUrl(apkInfo.getDownloadUrl());
        String pkg = apkInfo.getPackageName();
        int downloadId = apkInfo.getId();

        DownloadTask task = DownloadEngine.getInstance().getOrCreateTask(url,
                pkg,
                downloadId
        );

        // A task already waiting in OkDownload's dispatcher is not enqueued again. Both the given
        // item and the cached copy are marked wait.
        if (OkDownload.with().downloadDispatcher().isPending(task)) {
            apkInfo.setDlStates(DlStates.wait);
            DlApk dl = DownloadCache.getInstance().get(downloadId);
            if (dl != null) {
                dl.setDlStates(DlStates.wait);
            }

            Logger.debug("DownloadEngine", "task | download | cancel not add to ");

            return false;

        }

        // The BI event is reported whether or not startTask accepted the task.
        boolean b = DownloadEngine.getInstance().startTask(task);
        BiReporter.reportEvent(apkInfo.getId(), "Downloading");
        return b;
    }

    /**
     * Resolves the same URL, package and id as startDownload, so the engine cancels the cached
     * task.
     */
    public static void cancelDownload(@NonNull DlApk apkInfo) {
        String url = UrlResolver.downloadUrl(apkInfo.getDownloadUrl());
        String pkg = apkInfo.getPackageName();
        int downloadId = apkInfo.getId();

        DownloadEngine.getInstance().cancelTask(url, pkg, downloadId);

    }


    private static ApiService getDataService() {

        return ((BaseApplication) AppContext.context).createAppComponent().getService(ApiService.class);
    }


    private static boolean isNetworkAvailable() {
        return t.d(AppContext.context);
    }

    /**
     * Converts bytes to whole megabytes by integer division before the storage check. Example:
     * 157286400 bytes becomes 150, and anything under 1 MB becomes 0.
     */
    public static boolean hasEnoughSpace(int apkSize) {
        return StorageUtils.hasEnoughSpace(apkSize / 1024 / 1024);
    }

    /**
     * Returns false only on a mobile network with AppPrefs.isWifiDownload() set and
     * DownloadEngine.allowMobileDownload false.
     */
    public static boolean canDownloadNow() {
        if (isMobileNetwork()) {
            if (AppPrefs.isWifiDownload()) {
                return DownloadEngine.allowMobileDownload;
            }
        }

        return true;
    }

    private static boolean isMobileNetwork() {
        return t.a(AppContext.context) == 3;
    }

    /**
     * 删除下载
     */
    public static void removeDownloadTask(int downloadId) {
        // Deletes the file and all cached task state for the id.
        DownloadEngine.getInstance().clearDownloadTask(downloadId);
    }
}
