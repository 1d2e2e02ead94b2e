/*
 * Abstract data-binding base for a game list block: it hands the binding component, root and slot
 * count to ViewDataBinding, and keeps the list, divider and empty-state text as public final view
 * fields.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.peldevia.gamebox.module.main.home.BlockSection;

public abstract class GameListBaseBinding extends ViewDataBinding {
    public final RecyclerView gameList;

    public final View divider;

    public final TextView emptyText;

    /**
     * Protected BlockSection variable, never assigned in this class and left for a subclass to
     * set.
     */
    protected BlockSection group;

    /**
     * localFieldCount is the number of observed slots. GiftHotLayoutBindingImpl passes 1.
     */
    protected GameListBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView gameList, View divider, TextView emptyText) {
        super(bindingComponent, root, localFieldCount);
        this.gameList = gameList;
        this.divider = divider;
        this.emptyText = emptyText;
    }
}
