/*
 * Holds the top bar's bindable state: the hint text, a download count that starts as a fresh
 * DlCount so it is not null before anything sets it, and two click listeners that CommonTopView
 * fills in.
 */
package com.peldevia.gamebox.module.common.topview;

import android.databinding.BaseObservable;
import android.databinding.ObservableField;
import android.view.View;

import com.peldevia.gamebox.data.download.DlCount;

public class TopViewModel extends BaseObservable {
    public ObservableField<String> hint = new ObservableField<>();
    public ObservableField<DlCount> downloadStatus = new ObservableField<>(new DlCount());
    public View.OnClickListener onSearchClick;
    public View.OnClickListener onPlayClick;
}
