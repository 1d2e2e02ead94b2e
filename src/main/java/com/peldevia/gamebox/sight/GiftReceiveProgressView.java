/*
 * Draws the gift button in three states set by setGiftState. Every setter stores its value and
 * calls update, which rewrites the label and requests a redraw. onDraw paints the left-aligned
 * share of codes still left as a tinted bar, then a rounded outline, and then the label on top.
 * Total and received counts only affect the view in state 1.
 */
package com.peldevia.gamebox.sight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import com.peldevia.common.text.DisplayUtils;

/**
 * Gift receive button. State 1: the share of codes left as a filled bar with "剩余N%"; state 2:
 * the user holds a code; state 3: no codes left.
 */
public class GiftReceiveProgressView extends AppCompatTextView {

    private static final int COLOR = 0xFFFF583D;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int giftTotal;
    private int giftProgress;
    /**
     * Starts in state 1, so a new view shows the percent label and bar.
     */
    private int giftState = 1;

    public GiftReceiveProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(COLOR);
        barPaint.setColor(0x33FF583D);
        framePaint.setColor(COLOR);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(DisplayUtils.dp2px(context, 1));
        // Runs once so the view has a label before any setter is called; with no total yet it
        // reads 剩余0%.
        update();
    }

    public void setGiftTotal(int giftTotal) {
        this.giftTotal = giftTotal;
        update();
    }

    /** The number of codes already received. */
    public void setGiftProgress(int giftProgress) {
        this.giftProgress = giftProgress;
        update();
    }

    public void setGiftState(int giftState) {
        this.giftState = giftState;
        update();
    }

    /** Percent of codes left, e.g. 10 total and 4 received gives 60. */
    private int percentLeft() {
        // A total of 0 or less gives 0 without dividing. Receiving more than the total clamps to
        // 0. Integer division rounds down: 3 total and 1 received gives 200 / 3 = 66.
        return giftTotal <= 0 ? 0 : Math.max(0, giftTotal - giftProgress) * 100 / giftTotal;
    }

    private void update() {
        if (giftState == 2) {
            setText("已领取");
        } else if (giftState == 3) {
            setText("已领完");
        } else {
            setText("剩余" + percentLeft() + "%");
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the rect edge, so the outline is inset by half its width to
        // stay inside the view.
        float inset = framePaint.getStrokeWidth() / 2;
        float radius = getHeight() / 2f;
        if (giftState == 1) {
            canvas.save();
            // The full-size rounded bar is clipped to the left share, so its left end stays
            // rounded and its right end is cut straight; at 60% on a 200px view the clip ends at
            // 120px.
            canvas.clipRect(0, 0, getWidth() * percentLeft() / 100f, getHeight());
            rect.set(0, 0, getWidth(), getHeight());
            canvas.drawRoundRect(rect, radius, radius, barPaint);
            // Restoring drops the clip before the outline and text are drawn.
            canvas.restore();
        }
        rect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawRoundRect(rect, radius, radius, framePaint);
        // Called last so the label is painted over the bar and the outline.
        super.onDraw(canvas);
    }
}
