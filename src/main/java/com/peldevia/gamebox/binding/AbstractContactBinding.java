/*
 * Holds the child views of a contact layout for Android data binding, plus a Contact that
 * subclasses store and bind. The views are fixed once the constructor runs.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.peldevia.gamebox.data.model.Contact;

public abstract class AbstractContactBinding extends ViewDataBinding {
    /**
     * Starts null, and nothing in this class sets or reads it.
     */
    protected Contact mContact;
    public final TextView mNameView;
    public final ImageView mIconView;
    public final TextView mContactView;
    public final QMUIRoundButton mActionButton;

    /**
     * Passes the binding component, root view and tracked field count to ViewDataBinding
     * unchanged, then keeps each view in its final field.
     */
    protected AbstractContactBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                     TextView NameView, ImageView IconView, TextView ContactView, QMUIRoundButton ActionButton) {
        super(bindingComponent, root, localFieldCount);
        this.mNameView = NameView;
        this.mIconView = IconView;
        this.mContactView = ContactView;
        this.mActionButton = ActionButton;
    }


}
