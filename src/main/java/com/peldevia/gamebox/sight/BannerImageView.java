/*
 * An AppCompatImageView with only the code constructor, so it is built in code rather than
 * inflated from XML.
 */
package com.peldevia.gamebox.sight;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;

/**
 * One page of the home banner pager: an image view that the pager adapter creates in code.
 */
public class BannerImageView extends AppCompatImageView {

    public BannerImageView(Context context) {
        super(context);
    }
}
