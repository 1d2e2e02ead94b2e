/*
 * Abstract binding for the loading footer that holds its container, progress bar and loading text
 * views as public final fields. Subclasses pass the three views in that order to the constructor,
 * which stores them once.
 */
package com.peldevia.module.base.c;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public abstract class FooterLoadingBinding extends ViewDataBinding {

    public final android.widget.LinearLayout container;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.TextView loadingText;

    protected FooterLoadingBinding(DataBindingComponent bindingComponent,
            View root,
            int localeFieldCount,
            LinearLayout container,
            ProgressBar progressBar,
            TextView loadingText) {
        super(bindingComponent, root, localeFieldCount);

        this.container = container;
        this.progressBar = progressBar;
        this.loadingText = loadingText;
    }
}
