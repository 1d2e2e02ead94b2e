package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.peldevia.gamebox.data.download.DlApk;

/**
 * Holds the views and the item shared by badge layouts. The views are final and set once in the
 * constructor. Subclasses such as ItemApkStyleOnlyTitleBindingImpl store the item and bind it to these views.
 */
public abstract class AbstractBadgeBinding extends android.databinding.ViewDataBinding {

    public final android.widget.ImageView versionBadge;
    public final android.widget.ImageView giftBadge;
    public final com.qmuiteam.qmui.widget.QMUIRadiusImageView iconView;
    public final android.widget.TextView recommendView;
    public final android.widget.TextView nameView;
        protected DlApk item;


    protected AbstractBadgeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.ImageView versionBadge
        , android.widget.ImageView giftBadge
        , com.qmuiteam.qmui.widget.QMUIRadiusImageView iconView
        , android.widget.TextView recommendView
        , android.widget.TextView nameView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.versionBadge = versionBadge;
        this.giftBadge = giftBadge;
        this.iconView = iconView;
        this.recommendView = recommendView;
        this.nameView = nameView;
    }

}
