/*
 * Sends download and install events out to a list of listeners. A download callback goes to each
 * listener whose getDlId equals the event's id or is -1, so a listener can follow one download or,
 * with -1, all of them. The pool itself returns -1, so a pool placed inside another pool gets
 * everything. Install and uninstall events go to every listed listener that also implements
 * InstallListener, whatever its id. The listener list is the lock for adding, removing and
 * dispatching.
 */
package com.peldevia.gamebox.module.download;

import com.peldevia.gamebox.data.download.DlApk;
import com.peldevia.gamebox.data.download.DlStates;
import com.peldevia.gamebox.data.download.DownloadListener;
import com.peldevia.gamebox.data.install.InstallListener;
import com.peldevia.gamebox.data.model.Apk;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DlListenerPool implements InstallListener, DownloadListener {

    /**
     * Used only by toString, to tell pools apart.
     */
    private String tag;

    public DlListenerPool(String tag) {
        this.tag = tag;
    }

    @Override
    public void onDlStart(int id, boolean isMobile) {
        for (DownloadListener listener : listeners) {
            // Example: an event for id 7 reaches listeners that report 7 or -1 and skips one that
            // reports 8.
            if (id == listener.getDlId() || -1 == listener.getDlId()) {
                listener.onDlStart(id, isMobile);
            }
        }
    }

    public void addListener(DownloadListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void addListeners(List<? extends DownloadListener> list) {
        listeners.addAll(list);
    }

    @Override
    public void onDlProgress(int id, long current, long total, long progress) {
        synchronized (listeners) {
            for (DownloadListener listener : listeners) {
                if (id == listener.getDlId() || -1 == listener.getDlId()) {
                    listener.onDlProgress(id, current, total, progress);
                }
            }
        }
    }

    @Override
    public void onDlComplete(int id, File file) {
        synchronized (listeners) {
            for (DownloadListener listener : listeners) {
                if (id == listener.getDlId() || -1 == listener .getDlId()) {
                    listener.onDlComplete(id, file);
                }
            }
        }
    }

    @Override
    public void onDlCancel(int id, DlStates state, Exception e) {
        synchronized (listeners) {
            for (DownloadListener listener : listeners) {
                if (id == listener.getDlId() || -1 == listener.getDlId()) {
                    listener.onDlCancel(id, state, e);
                }
            }
        }
    }

    @Override
    public void onDlDelete(int id) {
        synchronized (listeners) {
            for (DownloadListener listener : listeners) {
                if (id == listener.getDlId() || -1 == listener.getDlId()) {
                    listener.onDlDelete(id);
                }
            }
        }
    }

    @Override
    public int getDlId() {
        return -1;
    }

    @Override
    public String toString() {
        return "DlPageListenerPool{" +
                "tag='" + tag + '\'' +
                '}';
    }


    /**
     * Drops every listener that is an Apk instance, using the iterator's remove so the list can
     * change while it is walked.
     */
    public void removeApkListeners() {
        synchronized (listeners) {
            Iterator<DownloadListener> it = listeners.iterator();
            while (it.hasNext()) {
                DownloadListener l = it.next();
                if (l instanceof Apk) {
                    it.remove();
                }
            }
        }
    }

    /**
     * Final, so the synchronized blocks always lock the same object.
     */
    private final List<DownloadListener> listeners = new ArrayList<>();


    @Override
    public void onInstalled(DlApk dlApk) {
        // Install events carry the DlApk and its package name.
        notifyInstall(dlApk.getPackageName(), dlApk, true, dlApk.getInstalledVersion());
    }

    @Override
    public void onUnInstalled(String packageName) {
        notifyInstall(packageName, null, false, null);
    }

    /**
     * Install calls pass the DlApk and uninstall calls pass only the package name, with the other
     * left null, so an InstallListener must read the argument that matches the call it gets.
     */
    private void notifyInstall(String packageName, DlApk dlApk, boolean install, String versionName) {
        synchronized (listeners) {
            for (DownloadListener listener : listeners) {
                if (listener instanceof InstallListener) {
                    if (install) {
                        ((InstallListener) listener).onInstalled(dlApk);
                    } else {
                        ((InstallListener) listener).onUnInstalled(packageName);
                    }
                }
            }
        }
    }
}
