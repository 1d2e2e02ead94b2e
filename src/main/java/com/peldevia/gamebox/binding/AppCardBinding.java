/*
 * Gives typed access to the views of an app card and holds two binding variables, a click listener
 * and a DlApk model, on top of Android's ViewDataBinding. The constructor sets up the base class
 * first, then stores each child view once in a public final field, so callers reach the views
 * directly without a lookup.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

public abstract class AppCardBinding extends android.databinding.ViewDataBinding {

    /**
     * Both variables start null and nothing shown here assigns them, so code that reads them must
     * allow for null until they are set.
     */
    protected android.view.View.OnClickListener mClickListener;
    protected com.peldevia.gamebox.data.download.DlApk mModel;
    public final com.peldevia.gamebox.sight.DownloadButton mDownloadButton;
    public final android.widget.ImageView mIconImage;
    public final android.widget.ImageView mBadgeImage;
    public final android.widget.ImageView mGiftImage;
    public final android.widget.TextView mNameText;
    public final android.widget.TextView mTagText;
    public final android.widget.TextView mSizeText;
    public final android.view.View mDivider;

    protected AppCardBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , com.peldevia.gamebox.sight.DownloadButton mDownloadButton, android.widget.ImageView mIconImage
            , android.widget.ImageView mBadgeImage, android.widget.ImageView mGiftImage, android.widget.TextView mNameText
            , android.widget.TextView mTagText, android.widget.TextView mSizeText, android.view.View mDivider) {
        super(bindingComponent, root, localFieldCount);
        this.mDownloadButton = mDownloadButton;
        this.mIconImage = mIconImage;
        this.mBadgeImage = mBadgeImage;
        this.mGiftImage = mGiftImage;
        this.mNameText = mNameText;
        this.mTagText = mTagText;
        this.mSizeText = mSizeText;
        this.mDivider = mDivider;
    }
}
