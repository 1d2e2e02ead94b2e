/*
 * Paints list dividers through two steps that must agree. getItemOffsets reserves space of the
 * divider's thickness after each item, and before the first when enabled. onDraw paints the
 * drawable inside that reserved space, spanning the list's padded width or height minus the
 * margins. The setters return this, so they can be chained while building the decoration.
 */
package com.peldevia.gamebox.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the divider drawable (the theme's listDivider unless set) after each row of a vertical
 * list, or after each column of a horizontal one, inset by the margins across the list. The
 * divider above the first item is off and the one after the last is on unless set otherwise.
 */
public class RecyclerDividerDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private Drawable divider;
    private boolean showFirstDivider = false;
    private boolean showLastDivider = true;
    private int marginLeft;
    private int marginRight;

    public RecyclerDividerDecoration(Context context, int orientation) {
        this.orientation = orientation;
        // Reads the theme's listDivider from the given context; the TypedArray is recycled right
        // after.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
    }

    public RecyclerDividerDecoration setDrawable(Drawable drawable) {
        divider = drawable;
        return this;
    }

    public RecyclerDividerDecoration setShowFirstDivider(boolean show) {
        showFirstDivider = show;
        return this;
    }

    public RecyclerDividerDecoration setShowLastDivider(boolean show) {
        showLastDivider = show;
        return this;
    }

    /** Inset at the left of a vertical list's dividers (the top of a horizontal one's). */
    public RecyclerDividerDecoration setMarginLeft(int margin) {
        marginLeft = margin;
        return this;
    }

    public RecyclerDividerDecoration setMarginRight(int margin) {
        marginRight = margin;
        return this;
    }

    /** The same inset on both sides. */
    public RecyclerDividerDecoration setDividerInset(int inset) {
        marginLeft = inset;
        marginRight = inset;
        return this;
    }

    private boolean isVertical() {
        return orientation == LinearLayoutManager.VERTICAL;
    }

    /**
     * Thickness along the list's direction; with no drawable it is 0, so no space is reserved and
     * onDraw returns at once.
     */
    private int size() {
        if (divider == null) return 0;
        return isVertical() ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views without an adapter position, such as ones being removed, get no offsets.
        if (position == RecyclerView.NO_POSITION) return;
        int size = size();
        int before = position == 0 && showFirstDivider ? size : 0;
        // With 5 items and showLastDivider false, position 4 gets no space after it; every other
        // item does.
        int after = position == state.getItemCount() - 1 && !showLastDivider ? 0 : size;
        if (isVertical()) {
            outRect.set(0, before, 0, after);
        } else {
            outRect.set(before, 0, after, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int size = size();
        if (size <= 0) return;
        boolean vertical = isVertical();
        // start and end span the list across its direction, inside its padding and the two
        // margins.
        int start = (vertical ? parent.getPaddingLeft() : parent.getPaddingTop()) + marginLeft;
        int end = (vertical ? parent.getWidth() - parent.getPaddingRight() : parent.getHeight() - parent.getPaddingBottom()) - marginRight;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) continue;
            Rect bounds = new Rect();
            // These bounds include the offsets from getItemOffsets, so a divider fills the edge
            // strip that was reserved for it.
            parent.getDecoratedBoundsWithMargins(child, bounds);
            if (position == 0 && showFirstDivider) {
                // Adding the translation lets dividers move with items during item animations.
                int edge = vertical ? bounds.top + Math.round(child.getTranslationY()) : bounds.left + Math.round(child.getTranslationX());
                draw(c, vertical, start, end, edge, edge + size);
            }
            // The same rule as in getItemOffsets, so a divider is drawn only where space was
            // reserved.
            if (position != state.getItemCount() - 1 || showLastDivider) {
                int edge = vertical ? bounds.bottom + Math.round(child.getTranslationY()) : bounds.right + Math.round(child.getTranslationX());
                draw(c, vertical, start, end, edge - size, edge);
            }
        }
    }

    private void draw(Canvas c, boolean vertical, int start, int end, int from, int to) {
        if (vertical) {
            // A vertical list gets a horizontal bar from start to end; a horizontal list gets a
            // vertical one.
            divider.setBounds(start, from, end, to);
        } else {
            divider.setBounds(from, start, to, end);
        }
        divider.draw(c);
    }
}
