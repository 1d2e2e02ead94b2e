/*
 * Records Iron Harbor as installed at version 2.0, code 200, before launch, then opens the app
 * manager and checks its update tab. later advances the paused main looper by two seconds before
 * settling, so work posted with a delay gets to run.
 */
package com.peldevia.gamebox.module.common.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.peldevia.gamebox.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

/**
 * The app manager from the main screen's top bar, with Iron Harbor 2.0 installed and 3.0.1 on the
 * server: its download list page and its update list page.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppManagerTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver().install("com.example.ironharbor", "2.0", 200);
        app.launch().tap("跳过").back();
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void updateListShowsTheInstalledOlderVersion() {
        app.tap("下载管理");
        later();
        assertTrue(app.shows("下载管理"));
        app.tap("更新");
        java.util.List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.contains("已下载"));
        // Exact counts, so an extra row fails as surely as a missing one.
        assertEquals(texts.toString(), 2, java.util.Collections.frequency(texts, "Iron Harbor"));
        assertEquals(texts.toString(), 3, java.util.Collections.frequency(texts, "更新"));
    }

    private AppDriver later() {
        // idleFor moves the looper's clock ahead and runs anything due within two seconds, which a
        // plain idle would leave queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return app.settle();
    }
}
