/*
 * Streams a 30000-byte body through ProgressResponseBody under a tag registered with
 * DownloadManager, drains it into a buffer, then idles the paused main looper so the listener's
 * percents land in a list. The test checks only the last percent reported: 100 when the declared
 * length matches the bytes, and 0 when the length is -1.
 */
package com.peldevia.module.base.data.net.progress;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import okio.Buffer;

/** A download's body, read to its end as RxDownloader writes it to a file, reports its progress. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ProgressResponseBodyTest {

    /**
     * The tag is started and given its listener before any byte is read. contentLength is only the
     * declared length passed to ResponseBody.create, while the real body is always 30000 zero
     * bytes.
     */
    private static List<Integer> read(String tag, long contentLength) throws Exception {
        List<Integer> percents = new ArrayList<>();
        DownloadManager.getInstance().onStart2(tag, "http://127.0.0.1/" + tag);
        DownloadManager.getInstance().addListener2(tag, progress -> percents.add(progress.getPercent()));
        Buffer bytes = new Buffer().write(new byte[30000]);
        new Buffer().writeAll(new ProgressResponseBody(ResponseBody.create(null, contentLength, bytes), tag).source());
        // In paused looper mode, work posted to the main looper runs only when it is idled here.
        shadowOf(Looper.getMainLooper()).idle();
        return percents;
    }

    @Test
    public void theEndOfTheBodyIsReportedAndAnUnknownLengthGivesNoNegativePercent() throws Exception {
        List<Integer> known = read("known", 30000);
        // Only the last entry is checked, since earlier ones are partial percents; the whole list
        // goes into the failure message.
        assertEquals(known.toString(), 100, (int) known.get(known.size() - 1));
        List<Integer> unknown = read("unknown", -1);
        assertEquals(unknown.toString(), 0, (int) unknown.get(unknown.size() - 1));
    }
}
