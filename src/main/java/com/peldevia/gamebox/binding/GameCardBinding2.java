/*
 * Abstract data binding base for a game card layout that keeps direct references to the card's
 * child views and two bound values: a DlApk item and a click listener. The constructor hands the
 * root to ViewDataBinding and stores each view in a final public field, so callers reach views
 * without lookups.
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

/**
 * Base binding that holds a card layout's views and its two variables.
 */
public abstract class GameCardBinding2 extends ViewDataBinding {

    /**
     * These are protected so a concrete subclass can assign and read the item and listener;
     * nothing here sets them, so both start null.
     */
    protected DlApk item;
    protected View.OnClickListener clickListener;

    public final ImageView imageRight;

    public final DownloadButton downloadButton;
    public final ImageView giftBadge;
    public final ImageView tagIcon;

    public final QMUIRadiusImageView iconView;
    public final TextView recommendView;
    public final LinearLayout infoLayout;
    public final TextView titleText;
    public final TextView infoText;
    public final TextView sizeText;

    protected GameCardBinding2(DataBindingComponent bindingComponent, View root, int localFieldCount,
                               ImageView imageRight, DownloadButton downloadButton, ImageView giftBadge, ImageView tagIcon,
                               QMUIRadiusImageView iconView, TextView recommendView, LinearLayout infoLayout, TextView titleText,
                               TextView infoText, TextView sizeText) {
        // Views are matched to fields only by position. The three ImageView and four TextView
        // parameters share types, so a swapped argument still compiles but wires the wrong view.
        super(bindingComponent, root, localFieldCount);
        this.imageRight = imageRight;
        this.downloadButton = downloadButton;
        this.giftBadge = giftBadge;
        this.tagIcon = tagIcon;
        this.iconView = iconView;
        this.recommendView = recommendView;
        this.infoLayout = infoLayout;
        this.titleText = titleText;
        this.infoText = infoText;
        this.sizeText = sizeText;
    }
}
