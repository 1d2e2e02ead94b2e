/*
 * Holds fixed references to the views of a download list item (button, icon, title, size, progress
 * bar and an embedded web view) so callers reach them without lookups, and keeps a slot for a
 * WebViewViewModel. Because the class is abstract, it is only created through a concrete subclass,
 * which passes every view into the constructor once.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.peldevia.gamebox.module.common.webview.WebViewViewModel;
import com.peldevia.gamebox.sight.DownloadButton;

public abstract class DownloadItemBinding extends ViewDataBinding {

    public final DownloadButton downloadButton;
    public final ConstraintLayout contentLayout;
    public final QMUIRadiusImageView iconView;
    public final LinearLayout infoLayout;
    public final ProgressBar progressBar;
    public final TextView titleView;
    public final TextView sizeView;
    public final WebView webView;
    /**
     * The constructor leaves this binding variable unset, so it stays null until a subclass
     * assigns it.
     */
    protected WebViewViewModel mViewModel;

    protected DownloadItemBinding(
            DataBindingComponent bindingComponent, View root, int localFieldCount,
            DownloadButton downloadButton, ConstraintLayout contentLayout,
            QMUIRadiusImageView iconView, LinearLayout infoLayout,
            ProgressBar progressBar, TextView titleView, TextView sizeView, WebView webView
    ) {
        // The superclass call comes first; it ties the binding to root and sizes its tracking for
        // localFieldCount observable fields.
        super(bindingComponent, root, localFieldCount);
        // These fields are final, so each view reference is fixed for the binding's lifetime, and
        // a null passed in stays null.
        this.downloadButton = downloadButton;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.infoLayout = infoLayout;
        this.progressBar = progressBar;
        this.titleView = titleView;
        this.sizeView = sizeView;
        this.webView = webView;
    }

}
