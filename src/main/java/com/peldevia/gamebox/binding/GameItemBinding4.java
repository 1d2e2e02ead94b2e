/*
 * Abstract data binding base for a download list item, holding final references to its views plus
 * two bound values: a DlApk download and a click listener. The constructor forwards the binding
 * component, root and local field count to ViewDataBinding, then assigns each view parameter to
 * its matching field.
 */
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

public abstract class GameItemBinding4 extends ViewDataBinding {

    /**
     * This is protected for subclass use, and it stays null until a subclass assigns it.
     */
    protected DlApk download;
    protected View.OnClickListener clickListener;

    public final DownloadButton downloadButton;
    public final ImageView icon1;
    public final ImageView icon2;

    public final QMUIRadiusImageView icon;
    public final TextView infoText1;
    public final LinearLayout infoText2;
    public final TextView infoText3;
    public final TextView infoText4;

    /**
     * Parameters map to fields by position, so icon1 and icon2, and the TextView arguments, can be
     * swapped without a compile error.
     */
    protected GameItemBinding4(DataBindingComponent bindingComponent, View root, int localFieldCount,
                               DownloadButton downloadButton, ImageView icon1, ImageView icon2, QMUIRadiusImageView icon,
                               TextView infoText1, LinearLayout infoText2, TextView infoText3, TextView infoText4) {
        super(bindingComponent, root, localFieldCount);
        this.downloadButton = downloadButton;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon = icon;
        this.infoText1 = infoText1;
        // infoText2 holds a LinearLayout container, not a TextView, so text setters do not apply
        // to it.
        this.infoText2 = infoText2;
        this.infoText3 = infoText3;
        this.infoText4 = infoText4;
    }
}
