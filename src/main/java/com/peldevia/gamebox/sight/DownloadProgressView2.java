/*
 * Draws a circular download indicator: a track ring, a progress arc on top of it that starts at
 * the top and runs clockwise, and a filled square in the middle. Styled attributes set the colors,
 * stroke width, square size and starting percent. onMeasure forces a square size and shrinks the
 * center square to fit inside the ring, and onDraw paints from that measured size.
 */
package com.peldevia.gamebox.sight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.peldevia.gamebox.Styleables;

public class DownloadProgressView2 extends View {

    private int arcColor;
    private int trackColor;
    private int centerSize;
    private Paint paint;
    private int strokeWidth;
    private float sweepAngle;
    private int size;

    public DownloadProgressView2(Context context) {
        this(context, null);
    }

    public DownloadProgressView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadProgressView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //get custom attributes
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleables.ViewStyleables.downloadPb);
        // Styleable indices 2, 3, 1, 0 and 4 fill track color, arc color, square size in pixels,
        // stroke width and starting percent, each with the default shown.
        trackColor = typedArray.getColor(2, 0xFFD7F1D7);
        arcColor = typedArray.getColor(3, 0xFF39B939);
        centerSize = typedArray.getDimensionPixelSize(1, 28);
        strokeWidth = typedArray.getInteger(0, 5);
        int progress = typedArray.getInteger(4, 0);
        typedArray.recycle();
        setProgress(progress);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //取宽高的最小值
        size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(size, size);
        //Calculate the inscribed square size
        double sqrt = Math.sqrt(2) / 2;
        // This is the side of the largest square inside the ring's inner edge, whose radius is
        // size/2 minus strokeWidth. For size 100 and stroke 5, (100-10)*0.707 gives 63, so the
        // default 28 is kept. centerSize is only ever lowered here.
        int sqSize = (int) ((size - strokeWidth * 2) * sqrt);
        //Keep the center square inside the ring
        if (centerSize > sqSize) {
            centerSize = sqSize;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(arcColor);
        paint.setStyle(Paint.Style.FILL);

        //Draw the inscribed square
        int min = (size - centerSize) / 2;
        int max = (size + centerSize) / 2;
        canvas.drawRect(min, min, max, max, paint);          //画中间的小方块

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(trackColor);
        // The radius is inset by half the stroke so the stroke's outer edge touches the view edge.
        canvas.drawCircle(size / 2f, size / 2f, (size - strokeWidth) / 2f, paint);

        paint.setColor(arcColor);
        // The arc uses the same inset circle as the track.
        canvas.drawArc(new RectF(strokeWidth / 2f, strokeWidth / 2f, size - strokeWidth / 2f, size - strokeWidth / 2f), -90, sweepAngle, false, paint);

    }

    public void setProgress(int percent) {
        // No clamping is applied: 25 gives 90 degrees and 100 a full turn.
        sweepAngle = percent / 100f * 360f;
        invalidate();
    }
}
