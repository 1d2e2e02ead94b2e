/*
 * Reads colors, dimensions, strings and drawables from the application resources and measures the
 * screen. The resource getters go through getResources, while the screen and unit methods take a
 * Context and use its resources or its WindowManager.
 */
package com.peldevia.common.text;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The resource helpers read AppContext.context, which must be set before any of them is called.
 */
public class DisplayUtils {


    @SuppressWarnings("deprecation")

    public static int getColor(int resId) {
        return getResources().getColor(resId);
    }

    @SuppressWarnings("deprecation")

    public static ColorStateList getColorStateList(int resId) {
        return getResources().getColorStateList(resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return getResources().getDimensionPixelSize(resId);
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    @SuppressWarnings("deprecation")

    public static Drawable getDrawable(int drawableId) {
        // On API 21 and above the theme-taking overload is called with no theme; older releases
        // only have the one-argument form.
        if (Build.VERSION.SDK_INT >= 21) {
            return getResources().getDrawable(drawableId, null);
        } else {
            return getResources().getDrawable(drawableId);
        }
    }


    /**
     * 获取屏幕的宽度
     */
    public static int getScreenWidth(Context context) {
        return getScreenSize(context).x;
    }

    /**
     * 获取屏幕的高度
     */
    public static int getScreenHeight(Context context) {
        return getScreenSize(context).y;
    }


    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dp2px(Context context, float dpValue) {
        if (context==null) {
            return (int)dpValue;
        }
        // Rounds to the nearest pixel: 11 dp at density 1.5 is 16.5 + 0.5 = 17. A null context
        // returns the dp value cast to int.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static float sp2px(Context context, int fontSize) {
        // Scales by the display's font-scaled density and returns an unrounded float, so 14 sp at
        // scaled density 3.0 gives 42.0.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, fontSize, context.getResources().getDisplayMetrics());
    }


    @SuppressWarnings("all")
    public static Point getScreenSize(Context context) {
        // Passes false, so the size comes from Display.getSize, the area available to the app,
        // which can leave out system bars.
        return getDisplaySize(getWindowManager(context), false);
    }

    private static WindowManager getWindowManager(Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    @SuppressWarnings("all")
    private static Point getDisplaySize(WindowManager wm, boolean includeWindowDecor) {
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        // With includeWindowDecor true, the full physical size is read instead: through
        // getRealSize from API 17, or through the raw width and height getters by reflection on
        // API 14 to 16. A reflection failure, or an older release, leaves the point at 0 by 0.
        if (!includeWindowDecor) {
            display.getSize(size);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealSize(size);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            try {
                Method getRawWidth = Display.class.getMethod("getRawWidth");
                Method getRawHeight = Display.class.getMethod("getRawHeight");
                size.x = (Integer) getRawWidth.invoke(display);
                size.y = (Integer) getRawHeight.invoke(display);
            } catch (IllegalAccessException e) {
                // reflection error
            } catch (InvocationTargetException e) {
                // reflection error
            } catch (NoSuchMethodException e) {
                // reflection error
            }
        }
        return size;
    }

    private static Resources getResources() {
        return AppContext.context.getResources();
    }

}
