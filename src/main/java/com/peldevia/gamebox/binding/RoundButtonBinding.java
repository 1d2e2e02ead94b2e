/*
 * Binds a layout with a round button, a title and an icon to an ErrorViewModel; a subclass passes
 * the three views in and may set the model.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.peldevia.common.states.ErrorViewModel;

public abstract class RoundButtonBinding extends ViewDataBinding {

    public final QMUIRoundButton button;
    public final TextView title;
    public final ImageView icon;
    /**
     * The constructor does not set this, so it stays null until subclass code assigns it, as this
     * class declares no setter.
     */
    protected ErrorViewModel viewModel;

    protected RoundButtonBinding(DataBindingComponent component, View root, int localFieldCount, QMUIRoundButton button, TextView title, ImageView icon) {
        super(component, root, localFieldCount);
        this.button = button;
        this.title = title;
        this.icon = icon;
    }
}
