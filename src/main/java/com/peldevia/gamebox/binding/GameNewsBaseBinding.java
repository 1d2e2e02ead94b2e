/*
 * Abstract data-binding base for a layout with a title text and an action button. The constructor
 * forwards the component, root and local field count to ViewDataBinding before storing both views.
 */
package com.peldevia.gamebox.binding;

import android.view.View;

import com.peldevia.gamebox.data.model.GameNews;

public abstract class GameNewsBaseBinding extends android.databinding.ViewDataBinding {
    public final android.widget.TextView titleText;
    public final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton actionButton;
    /**
     * Bound news item, null until assigned.
     */
    protected GameNews mGameNews;

    protected GameNewsBaseBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleText
        , com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton actionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.actionButton = actionButton;
    }
}
