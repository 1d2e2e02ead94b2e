/*
 * Runs the RenderScript blur intrinsic over a bitmap, writes the result back into that same bitmap
 * and returns it. A RenderScript context, an input and an output allocation and the intrinsic are
 * created on every call, and all of them are destroyed in the finally block whether the blur
 * succeeded or threw.
 */
package app.image.transform.blur.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * Blurs a bitmap in place with the RenderScript blur intrinsic; radius is 1 to 25. Throws
 * RSRuntimeException where RenderScript is not available, so callers fall back to StackBlur.
 */
public class RenderScriptBlur {

    public static Bitmap blur(Context context, Bitmap bitmap, int radius) throws RSRuntimeException {
        RenderScript rs = null;
        Allocation input = null;
        Allocation output = null;
        ScriptIntrinsicBlur blur = null;
        try {
            rs = RenderScript.create(context);
            rs.setMessageHandler(new RenderScript.RSMessageHandler());
            // The input allocation is backed by the bitmap; the result goes to a separate
            // allocation of the same type.
            input = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE,
                    Allocation.USAGE_SCRIPT);
            output = Allocation.createTyped(rs, input.getType());
            // The intrinsic is built for four unsigned 8-bit channels per pixel, matching a 32-bit
            // bitmap's allocation.
            blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            blur.setInput(input);
            blur.setRadius(radius);
            blur.forEach(output);
            // Copying back is what makes the blur modify the caller's bitmap in place.
            output.copyTo(bitmap);
        } catch (LinkageError e) {
            // the RenderScript runtime could not be loaded on this system
            throw new RSRuntimeException(String.valueOf(e));
        } finally {
            if (rs != null) {
                rs.destroy();
            }
            if (input != null) {
                input.destroy();
            }
            if (output != null) {
                output.destroy();
            }
            if (blur != null) {
                blur.destroy();
            }
        }
        return bitmap;
    }
}
