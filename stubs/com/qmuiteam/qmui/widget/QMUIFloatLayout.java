// Stand-in for QMUI's QMUIFloatLayout (QMUI is not served): lays its children out left to right,
// wrapping to a new line when one is full (spacing: app:qmui_childHorizontalSpacing and
// app:qmui_childVerticalSpacing).
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.qmuiteam.qmui.d.QMUIResHelper;

public class QMUIFloatLayout extends ViewGroup {
    private int horizontalSpacing, verticalSpacing;

    public QMUIFloatLayout(Context context) {
        this(context, null);
    }

    public QMUIFloatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        horizontalSpacing = QMUIResHelper.dimen(context, attrs, "qmui_childHorizontalSpacing", 0);
        verticalSpacing = QMUIResHelper.dimen(context, attrs, "qmui_childVerticalSpacing", 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int height = place(maxWidth, widthMeasureSpec, heightMeasureSpec, false);
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? usedWidth + getPaddingLeft() + getPaddingRight()
                : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        place(r - l - getPaddingLeft() - getPaddingRight(), 0, 0, true);
    }

    private int usedWidth;

    /** Measures (or lays out) the children line by line; returns the height they take. */
    private int place(int maxWidth, int widthSpec, int heightSpec, boolean layout) {
        int x = 0, y = 0, lineHeight = 0;
        usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            if (!layout) measureChild(child, widthSpec, heightSpec);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // Every line here starts at the left edge and there is no cap on lines or children,
            // unlike QMUI's float layout, which also honours gravity and a maximum line or item
            // count.
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += lineHeight + verticalSpacing;
                lineHeight = 0;
            }
            if (layout) child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            usedWidth = Math.max(usedWidth, x + w);
            x += w + horizontalSpacing;
            lineHeight = Math.max(lineHeight, h);
        }
        return y + lineHeight;
    }
}
