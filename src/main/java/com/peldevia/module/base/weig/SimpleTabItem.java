/*
 * An ImageView for a tab icon whose setIcon only sets the image drawable, so any look that changes
 * with selection must come from the drawable's own states.
 */
package com.peldevia.module.base.weig;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The icon of a bottom tab; its drawable follows the tab's selected state.
 */
public class SimpleTabItem extends ImageView {

    public SimpleTabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIcon(Drawable icon) {
        setImageDrawable(icon);
    }
}
