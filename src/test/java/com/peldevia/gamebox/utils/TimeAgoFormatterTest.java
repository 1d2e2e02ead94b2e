/*
 * Checks formatTimeAgo on a Unix time in seconds, one case per range.
 */
package com.peldevia.gamebox.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeAgoFormatterTest {

    private static String ago(long seconds) {
        return TimeAgoFormatter.formatTimeAgo(System.currentTimeMillis() / 1000L - seconds);
    }

    @Test
    public void formatsEachRange() {
        // A time 100 seconds ahead still reads 1秒前, so future times come out as one second.
        assertEquals("1秒前", ago(-100));
        assertEquals("30秒前", ago(30));
        assertEquals("5分钟前", ago(5 * 60));
        assertEquals("1小时前", ago(50 * 60));
        assertEquals("昨天", ago(30 * 3600));
        assertEquals("3天前", ago(3 * 86400));
        assertEquals("2月前", ago(65L * 86400));
        assertEquals("1年前", ago(340L * 86400));
    }
}
