/*
 * Holds direct references to the views of a layout bound to a GameDetailViewModel, on top of the
 * data binding base class. A concrete subclass supplies every view through the protected
 * constructor. That constructor forwards the binding component, root view and local field count to
 * ViewDataBinding and stores each view in a final field. The view model field is left for code
 * outside the constructor to assign and read.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.peldevia.gamebox.module.common.detail.GameDetailViewModel;
import com.peldevia.gamebox.sight.DownloadProgressView;

public abstract class ItemLayoutBinding extends ViewDataBinding {

    public final AppBarLayout mAppBar;
    public final ConstraintLayout mContainer;
    public final DownloadProgressView mDownloadProgress;
    public final SimpleExoPlayerView mPlayerView;
    public final QMUIRoundButton mPrimaryButton;
    public final QMUIRoundButton mSecondaryButton;
    public final QMUIRoundButton mTertiaryButton;
    public final QMUIRadiusImageView mAvatar;
    public final TextView mTitleText;
    public final TextView mSubtitleText;
    public final QMUITabSegment mTabSegment;
    public final Toolbar mToolbar;
    public final ViewPager mViewPager;
    /**
     * No constructor assigns this, so it starts as null. Being protected, only this class, its
     * subclasses and its package can write it.
     */
    protected GameDetailViewModel mItem;

    /**
     * Views arrive in the same order as the fields they fill. Three arguments are QMUIRoundButton
     * and two are TextView, so swapping two of the same type still compiles but wires the wrong
     * view.
     */
    protected ItemLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , AppBarLayout appBar
        , ConstraintLayout container
        , DownloadProgressView downloadView
        , SimpleExoPlayerView playerView
        , QMUIRoundButton primaryButton
        , QMUIRoundButton secondaryButton
        , QMUIRoundButton tertiaryButton
        , QMUIRadiusImageView gameIconImage
        , TextView gameNameText
        , TextView gameSummaryText
        , QMUITabSegment tabSegment
        , Toolbar toolbar
        , ViewPager viewPager
    ) {
        // The three leading arguments go to ViewDataBinding unchanged, and Java requires this call
        // before any field is assigned.
        super(bindingComponent, root, localFieldCount);
        this.mAppBar = appBar;
        this.mContainer = container;
        this.mDownloadProgress = downloadView;
        this.mPlayerView = playerView;
        this.mPrimaryButton = primaryButton;
        this.mSecondaryButton = secondaryButton;
        this.mTertiaryButton = tertiaryButton;
        // Here and in the next two assignments the parameter names differ from the field names, so
        // match them by position, not by name.
        this.mAvatar = gameIconImage;
        this.mTitleText = gameNameText;
        this.mSubtitleText = gameSummaryText;
        this.mTabSegment = tabSegment;
        this.mToolbar = toolbar;
        this.mViewPager = viewPager;
    }
}
