/*
 * Holds a dialog layout's title, content, confirm and cancel text views and its two dividers,
 * together with the Dialog model and click handler that subclasses bind to them. Callers supply
 * the data only through the two abstract setters, whose implementations decide how the stored
 * variables reach the views.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.peldevia.gamebox.data.model.Dialog;
import com.peldevia.gamebox.sight.dialog.DialogClickHandler;

public abstract class DialogBaseBinding extends ViewDataBinding {

    // variables
    protected Dialog mDialog;
    protected DialogClickHandler mHandler;
    // views
    public final TextView cancelView;
    public final TextView contentView;
    public final View topDivider;
    public final View bottomDivider;
    public final TextView confirmView;
    public final TextView titleView;

    /**
     * The root view and local field count pass unchanged to ViewDataBinding, and each view
     * reference is assigned once here, so being final it cannot be swapped later.
     */
    protected DialogBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView cancelView
        , TextView contentView
        , View topDivider
        , View bottomDivider
        , TextView confirmView
        , TextView titleView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelView = cancelView;
        this.contentView = contentView;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.confirmView = confirmView;
        this.titleView = titleView;
    }

    public abstract void setDialog(Dialog Dialog);

    public abstract void setHandler(DialogClickHandler Handler);
}
