/*
 * Data-binding base for the game detail layout. It keeps a final reference to each view the detail
 * screen exposes: download, install, share and favorite buttons, the download progress view, the
 * icon, the text fields for title, rating, size, version, date, developer and permissions, three
 * folding text views, and two horizontal scroll rows with their inner LinearLayouts for
 * screenshots and tags. The bound BindPackageViewModel sits in a protected field.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.peldevia.gamebox.module.main.bindpackage.BindPackageViewModel;
import com.peldevia.gamebox.sight.AutoFoldTextView;
import com.peldevia.gamebox.sight.DownloadProgressView;

public abstract class GameDetailBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final QMUIRoundButton downloadButton;
    public final DownloadProgressView downloadProgress;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * summaryText, descriptionText and updateNoteText are the three AutoFoldTextView fields; the
     * remaining text fields are plain TextViews.
     */
    public final AutoFoldTextView summaryText;
    public final QMUIRoundButton installButton;
    public final QMUIRoundButton shareButton;
    public final QMUIRoundButton favoriteButton;
    public final com.qmuiteam.qmui.widget.QMUIRadiusImageView iconImage;
    public final TextView ratingText;
    public final TextView sizeText;
    public final AutoFoldTextView descriptionText;
    public final TextView versionText;
    public final TextView dateText;
    public final TextView developerText;
    public final AutoFoldTextView updateNoteText;
    public final TextView permissionText;
    /**
     * Each horizontal scroll view is paired with the LinearLayout after it, so screenshots and
     * tags each have a scroll view and a container.
     */
    public final HorizontalScrollView screenshotsScroll;
    public final LinearLayout screenshotsContainer;
    public final HorizontalScrollView tagsScroll;
    public final LinearLayout tagsContainer;
    /**
     * Holds the bound model, typed BindPackageViewModel, and starts out null until it is set.
     */
    protected BindPackageViewModel viewModel;

    /**
     * Each argument is stored in the field of the same name. Many arguments share a type, most of
     * them TextView, so swapping two of them would still compile but would bind the wrong view.
     */
    protected GameDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout, QMUIRoundButton downloadButton, DownloadProgressView downloadProgress
        , TextView titleText, TextView subtitleText, AutoFoldTextView summaryText, QMUIRoundButton installButton
        , QMUIRoundButton shareButton, QMUIRoundButton favoriteButton, QMUIRadiusImageView iconImage
        , TextView ratingText, TextView sizeText, AutoFoldTextView descriptionText, TextView versionText
        , TextView dateText, TextView developerText, AutoFoldTextView updateNoteText, TextView permissionText
        , HorizontalScrollView screenshotsScroll, LinearLayout screenshotsContainer, HorizontalScrollView tagsScroll
        , LinearLayout tagsContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.downloadButton = downloadButton;
        this.downloadProgress = downloadProgress;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.summaryText = summaryText;
        this.installButton = installButton;
        this.shareButton = shareButton;
        this.favoriteButton = favoriteButton;
        this.iconImage = iconImage;
        this.ratingText = ratingText;
        this.sizeText = sizeText;
        this.descriptionText = descriptionText;
        this.versionText = versionText;
        this.dateText = dateText;
        this.developerText = developerText;
        this.updateNoteText = updateNoteText;
        this.permissionText = permissionText;
        this.screenshotsScroll = screenshotsScroll;
        this.screenshotsContainer = screenshotsContainer;
        this.tagsScroll = tagsScroll;
        this.tagsContainer = tagsContainer;
    }
}
