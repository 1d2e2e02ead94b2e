/*
 * Lays out children as a wrapping flow that spreads full rows to the edges. onMeasure wraps with
 * the measure width and sums row heights. onLayout repeats the same wrapping against the final
 * width, then computes a wider gap for each row before placing its children. GONE children take no
 * space in either pass. Rows and children are 8dp apart at minimum.
 */
package com.peldevia.gamebox.sight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.peldevia.common.text.DisplayUtils;

/**
 * Flow layout: children run left to right and wrap into rows, 8dp apart. In every row but the
 * last, the width left over is spread evenly over the gaps, so full rows reach both edges.
 */
public class SpreadQMUIFloatLayout extends ViewGroup {

    private final int spacing;

    public SpreadQMUIFloatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = DisplayUtils.dp2px(context, 8);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With an UNSPECIFIED width there is no limit, so measuring never wraps and everything
        // counts as one row.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int rowWidth = 0, rowHeight = 0, usedWidth = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // rowWidth > 0 means a child wider than the whole width still goes on a row, alone,
            // instead of making an empty row first.
            if (rowWidth > 0 && bounded && rowWidth + spacing + w > maxWidth) {
                height += rowHeight + spacing;
                rowWidth = 0;
                rowHeight = 0;
            }
            rowWidth += (rowWidth > 0 ? spacing : 0) + w;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            usedWidth = Math.max(usedWidth, rowWidth);
        }
        // The last row's height is added here; no spacing follows it.
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Wraps against the width actually given, which can differ from the one seen while
        // measuring.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        int start = 0;
        while (start < getChildCount()) {
            // collect one row
            int end = start, rowWidth = 0, rowHeight = 0, count = 0;
            for (; end < getChildCount(); end++) {
                View child = getChildAt(end);
                if (child.getVisibility() == GONE) continue;
                int w = child.getMeasuredWidth();
                // count > 0, as in onMeasure, keeps an oversized child alone on its own row.
                if (count > 0 && rowWidth + spacing + w > maxWidth) break;
                rowWidth += (count > 0 ? spacing : 0) + w;
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
                count++;
            }
            // Only the row that reaches the last child is the last row; it keeps plain spacing and
            // is left-aligned.
            boolean lastRow = end >= getChildCount();
            // The leftover width is shared among the count − 1 gaps: width 300 with three 80px
            // children gives rowWidth 256 and a gap of 8 + 44 / 2 = 30. A row with one child keeps
            // plain spacing.
            float gap = spacing + (!lastRow && count > 1 ? (maxWidth - rowWidth) / (float) (count - 1) : 0);
            float left = getPaddingLeft();
            for (int i = start; i < end; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) continue;
                // left stays a float and only each x is rounded, so rounding errors do not add up
                // across the row.
                int x = Math.round(left);
                child.layout(x, top, x + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                left += child.getMeasuredWidth() + gap;
            }
            // Rows are stacked with the plain spacing between them.
            top += rowHeight + spacing;
            start = end;
        }
    }
}
