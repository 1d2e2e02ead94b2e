// Stand-in for QMUI's QMUIRoundButtonDrawable (QMUI is not served): a rounded rectangle with a
// fill colour and a border, both following the view's state.
package com.qmuiteam.qmui.widget.roundwidget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import com.qmuiteam.qmui.d.QMUIResHelper;

public class QMUIRoundButtonDrawable extends GradientDrawable {
    private boolean radiusAdjustBounds = true;
    private ColorStateList bgColors;
    private ColorStateList strokeColors;
    private int strokeWidth;

    /** The drawable that the app:qmui_... attributes of a round view describe. */
    public static QMUIRoundButtonDrawable fromAttributeSet(Context context, AttributeSet attrs) {
        QMUIRoundButtonDrawable drawable = new QMUIRoundButtonDrawable();
        ColorStateList bg = QMUIResHelper.colors(context, attrs, "qmui_backgroundColor");
        drawable.setBgData(bg != null ? bg : ColorStateList.valueOf(0));
        drawable.setStrokeData(QMUIResHelper.dimen(context, attrs, "qmui_borderWidth", 0),
                QMUIResHelper.colors(context, attrs, "qmui_borderColor"));
        int radius = QMUIResHelper.dimen(context, attrs, "qmui_radius", 0);
        drawable.setIsRadiusAdjustBounds(QMUIResHelper.bool(context, attrs, "qmui_isRadiusAdjustBounds", radius == 0));
        if (radius > 0) drawable.setCornerRadius(radius);
        return drawable;
    }

    public void setBgData(ColorStateList colors) {
        bgColors = colors;
        setColor(colors != null ? colors.getColorForState(getState(), colors.getDefaultColor()) : 0);
    }

    public void setStrokeData(int width, ColorStateList colors) {
        strokeWidth = width;
        strokeColors = colors;
        setStroke(width, colors != null ? colors.getColorForState(getState(), colors.getDefaultColor()) : 0);
    }

    /** With this on, the corners are half the height: a pill shape. */
    public void setIsRadiusAdjustBounds(boolean adjust) {
        radiusAdjustBounds = adjust;
        if (adjust) setCornerRadius(getBounds().height() / 2f);
    }

    @Override
    protected void onBoundsChange(Rect r) {
        super.onBoundsChange(r);
        // The radius here is half the height alone, while QMUI's drawable uses half of the shorter
        // side.
        if (radiusAdjustBounds) setCornerRadius(r.height() / 2f);
    }

    /**
     * This is always stateful, so every state change refills both colours. QMUI's drawable is
     * stateful only when one of its colour lists is.
     */
    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    protected boolean onStateChange(int[] state) {
        super.onStateChange(state);
        setBgData(bgColors);
        setStrokeData(strokeWidth, strokeColors);
        return true;
    }
}
