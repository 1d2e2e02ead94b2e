/*
 * Keeps download tasks in memory in a SparseArrayCompat keyed by each task's download id, reached
 * through one lazily created shared instance. add and addAll store tasks, and a later task with
 * the same id replaces the earlier one. get looks a task up by id, getByPackageName scans the
 * stored values, and getAll copies them into a fresh list through toList. Only getAll is
 * synchronized.
 */
package com.peldevia.gamebox.data.download;

import android.support.v4.util.SparseArrayCompat;

import com.peldevia.common.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载任务列表
 */
public class DownloadCache {
    private static DownloadCache instance;

    private SparseArrayCompat<DlApk> tasks;

    private DownloadCache() {
        tasks = new SparseArrayCompat<>();
    }

    public static DownloadCache getInstance() {
        if (instance == null)
            instance = new DownloadCache();
        return instance;
    }

    public synchronized List<DlApk> getAll() {
        return toList(tasks);
    }

    public void add(DlApk dlApk) {
        tasks.put(dlApk.getDlId(), dlApk);
    }

    public void addAll(List<DlApk> dlApks) {
        for (DlApk apk : dlApks)
            add(apk);
    }

    public DlApk get(int id) {
        return tasks.get(id);
    }

    public DlApk getByPackageName(String packageName) {
        if (StringUtils.isEmpty((CharSequence) packageName))
            return null;
        // Linear scan in ascending id order that returns the first task whose package name
        // matches, or null when none does.
        for (int i = 0; i < tasks.size(); i++) {
            DlApk apk = tasks.valueAt(i);
            if (packageName.equals(apk.getPackageName()))
                return apk;
        }
        return null;
    }

    /**
     * Returns null for a null array and an empty list for an empty one; values come out in
     * ascending key order.
     */
    public static <C> List<C> toList(SparseArrayCompat<C> sparseArray) {
        if (sparseArray == null)
            return null;
        List<C> result = new ArrayList<>(sparseArray.size());
        for (int i = 0; i < sparseArray.size(); i++)
            result.add(sparseArray.valueAt(i));
        return result;
    }
}
