/*
 * Download button drawn entirely by one view: a rounded box, an optional progress fill and a
 * centred label. onSizeChanged records the bounds and corner radius and paints a solid rounded
 * mask bitmap. onDraw works in an offscreen layer: it picks a label and one of three drawing
 * styles from the verifying, installed, updating and state fields, trims the shapes to the rounded
 * mask and adds the label on top. Every setter except setUpdate invalidates, so the next onDraw
 * reflects it.
 */
package com.peldevia.gamebox.sight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.peldevia.common.text.DisplayUtils;
import com.peldevia.common.text.FileUtils;
import com.peldevia.gamebox.data.download.DlStates;

public class DownloadProgressView extends View {
    private int strokeColor = 0xFF39B939;
    private int progressColor = 0xFF39B939;

    private RectF bounds = new RectF();
    private RectF progressRect = new RectF();
    private float cornerRadius;
    private Paint strokePaint;
    private Paint progressPaint;
    private Paint textPaint;
    private DlStates state = DlStates.none;
    /**
     * Byte sizes used for the label and the fill width; null until set.
     */
    private Long totalSize;
    private Long curSize;
    /**
     * Recomputed on every draw; each branch of onDraw assigns it before the text is drawn.
     */
    private String label;
    private Paint.FontMetrics fontMetrics;
    private boolean installed = false;
    private boolean updating;
    private boolean verifying;

    public DownloadProgressView(Context context) {
        this(context, null);
    }

    public DownloadProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        strokePaint = new Paint();
        strokePaint.setColor(strokeColor);
        strokePaint.setAntiAlias(true);
        // The 6 px width matters only in drawProgress, which switches this paint to STROKE; the
        // other uses fill.
        strokePaint.setStrokeWidth(6);

