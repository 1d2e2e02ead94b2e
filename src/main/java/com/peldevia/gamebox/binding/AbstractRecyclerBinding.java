/*
 * Base binding for a home block whose layout holds one RecyclerView, keeping a final reference to
 * that list and a protected slot for its BlockSection.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.peldevia.gamebox.module.main.home.BlockSection;

public abstract class AbstractRecyclerBinding extends ViewDataBinding {
    /**
     * Not assigned here, so it stays null until a subclass sets it.
     */
    protected BlockSection mItem;

    public final RecyclerView recyclerView;

    protected AbstractRecyclerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
}
