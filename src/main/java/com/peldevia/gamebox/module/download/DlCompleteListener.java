/*
 * Global download listener that acts when any download finishes. It stores the finished DlApk by
 * download id, reports a Downloaded event, and then either installs the file or shows a finished
 * toast, depending on the auto-install preference. When the DlApk carries a sign, the install
 * waits for the file's MD5 to match it. GlobalInstallListener reads downloadMap to link a later
 * install back to its download.
 */
package com.peldevia.gamebox.module.download;

import android.content.Context;
import android.support.v4.util.SparseArrayCompat;

import com.peldevia.common.text.FileUtils;
import com.peldevia.common.text.RxSchedulers;
import com.peldevia.common.text.StringUtils;
import com.peldevia.gamebox.data.download.DlApk;
import com.peldevia.gamebox.data.download.DlStates;
import com.peldevia.gamebox.data.download.DownloadCache;
import com.peldevia.gamebox.data.download.DownloadListener;
import com.peldevia.gamebox.data.prefs.AppPrefs;
import com.peldevia.gamebox.utils.AppUtils;
import com.peldevia.gamebox.utils.BiReporter;
import com.peldevia.module.base.observer.NoopObserver;
import com.peldevia.module.base.ui.ToastUtils;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.io.File;

public class DlCompleteListener implements DownloadListener {
    /**
     * Keyed by download id; entries are added here on completion and removed by
     * GlobalInstallListener once the package is installed.
     */
    public SparseArrayCompat<DlApk> downloadMap = new SparseArrayCompat<>();
    private Context context;

    public DlCompleteListener(Context context) {
        this.context = context;
    }

    @Override
    public int getDlId() {
        // -1 makes DlListenerPool forward every download's events here, whatever the id.
        return -1;
    }

    @Override
    public void onDlStart(int id, boolean isMobile) {
    }

    @Override
    public void onDlProgress(int id, long current, long total, long percent) {
    }

    public SparseArrayCompat<DlApk> getDownloadMap() {
        return downloadMap;
    }

    @Override
    public void onDlComplete(int id, File file) {
        // The DlApk may be missing from DownloadCache. Then nothing is stored; with auto-install
        // on, the file is installed without a check, and with it off no toast is shown.
        DlApk dlApk = DownloadCache.getInstance().get(id);
        if (dlApk != null) {
            downloadMap.put(id,dlApk);
        }
        BiReporter.reportEvent(id, "Downloaded");
        if (isAutoInstall()) {
            if (dlApk != null && !StringUtils.isEmpty(dlApk.getSign())) {
                installIfSignMatches(dlApk, file);
            } else {
                AppUtils.installApk(context, file.getAbsolutePath());
            }
        } else if (dlApk != null) {
            ToastUtils.show(dlApk.getName() + "已下载完成");
        }
    }

    /**
     * Installs only when the file's MD5 equals the sign. A mismatch or a hashing error falls back
     * to the same finished toast as when auto-install is off, and the file stays uninstalled.
     */
    private void installIfSignMatches(final DlApk dlApk, final File file) {
        Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(SingleEmitter<Boolean> emitter) throws Exception {
                emitter.onSuccess(StringUtils.isEqual(FileUtils.getMd5(file), dlApk.getSign()));
            }
        })
                .compose(RxSchedulers.singleTransformer())
                .subscribe(new NoopObserver() {
                    @Override
                    public void onSuccess(Object value) {
                        if ((Boolean) value) {
                            AppUtils.installApk(context, file.getAbsolutePath());
                        } else {
                            ToastUtils.show(dlApk.getName() + "已下载完成");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show(dlApk.getName() + "已下载完成");
                    }
                });
    }

    private boolean isAutoInstall() {
        return AppPrefs.isAutoInstall();
    }

    @Override
    public void onDlCancel(int id, DlStates status, Exception e) {

    }

    @Override
    public void onDlDelete(int id) {

    }
}
