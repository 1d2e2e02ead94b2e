/*
 * Turns a tap on a game's download button into the action that fits the game's install and
 * download state: cancel a running download, start or restart one, install the downloaded file
 * after an optional MD5 check, or launch the installed app. dispatchClick first drops taps that
 * come within a second of the previous one, then branches on isInstalled, getDlStates and
 * isUpdate. Every step that needs a dialog or a Context goes through the held Fragment and does
 * nothing once the Fragment has no Context. Downloads start through DownloadFacade, whose callback
 * hooks raise the mobile-data and storage-full dialogs.
 */
package com.peldevia.gamebox.module.download;

import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;

import com.baidu.mobstat.StatService;
import com.peldevia.common.text.AppContext;
import com.peldevia.common.text.FileUtils;
import com.peldevia.common.text.RxSchedulers;
import com.peldevia.common.text.StringUtils;
import com.peldevia.gamebox.R;
import com.peldevia.gamebox.data.download.DlApk;
import com.peldevia.gamebox.data.download.DlStates;
import com.peldevia.gamebox.data.download.DownloadCallback;
import com.peldevia.gamebox.data.download.DownloadEngine;
import com.peldevia.gamebox.data.download.DownloadFacade;
import com.peldevia.gamebox.utils.AppUtils;
import com.peldevia.gamebox.utils.BiReporter;
import com.peldevia.module.base.observer.NoopObserver;
import com.peldevia.module.base.ui.ToastUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.io.File;

public class DlClickHandler {

    public static DlClickHandler create(Fragment fragment) {
        return new DlClickHandler(fragment);
    }


    private DlClickHandler(Fragment fragment) {
        this.fragment = fragment;
    }

    private Fragment fragment;
    public void onDownloadClick(DlApk dlApk) {
        dispatchClick(dlApk);
    }

    /**
     * Static, so the one-second debounce is shared by every handler instance; it is written on
     * every tap, rejected ones included.
     */
    public static long lastClickTime;

    private void dispatchClick(final DlApk apk) {
        // Example: taps at 5000, 5800 and 6600 ms give gaps of 800 and 800, so both later taps are
        // refused, because each refused tap still moves lastClickTime forward; a tap is handled
        // only after a full second without taps.
        long thisClickTime = SystemClock.elapsedRealtime();
        long tmp = thisClickTime;
        thisClickTime -= lastClickTime;
        lastClickTime = tmp;
        if (thisClickTime < 1000) {
            ToastUtils.show("系统正在处理中");
            return;
        }

        //由此处检查状态
        if (apk.isInstalled()) {
            if (apk.getDlStates() == DlStates.downloading) {
                DownloadFacade.cancelDownload(apk);
                StatService.onEvent(AppContext.context, "DownloadPause", String.valueOf(apk.getId()));
            } else if (apk.getDlStates() == DlStates.complete) {
                // A finished download on an installed game either goes through the file check and
                // overwrite install when an update exists, or launches the game and then clears
                // the finished task so its state returns to none.
                if (apk.isUpdate()) {
                    //提示覆盖安装
                    checkInstalledFile(apk);
                } else {
                    openApp(apk);
                    apk.setDlStates(DlStates.none);
                    DownloadFacade.removeDownloadTask(apk.getDlId());
                }
            } else {
                // In any other state an installed game downloads its update if one exists,
                // otherwise it is simply launched.
                if (apk.isUpdate()) {
                    startDownload(apk);
                } else {
                    openApp(apk);
                }
            }
        } else {
            // Not installed: a tap while downloading cancels the download and logs DownloadPause
            // with the game id. A finished download with a non-empty downloaded path goes to the
            // file check and install, and one without a path falls back to openApp.
            if (apk.getDlStates() == DlStates.downloading) {
                DownloadFacade.cancelDownload(apk);
                StatService.onEvent(AppContext.context, "DownloadPause", String.valueOf(apk.getId()));
            } else if (apk.getDlStates() == DlStates.complete) {
                if (apk.isInstalled()) {
                    openApp(apk);
                } else if (!StringUtils.isEmpty(apk.getDownloadedPath())) {
                    checkInstalledFile(apk);
                } else {
                    openApp(apk);
                }
            } else if (apk.getDlStates() == DlStates.none || apk.getDlStates() == DlStates.cancel || apk.getDlStates() == DlStates.error) {
                // Only none, cancel and error start a fresh download; taps in any other state,
                // such as wait or fetch, do nothing.
                startDownload(apk);
            }
        }
    }

    /**
     * Returns whatever DownloadFacade.startDownload reports. The callback's onStart hook raises
     * the WiFi-only warning and its onFinish hook raises the storage-full dialog, both bound to
     * this handler's fragment.
     */
    public boolean startDownload(final DlApk apk) {
        return DownloadFacade.startDownload(apk, new DownloadCallback() {
            @Override
            public void onStart() {
                showWifiWarning(apk, null);
            }

            @Override
            public void onFinish() {
                showStorageFullDialog();
            }
        });
    }

