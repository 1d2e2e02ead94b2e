/*
 * Holds typed references to the views of one download list row (a download button, cover and badge
 * images, a rounded logo, a title, an info layout, and size, version and status text), plus
 * protected slots for the bound download record and a click listener. Subclasses pass the views in
 * through the constructor, and each is stored once in a final field.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.peldevia.gamebox.data.download.DlApk;
import com.peldevia.gamebox.sight.DownloadButton;

public abstract class AbstractDownloadItemBinding extends ViewDataBinding {

    public final DownloadButton downloadButton;
    public final ImageView coverView;
    public final ImageView badgeView;
    public final QMUIRadiusImageView logoView;
    public final TextView titleView;
    public final LinearLayout infoLayout;
    public final TextView sizeView;
    public final TextView versionView;
    public final TextView statusView;

    /**
     * Download record for this row; this class never assigns it, so it stays null until a subclass
     * or same-package code sets it.
     */
    protected DlApk mDownloadInfo;
    /**
     * Click listener for the row, also left unassigned here.
     */
    protected View.OnClickListener mClickListener;

    protected AbstractDownloadItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , DownloadButton downloadButton
        , ImageView coverView
        , ImageView badgeView
        , QMUIRadiusImageView logoView
        , TextView titleView
        , LinearLayout infoLayout
        , TextView sizeView
        , TextView versionView
        , TextView statusView
    ) {
        // The parent constructor runs first, and the view fields are filled only after it returns.
        super(bindingComponent, root, localFieldCount);
        this.downloadButton = downloadButton;
        this.coverView = coverView;
        this.badgeView = badgeView;
        this.logoView = logoView;
        this.titleView = titleView;
        this.infoLayout = infoLayout;
        this.sizeView = sizeView;
        this.versionView = versionView;
        this.statusView = statusView;
    }
}
