/*
 * Abstract data-binding base for a gift package row. The constructor forwards the binding
 * component, root and observed-slot count to ViewDataBinding. It stores the end-time text, icon,
 * name and receive-progress view as public final fields. The gift package and click listener are
 * protected variables left unset here for a subclass to assign.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.peldevia.gamebox.data.model.Giftpackage;
import com.peldevia.gamebox.sight.GiftReceiveProgressView;

public abstract class GiftItemBaseBinding extends ViewDataBinding {

    public final TextView endTimeText;
    public final QMUIRadiusImageView iconImage;
    public final TextView nameText;

    public final GiftReceiveProgressView progressView;

    protected Giftpackage giftPackage;
    /**
     * Held alongside the package; nothing in this class attaches it to any view.
     */
    protected View.OnClickListener onClickListener;

    /**
     * localFieldCount is the number of observable slots the subclass registers. ItemGiftContentBindingImpl
     * passes 2.
     */
    protected GiftItemBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView endTimeText, QMUIRadiusImageView iconImage, TextView nameText, GiftReceiveProgressView progressView) {
        super(bindingComponent, root, localFieldCount);
        this.endTimeText = endTimeText;
        this.iconImage = iconImage;
        this.nameText = nameText;
        this.progressView = progressView;
    }

}
