package com.peldevia.gamebox.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.peldevia.gamebox.module.settings.SettingsViewModel;

/**
 * Base for the settings list item. It holds eleven views with ids and the view model variable.
 */
public abstract class ListItemBinding extends ViewDataBinding {

    // views
    public final android.widget.LinearLayout actions;
    public final android.widget.RelativeLayout bottomInfo;
    public final android.widget.TextView count;
    public final android.widget.RelativeLayout footerInfo;
    public final android.widget.RelativeLayout headerInfo;
    public final android.widget.TextView name;
    public final android.widget.RelativeLayout newsInfo;
    public final android.widget.TextView summary;
    public final android.widget.LinearLayout tags;
    public final android.widget.TextView time;
    public final android.widget.TextView title;
    // variables
    protected SettingsViewModel mViewModel;

    /**
     * A subclass must pass the views in exactly this parameter order. Several share a type, so a
     * swap would still compile and bind the wrong view.
     */
    protected ListItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.RelativeLayout headerInfo, android.widget.RelativeLayout newsInfo, android.widget.TextView title
        , android.widget.RelativeLayout footerInfo, android.widget.TextView time
        , android.widget.LinearLayout actions, android.widget.TextView count, android.widget.TextView name
        , android.widget.TextView summary
        , android.widget.RelativeLayout bottomInfo, android.widget.LinearLayout tags
        ) {
        super(bindingComponent, root, localFieldCount);
        this.actions = actions;
        this.bottomInfo = bottomInfo;
        this.count = count;
        this.footerInfo = footerInfo;
        this.headerInfo = headerInfo;
        this.name = name;
        this.newsInfo = newsInfo;
        this.summary = summary;
        this.tags = tags;
        this.time = time;
        this.title = title;
    }

}
