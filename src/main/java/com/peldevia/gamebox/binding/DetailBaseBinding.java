/*
 * Abstract data-binding base for a detail layout that holds its text, image, container and divider
 * views as public final fields. The protected constructor sets these fields once, and a subclass
 * supplies the SettingsViewModel variable.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

public abstract class DetailBaseBinding extends android.databinding.ViewDataBinding {

    public final android.widget.TextView aboutItem;
    public final android.support.constraint.ConstraintLayout headerLayout;
    public final android.widget.ImageView avatarView;
    public final android.support.constraint.ConstraintLayout infoLayout;
    public final android.widget.TextView subtitleView;
    public final android.widget.TextView priceView;
    public final android.view.View dividerTop;
    public final android.view.View dividerMiddle;
    public final android.view.View dividerBottom;
    public final android.widget.TextView badgeView;
    public final android.widget.ImageView iconView;


    /**
     * Neither final nor set by the constructor, so it is null until a subclass assigns it.
     */
    protected com.peldevia.gamebox.module.privacy.SettingsViewModel viewModel;

    protected DetailBaseBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , android.widget.TextView titleView
        , android.support.constraint.ConstraintLayout headerLayout
        , android.widget.ImageView avatarView
        , android.support.constraint.ConstraintLayout infoLayout
        , android.widget.TextView subtitleView
        , android.widget.TextView priceView
        , android.view.View dividerTop
        , android.view.View dividerMiddle
        , android.view.View dividerBottom
        , android.widget.TextView badgeView
        , android.widget.ImageView iconView
    ) {
        // Java requires the super call first; ViewDataBinding takes the root view and the number
        // of local observable fields it tracks.
        super(bindingComponent, root_, localFieldCount);
        // The first view argument, titleView, is stored in aboutItem, and no field is named
        // titleView.
        this.aboutItem = titleView;
        this.headerLayout = headerLayout;
        this.avatarView = avatarView;
        this.infoLayout = infoLayout;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.dividerTop = dividerTop;
        this.dividerMiddle = dividerMiddle;
        this.dividerBottom = dividerBottom;
        this.badgeView = badgeView;
        this.iconView = iconView;
    }
}
