/*
 * Robolectric test in which the server refuses the first APK request. The test clicks the first
 * DownloadButton found and advances simulated time until the download completes.
 */
package com.peldevia.gamebox.module.download;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.peldevia.gamebox.AppDriver;
import com.peldevia.gamebox.sight.DownloadButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

/** A download whose first request the server refuses, from the start dialog's game list. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DownloadRetryTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
        app.launch().tap("跳过");
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void refusedFileIsFetchedAgain() {
        // Set before the click, so the very first request is the refused one.
        app.server.setRefuseApks(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        app.view(DownloadButton.class).performClick();
        // The engine queues the failed task again after its retry interval.
        for (int i = 0; i < 10 && !app.shows("安装"); i++) {
            // Each pass runs two simulated seconds and then settles, so ten passes give the retry
            // up to twenty seconds to reach "安装".
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            app.settle();
        }
        assertTrue(app.texts().toString(), app.shows("安装"));
    }
}
