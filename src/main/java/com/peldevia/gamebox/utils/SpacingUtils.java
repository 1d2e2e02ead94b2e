/*
 * Computes horizontal spacing for a row of identical items across the screen width. One item
 * layout is inflated and measured, its width times the count is compared with the available width,
 * and the leftover is split into gaps. Nothing is cached, so each call inflates the layout again.
 */
package com.peldevia.gamebox.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.peldevia.common.text.DisplayUtils;
import com.peldevia.gamebox.R;

public class SpacingUtils {

    public static int computeItemSpacing(Context context, int layoutId, int count, boolean canScroll) {
        // Zero or one item needs no gap, and neither does a row that already fills the container.
        if (count == 0 || count == 1) {
            return 0;
        }
        int paddingLR = DisplayUtils.getDimensionPixelSize(R.dimen.br);
        int totalPadding = canScroll ? paddingLR : paddingLR * 2;
        int containerWidth = DisplayUtils.getScreenWidth(context) - totalPadding;
        View dummyView = LayoutInflater.from(context).inflate(layoutId, null);
        // A very large AT_MOST bound lets the layout report its natural width.
        dummyView.measure(
                View.MeasureSpec.makeMeasureSpec(1073741823, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1073741823, View.MeasureSpec.AT_MOST)
        );
        int eachWidth = dummyView.getMeasuredWidth();
        float totalWidth = count * eachWidth;
        if (totalWidth >= containerWidth) {
            return 0;
        }
        float l = containerWidth - totalWidth;
        if (canScroll) {
            // In the scrolling case, half an item is reserved and the rest is shared by count. For
            // example, a 1000px container with four 200px items gives rint((200 - 100) / 4) = 25.
            // Without scrolling, the leftover is split over count - 1 gaps: rint(200 / 3) = 67.
            return (int) Math.rint((l - (eachWidth / 2f)) / count);
        } else {
            return (int) Math.rint(l / (count - 1));
        }
    }

    /**
     * Returns the edge padding and the item gap, in that order. A count of 0 or 1 keeps paddingLR
     * at the edge with gap 0. For example, a 1080px screen, padding 40 and four 200px items give
     * rint(200 / 5) = 40 for both.
     */
    public static int[] computeItemSpacings(Context context, int layoutId, int count, int paddingLR) {
        int[] spacing = new int[]{paddingLR, 0};
        if (count == 0 || count == 1) {
            return spacing;
        }
        int containerWidth = DisplayUtils.getScreenWidth(context) - 2 * paddingLR;
        View dummyView = LayoutInflater.from(context).inflate(layoutId, null);
        dummyView.measure(
                View.MeasureSpec.makeMeasureSpec(1073741823, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1073741823, View.MeasureSpec.AT_MOST)
        );
        int eachWidth = dummyView.getMeasuredWidth();
        float totalWidth = count * eachWidth;
        // For example, items totalling 1050px do not fit 1000px but do fit 1080px. Padding is then
        // dropped and both values become rint(30 / 5) = 6. At 1080px or more, paddingLR and gap 0
        // are returned.
        if (totalWidth >= containerWidth) {
            // 放不下时改用整屏宽度，左右不再留边距
            containerWidth += 2 * paddingLR;
            if (totalWidth >= containerWidth) {
                return spacing;
            } else {
                paddingLR = 0;
            }
        }

        int eachSpacing = (int) Math.rint((containerWidth - totalWidth) / (count + 1));

        // A paddingLR of 0, whether passed in or set above, makes the edge equal to the gap.
        if (paddingLR == 0) {
            spacing[0] = eachSpacing;
        }
        spacing[1] = eachSpacing;
        return spacing;
    }
}
