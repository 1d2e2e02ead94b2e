package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.peldevia.gamebox.data.download.DlApk;

/**
 * Holds the views, item and click listener shared by download-row bindings. The views are final
 * and set once from the mapped slots. ItemApkStyleVerticalWithSizeBindingImpl binds nothing to divider; it is kept only so
 * callers can reach it.
 */
public abstract class AbstractDownloadBinding extends android.databinding.ViewDataBinding {

    public final com.peldevia.gamebox.sight.DownloadButton downloadButton;
    public final android.widget.ImageView tagIcon;
    public final android.widget.ImageView giftIcon;
    public final android.widget.ImageView iconView;
    public final android.widget.TextView recommendView;
    public final android.widget.TextView nameView;
    public final android.widget.TextView sizeView;
    public final View divider;
        protected DlApk item;
        protected android.view.View.OnClickListener clickListener;


    protected AbstractDownloadBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.peldevia.gamebox.sight.DownloadButton downloadButton
        , android.widget.ImageView tagIcon
        , android.widget.ImageView giftIcon
        , android.widget.ImageView iconView
        , android.widget.TextView recommendView
        , android.widget.TextView nameView
        , android.widget.TextView sizeView
        , View divider
        ) {
        super(bindingComponent, root, localFieldCount);
        this.downloadButton = downloadButton;
        this.tagIcon = tagIcon;
        this.giftIcon = giftIcon;
        this.iconView = iconView;
        this.recommendView = recommendView;
        this.nameView = nameView;
        this.sizeView = sizeView;
        this.divider = divider;
    }

}