        progressPaint = new Paint();
        progressPaint.setColor(progressColor);
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DisplayUtils.sp2px(this.getContext(), 18));
        // Metrics are captured once for the 18sp size and reused to centre the label's baseline.
        fontMetrics = textPaint.getFontMetrics();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bitmap.createBitmap rejects a zero size, so bounds and the mask are built only for a
        // real size, and onDraw relies on that mask existing.
        if (w == 0 || h == 0) {
            return;
        }
        bounds.set(0, 0, w, h);
        // Corner radius is a tenth of the height, e.g. 4 px for a 40 px tall view.
        cornerRadius = h / 10f;

        // Left, top and bottom are fixed here; drawProgress sets only the right edge on each draw.
        progressRect.left = 0;
        progressRect.top = 0;
        progressRect.bottom = h;

        maskBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(maskBitmap);
        // strokePaint is in FILL style here, the default and what every draw path leaves it at, so
        // the mask is a solid rounded rectangle.
        mCanvas.drawRoundRect(bounds, cornerRadius, cornerRadius, strokePaint);
    }

    /**
     * DST_IN keeps already-drawn pixels only where the mask is opaque, trimming the square
     * progress rect to the rounded shape; ADD sums the label colour with the pixels beneath it.
     */
    PorterDuffXfermode srcInXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    PorterDuffXfermode addXfermode = new PorterDuffXfermode(PorterDuff.Mode.ADD);
    private Bitmap maskBitmap;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // An offscreen layer makes the mask and ADD modes combine only with this view's own
        // pixels, not with what lies behind the view; it is restored at the end.
        int saveLayer = canvas.saveLayer(bounds, null, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);

        // Reset on every draw because drawComplete recolours strokePaint orange.
        strokePaint.setColor(strokeColor);
        // Precedence is verifying first, then the installed flow, then the not-installed flow.
        if (verifying) {
            //正在签名校验
            label = "校验中";
            drawProgress(canvas);
        } else if (installed) {
            //已安装
            if (updating) {
                //需要更新
                switch (state) {
                    case none:
                        this.label = "更新(" + FileUtils.formatSize(totalSize) + ")";
                        drawIdle(canvas);
                        break;
                    case wait:
                        this.label = "等待中";
                        drawProgress(canvas);
                        break;
                    case error:
                        this.label = "重试";
                        drawProgress(canvas);
                        break;
                    case fetch:
                        this.label = "准备中";
                        drawProgress(canvas);
                        break;
                    case cancel:
                        this.label = "继续";
                        drawProgress(canvas);
                        break;
                    case complete:
                        this.label = "安装";
                        drawComplete(canvas);
                        break;
                    case downloading:
                        this.label = FileUtils.formatSize(curSize) + "/" + FileUtils.formatSize(totalSize);
                        drawProgress(canvas);
                        break;
                    default:
                        this.label = "更新(" + FileUtils.formatSize(totalSize) + ")";
                        drawIdle(canvas);
                        break;
                }
            } else {
                //不需要更新
                this.label = "打开";
                // Setting curSize to 0 leaves the fill empty, so the open state draws only the
                // outline with the label in strokeColor.
                this.curSize = 0l;
                drawProgress(canvas);
            }
        } else {
            //未安装
            switch (state) {
                case none:
                    this.label = "下载(" + FileUtils.formatSize(totalSize) + ")";
                    drawIdle(canvas);
                    break;
                case wait:
                    this.label = "等待中";
                    drawProgress(canvas);
                    break;
                case error:
                    this.label = "重试";
                    drawProgress(canvas);
                    break;
                case fetch:
                    this.label = "准备中";
                    drawProgress(canvas);
                    break;
                case cancel:
                    this.label = "继续";
                    drawProgress(canvas);
                    break;
                case complete:
                    this.label = "安装";
                    drawComplete(canvas);
                    break;
                case downloading:
                    this.label = FileUtils.formatSize(curSize) + "/" + FileUtils.formatSize(totalSize);
                    drawProgress(canvas);
                    break;
                default:
                    this.label = "下载(" + FileUtils.formatSize(totalSize) + ")";
                    drawIdle(canvas);
                    break;
            }
        }

        //draw mask
        strokePaint.setXfermode(srcInXfermode);
        // Applied after the box and fill so their corners are cut to the rounded mask, and before
        // the label so the label is not masked.
        canvas.drawBitmap(maskBitmap, 0f, 0f, strokePaint);
        strokePaint.setXfermode(null);

        //draw text
        textPaint.setXfermode(addXfermode);
        // The baseline centres the text box vertically: with ascent -40, descent 10 and height 100
        // it is 50 + 25 - 10 = 65.
        canvas.drawText(label, getWidth() / 2f, getHeight() / 2f + (fontMetrics.descent - fontMetrics.ascent) / 2f - fontMetrics.descent, textPaint);
        textPaint.setXfermode(null);
        //恢复
        canvas.restoreToCount(saveLayer);
    }

    /**
     * Solid orange box with a white label, used for the install-ready state.
     */
    private void drawComplete(Canvas canvas) {
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setColor(0xFFFEB83D);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, strokePaint);

        this.textPaint.setColor(0xFFFFFFFF);
    }

    /**
     * Solid box in strokeColor with a white label, used for the idle download and update prompts.
     */
    private void drawIdle(Canvas canvas) {
        strokePaint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, strokePaint);

        this.textPaint.setColor(0xFFFFFFFF);
    }

    /**
     * Outlined box with a partial fill and the label in strokeColor, used for verifying, wait,
     * error, fetch, cancel, downloading and the open state.
     */
    private void drawProgress(Canvas canvas) {
        strokePaint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, strokePaint);

        // The fill width is proportional to the bytes done. For example, width 200 with 50 of 100
        // gives 100. While either size is still unset, no fill is drawn.
        progressRect.right = (curSize == null || totalSize == null) ? 0 : (float) (getWidth()) * curSize / totalSize;
        strokePaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(progressRect, progressPaint);

        this.textPaint.setColor(strokeColor);
    }

    //区分该系统是否安装，如果是当前则显示打开，否则显示下载
    public void setInstalled(boolean installed) {
        this.installed = installed;
        invalidate();
    }

    public void setDpDlStates(DlStates dlStates) {
        this.state = dlStates;
        invalidate();
    }

    public DlStates getDpDlStates() {
        return this.state;
    }

    public Long getDpCurSize() {
        return curSize;
    }

    public void setDpCurSize(Long dpCurSize) {
        this.curSize = dpCurSize;
        invalidate();
    }

    public Long getDpTotalSize() {
        return totalSize;
    }

    public void setDpTotalSize(Long dpTotalSize) {
        this.totalSize = dpTotalSize;
        invalidate();
    }

    public void setUpdate(boolean update) {
        // Unlike the other setters this does not invalidate; the new value shows on the next
        // redraw.
        this.updating = update;
    }
}
