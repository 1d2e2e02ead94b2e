/*
 * Draws a circle filled with liquid up to waveProgress, a download image over it, and an optional
 * count badge at the top right. While isFlashing is set, waveAnimator advances two phases each
 * frame and onDraw paints two sine waves; otherwise the fill is a flat level. Progress jumps of
 * 0.2 or more go through waveProgressAnimator, which also starts the waves. stopFlashing runs
 * waveHeightAnimator to shrink the wave heights to zero, then restores them and clears isFlashing.
 * onSizeChanged derives the circle size, wave speeds, heights, frequencies, the oval mask and the
 * image rect, so drawing relies on it having run with a positive size.
 */
package com.peldevia.gamebox.sight;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Keep;
import android.util.AttributeSet;
import android.view.View;

import com.peldevia.common.text.DisplayUtils;
import com.peldevia.common.text.Logger;
import com.peldevia.gamebox.R;
import com.peldevia.gamebox.Styleables;

public class WaveCircleView extends View {

    private int cornerMarkBgColor = 0xFFF0494F;
    private int cornerMarkTextColor = 0xffffffff;
    private int cornerMarkNum = 0;

    /**
     * Border width in pixels; the circle sits this far in from the left and this far below
     * topOffset.
     */
    private int strokeWidth = 5;

    private Paint strokePaint;
    private Paint wavePaint;
    private Paint cornerMarkPaint;
    private Paint cornerMarkTextPaint;
    /**
     * Fill level from 0 to 1, drawn as that fraction of circleSize filled up from the bottom.
     */
    private float waveProgress = 0f;

    /**
     * Set by startFlashing and cleared only when a height recovery ends. While it is true the
     * animators invalidate every frame, so the setters skip their own invalidate.
     */
    private boolean isFlashing;

    private int waveHeight1, waveHeight2;
    private float waveFrequency1, waveFrequency2;

    private int speed1, speed2;
    /**
     * Horizontal wave offsets in pixels, increased by speed1 and speed2 each frame and never
     * reset.
     */
    private int phase1 = 0, phase2 = 0;

    private ObjectAnimator waveHeightAnimator;
    private ObjectAnimator waveProgressAnimator;
    private ValueAnimator waveAnimator;

    private int waveCircleColor;
    private Drawable waveDownloadDrawable;
    private int fillColor;
    private int circleSize;
    private int topOffset;

    private int cornerMarkMargin;
    private int cornerMarkHeight;

    private RectF cornerMarkRect;
    private Bitmap maskBitmap;
    private Bitmap downloadBitmap;
    private RectF bitmapRect;
    PorterDuffXfermode xfermode;

    public WaveCircleView(Context context) {
        this(context, null);
    }

