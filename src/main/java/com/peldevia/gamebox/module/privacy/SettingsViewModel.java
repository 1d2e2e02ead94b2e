/*
 * Backs the settings screen's data-bound state: the cache size text and the Wi-Fi-only and
 * auto-install switches. initData reads the two switches from AppPrefs and starts an asynchronous
 * sum of the cache size. Each click handler flips its ObservableBoolean and writes the new value
 * back to AppPrefs; the Wi-Fi-only handler also mirrors it into
 * DownloadEngine.allowMobileDownload. Clearing the cache empties the same two directories that the
 * size count measures.
 */
package com.peldevia.gamebox.module.privacy;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.view.View;

import com.peldevia.common.base.arch.BaseViewModel;
import com.peldevia.common.text.FileUtils;
import com.peldevia.common.text.RxSchedulers;
import com.peldevia.common.text.StorageUtils;
import com.peldevia.gamebox.data.download.DownloadEngine;
import com.peldevia.gamebox.data.prefs.AppPrefs;
import com.peldevia.module.base.ui.ToastUtils;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.io.File;

public class SettingsViewModel extends BaseViewModel{
    /**
     * Filled asynchronously by loadCacheSize, so it stays empty until the Single delivers. It is
     * reset to a fixed string when the cache is cleared.
     */
    public ObservableField<String> cacheSize = new ObservableField<>();
    public ObservableBoolean wifiOnly = new ObservableBoolean(true);
    public ObservableBoolean autoInstall = new ObservableBoolean(true);
    private SettingsView view;

    public void setView(SettingsView view) {
        this.view = view;
    }

    @Override
    public void initData(Bundle bundle) {
        loadCacheSize();
        wifiOnly.set(AppPrefs.isWifiDownload());
        autoInstall.set(AppPrefs.isAutoInstall());
    }

    private void loadCacheSize() {
        Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(SingleEmitter<String> emitter) throws Exception {
                // Both directories are summed into one byte count before formatting. The
                // external-storage directory is counted only while storage is mounted; the other
                // is always counted.
                long result = 0;
                if(StorageUtils.isExternalStorageMounted()){
                    result += FileUtils.getSize(StorageUtils.getDirPath(3, null, false));
                }

                result += FileUtils.getSize(StorageUtils.getDirPath(5, null, false));

                emitter.onSuccess(FileUtils.formatSize(result));
            }
        }).compose(RxSchedulers.<String>singleTransformer()).subscribe(new io.reactivex.functions.Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                cacheSize.set(s);
            }
        });
    }

    /**
     * Deletes synchronously on the calling thread and sets the label to a literal instead of
     * measuring again. The shown size therefore ignores files written afterwards until initData
     * runs again.
     */
    public void onClearCacheClick(View view) {
        if(StorageUtils.isExternalStorageMounted()){
            FileUtils.clearDirectory(new File(StorageUtils.getDirPath(3, null, false)));
        }

        FileUtils.clearDirectory(new File(StorageUtils.getDirPath(5, null, false)));
        cacheSize.set("0.0B");
        ToastUtils.show("缓存已清理");
    }

    public void onWifiOnlyClick(View view) {
        wifiOnly.set(!wifiOnly.get());
        AppPrefs.setWifiDownload(wifiOnly.get());
        // Kept as the inverse of wifiOnly: turning Wi-Fi-only on sets allowMobileDownload to
        // false, and turning it off sets it to true.
        DownloadEngine.allowMobileDownload = !wifiOnly.get();
    }

    public void onAutoInstallClick(View view) {
        autoInstall.set(!autoInstall.get());
        AppPrefs.setAutoInstall(autoInstall.get());
    }

    interface SettingsView{

    }
}
