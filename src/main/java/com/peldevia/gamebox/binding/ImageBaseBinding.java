/*
 * Abstract data-binding base for a layout with a single image view, storing that view alongside a
 * protected text field that stays null until assigned.
 */
package com.peldevia.gamebox.binding;

import android.view.View;

public abstract class ImageBaseBinding extends android.databinding.ViewDataBinding {
    public final android.widget.ImageView imageView;
    protected String mText;

    protected ImageBaseBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }
}
