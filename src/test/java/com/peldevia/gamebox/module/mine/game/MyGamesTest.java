/*
 * Starts each test on the 我的 tab and checks that the 我的游戏 list follows what the game details
 * collect. Iron Harbor starts collected and disappears once uncollected, and Pixel Farm appears
 * once collected from the 首页 tab. A second test installs a package and expects its game under 正在玩.
 */
package com.peldevia.gamebox.module.mine.game;

import android.view.View;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.peldevia.gamebox.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MyGamesTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver().launch().tap("跳过").back().tap("我的");
    }

    @After
    public void stop() {
        app.stop();
    }

    /** Clicks the detail's collect image, found by its word. */
    private void collect() {
        ArrayList<View> found = new ArrayList<>();
        // The collect control is matched by content description rather than visible text, and the
        // first match is clicked.
        app.top().getWindow().getDecorView().findViewsWithText(found, "收藏", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        // With the paused looper, work that the click posts waits until the main looper is idled,
        // so settle comes before the toast is read.
        app.settle();
    }

    @Test
    public void collectedGamesFollowTheDetailsCollectButton() {
        app.tap("我的游戏");
        assertTrue(app.texts().toString(), app.shows("收藏") && app.shows("正在玩") && app.shows("Iron Harbor"));
        app.tap("Iron Harbor");
        collect();
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        app.back().back().tap("我的游戏");
        assertFalse(app.texts().toString(), app.shows("Iron Harbor"));
        app.back().tap("首页").tap("Pixel Farm");
        collect();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        app.back().tap("我的").tap("我的游戏");
        assertTrue(app.texts().toString(), app.shows("Pixel Farm"));
    }

    @Test
    public void anInstalledGameIsAmongThePlayingOnes() {
        // Only the title Sky Garden is checked, so the app has to match the installed package to
        // that game.
        app.install("com.example.skygarden", "1.2.0", 12).tap("我的游戏").tap("正在玩");
        assertTrue(app.texts().toString(), app.shows("Sky Garden"));
    }
}
