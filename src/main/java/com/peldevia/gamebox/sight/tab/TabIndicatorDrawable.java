/*
 * Draws the tab indicator as one horizontal line with round caps, centered in the drawable's
 * bounds. Its length and stroke are fixed dp values converted once when the class loads.
 * setDarkMode switches the color between a resource color and white. IQMUITabSegment also reads
 * lineLength to size its indicator view.
 */
package com.peldevia.gamebox.sight.tab;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.peldevia.common.text.AppContext;
import com.peldevia.common.text.DisplayUtils;
import com.peldevia.gamebox.R;

public class TabIndicatorDrawable extends Drawable {
    public static final int indicatorColor = DisplayUtils.getColor(R.color.an);
    public static int lineLength =  DisplayUtils.dp2px(AppContext.context, 10.0f);
    public static int strokeWidth = DisplayUtils.dp2px(AppContext.context, 4.0f);
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TabIndicatorDrawable() {
        setDarkMode(false);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Round caps extend the drawn line past each end by half this width.
        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    public void draw(Canvas canvas) {
        // Sizes come from getBounds(). Zero-size bounds fall back to twice
        // the line length and twice the stroke.
        Rect bounds = getBounds();
        int width = bounds.width() > 0 ? bounds.width() : (lineLength * 2);
        int height = bounds.height() > 0 ? bounds.height() : (strokeWidth * 2);
        // Example: bounds left 0 and width 50, with lineLength 30, give x 10 and x2 40.
        int x = bounds.left + (width - lineLength) / 2;
        int x2 = x + lineLength;
        int y = bounds.top + height / 2;
        drawIndicatorLine(canvas, x, x2, y, y);
    }

    private void drawIndicatorLine(Canvas canvas, int x, int x2, int y, int y2){
        canvas.drawLine(x, y, x2, y2, paint);
    }

    @Override
    public int getIntrinsicHeight() {
        // Reports the stroke width as the natural height.
        return strokeWidth;
    }

    @Override
    public void setAlpha(int i) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    public void setDarkMode(boolean dark) {
        paint.setColor(dark ? Color.WHITE : indicatorColor);
    }
}
