/*
 * Styles ViewPager pages as cards. Pages more than one position away are dimmed and shrunk to
 * minScale, nearer pages scale with their distance from the centre, and every page is shifted
 * sideways by offsetFactor times its position.
 */
package com.peldevia.gamebox.module.main.home;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

public class CardPageTransformer implements ViewPager.PageTransformer {
    private float minScale;
    private float offsetFactor;
    public CardPageTransformer(float minScale, float offsetFactor) {
        this.minScale = minScale;
        this.offsetFactor = offsetFactor;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {

        if (position < -1 || position > 1) {
            page.setAlpha(0.80f);
            page.setScaleX(minScale);
            page.setScaleY(minScale);
        } else {
            if (position <= 0) {
                // Alpha goes from 0.80 at position -1 or 1 up to 1.60 at the centre, e.g. 0.80 +
                // 0.5 * 0.80 = 1.20 at position -0.5.
                page.setAlpha(0.80f + (position + 1) * 0.80f);
            } else {
                page.setAlpha(0.80f + (1 - position) * 0.80f);
            }
            // Scale never drops below minScale: with minScale 0.85, position 0.5 gives max(0.85,
            // 0.5) = 0.85 and position 0.1 gives 0.9.
            float scale = Math.max(minScale, 1 - Math.abs(position));
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
        // Pulls neighbours toward the centre: with offsetFactor 100, a page at position 1 moves
        // 100 px left.
        page.setTranslationX(-position * offsetFactor);
    }

}
