/*
 * Binds a label and a WaveCircleView to a TopViewModel; a subclass hands both views to the
 * constructor and holds the model.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.peldevia.gamebox.module.common.topview.TopViewModel;
import com.peldevia.gamebox.sight.WaveCircleView;

public abstract class WaveCircleBinding extends ViewDataBinding {

    public final TextView label;
    public final WaveCircleView waveView;
    /**
     * The constructor takes no model, so this stays null until a subclass assigns it; this class
     * offers no setter.
     */
    protected TopViewModel viewModel;

    protected WaveCircleBinding(DataBindingComponent component, View root, int localFieldCount, TextView label, WaveCircleView waveView) {
        super(component, root, localFieldCount);
        this.label = label;
        this.waveView = waveView;
    }
}
