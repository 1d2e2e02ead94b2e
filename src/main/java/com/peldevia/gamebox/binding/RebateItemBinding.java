/*
 * Exposes the money, name and time text views of a rebate row as public final fields and keeps a
 * protected MyRebate variable that starts null. The constructor sets up ViewDataBinding, then
 * stores the three views.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

public abstract class RebateItemBinding extends android.databinding.ViewDataBinding {

    protected com.peldevia.gamebox.data.model.MyRebate mRebate;
    public final android.widget.TextView mMoneyText;
    public final android.widget.TextView mNameText;
    public final android.widget.TextView mTimeText;

    protected RebateItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.TextView mMoneyText, android.widget.TextView mNameText, android.widget.TextView mTimeText) {
        super(bindingComponent, root, localFieldCount);
        this.mMoneyText = mMoneyText;
        this.mNameText = mNameText;
        this.mTimeText = mTimeText;
    }
}
