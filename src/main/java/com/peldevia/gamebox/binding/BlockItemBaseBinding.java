/*
 * Holds a layout's image, list and text views along with the card section item and click listener
 * that a subclass binds to them. The view references are fixed at construction, while the two
 * variables stay mutable for a subclass to fill.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldevia.gamebox.module.main.home.BlockCardSection;

public abstract class BlockItemBaseBinding extends ViewDataBinding {

    // variables
    protected BlockCardSection mItem;
    /**
     * These are protected so subclass binding code can read and replace them, and they start as
     * null until a subclass assigns them.
     */
    protected View.OnClickListener mClickListener;
    // views
    public final ImageView imageView;
    public final RecyclerView recyclerView;
    public final TextView textView;

    protected BlockItemBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView
        , RecyclerView recyclerView
        , TextView textView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }
}
