/*
 * Keeps one DownloadProgress per tag and fans updates out to the listeners registered under that
 * tag. onStart2 must run before onProgress2 and onComplete2 for a tag, because those only update
 * an existing entry. Progress calls may arrive from a network reading thread, so the tasks map is
 * guarded by its own lock. Every listener callback is posted to the main looper.
 */
package com.peldevia.module.base.data.net.progress;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DownloadManager {
    private final Map<String, DownloadProgress> tasks;
    /**
     * Maps each tag to its listener list; a list is created on first add and stays in the map,
     * possibly empty, after removals.
     */
    private Map<String, List<DownloadListener>> listeners;

    /**
     * Bound to the main looper, so notifications run on the UI thread whichever thread reported
     * the change.
     */
    private Handler handler;

    private static DownloadManager instance;
    /**
     * Public switch that gates the debug logging here and in ProgressInterceptor and
     * ProgressResponseBody.
     */
    public static boolean DEBUG = true;

    private DownloadManager() {
        tasks = new HashMap<>();
        listeners = new HashMap<>();
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Lazily creates the single shared instance on the first call.
     */
    public static DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /**
     * Starting a tag again replaces its previous progress object with a fresh one at zero, and
     * listeners receive that new object.
     */
    public void onStart2(String tag, String url) {
        if (DEBUG) {
            Log.d("DownloadMgr", "onStart() called with: tag = [" + tag + "], downloadUrl = [" + url + "]");
        }
        DownloadProgress progress = new DownloadProgress(tag);
        synchronized (tasks) {
            tasks.put(tag, progress);
        }
        notifyListeners(tag, progress);
    }

    /**
     * 调用点1：当前线程,ProgressResponseBody#read 不是主线程
     */
    public void onProgress2(String tag, long bytesRead, long contentLength) {
        // Updates the stored counts for an existing tag. If onStart2 was never called for the tag,
        // nothing is stored, yet listeners are still notified and receive null.
        if (DEBUG) {
            Log.d("DownloadMgr", "onProgress() called with: tag = [" + tag + "], readSize = [" + bytesRead + "], totalSize = [" + contentLength + "]");
        }
        DownloadProgress p;
        synchronized (tasks) {
            p = tasks.get(tag);
            if (p != null) {
                p.setBytesRead(bytesRead);
                p.setContentLength(contentLength);
            } else {
                if (DEBUG) {
                    Log.e("DownloadMgr", "onProgress cannot find exist DownloadProgress object" + tag);
                }
            }
            notifyListeners(tag, p);
        }
    }

    /**
     * Marks the tag done and records the path, notifying listeners only when the tag exists. The
     * entry stays in tasks, so a null return means the tag was never started.
     */
    public DownloadProgress onComplete2(String tag, String downloadedPath) {
        if (DEBUG) {
            Log.d("DownloadMgr", "onComplete() called with: tag = [" + tag + "], downloadedPath = [" + downloadedPath + "]");
        }
        DownloadProgress p;
        synchronized (tasks) {
            p = tasks.get(tag);
            if (p != null) {
                p.setDone(true);
                p.setDownloadPath(downloadedPath);
                notifyListeners(tag, p);
            } else {
                Log.e("DownloadMgr", "onComplete cannot find exist DownloadProgress object" + tag);
            }
        }
        return p;
    }

    /**
     * 调用点：onStart2(),onProgress2(),onComplete2()，在主线程回调监听
     */
    private void notifyListeners(String tag, DownloadProgress p) {
        // The runnable reads the shared, mutable progress object when it runs rather than when it
        // is posted, so a listener may see values newer than the ones that triggered this call.
        handler.post(() -> {
            if (DEBUG) {
                Log.d("DownloadMgr", "run() called " + Thread.currentThread().getName());
            }
            List<DownloadListener> listenerList = listeners.get(tag);
            if (listenerList != null) {
                for (int i = 0; i < listenerList.size(); i++) {
                    DownloadListener l = listenerList.get(i);
                    if (l != null) {
                        l.onProgress(p);
                    }
                }
            }
        });
    }

    /**
     * Duplicates are allowed, so a listener added twice is called twice for each update.
     */
    public void addListener2(String tag, DownloadListener downloadListener) {
        List<DownloadListener> listenersList = listeners.get(tag);
        if (listenersList == null) {
            listenersList = new ArrayList<>();
            listeners.put(tag, listenersList);
        }
        if (DEBUG) {
            Log.d("DownloadMgr", "addListener() called with: tag = [" + tag + "], listener = [" + downloadListener + "] " + Thread.currentThread().getName());
        }
        listenersList.add(downloadListener);
    }

    /**
     * With a null tag the listener is removed from every tag, matching by identity and dropping
     * every occurrence. With a tag, List.remove drops only the first occurrence that matches by
     * equals.
     */
    public void removeListener2(String tag, DownloadListener downloadListener) {
        if (tag == null) {
            for (Map.Entry<String, List<DownloadListener>> entry : listeners.entrySet()) {
                Iterator<DownloadListener> iterator = entry.getValue().iterator();
                while (iterator.hasNext()) {
                    if (iterator.next() == downloadListener) {
                        iterator.remove();
                        if (DEBUG)
                            Log.d("DownloadMgr", "removeListener() without tag " + Thread.currentThread().getName());
                    }
                }
            }
        } else {
            List<DownloadListener> l = listeners.get(tag);
            if (l != null) {
                if (DEBUG) {
                    Log.d("DownloadMgr", "removeListener() with tag " + Thread.currentThread().getName());
                }
                l.remove(downloadListener);
            }
        }
    }
}
