/*
 * A Drawable that paints a pill-shaped bar, centered horizontally on the bottom edge of its
 * bounds, in a color taken from resources. The bar's rect is cached and rebuilt lazily:
 * onBoundsChange clears it, and the next draw with non-empty bounds recomputes it. The bar's size
 * comes from two static dp values shared by every instance.
 */
package com.peldevia.gamebox.sight;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.peldevia.common.text.AppContext;
import com.peldevia.common.text.DisplayUtils;
import com.peldevia.common.text.Logger;
import com.peldevia.gamebox.R;

public class RoundRectIndicator extends Drawable {
    /**
     * width of indicator
     */
    public static int indicatorWidth = DisplayUtils.dp2px(AppContext.context, 15);
    /**
     * thickness of indicator
     */
    public static int indicatorThickness = DisplayUtils.dp2px(AppContext.context, 3);

    /**
     * paint used to draw PagerIndicator
     */
    private Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // Indicator rect, computed on the first draw with non-empty bounds after each bounds change.
    public RectF indicatorRect;//record bound rect

    public RoundRectIndicator() {
        indicatorPaint.setStyle(Paint.Style.FILL);
        indicatorPaint.setColor(DisplayUtils.getColor(R.color.an));
    }

    public void setColorResource(int resId) {
        indicatorPaint.setColor(DisplayUtils.getColor(resId));
    }

    /**
     * Alpha and color filters are ignored; only the paint color set through setColorResource
     * changes the bar's look.
     */
    @Override
    public void setAlpha(int alpha) {
        // NO USE
    }

    @Override
    public void setColorFilter(ColorFilter cf) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        indicatorRect = null;
    }

    @Override
    public void draw(Canvas canvas) {
        int width = getBounds().width();
        int height = getBounds().height();

        //draw pager indicator
        //only draw when restored indicator != null
        if (indicatorRect == null && width > 0 && height > 0) {
            if (Logger.isEnabled()) {
                Logger.debug("RoundRectIndicator", "draw: " + width + "--" + height);
            }
            // Example: a width of 100 with indicatorWidth 30 gives left 35, so the bar spans 35 to
            // 65 and fills the bottom indicatorThickness pixels.
            int left = (width - indicatorWidth) / 2;
            indicatorRect = new RectF(left, height - indicatorThickness, left + indicatorWidth, height);
        }
        if (indicatorRect != null) {
            //draw bounds
            canvas.drawRoundRect(indicatorRect, indicatorThickness / 2f, indicatorThickness / 2f, indicatorPaint);
        }
    }

    /**
     * this method controls the view height
     */
    @Override
    public int getIntrinsicHeight() {
        // Three times the thickness leaves room above the bar, which is drawn only along the
        // bottom.
        return indicatorThickness * 3;
    }
}
