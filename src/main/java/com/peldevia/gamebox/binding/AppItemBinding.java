/*
 * Gives typed access to the views of an app list item and holds a protected click listener and
 * DlApk model, on top of Android's ViewDataBinding. Besides the icon, name, size, tag, badge and
 * gift views it also holds an index label, a slogan text and a LinearLayout root. Each view is
 * stored once by the constructor in a public final field.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

public abstract class AppItemBinding extends android.databinding.ViewDataBinding {

    protected android.view.View.OnClickListener mClickListener;
    protected com.peldevia.gamebox.data.download.DlApk mModel;
    public final com.peldevia.gamebox.sight.DownloadButton mDownloadButton;
    public final android.widget.TextView mIndexText;
    public final android.widget.ImageView mBadgeImage;
    public final android.widget.ImageView mGiftImage;
    /**
     * The icon here is a QMUIRadiusImageView, not the plain ImageView that the card binding uses.
     */
    public final com.qmuiteam.qmui.widget.QMUIRadiusImageView mIconImage;
    public final android.widget.TextView mTagText;
    public final android.widget.LinearLayout mRootLayout;
    public final android.widget.TextView mSloganText;
    public final android.widget.TextView mNameText;
    public final android.widget.TextView mSizeText;

    protected AppItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , com.peldevia.gamebox.sight.DownloadButton mDownloadButton, android.widget.TextView mIndexText
            , android.widget.ImageView mBadgeImage, android.widget.ImageView mGiftImage, com.qmuiteam.qmui.widget.QMUIRadiusImageView mIconImage
            , android.widget.TextView mTagText, android.widget.LinearLayout mRootLayout, android.widget.TextView mSloganText
            , android.widget.TextView mNameText, android.widget.TextView mSizeText) {
        // The super call must come first, as Java requires; localFieldCount is passed through
        // unchanged, and ViewDataBinding uses it to size the slots it keeps for observed fields.
        super(bindingComponent, root, localFieldCount);
        this.mDownloadButton = mDownloadButton;
        this.mIndexText = mIndexText;
        this.mBadgeImage = mBadgeImage;
        this.mGiftImage = mGiftImage;
        this.mIconImage = mIconImage;
        this.mTagText = mTagText;
        this.mRootLayout = mRootLayout;
        this.mSloganText = mSloganText;
        this.mNameText = mNameText;
        this.mSizeText = mSizeText;
    }
}
