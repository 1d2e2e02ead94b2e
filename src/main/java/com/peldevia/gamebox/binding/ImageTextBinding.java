/*
 * Holds the icon and title views of a bound layout; it is abstract, so a subclass supplies both
 * views found under the root.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ImageTextBinding extends ViewDataBinding {
    public final ImageView icon;
    public final TextView title;

    protected ImageTextBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView icon
            , TextView title) {
        // localFieldCount goes unchanged to ViewDataBinding, which uses it to track the layout's
        // observable fields.
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.title = title;
    }
}
