package com.peldevia.gamebox.module.download;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;

import com.peldevia.gamebox.AppDriver;
import com.peldevia.gamebox.sight.DownloadButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.time.Duration;

/** A download whose first request the server refuses, from the start dialog's game list. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DownloadRetryTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats("/", 1000000, 1000000, 1000000);
        app = new AppDriver();
        app.launch().tap("跳过");
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void refusedFileIsFetchedAgain() {
        app.server.setRefuseApks(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        app.view(DownloadButton.class).performClick();
        // The engine queues the failed task again after its retry interval.
        for (int i = 0; i < 10 && !app.shows("安装"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            app.settle();
        }
        assertTrue(app.texts().toString(), app.shows("安装"));
    }
}
