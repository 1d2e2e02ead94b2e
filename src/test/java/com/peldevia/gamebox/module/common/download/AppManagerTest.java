package com.peldevia.gamebox.module.common.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;

import com.peldevia.gamebox.AppDriver;
import com.peldevia.gamebox.sight.WaveCircleView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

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
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats("/", 1000000, 1000000, 1000000);
        PackageInfo old = new PackageInfo();
        old.packageName = "com.example.ironharbor";
        old.versionName = "2.0";
        old.versionCode = 200;
        shadowOf(context.getPackageManager()).installPackage(old);
        context.sendBroadcast(new android.content.Intent(android.content.Intent.ACTION_PACKAGE_ADDED, android.net.Uri.parse("package:" + old.packageName)));
        app = new AppDriver();
        app.launch().tap("跳过").back();
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void updateListShowsTheInstalledOlderVersion() {
        app.view(WaveCircleView.class).performClick();
        later();
        assertTrue(app.shows("下载管理"));
        app.tap("更新");
        java.util.List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.contains("已下载"));
        assertEquals(texts.toString(), 2, java.util.Collections.frequency(texts, "Iron Harbor"));
        assertEquals(texts.toString(), 3, java.util.Collections.frequency(texts, "更新"));
    }

    private AppDriver later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return app.settle();
    }
}
