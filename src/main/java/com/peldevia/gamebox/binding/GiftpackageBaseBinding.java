/*
 * Holds the views of a gift package card: a rounded QMUI layout, title and content text, copy and
 * action buttons, and two dividers. Its bound variables are the Giftpackage item and a dialog
 * click handler. Subclasses implement setItem and setHandler to store those variables and push
 * them into the views, so a caller binds data only through these two setters.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.peldevia.gamebox.data.model.Giftpackage;
import com.peldevia.gamebox.sight.dialog.DialogClickHandler;

public abstract class GiftpackageBaseBinding extends ViewDataBinding {

    // variables
    protected Giftpackage mItem;
    protected DialogClickHandler mHandler;
    // views
    public final TextView copyButton;
    public final QMUIRoundLinearLayout cardView;
    public final TextView actionButton;
    public final TextView contentView;
    public final View topDivider;
    public final View bottomDivider;
    public final TextView titleView;

    /**
     * All seven views are stored as final fields, so a binding instance stays tied to the one
     * layout it was built with.
     */
    protected GiftpackageBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView copyButton
        , QMUIRoundLinearLayout cardView
        , TextView actionButton
        , TextView contentView
        , View topDivider
        , View bottomDivider
        , TextView titleView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.copyButton = copyButton;
        this.cardView = cardView;
        this.actionButton = actionButton;
        this.contentView = contentView;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.titleView = titleView;
    }

    public abstract void setItem(Giftpackage Item);

    public abstract void setHandler(DialogClickHandler Handler);
}
