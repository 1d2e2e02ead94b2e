/*
 * Adds spacing between RecyclerView items along one axis; orientation LinearLayoutManager.VERTICAL
 * means vertical, and any other value means horizontal. The first item gets firstSpacing before it
 * and the last item gets lastSpacing after it. Every other item, the first included, gets
 * middleSpacing after it.
 */
package com.peldevia.gamebox.module.main.home;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.peldevia.common.text.Logger;

public class SpacingDecoration extends RecyclerView.ItemDecoration {

    private static final String TAG = "c";

    private int middleSpacing;
    private int firstSpacing;
    private int lastSpacing;
    private int orientation;

    public SpacingDecoration(int left, int middle, int right, int orientation) {
        this.middleSpacing = middle;
        this.firstSpacing = left;
        this.lastSpacing = right;
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int pos = parent.getChildLayoutPosition(view);
        // Reads the item count from state, so the last-item check follows insertions and removals.
        int sum = state.getItemCount();
        if (Logger.isEnabled()) {
            Logger.debug(TAG,"sum = " + sum);
        }
        boolean isVertical = orientation == LinearLayoutManager.VERTICAL;
            // Not chained to the next check with else, so a single item (sum 1) gets both
            // firstSpacing before it and lastSpacing after it.
            if (pos == 0) {
                setFirstOffset(outRect, isVertical);
            }
            if (pos == sum - 1) {
                setOffset(outRect, isVertical, lastSpacing);
        } else {
            setOffset(outRect, isVertical, middleSpacing);
        }
    }

    private void setFirstOffset(Rect outRect, boolean isVertical) {
        if (isVertical) {
            outRect.top = firstSpacing;
        } else {
            outRect.left = firstSpacing;
        }
    }
    /**
     * Writes only the trailing edge, bottom or right, so it never overwrites the leading edge set
     * by setFirstOffset.
     */
    private void setOffset(Rect outRect, boolean isVertical, int last) {
        if (isVertical) {
            outRect.bottom = last;
        } else {
            outRect.right = last;
        }
    }


}
