/*
 * Measures and draws a row of round page dots. setPageCount changes the size, so it asks for a new
 * layout; setSelectedPage only repaints. The dots are all the same size and spacing, both 6dp.
 * onMeasure and onDraw compute the same content width, so the row fits what was measured.
 */
package com.peldevia.gamebox.sight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.peldevia.common.text.DisplayUtils;

/**
 * A row of pager dots: one per page, the selected page's dot filled, the others faint.
 */
public class InkPageIndicator extends View {

    private final int dotDiameter;
    private final int dotGap;
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pageCount;
    private int selectedPage;

    public InkPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotDiameter = DisplayUtils.dp2px(context, 6);
        dotGap = DisplayUtils.dp2px(context, 6);
        selectedPaint.setColor(0xFFFFFFFF);
        unselectedPaint.setColor(0x80FFFFFF);
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
        // The width depends on the count, so a new measure pass is needed as well as a redraw.
        requestLayout();
        invalidate();
    }

    public void setSelectedPage(int selectedPage) {
        this.selectedPage = selectedPage;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The last dot has no trailing gap; 3 pages give 3 × (6 + 6) − 6 = 30dp, and 0 pages give
        // 0, not −6.
        int width = getPaddingLeft() + getPaddingRight() + Math.max(0, pageCount * (dotDiameter + dotGap) - dotGap);
        int height = getPaddingTop() + getPaddingBottom() + dotDiameter;
        // resolveSize keeps this wish within what the parent allows.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int contentWidth = Math.max(0, pageCount * (dotDiameter + dotGap) - dotGap);
        // dots are centred in the view
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth) / 2f + dotDiameter / 2f;
        // Dots are centred vertically within the padded height.
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < pageCount; i++) {
            // A selectedPage outside 0..pageCount−1 leaves every dot faint.
            canvas.drawCircle(x, y, dotDiameter / 2f, i == selectedPage ? selectedPaint : unselectedPaint);
            x += dotDiameter + dotGap;
        }
    }
}
