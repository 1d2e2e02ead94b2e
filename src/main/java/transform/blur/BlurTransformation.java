/*
 * Glide transformation that blurs an image. It draws the source into a smaller pooled ARGB_8888
 * bitmap, scaled down by sampling. It then blurs that bitmap with RenderScriptBlur on API 18 and
 * later, and with StackBlur otherwise or when RenderScript fails. The result keeps the reduced
 * size rather than outWidth and outHeight.
 */
package transform.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.renderscript.RSRuntimeException;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import app.image.transform.blur.util.RenderScriptBlur;
import app.image.transform.blur.util.StackBlur;

public class BlurTransformation extends BitmapTransformation {

    private int radius;
    private int sampling;

    /**
     * With these defaults, the no-argument constructor uses radius 25 and does not downsample.
     */
    private static int DEFAULT_RADIUS = 25;
    private static int DEFAULT_SAMPLING = 1;

    public BlurTransformation() {
        this(DEFAULT_RADIUS, DEFAULT_SAMPLING);
    }

    public BlurTransformation(int radius, int sampling) {
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    protected Bitmap applyTransform(Context context, BitmapPool bitmapPool, Bitmap toTransform, int outWidth, int outHeight) {
        // Integer division sets the working size: a 1000 by 600 source with sampling 4 gives 250
        // by 150. sampling must be positive, since zero divides by zero.
        int scaledWidth = toTransform.getWidth() / sampling;
        int scaledHeight = toTransform.getHeight() / sampling;

        Bitmap bitmap = bitmapPool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas by 1/sampling makes the whole source fit the smaller bitmap, and
        // bitmap filtering smooths the downscale.
        canvas.scale(1 / (float) sampling, 1 / (float) sampling);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);

        // for version over than 17
        Bitmap outBitmap = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            try {
                // The same radius goes to either blur, so both paths share one setting.
                outBitmap = RenderScriptBlur.blur(context, bitmap, radius);
            } catch (RSRuntimeException e) {
                // RS not support? Use Stack Blur!
                outBitmap = StackBlur.blur(bitmap, radius, true);
            }
        } else {
            outBitmap = StackBlur.blur(bitmap, radius, true);
        }

        // The blurred bitmap is not the input, so the base class wraps it in a new pooled
        // resource.
        return outBitmap;
    }

    @Override
    public String getId() {
        // Radius and sampling are both in the id, so the defaults give
        // BlurTransformation(radius=25, sampling=1) and other settings get their own cache key.
        return "BlurTransformation(radius=" + radius + ", sampling=" + sampling + ")";
    }

}
