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

/**
 * Abstract base for the game detail layout. It holds the views a subclass locates and passes in,
 * plus the bound GameDetailViewModel.
 */
public abstract class ItemLayoutBinding extends ViewDataBinding {

    public final AppBarLayout appBar;
    public final ConstraintLayout container;
    public final DownloadProgressView downloadView;
    public final SimpleExoPlayerView playerView;
    public final QMUIRoundButton primaryButton;
    public final QMUIRoundButton secondaryButton;
    public final QMUIRoundButton tertiaryButton;
    public final QMUIRadiusImageView gameIconImage;
    public final TextView gameNameText;
    public final TextView gameSummaryText;
    public final QMUITabSegment tabSegment;
    public final Toolbar toolbar;
    public final ViewPager viewPager;
    /**
     * The model bound to this layout. It is null until a subclass assigns it.
     */
    protected GameDetailViewModel item;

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
        // localFieldCount is the number of observable slots the subclass registers. The view
        // fields are assigned once and never reassigned.
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.container = container;
        this.downloadView = downloadView;
        this.playerView = playerView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.gameIconImage = gameIconImage;
        this.gameNameText = gameNameText;
        this.gameSummaryText = gameSummaryText;
        this.tabSegment = tabSegment;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
}
