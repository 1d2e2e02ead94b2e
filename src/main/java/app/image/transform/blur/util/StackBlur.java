/*
 * Blurs a bitmap with a separable, triangle-weighted average. One pass runs over the rows into a
 * scratch array and a second runs over the columns back into the pixel array, each channel
 * computed on its own.
 */
package app.image.transform.blur.util;

import android.graphics.Bitmap;

/**
 * Stack blur in plain Java: each channel is averaged over 2 * radius + 1 pixels with weights that
 * rise linearly to the centre (radius + 1) and fall again, first along rows, then along columns;
 * pixels past an edge repeat the edge pixel.
 */
public class StackBlur {

    public static Bitmap blur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        // Uses the bitmap itself only when reuse is allowed and it is mutable; otherwise it works
        // on a mutable copy and leaves the input untouched.
        Bitmap bitmap = canReuseInBitmap && sentBitmap.isMutable()
                ? sentBitmap : sentBitmap.copy(sentBitmap.getConfig(), true);
        // A radius of 0 or less skips the blur but still returns the copy when one was made.
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        pass(pix, tmp, w, h, 1, w, radius);
        // Column pass: pixels of a line are w apart and lines are 1 apart, reading the row results
        // from tmp.
        pass(tmp, pix, h, w, w, 1, radius);
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Blurs lines of length len (step between pixels of a line) into out; lines are
     * lineStep apart.
     */
    private static void pass(int[] in, int[] out, int len, int lines, int step, int lineStep, int radius) {
        // div is the sum of the weights. For radius 1 they are 1, 2, 1, summing to 4 = (1 + 1)^2.
        int div = (radius + 1) * (radius + 1);
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < len; i++) {
                long a = 0, r = 0, g = 0, b = 0;
                for (int k = -radius; k <= radius; k++) {
                    // Indices past either end are clamped to the first or last pixel of the line.
                    int p = in[base + Math.min(len - 1, Math.max(0, i + k)) * step];
                    int weight = radius + 1 - Math.abs(k);
                    // The unsigned shift keeps alpha's top bit from spreading into higher bits.
                    a += ((p >>> 24) & 0xff) * weight;
                    r += ((p >> 16) & 0xff) * weight;
                    g += ((p >> 8) & 0xff) * weight;
                    b += (p & 0xff) * weight;
                }
                // Each channel sum is at most 255 * div, so every quotient fits in 8 bits. For
                // radius 1, red values 0, 255, 0 give (0 + 510 + 0) / 4 = 127, truncated.
                out[base + i * step] = (int) (a / div) << 24 | (int) (r / div) << 16
                        | (int) (g / div) << 8 | (int) (b / div);
            }
        }
    }
}
