/*
 * Holds the child views of a gift package layout for Android data binding, plus the Giftpackage
 * and click listener a subclass binds into them. The constructor fixes every view once; the model
 * and listener start null.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;
import com.peldevia.gamebox.data.model.Giftpackage;
import com.peldevia.gamebox.sight.GiftReceiveProgressView;

public abstract class AbstractGiftBinding extends ViewDataBinding {
    protected Giftpackage mGiftPackage;
    /**
     * Not read in this class; it is protected, so subclasses can use it.
     */
    protected View.OnClickListener mClickListener;
    public final TextView mNameView;
    public final TextView mTimeView;
    public final QMUIRoundFrameLayout mButtonLayout;
    public final TextView mStatusView;
    /**
     * A custom view from the app's sight package, unlike the standard and library views above it.
     */
    public final GiftReceiveProgressView mProgressView;

    /**
     * Forwards the first three arguments to ViewDataBinding and stores the five views; it does not
     * check any of them for null.
     */
    protected AbstractGiftBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                  TextView NameView, TextView TimeView, QMUIRoundFrameLayout ButtonLayout,
                                  TextView StatusView, GiftReceiveProgressView ProgressView) {
        super(bindingComponent, root, localFieldCount);
        this.mNameView = NameView;
        this.mTimeView = TimeView;
        this.mButtonLayout = ButtonLayout;
        this.mStatusView = StatusView;
        this.mProgressView = ProgressView;
    }


}