    public WaveCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //get custom attributes
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleables.ViewStyleables.WaveCircleView);
        // Styleable index 2 sets the border color, 3 the center image and 5 the wave fill. Index 3
        // must be a BitmapDrawable, or the cast in initPaints throws.
        waveCircleColor = typedArray.getColor(2, 0xff222222);
        waveDownloadDrawable = typedArray.getDrawable(3);
        fillColor = typedArray.getColor(5, 0x8839B939);

        typedArray.recycle();

        initPaints();
    }


    private void initPaints() {
        //初始化画笔
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(waveCircleColor);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setAntiAlias(true);

        wavePaint = new Paint();
        wavePaint.setColor(fillColor);
        wavePaint.setStyle(Paint.Style.FILL);
        wavePaint.setAntiAlias(true);


        cornerMarkPaint = new Paint();
        cornerMarkPaint.setColor(cornerMarkBgColor);
        cornerMarkPaint.setAntiAlias(true);

        cornerMarkTextPaint = new Paint();
        cornerMarkTextPaint.setColor(cornerMarkTextColor);
        cornerMarkTextPaint.setTextSize(DisplayUtils.sp2px(getContext(), 10));
        cornerMarkTextPaint.setTextAlign(Paint.Align.CENTER);
        cornerMarkTextPaint.setAntiAlias(true);


        xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

        if (waveDownloadDrawable == null) {
            downloadBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.dj)).getBitmap();
        } else {
            downloadBitmap = ((BitmapDrawable) waveDownloadDrawable).getBitmap();
        }

        initAnimator();

        topOffset = DisplayUtils.dp2px(getContext(), 2);

        cornerMarkMargin = DisplayUtils.dp2px(getContext(), 18);
        cornerMarkHeight = DisplayUtils.dp2px(getContext(), 12);
    }

    private void initAnimator() {
        // The 0 to 100 values are never read; the animator serves only as an endless one-second
        // frame tick that moves the phases while isFlashing is true.
        waveAnimator = ValueAnimator.ofInt(100);
        waveAnimator.setDuration(1000);
        waveAnimator.setRepeatCount(ValueAnimator.INFINITE);
        waveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (isFlashing) {
                    phase1 += speed1;
                    phase2 += speed2;
                    invalidate();
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The specified sizes are enlarged before normal measuring, and each spec keeps its
        // original mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Extra room for the corner mark and the top offset
        super.onMeasure(MeasureSpec.makeMeasureSpec(width + DisplayUtils.dp2px(getContext(), 9), MeasureSpec.getMode(widthMeasureSpec)),
                MeasureSpec.makeMeasureSpec(height + topOffset, MeasureSpec.getMode(heightMeasureSpec)));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The diameter fills the height below topOffset, less one stroke on each side: h 110,
        // topOffset 4 and stroke 5 give 96.
        circleSize = h - topOffset - strokeWidth * 2;
        if (Logger.isEnabled()) {
            Logger.debug("WaveCircleView", "onSizeChanged() called with: w = [" + w + "], h = [" + h + "], oldw = [" + oldw + "], oldh = [" + oldh + "]");
        }
        // With no positive size nothing below runs, so on a first layout the mask, image rect and
        // waveHeightAnimator stay null.
        if (circleSize > 0) {
            // For circleSize 96 the phases move 4 and 3 pixels per frame, so the two waves drift
            // at different rates.
            speed1 = circleSize / 20;
            speed2 = circleSize / 30;

            //Calculate waveCircle height
            waveHeight1 = DisplayUtils.dp2px(getContext(), 10);
            waveHeight2 = DisplayUtils.dp2px(getContext(), 5);
            // Heights are capped at a tenth and a twentieth of the diameter. With 96, if 10dp is
            // more than 9 pixels, the heights become 9 and 4.
            if (circleSize / 10 < waveHeight1) {
                waveHeight1 = circleSize / 10;
                waveHeight2 = circleSize / 20;
            }

            // Corner mark area
            cornerMarkRect = new RectF(w - cornerMarkMargin, 0, w, cornerMarkHeight);

            // A new recovery animator is built on every size change. It captures the heights just
            // computed as the values to restore when it ends or is cancelled.
            startHeightRecovery(waveHeight1, waveHeight2);

            //Calculate waveCircle frequency
            waveFrequency1 = (float) (3 * Math.PI / circleSize);
            waveFrequency2 = (float) (4 * Math.PI / circleSize);

            // The mask is rebuilt on each size change at the new diameter; onDraw uses it to clip
            // the wave layer to the circle.
            maskBitmap = Bitmap.createBitmap(circleSize, circleSize, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(maskBitmap);
            RectF maskRect = new RectF(0, 0, circleSize, circleSize);

            canvas.drawOval(maskRect, wavePaint);

            //Calculate original coordinate of downloadBitmap
            bitmapRect = new RectF(circleSize / 4f + strokeWidth,
                    circleSize / 4f + strokeWidth + topOffset,
                    circleSize * 3 / 4f + strokeWidth,
                    h - circleSize / 4f - strokeWidth);
        }
    }

    public int getCornerMarkNum() {
        return cornerMarkNum;
    }

    public void setCornerMarkNum(int cornerMarkNum) {
        this.cornerMarkNum = cornerMarkNum;
        // While flashing, the animators already invalidate every frame.
        if (isFlashing == false)
            invalidate();
    }

    public boolean getIsFlashing() {
        return isFlashing;
    }

    /**
     * Passing false goes through stopFlashing, which leaves isFlashing true until the height
     * recovery ends.
     */
    public void setIsFlashing(boolean isFlashing) {
        if (isFlashing) {
            startFlashing();
        } else {
            stopFlashing();
        }
    }

    public int getWaveHeight1() {
        return waveHeight1;
    }

    @Keep
    public void setWaveHeight1(int waveHeight1) {
        this.waveHeight1 = waveHeight1;
    }

    public int getWaveHeight2() {
        return waveHeight2;
    }

    @Keep
    public void setWaveHeight2(int waveHeight2) {
        this.waveHeight2 = waveHeight2;
    }

    public float getWaveProgress() {
        return waveProgress;
    }

    @Keep
    public void setWaveProgress(float waveProgress) {
        // waveProgressAnimator calls this setter each frame with small steps, which take the
        // direct branch. A jump from 0 to 0.5 instead starts a one-second animation from the
        // current value.
        if (Math.abs(waveProgress - this.waveProgress) >= 0.2f) {
            animateWaveProgress(waveProgress);
        } else {
            this.waveProgress = waveProgress;
            if (!isFlashing) {
                invalidate();
            }
        }
    }

    public Drawable getWaveDownloadDrawable() {
        return waveDownloadDrawable;
    }

    public void setWaveDownloadDrawable(Drawable waveDownloadDrawable) {
        this.waveDownloadDrawable = waveDownloadDrawable;
        // The cast throws for any drawable that is not a BitmapDrawable.
        setDownloadBitmap(((BitmapDrawable) this.waveDownloadDrawable).getBitmap());
    }

    public Bitmap getDownloadBitmap() {
        return downloadBitmap;
    }

    public void setDownloadBitmap(Bitmap downloadBitmap) {
        this.downloadBitmap = downloadBitmap;
        if (!isFlashing)
            invalidate();
    }

    public int getWaveCircleColor() {
        return waveCircleColor;
    }

    public void setWaveCircleColor(int waveCircleColor) {
        this.waveCircleColor = waveCircleColor;
        strokePaint.setColor(this.waveCircleColor);
        if (!isFlashing) {
            invalidate();
        }
    }

    /**
     * Start the ripple animation
     */
    public void startFlashing() {
        // Cancelling a recovery fires onAnimationCancel, which restores the full heights before
        // the waves resume.
        if (waveHeightAnimator != null && waveHeightAnimator.isRunning()) {
            waveHeightAnimator.cancel();
        }
        isFlashing = true;
        if (waveAnimator == null) {
            initAnimator();
        }
        if (!waveAnimator.isStarted() || !waveAnimator.isRunning()) {
            waveAnimator.start();
        }
    }

    /**
     * Stop the ripple and start recovery animation
     */
    public void stopFlashing() {
        // This needs both animators. waveHeightAnimator exists only after onSizeChanged and is
        // dropped on detach, so before layout or after detach this does nothing and isFlashing
        // keeps its value.
        if (waveAnimator != null && waveHeightAnimator != null) {
            waveAnimator.cancel();
            waveHeightAnimator.start();
        }
    }

    private void startHeightRecovery(final int height1, final int height2) {
        // With one value per property, each height animates from its current getter value down to
        // 0 over one second.
        waveHeightAnimator = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofInt("WaveHeight1", 0),
                PropertyValuesHolder.ofInt("WaveHeight2", 0));
        waveHeightAnimator.setDuration(1000);
        waveHeightAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only a completed recovery ends flashing; a cancel restores the heights but
                // leaves isFlashing as it is.
                isFlashing = false;
                waveHeight1 = height1;
                waveHeight2 = height2;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                waveHeight1 = height1;
                waveHeight2 = height2;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        waveHeightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // waveAnimator is cancelled during recovery, so this listener keeps the waves
                // moving and redrawn while they flatten.
                phase1 += speed1;
                phase2 += speed2;
                invalidate();
            }
        });
    }

    public void animateWaveProgress(float progress) {
        // Running progress and recovery animations are cancelled, so the new target starts from
        // the current value and the waves stay at full height.
        if (waveProgressAnimator != null && waveProgressAnimator.isRunning()) {
            waveProgressAnimator.cancel();
        }
        if (waveHeightAnimator != null && waveHeightAnimator.isRunning()) {
            waveHeightAnimator.cancel();
        }
        if (!isFlashing) {
            startFlashing();
        }
        // With a single value, the animation starts from getWaveProgress and feeds each step back
        // through setWaveProgress.
        waveProgressAnimator = ObjectAnimator.ofFloat(this, "WaveProgress", progress);
        waveProgressAnimator.setDuration(1000);
        waveProgressAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Center in circle-local coordinates; adding strokeWidth, and topOffset for y, places it
        // in the view.
        float cx = circleSize / 2f, cy = circleSize / 2f;
        //Draw the border
        canvas.drawCircle(cx + strokeWidth, cy + strokeWidth + topOffset, cx + strokeWidth / 2f, strokePaint);
        canvas.drawColor(0);

        // Draw the wave in its own layer so the circular mask can clip it
        int layerId = canvas.saveLayer(strokeWidth, strokeWidth + topOffset, circleSize + strokeWidth,
                circleSize + topOffset + strokeWidth, null, Canvas.ALL_SAVE_FLAG);

        if (isFlashing) {
            //Fill the waveCircle
            for (int x = 0; x <= circleSize; x++) {
                // For each wave, every one of the circleSize+1 columns gets a vertical line from
                // the wave's y down to the circle's bottom, so the two curves overlap.
                canvas.drawLine(x + strokeWidth, (float) computeWaveY(x, phase1, waveHeight1, waveFrequency1) + topOffset + strokeWidth,
                        x + strokeWidth, circleSize + strokeWidth + topOffset, wavePaint);
                canvas.drawLine(x + strokeWidth, (float) computeWaveY(x, phase2, waveHeight2, waveFrequency2) + topOffset + strokeWidth,
                        x + strokeWidth, circleSize + strokeWidth + topOffset, wavePaint);
            }
        } else {  //The behavior of waveProgress execution
            // Flat level: progress 0.25 with circleSize 96 puts the surface 72 pixels into the
            // circle.
            float y = (1f - waveProgress) * circleSize;
            canvas.drawRect(strokeWidth,
                    topOffset + y + strokeWidth, circleSize + strokeWidth, getHeight() - strokeWidth, wavePaint);
            canvas.drawRect(strokeWidth,
                    y + topOffset + strokeWidth, circleSize + strokeWidth, getHeight() - strokeWidth, wavePaint);
        }

        // DST_IN keeps the layer's wave pixels only where the mask oval covers them, so the
        // square-drawn fill ends up circular. Resetting to null keeps the later column and rect
        // drawing normal.
        wavePaint.setXfermode(xfermode);
        canvas.drawBitmap(maskBitmap, strokeWidth, topOffset + strokeWidth, wavePaint);
        wavePaint.setXfermode(null);

        //Return to the state before Save
        canvas.restoreToCount(layerId);


        // Draw the download image inside the oval
        canvas.drawBitmap(downloadBitmap, null, bitmapRect, null);

        //Draw the Corner Mark
        if (cornerMarkNum != 0) {
            // The badge is a pill whose ends are half circles; counts above 99 show as 99. The
            // text is centered at the circle's right edge plus one stroke, with its baseline 9dp
            // from the top.
            canvas.drawRoundRect(cornerMarkRect, cornerMarkHeight / 2f, cornerMarkHeight / 2f, cornerMarkPaint);
            canvas.drawText(String.valueOf(cornerMarkNum > 99 ? 99 : cornerMarkNum), 2 * strokeWidth + circleSize, DisplayUtils.dp2px(getContext(), 9), cornerMarkTextPaint);
        }
    }

    /**
     * Calculate the y-coordinate of the x-coordinate corresponding to the curve, the function of the transformation: y = imax*sin(wx+a)
     *
     * @param x         Coordinate
     * @param phase     a
     * @param amplitude imax
     * @param frequency w
     * @return the y-coordinate of the wave
     */
    private double computeWaveY(int x, int phase, int amplitude, float frequency) {
        // A full circle returns 0, the top of the circle, so every column is filled to the top and
        // the wave shape disappears.
        if (waveProgress == 1.0f) {
            return 0d;
        }
        // Example: with circleSize 96, progress 0.5, amplitude 9 and frequency 3π/96, x+phase = 16
        // gives sin(π/2) = 1, so y = 9 + 48 = 57.
        return amplitude * Math.sin(frequency * (x + phase)) + (1 - waveProgress) * circleSize;
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Each animator is cancelled and dropped only if it is running. startFlashing rebuilds
        // waveAnimator, but waveHeightAnimator returns only with the next onSizeChanged.
        if (waveProgressAnimator != null && waveProgressAnimator.isRunning()) {
            waveProgressAnimator.cancel();
            waveProgressAnimator.removeAllListeners();
            waveProgressAnimator = null;
        }
        if (waveAnimator != null && waveAnimator.isRunning()) {
            waveAnimator.cancel();
            waveAnimator.removeAllListeners();
            waveAnimator = null;
        }
        if (waveHeightAnimator != null && waveHeightAnimator.isRunning()) {
            waveHeightAnimator.cancel();
            waveHeightAnimator.removeAllListeners();
            waveHeightAnimator = null;
        }
    }
}
