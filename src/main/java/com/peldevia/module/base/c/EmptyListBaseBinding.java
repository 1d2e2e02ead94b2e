/*
 * Abstract binding for the empty-list layout that holds its icon, title and description views as
 * public final fields, set once in the constructor.
 */
package com.peldevia.module.base.c;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class EmptyListBaseBinding extends ViewDataBinding {

    public final ImageView icon;
    public final TextView title;

    public final TextView description;

    /**
     * Takes description before title, so callers must pass the views in that order and not in
     * field order.
     */
    protected EmptyListBaseBinding(DataBindingComponent bindingComponent,
            View root,
            int localeFieldCount,
            ImageView icon,
            TextView description,
            TextView title) {
        super(bindingComponent, root, localeFieldCount);
        this.icon = icon;
        this.title = title;
        this.description = description;
    }
}
