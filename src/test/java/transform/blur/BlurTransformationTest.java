/*
 * Blurs a 9 by 9 black bitmap with one white pixel at its centre and checks which pixels the blur
 * reaches. The NoRenderScript shadow makes every RenderScript creation throw RSRuntimeException.
 */
package transform.blur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Runs the transformation where RenderScript can't start (as on a JVM host without its runtime),
 * so the blur comes from the StackBlur fallback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, shadows = BlurTransformationTest.NoRenderScript.class)
public class BlurTransformationTest {

    @Implements(RenderScript.class)
    public static class NoRenderScript {
        @Implementation
        protected static RenderScript internalCreate(Context ctx, int sdkVersion, RenderScript.ContextType ct, int flags) {
            throw new RSRuntimeException("no RenderScript runtime");
        }
    }

    @Test
    public void spreadsAPointOverItsRadius() {
        Bitmap source = Bitmap.createBitmap(9, 9, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.BLACK);
        source.setPixel(4, 4, Color.WHITE);

        // BitmapPoolAdapter keeps no bitmaps, so the transformation gets a freshly allocated
        // bitmap for its output.
        Bitmap out = new BlurTransformation(2, 1)
                .applyTransform(RuntimeEnvironment.getApplication(), new BitmapPoolAdapter(), source, 9, 9);

        // the white point is spread to its neighbours within the radius and no further
        assertNotEquals(Color.BLACK, out.getPixel(5, 4));
        // Pixel (6,6) is two off on both axes yet is reached, because the blur passes along rows
        // and then columns, so its reach is a square rather than a circle.
        assertNotEquals(Color.BLACK, out.getPixel(6, 6));
        // Three pixels off along a row, beyond the two-pixel reach.
        assertEquals(Color.BLACK, out.getPixel(7, 4));
        assertEquals(Color.BLACK, out.getPixel(0, 0));
    }
}
