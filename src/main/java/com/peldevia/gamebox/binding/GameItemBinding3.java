/*
 * Holds direct references to the views of one game list row (two image icons, a cover, a badge, a
 * rounded icon, a recommend tag, name, size and progress text, a download button and a container)
 * plus a DlApk item and a click listener, on top of ViewDataBinding. The constructor hands the
 * binding component, root view and local field count to the base class, then stores each view once
 * in a final field.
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

public abstract class GameItemBinding3 extends ViewDataBinding {
    
    public final ImageView mIconView;
    public final DownloadButton mDownloadButton;
    public final ImageView mBadgeView;
    public final ImageView mCoverView;
    public final QMUIRadiusImageView mIconImageView;
    public final TextView mRecommendTagView;
    public final LinearLayout mContainer;
    public final TextView mNameView;
    public final TextView mSizeView;
    public final TextView mProgressView;
    /**
     * Unlike the view fields, the item and listener are protected and not final, so this class and
     * its subclasses can change them after construction.
     */
    protected DlApk mItem;
    protected  View.OnClickListener mClickListener;

    protected GameItemBinding3(DataBindingComponent bindingComponent, View root, int localFieldCount
      
        , ImageView mIconView
        , DownloadButton mDownloadButton
        , ImageView mBadgeView
        , ImageView mCoverView
        , QMUIRadiusImageView mIconImageView
        , TextView mRecommendTagView
        , LinearLayout mContainer
        , TextView mNameView
        , TextView mSizeView
        , TextView mProgressView
        
    ) {
        // Java requires the base constructor first, so the base receives the root before any view
        // field is set.
        super(bindingComponent, root, localFieldCount);
        
        
        this.mIconView = mIconView;
        this.mDownloadButton = mDownloadButton;
        this.mBadgeView = mBadgeView;
        this.mCoverView = mCoverView;
        this.mIconImageView = mIconImageView;
        this.mRecommendTagView = mRecommendTagView;
        this.mContainer = mContainer;
        this.mNameView = mNameView;
        this.mSizeView = mSizeView;
        this.mProgressView = mProgressView;
    }

}
