/*
 * Abstract data-binding base for a layout with left and right image views. The constructor
 * forwards binding setup to ViewDataBinding, then stores both images so callers can reach them
 * directly.
 */
package com.peldevia.gamebox.binding;

import android.view.View;

public abstract class TwoImageBaseBinding extends android.databinding.ViewDataBinding {
    public final android.widget.ImageView imageLeft;
    public final android.widget.ImageView imageRight;
    /**
     * Starts null, as does mText below.
     */
    protected android.view.View.OnClickListener mClickListener;
    protected String mText;

    protected TwoImageBaseBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageLeft
        , android.widget.ImageView imageRight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
    }
}
