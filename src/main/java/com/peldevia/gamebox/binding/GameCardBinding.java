/*
 * Exposes the views of a game card (download button, icon, cover, avatar, score, title and size)
 * as fixed fields. It also keeps two binding variables, a click listener and a DlApk download
 * record, which a concrete subclass supplies views for and assigns.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.peldevia.gamebox.data.download.DlApk;
import com.peldevia.gamebox.sight.DownloadButton;

public abstract class GameCardBinding extends ViewDataBinding {

    public final DownloadButton downloadButton;
    public final ImageView iconView;
    public final ImageView coverView;
    public final QMUIRadiusImageView avatarView;
    public final TextView scoreView;
    public final TextView titleView;
    public final TextView sizeView;

    /**
     * Neither binding variable is set by the constructor, so both start null until assigned.
     */
    protected View.OnClickListener mClickListener;
    protected DlApk mDownloadInfo;

    protected GameCardBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            DownloadButton downloadButton, ImageView iconView, ImageView coverView,
            QMUIRadiusImageView avatarView, TextView scoreView, TextView titleView, TextView sizeView) {
        // The superclass setup must run before the final view fields are stored.
        super(bindingComponent, root, localFieldCount);
        this.downloadButton = downloadButton;
        this.iconView = iconView;
        this.coverView = coverView;
        this.avatarView = avatarView;
        this.scoreView = scoreView;
        this.titleView = titleView;
        this.sizeView = sizeView;
    }
}
