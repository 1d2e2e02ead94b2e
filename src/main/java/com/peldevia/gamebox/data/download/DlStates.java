package com.peldevia.gamebox.data.download;

/**
 * DlApk parcels a state by its ordinal, so reordering or inserting constants changes how parcelled
 * states read back.
 */
public enum DlStates {
    none,//未开始
    wait,//等待下载
    fetch,//获取中
    downloading,//下载中
    complete,//下载完毕
    cancel,//用户取消
    error //其他异常
}
