/*
 * Starts a download of Moon Rally from the home screen while app.server answers file requests
 * through setFileDelay(200). The download is therefore still under way when the test opens the
 * manager. The test finds the row by its text and long-presses it. It then confirms deletion and
 * checks that the downloading section is gone and "下载" is back. later advances the paused looper
 * two seconds before settling.
 */
package com.peldevia.gamebox.module.common.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.peldevia.gamebox.AppDriver;
import com.peldevia.gamebox.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

/** The download manager page of the app manager, with a download of Moon Rally under way. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DownloadManagerTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
        // Set before launch, so the delay applies from the first request.
        app.server.setFileDelay(200);
        app.launch().tap("跳过");
        // later lets the home screen's delayed work run before "下载" is tapped.
        later().tap("下载");
        app.back();
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void showsTheDownloadingSectionAndDeletes() {
        app.tap("下载管理");
        later();
        java.util.List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.contains("正在下载"));
        assertEquals(texts.toString(), 1, java.util.Collections.frequency(texts, "Moon Rally"));
        // The text search starts at the view with id tab_pager.
        View row = app.root().findViewById(R.id.tab_pager);
        View name = findText(row, "Moon Rally");
        // Climbs from the name's TextView to the direct child of the RecyclerView, so the long
        // click goes to the whole row rather than the text.
        while (!(name.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            name = (View) name.getParent();
        }
        name.performLongClick();
        app.settle();
        assertTrue(app.texts().toString(), app.shows("删除当前下载？"));
        app.tap("删除");
        later();
        assertFalse(app.texts().toString(), app.texts().contains("正在下载"));
        // texts() is a list, so contains needs an entry that is exactly "下载", not the one inside
        // "正在下载".
        assertTrue(app.texts().toString(), app.texts().contains("下载"));
    }

    private static View findText(View view, String text) {
        // Exact match after toString; the first match in depth-first order is returned, or null
        // when none.
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private AppDriver later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return app.settle();
    }
}
