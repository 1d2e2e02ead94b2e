/*
 * Keeps an in-memory map from package name to DlApk for the apps on the device. A full scan
 * through AppUtils fills it the first time it is needed, and PackageReceiver then keeps it current
 * from package broadcasts. queryInstall2 reads the map to mark a DlApk as installed and to flag
 * whether an update is offered. The receiver also tells registered InstallListeners about each
 * install or removal. Every method here locks on the map itself, and registerReceiver must be
 * called for changes after the first scan to reach the map.
 */
package com.peldevia.gamebox.data.install;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.peldevia.common.text.Logger;
import com.peldevia.common.text.RxSchedulers;
import com.peldevia.common.text.StringUtils;
import com.peldevia.gamebox.data.download.DlApk;
import com.peldevia.gamebox.utils.AppUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class InstallEngine {

    private static InstallEngine instance;
    /**
     * Cache keyed by package name, and also the lock object for every read and write of itself.
     */
    private final Map<String, DlApk> installedApps = new HashMap<>();
    private Set<InstallListener> listeners;

    private InstallEngine() {
        this.listeners = new HashSet<>();
    }

    /**
     * Returns the live map rather than a copy, so callers see later cache changes and should hold
     * its lock while iterating.
     */
    public synchronized Map<String, DlApk> getInstalledApps() {
        synchronized (installedApps) {
            return installedApps;
        }
    }

    public void addListener(InstallListener listener) {
        this.listeners.add(listener);
    }

    public static InstallEngine getInstance() {
        if (instance == null) {
            instance = new InstallEngine();
        }
        return instance;
    }

    //查询app的安装和更新状态
    public DlApk queryInstall2(DlApk item) {
        ensureCacheLoaded();
        DlApk installedApp;
        synchronized (installedApps){
            installedApp = installedApps.get(item.getPackageName());
        }
        boolean installed = (installedApp != null);

        if (installed) {
            item.setInstalled(true);
            // The installed version comes from the cached entry, while item keeps its own
            // versionName, which is the one compared on the next line.
            item.setInstalledVersion(installedApp.getInstalledVersion());
            // An update is flagged when the offered version compares as newer or when forceUpdate
            // equals 1; for example, forceUpdate 1 marks an update even when both versions are the
            // same.
            boolean isUpdate = isUpdateAvailable(item, installedApp) || isReplacedAction(item.getForceUpdate());
            if (isUpdate && Logger.isEnabled()) {
                Logger.debug("InstallEngine", "queryInstall() scan update " + item + "]");
            }
            item.setUpdate(isUpdate);
        } else {
            item.setInstalled(false);
            item.setInstalledVersion(null);
            item.setUpdate(false);
        }
        return item;
    }

    //比较apk的版本和已安装app的版本
    private boolean isUpdateAvailable(DlApk apk, DlApk installedApp) {
        final int i = AppUtils.compareVersion(apk.getVersionName(), installedApp.getInstalledVersion());
        // Only a compareVersion result of exactly 1 counts as newer; 0, -1 or any other value
        // means no update.
        return i == 1;
    }

    //加载已安装的apk
    private void ensureCacheLoaded() {
        synchronized (installedApps) {
            // Emptiness is the only loaded flag, so if the scan finds no apps, the next query
            // scans again.
            if (installedApps.isEmpty()) {
                if (Logger.isEnabled()) {
                    Logger.debug("InstallEngine", "mInstalledApk is is empty " + Thread.currentThread());
                }
                loadInstalledCache();
            }
        }
    }

    public void loadInstalledCache() {
        synchronized (installedApps) {
            // Adds or overwrites entries by package name and removes none, so an app gone since an
            // earlier scan stays until a removal broadcast drops it.
            for (DlApk a : AppUtils.getInstalledApps()) {
                installedApps.put(a.getPackageName(), a);
            }
        }
    }

    public void loadInstalledAsync() {
        io.reactivex.Completable.fromAction(this::loadInstalledCache)
                .compose(RxSchedulers.completableTransformer())
                .subscribe();
    }

    //注册用于更新app安装状态的广播接收器
    public void registerReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        // Package broadcasts carry a package: data URI, so without this scheme the filter would
        // match none of them.
        filter.addDataScheme("package");
        context.registerReceiver(new PackageReceiver(), filter);
    }

    private void removeFromCache(String packageName) {
        Logger.debug("InstallEngine", "remove from install cache " + packageName);
        synchronized (installedApps) {
            installedApps.remove(packageName);
        }
    }

    public boolean isInstalled(String packageName) {
        synchronized (installedApps) {
            return installedApps.get(packageName) != null;
        }
    }

    //是否强制更新
    private boolean isReplacedAction(int forceUpdate) {
        return forceUpdate == 1;
    }

    public class PackageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // An intent without an action is dropped here because a switch on a null string would
            // throw.
            if (intent.getAction() == null) {
                return;
            }
            if (Logger.isEnabled()) Logger.debug("InstallEngine", "onReceive() called with: " + "context = [" + context + "], intent = [" + intent + "]");
            // For example, package:com.example.game gives com.example.game; a missing or empty
            // name skips the switch entirely.
            String pkgName = extractPackageName(intent.getDataString());
            String action = intent.getAction();
            if (!StringUtils.isEmpty(pkgName)) {
                switch (action) {
                    case Intent.ACTION_PACKAGE_ADDED:
                        // If this lookup yields null, cacheInstalled skips it, but the listeners
                        // are still called with null.
                        DlApk apk = AppUtils.getAppInfo(pkgName);
                        cacheInstalled(apk);//缓存已安装的app到map中
                        Iterator<InstallListener> it = listeners.iterator();
                        while (it.hasNext()) {
                            InstallListener listener = it.next();
                            listener.onInstalled(apk);
                        }
                        break;
                    case Intent.ACTION_PACKAGE_REMOVED:
                        removeFromCache(pkgName);
                        Iterator<InstallListener> it2 = listeners.iterator();
                        while (it2.hasNext()) {
                            InstallListener listener = it2.next();
                            listener.onUnInstalled(pkgName);
                        }
                        break;
                    case Intent.ACTION_PACKAGE_REPLACED:
                        break;
                }
            }
        }

        private void cacheInstalled(DlApk apk) {
            if (apk != null) {
                Logger.debug("InstallEngine", "save to install cache " + apk.getPackageName() + " " + apk.getInstalledVersion());
                synchronized (installedApps) {
                    installedApps.put(apk.getPackageName(), apk);
                }
            }
        }

        private String extractPackageName(String in) {
            if (in == null) {
                return null;
            }
            // Splits on every colon and keeps the second piece, so a string with no colon yields
            // null and any text after a second colon is dropped.
            String[] arrs = in.split(":");
            return arrs.length >= 2 ? arrs[1] : null;
        }
    }
}
