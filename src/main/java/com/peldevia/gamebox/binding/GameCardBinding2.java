package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.peldevia.gamebox.data.download.DlApk;
import com.peldevia.gamebox.sight.DownloadButton;

/**
 * Base binding that holds a card layout's views and its two variables. Field names do not follow
 * widget types: infoText1 is a DownloadButton and infoText4 is a QMUIRadiusImageView.
 */
public abstract class GameCardBinding2 extends ViewDataBinding {

    protected DlApk download;
    protected View.OnClickListener clickListener;

    public final ImageView imageRight;

    public final DownloadButton infoText1;
    public final ImageView infoText2;
    public final ImageView infoText3;

    public final QMUIRadiusImageView infoText4;
    public final TextView infoText5;
    public final LinearLayout infoText6;
    public final TextView infoText7;
    public final TextView infoText8;

    /**
     * The view arguments follow the field declaration order. Subclasses pass them from their
     * mapBindings slots, and localFieldCount fixes how many observable slots updateRegistration
     * can use.
     */
    protected GameCardBinding2(DataBindingComponent bindingComponent, View root, int localFieldCount,
                               ImageView imageRight, DownloadButton infoText1, ImageView infoText2, ImageView infoText3,
                               QMUIRadiusImageView infoText4, TextView infoText5, LinearLayout infoText6, TextView infoText7, TextView infoText8) {
        super(bindingComponent, root, localFieldCount);
        this.imageRight = imageRight;
        this.infoText1 = infoText1;
        this.infoText2 = infoText2;
        this.infoText3 = infoText3;
        this.infoText4 = infoText4;
        this.infoText5 = infoText5;
        this.infoText6 = infoText6;
        this.infoText7 = infoText7;
        this.infoText8 = infoText8;
    }
}
