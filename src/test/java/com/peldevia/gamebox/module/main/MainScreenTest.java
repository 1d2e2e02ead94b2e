package com.peldevia.gamebox.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TabHost;

import com.peldevia.gamebox.AppDriver;
import com.peldevia.gamebox.R;
import com.random.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MainScreenTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver().launch();
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void launcherShowsTheStartAdAndSkipOpensTheMainScreen() {
        assertTrue(app.top() instanceof SplashActivity);
        app.tap("跳过");
        assertTrue(app.top() instanceof MainActivity);
    }

    @Test
    public void tabsShowTheirPages() {
        app.tap("跳过").back();
        TabHost host = app.top().findViewById(R.id.ma);
        assertTrue(app.shows("Hot picks"));
        app.tap("排行");
        assertEquals(3, host.getCurrentTab());
        assertTrue(app.texts().toString(), app.shows("新游榜"));
    }
}
