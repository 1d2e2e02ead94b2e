/*
 * Abstract binding holder for a list-item layout. The constructor receives eleven views and stores
 * each in a public final field, next to a protected SettingsViewModel slot that nothing here sets.
 */
package com.peldevia.gamebox.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.peldevia.gamebox.module.settings.SettingsViewModel;

public abstract class ListItemBinding extends ViewDataBinding {

    // views
    public final android.widget.LinearLayout actionsLayout;
    public final android.widget.RelativeLayout bottomLayout;
    public final android.widget.TextView count;
    public final android.widget.RelativeLayout footerLayout;
    public final android.widget.RelativeLayout headerInfo;
    public final android.widget.TextView nameView;
    public final android.widget.RelativeLayout contentLayout;
    public final android.widget.TextView subtitleView;
    public final android.widget.LinearLayout tags;
    public final android.widget.TextView timeView;
    public final android.widget.TextView titleView;
    // variables
    protected SettingsViewModel mViewModel;

    /**
     * Parameter order and names differ from the fields. For example, the second argument,
     * newsInfo, is stored in contentLayout and the ninth, summary, in subtitleView. A subclass
     * must pass views in this parameter order. Five of the arguments are TextViews, so a wrong
     * order still compiles but wires text to the wrong view.
     */
    protected ListItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.RelativeLayout headerInfo, android.widget.RelativeLayout newsInfo, android.widget.TextView title
        , android.widget.RelativeLayout footerInfo, android.widget.TextView time
        , android.widget.LinearLayout actions, android.widget.TextView count, android.widget.TextView name
        , android.widget.TextView summary
        , android.widget.RelativeLayout bottomInfo, android.widget.LinearLayout tags
        ) {
        super(bindingComponent, root, localFieldCount);
        this.actionsLayout = actions;
        this.bottomLayout = bottomInfo;
        this.count = count;
        this.footerLayout = footerInfo;
        this.headerInfo = headerInfo;
        this.nameView = name;
        this.contentLayout = newsInfo;
        this.subtitleView = summary;
        this.tags = tags;
        this.timeView = time;
        this.titleView = title;
    }

}
