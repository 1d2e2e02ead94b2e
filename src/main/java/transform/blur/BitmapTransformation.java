/*
 * Base class for Glide bitmap transformations. transform checks the target size, swaps
 * Target.SIZE_ORIGINAL for the source bitmap's own dimensions and lets the subclass produce a
 * bitmap. Any new bitmap it returns is wrapped in a resource tied to the pool. Subclasses supply
 * applyTransform and an id string that becomes the disk cache key.
 */
package transform.blur;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.Util;

import java.security.MessageDigest;

public abstract class BitmapTransformation implements Transformation<Bitmap> {

    @Override
    public final Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        // Glide accepts only positive sizes or Target.SIZE_ORIGINAL; for example, a width of 0
        // with a height of 200 throws here.
        if (!Util.isValidDimensions(outWidth, outHeight)) {
            throw new IllegalArgumentException("Cannot apply transformation on width: " + outWidth + " or height: " + outHeight
                    + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        }

        Glide glide = Glide.get(context);
        BitmapPool bitmapPool = glide.getBitmapPool();

        Bitmap bitmap = resource.get();
        // Target.SIZE_ORIGINAL: keep the bitmap's own size
        if (outWidth == Integer.MIN_VALUE) {
            outWidth = bitmap.getWidth();
        }
        if (outHeight == Integer.MIN_VALUE) {
            outHeight = bitmap.getHeight();
        }

        // The subclass receives the application context, not the caller's context.
        Bitmap newBitmap = applyTransform(context.getApplicationContext(), bitmapPool, bitmap, outWidth, outHeight);

        // When the subclass returns the input bitmap, the original resource is returned unchanged;
        // otherwise the new bitmap is wrapped with the pool.
        if (!bitmap.equals(newBitmap)) {
            return BitmapResource.obtain(newBitmap, bitmapPool);
        }

        return resource;
    }

    protected abstract Bitmap applyTransform(Context context, BitmapPool bitmapPool, Bitmap toTransform, int outWidth, int outHeight);

    public abstract String getId();

    @Override
    public void updateDiskCacheKey(MessageDigest digest) {
        // getId must encode every parameter that changes the output, or differently configured
        // transformations share cached results; the bytes use the platform default charset.
        digest.update(getId().getBytes());
    }

}
