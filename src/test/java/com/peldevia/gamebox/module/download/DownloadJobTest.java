/*
 * Robolectric tests that drive the download buttons in the start dialog's game list through the
 * download flow against the test server. later() advances the paused main looper by two simulated
 * seconds and then settles, and the tests call it in bounded loops until the state they want
 * appears. buttons() lists the visible DownloadButtons in depth-first order, so index 0 is Moon
 * Rally and index 1 is Pixel Farm, and progress() reads a button's arc by reflection. The tests
 * run in name order, and the server's file delay is set before launch.
 */
package com.peldevia.gamebox.module.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.peldevia.gamebox.AppDriver;
import com.peldevia.gamebox.sight.DownloadButton;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/** Downloads from the start dialog's game list: Moon Rally's file matches its sign, Pixel Farm's does not. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DownloadJobTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        DlClickHandler.lastClickTime = 0; // each test starts the clock again, the field stays
        app = new AppDriver();
        // Set before launch; fileNotMatchingTheSignIsRefused sets it back to 0.
        app.server.setFileDelay(100);
        app.launch().tap("跳过");
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void downloadShowsProgressPausesResumesInstallsAndOpens() throws Exception {
        DownloadButton button = buttons().get(0);
        later().tap("下载");
        // Waits at most five steps, or ten simulated seconds, for the arc to pass 3.6 degrees,
        // which is a hundredth of 360. progress() returns -1 while the arc is hidden, so the loop
        // keeps waiting in that case too.
        for (int i = 0; i < 5 && progress(button) <= 3.6f; i++) {
            later();
        }
        assertTrue(app.texts().toString(), progress(button) > 3.6f);
        // Clicking the button mid-download must bring up the "继续" label.
        button.performClick();
        app.settle();
        assertTrue(app.texts().toString(), app.shows("继续"));
        later().tap("继续");
        // Allows up to ten steps, or twenty simulated seconds, for the finished download to offer
        // "安装".
        for (int i = 0; i < 10 && !app.shows("安装"); i++) {
            later();
        }
        assertTrue(app.texts().toString(), app.shows("安装"));
        later();
        // The newest started intent must be a VIEW action on a path ending in .apk.
        Intent install = app.started().get(app.started().size() - 1);
        assertEquals(app.started().toString(), Intent.ACTION_VIEW, install.getAction());
        assertTrue(install.getData().toString(), install.getData().getPath().endsWith(".apk"));

        // Once the package is reported installed, exactly one "打开" must appear on screen.
        app.install("com.example.moonrally", "2.1", 21);
        assertEquals(app.texts().toString(), 1, java.util.Collections.frequency(app.texts(), "打开"));
    }

    @Test
    public void fileNotMatchingTheSignIsRefused() throws Exception {
        app.server.setFileDelay(0);
        DownloadButton button = buttons().get(1);
        // Two simulated seconds pass before the click, the same wait later() gives the first test
        // before its "下载" tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        button.performClick();
        for (int i = 0; i < 5 && !"下载异常".equals(ShadowToast.getTextOfLatestToast()); i++) {
            later();
        }
        assertEquals("下载异常", ShadowToast.getTextOfLatestToast());
        // Only one intent has still been started, and the refused APK is not kept under the
        // external files dir.
        assertEquals(1, app.started().size());
        assertFalse(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "dlapk/com.example.pixelfarm/4.apk").exists());
    }

    private AppDriver later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return app.settle();
    }

    private java.util.List<DownloadButton> buttons() {
        java.util.List<DownloadButton> out = new java.util.ArrayList<>();
        collect(app.root(), out);
        return out;
    }

    private static void collect(View view, java.util.List<DownloadButton> out) {
        // Hidden buttons are skipped, and the children of a matched button are not searched.
        if (view instanceof DownloadButton && view.isShown()) {
            out.add((DownloadButton) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The arc of the button's progress view, in degrees. */
    private static float progress(DownloadButton button) throws Exception {
        java.lang.reflect.Field field = DownloadButton.class.getDeclaredField("progressView");
        field.setAccessible(true);
        View view = (View) field.get(button);
        java.lang.reflect.Field sweep = view.getClass().getDeclaredField("sweepAngle");
        sweep.setAccessible(true);
        // Returns -1 when the progress view is hidden. getDeclaredField finds sweepAngle only when
        // the view's own class declares it, not when a superclass does.
        return view.isShown() ? sweep.getFloat(view) : -1;
    }
}
