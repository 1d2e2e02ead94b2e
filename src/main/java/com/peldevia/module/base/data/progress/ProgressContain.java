/*
 * Pairs an integer progress value with an optional payload of type T, so a stream can report
 * progress and, when available, data in one item.
 */
package com.peldevia.module.base.data.progress;

/**
 * 下载文件带进度信息包装对象
 *
 *
 */

public class ProgressContain<T> {
    /**
     * 当前进度
     */
    private int progress;
    /**
     * 当前数据
     */
    private T data;

    public ProgressContain(int progress, T data) {
        this.progress = progress;
        this.data = data;
    }

    /**
     * data stays null here, so items built this way carry progress only.
     */
    public ProgressContain(int progress) {
       this.progress=progress;
    }

    public int getProgress() {
        return progress;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ProgressContain{" +
                "progress=" + progress +
                ", data=" + data +
                '}';
    }
}
