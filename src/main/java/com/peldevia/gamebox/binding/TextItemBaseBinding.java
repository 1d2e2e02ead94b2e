/*
 * Binds a single TextView to a card section item and a click listener, the same two variables the
 * block item binding holds, but without its image and list views.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.peldevia.gamebox.module.main.home.BlockCardSection;

public abstract class TextItemBaseBinding extends ViewDataBinding {

    // variables
    protected BlockCardSection mItem;
    protected View.OnClickListener mClickListener;
    // views
    public final TextView textView;

    protected TextItemBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView textView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
}
