/*
 * Abstract data-binding base for a layout with an action button and a time text view. The
 * constructor passes the binding component, root view and local field count to ViewDataBinding,
 * then stores both views as public final references, and subclasses must implement
 * setActivityInfo.
 */
package com.peldevia.gamebox.binding;

import android.view.View;

import com.peldevia.gamebox.data.model.ActivityInfo;

public abstract class ActivityInfoBaseBinding extends android.databinding.ViewDataBinding {
    public final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton actionButton;
    public final android.widget.TextView timeText;
    /**
     * Holds the bound activity model and stays null until assigned.
     */
    protected ActivityInfo mActivityInfo;

    protected ActivityInfoBaseBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton actionButton
        , android.widget.TextView timeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.timeText = timeText;
    }
    public abstract void setActivityInfo(ActivityInfo ActivityInfo);
}
