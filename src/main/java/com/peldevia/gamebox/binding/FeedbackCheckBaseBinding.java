/*
 * Abstract data-binding base for a layout with one check box, which it passes setup to
 * ViewDataBinding for and keeps as a public final reference.
 */
package com.peldevia.gamebox.binding;

import android.view.View;

import com.peldevia.gamebox.data.model.Feedback;

public abstract class FeedbackCheckBaseBinding extends android.databinding.ViewDataBinding {
    public final android.widget.CheckBox checkBox;
    /**
     * Both the listener and mFeedback start null.
     */
    protected android.view.View.OnClickListener mClickListener;
    protected Feedback mFeedback;

    protected FeedbackCheckBaseBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.CheckBox checkBox) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
    }
}