    /**
     * Asks whether to continue over mobile data. The optional runnable runs only after the user
     * accepts and the download has been started again.
     */
    public void showWifiWarning(final DlApk dlApk, final Runnable runnable) {
        if (fragment == null || fragment.getContext() == null) {
            return;
        }
        com.qmuiteam.qmui.widget.dialog.b dialog = new com.qmuiteam.qmui.widget.dialog.b.b_2(fragment.getContext())
                .b("提示")
                .a("您已设置仅在WiFi下载，若继续下载将会耗费流量，是否继续下载？")
                .a(0, "取消", 2, new com.qmuiteam.qmui.widget.dialog.c.a_2() {
                    @Override
                    public void a(com.qmuiteam.qmui.widget.dialog.b dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .a(0, "继续", 0, new com.qmuiteam.qmui.widget.dialog.c.a_2() {
                    @Override
                    public void a(com.qmuiteam.qmui.widget.dialog.b dialog, int index) {
                        dialog.dismiss();
                        // Static flag on DownloadEngine, so accepting here allows mobile-data
                        // downloading for later downloads too, not just this one.
                        DownloadEngine.allowMobileDownload = true;
                        startDownload(dlApk);
                        if (runnable != null) {
                            runnable.run();
                        }
                    }
                })
                .a(R.style.f_);
        dialog.show();
    }

    /**
     * Cancel only closes the dialog; the other button opens the system internal-storage settings
     * so the user can free space.
     */
    public void showStorageFullDialog() {
        if (fragment == null || fragment.getContext() == null) {
            return;
        }
        com.qmuiteam.qmui.widget.dialog.b dialog = new com.qmuiteam.qmui.widget.dialog.b.b_2(fragment.getContext())
                .b("提示")
                .a("可用储存空间不足，无法下载游戏，您可以\n在设置中管理储存空间。")
                .a(0, "取消", 2, new com.qmuiteam.qmui.widget.dialog.c.a_2() {
                    @Override
                    public void a(com.qmuiteam.qmui.widget.dialog.b dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .a(0, "清理储存空间", 0, new com.qmuiteam.qmui.widget.dialog.c.a_2() {
                    @Override
                    public void a(com.qmuiteam.qmui.widget.dialog.b dialog, int index) {
                        dialog.dismiss();
                        fragment.getContext().startActivity(new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS));
                    }
                })
                .a(R.style.f_);
        dialog.show();
    }

    /**
     * Needs a Context and a non-null downloaded path, otherwise nothing happens. An existing file
     * with a non-empty sign is installed only if its MD5 equals that sign. With no sign the file
     * is installed as it is, and a missing file starts a fresh download.
     */
    private void checkInstalledFile(final DlApk apk) {
        if (fragment == null || fragment.getContext() == null || apk.getDownloadedPath() == null) {
            return;
        }
        final File file = new File(apk.getDownloadedPath());
        if (file.exists()) {
            if (!StringUtils.isEmpty(apk.getSign())) {

                Single.create(new SingleOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(SingleEmitter<Boolean> emitter) throws Exception {
                        // The MD5 is computed inside the Single, so hashing happens only on
                        // subscribe, under the schedulers that RxSchedulers.singleTransformer
                        // applies.
                        emitter.onSuccess(StringUtils.isEqual(FileUtils.getMd5(file), apk.getSign()));
                    }
                })
                        .compose(RxSchedulers.singleTransformer())
                        .subscribe(new NoopObserver() {
                            @Override
                            public void onSuccess(Object value) {
                                handleSignResult((Boolean) value);
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                super.onSubscribe(d);
                                // checkSignIng is raised on subscribe and lowered on both the
                                // result and an error, so it is set only while a check is running.
                                apk.setCheckSignIng(true);
                            }

                            public void handleSignResult(Boolean value) {
                                apk.setCheckSignIng(false);
                                if (value) {
                                    installApk(apk);
                                } else {
                                    // On a mismatch the file is deleted before the download
                                    // restarts, so the mismatching copy does not stay on disk.
                                    file.delete();
                                    //开始下载
                                    startDownload(apk);
                                    ToastUtils.show("安装文件有误，已重新开始下载");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                apk.setCheckSignIng(false);
                            }
                        });
            } else {
                //直接更新安装
                installApk(apk);
            }
        } else {
            //重新下载
            startDownload(apk);
            ToastUtils.show("安装文件不存在，已重新开始下载");
        }
    }


    /**
     * Does nothing without a Context; otherwise it hands the downloaded path to
     * AppUtils.installApk.
     */
    private void installApk(DlApk apk) {
        if (fragment == null || fragment.getContext() == null) {
            return;
        }
        AppUtils.installApk(fragment.getContext(), apk.getDownloadedPath());
    }

    /**
     * Reports an Open event for the game id to BiReporter, then launches the game by its package
     * name.
     */
    private void openApp(DlApk apk) {
        if (fragment == null || fragment.getContext() == null) {
            return;
        }
        BiReporter.reportEvent(apk.getId(), "Open");
        AppUtils.launchApp(apk.getPackageName(), fragment.getContext());
    }

}
