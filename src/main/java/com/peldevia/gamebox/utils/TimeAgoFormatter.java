/*
 * Turns a timestamp into a relative Chinese label measured against the current clock: seconds,
 * minutes, hours, yesterday, days, months or years ago. The bucket is chosen from elapsed
 * milliseconds. The count comes from chained integer divisions and is clamped to at least 1.
 */
package com.peldevia.gamebox.utils;

import com.peldevia.common.text.TimeUtils;

import java.util.Date;

public class TimeAgoFormatter {

    public static String formatTimeAgo(long time) {
        Date date = new Date(TimeUtils.toMillis(time));
        Date nowDate = new Date();
        long difference = nowDate.getTime() - date.getTime();
        if (difference < 60000) {
            long seconds = toSeconds(difference);
            // A timestamp in the future gives a negative difference, which is clamped to 1 second.
            if (seconds <= 0) {
                seconds = 1;
            }
            return seconds + "秒前";
        } else if (difference < 2700000) {
            long minutes = toMinutes(difference);
            if (minutes <= 0) {
                minutes = 1;
            }
            return minutes + "分钟前";
        } else if (difference < 86400000) {
            long hours = toHours(difference);
            if (hours <= 0) {
                hours = 1;
            }
            return hours + "小时前";
        } else if (difference < 86400000 * 2) {
            return "昨天";
        } else if (difference < 86400000L * 30) {
            long days = toDays(difference);
            if (days <= 0) {
                days = 1;
            }
            return days + "天前";
        } else if (difference < 29030400000L) {
            long months = toMonths(difference);
            if (months <= 0) {
                months = 1;
            }
            return months + "月前";
        } else {
            long years = toYears(difference);
            if (years <= 0) {
                years = 1;
            }
            return years + "年前";
        }
    }

    private static long toSeconds(long date) {
        return date / 1000L;
    }

    private static long toMinutes(long date) {
        return toSeconds(date) / 60L;
    }

    private static long toHours(long date) {
        return toMinutes(date) / 60L;
    }

    private static long toDays(long date) {
        return toHours(date) / 24L;
    }

    private static long toMonths(long date) {
        return toDays(date) / 30;
    }

    private static long toYears(long date) {
        return toDays(date) / 365L;
    }
}
