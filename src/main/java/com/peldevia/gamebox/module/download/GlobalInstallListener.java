/*
 * Handles a package install for the download module. If the package belongs to a download that
 * finished earlier, it reports Installed, drops the entry from DlCompleteListener's map and
 * removes the download task. Otherwise it reloads that download's state and cancels it if it is
 * still waiting, fetching or downloading, since the game is now present. Uninstalls are ignored.
 */
package com.peldevia.gamebox.module.download;

import android.app.Application;
import android.support.v4.util.SparseArrayCompat;

import com.peldevia.common.text.Logger;
import com.peldevia.gamebox.data.download.DlApk;
import com.peldevia.gamebox.data.download.DownloadCache;
import com.peldevia.gamebox.data.download.DownloadEngine;
import com.peldevia.gamebox.data.download.DownloadFacade;
import com.peldevia.gamebox.data.install.InstallListener;
import com.peldevia.gamebox.utils.BiReporter;

public class GlobalInstallListener implements InstallListener {

    private DlCompleteListener completeListener;

    public GlobalInstallListener(Application application, DlCompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    private void handleInstalled(String packageName) {
        if (Logger.isEnabled()) {
            Logger.debug("GlobalInstallListener", "installComplete() called with: packageName = [" + packageName + "]" + toString());
        }
        // Packages that DownloadCache does not know are ignored.
        DlApk dlApk = DownloadCache.getInstance().getByPackageName(packageName);
        if (dlApk != null) {
            SparseArrayCompat<DlApk> map = completeListener.getDownloadMap();
            // The map is keyed by download id, so a hit means onDlComplete stored this download
            // earlier in this process.
            DlApk locDlApk = map.get(dlApk.getDlId());
            if (locDlApk != null) {
                BiReporter.reportEvent(locDlApk.getId(), "Installed");
                //安装完成,
                map.removeAt(map.indexOfValue(locDlApk));
                DownloadFacade.removeDownloadTask(locDlApk.getDlId());
            } else {
                DlApk newDlApk = DownloadEngine.getInstance().refreshDownloadInfo(dlApk);
                // Only wait, fetch and downloading cancel; any other state is left as it is.
                switch (newDlApk.getDlStates()) {
                    case wait:
                    case fetch:
                    case downloading:
                        DownloadFacade.cancelDownload(newDlApk);
                        break;
                }
            }
        }
    }

    @Override
    public void onInstalled(DlApk dlApk) {
        handleInstalled(dlApk.getPackageName());
    }

    @Override
    public void onUnInstalled(String packageName) {

    }

}
