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

import io.reactivex.t;
import io.reactivex.u;
import io.reactivex.w;

import java.io.File;

public class SettingsViewModel extends BaseViewModel{
    public ObservableField<String> cacheSize = new ObservableField<>();
    /**
     * Both switches default to true until initData reads the stored preferences.
     */
    public ObservableBoolean wifiOnly = new ObservableBoolean(true);
    public ObservableBoolean autoInstall = new ObservableBoolean(true);
    private SettingsView view;

    public void setView(SettingsView view) {
        this.view = view;
    }

    @Override
    public void initData(Bundle bundle) {
        loadCacheSize();
        wifiOnly.a(AppPrefs.isWifiDownload());
        autoInstall.a(AppPrefs.isAutoInstall());
    }

    private void loadCacheSize() {
        t.a(new w<String>() {
            @Override
            public void a(u<String> emitter) throws Exception {
                // Sums the same two directories that onClearCacheClick empties. Keep the two lists
                // in step. The external one counts only while storage is mounted.
                long result = 0;
                if(StorageUtils.isExternalStorageMounted()){
                    result += FileUtils.getSize(StorageUtils.getDirPath(3, null, false));
                }

                result += FileUtils.getSize(StorageUtils.getDirPath(5, null, false));

                // Emits the formatted text, not the byte count. The subscriber stores it as is.
                emitter.a(FileUtils.formatSize(result));
            }
        }).a(RxSchedulers.<String>singleTransformer()).a(new io.reactivex.b.f<String>() {
            @Override
            public void a(String s) throws Exception {
                cacheSize.a(s);
            }
        });
    }

    public void onClearCacheClick(View view) {
        if(StorageUtils.isExternalStorageMounted()){
            FileUtils.clearDirectory(new File(StorageUtils.getDirPath(3, null, false)));
        }

        FileUtils.clearDirectory(new File(StorageUtils.getDirPath(5, null, false)));
        // Shown directly after clearing, without measuring the directories again.
        cacheSize.a("0.0B");
        ToastUtils.show("缓存已清理");
    }

    public void onWifiOnlyClick(View view) {
        // Toggles first. The next two lines read the new value, so the stored preference and the
        // engine flag always match the switch.
        wifiOnly.a(!wifiOnly.b());
        AppPrefs.setWifiDownload(wifiOnly.b());
        DownloadEngine.allowMobileDownload = !wifiOnly.b();
    }

    public void onAutoInstallClick(View view) {
        autoInstall.a(!autoInstall.b());
        AppPrefs.setAutoInstall(autoInstall.b());
    }

    interface SettingsView{

    }
}
