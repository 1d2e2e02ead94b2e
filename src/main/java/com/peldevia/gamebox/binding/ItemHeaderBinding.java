/*
 * Abstract data-binding holder for a header layout. A subclass passes in views it has already
 * found, and the constructor stores each one in a public final field so callers can reach them
 * without lookups. The ProfileEditViewModel variable is kept in a protected field for other code
 * to fill.
 */
package com.peldevia.gamebox.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.peldevia.gamebox.module.profile.ProfileEditViewModel;

public abstract class ItemHeaderBinding extends ViewDataBinding {

    // views
    public final android.widget.TextView title;
    public final android.widget.ImageButton close;
    public final android.widget.ImageView coverImage;
    public final android.view.View divider;
    public final android.view.View secondDivider;
    public final android.widget.TextView name;
    // variables
    protected ProfileEditViewModel mModel;

    /**
     * Views arrive in the same order as the fields above and are stored unchanged, while
     * localFieldCount goes straight to ViewDataBinding.
     */
    protected ItemHeaderBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView title, android.widget.ImageButton close, android.widget.ImageView coverImage
        , android.view.View divider, android.view.View secondDivider, android.widget.TextView name
        ) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.close = close;
        this.coverImage = coverImage;
        this.divider = divider;
        this.secondDivider = secondDivider;
        this.name = name;
    }

}
