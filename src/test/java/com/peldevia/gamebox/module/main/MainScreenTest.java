/*
 * Robolectric tests of the main screen: the splash ad and its skip, tab switching, the home page's
 * banners and blocks, and the double back press that exits. Each test launches a fresh driver.
 * Most of them skip the splash and press back once before checking the main screen.
 */
package com.peldevia.gamebox.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TabHost;

import com.peldevia.gamebox.AppDriver;
import com.peldevia.gamebox.R;
import com.peldevia.gamebox.module.common.FragmentContainActivity;
import com.peldevia.gamebox.module.common.detail.GameDetailFragment;
import com.peldevia.gamebox.module.main.blocklist.BlockListFragment;
import com.random.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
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
        // Tab indexes are zero-based, so "排行" is the fourth tab.
        assertEquals(3, host.getCurrentTab());
        assertTrue(app.texts().toString(), app.shows("新游榜"));
    }

    /**
     * The tall screen set by this method-level Config lets the whole home page lay out, so every
     * block and game is in the view tree.
     */
    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void homeTabShowsBannersAndBlocksAndOpensGamesAndBlockLists() {
        app.tap("跳过").back();
        android.support.v4.view.PagerAdapter banners = ((android.support.v4.view.ViewPager) app.top().findViewById(R.id.o8)).getAdapter();
        // Banner titles are read from the adapter by position, so this checks their order as well
        // as their content.
        assertEquals("Sky Garden", String.valueOf(banners.getPageTitle(0)));
        assertEquals("Events", String.valueOf(banners.getPageTitle(1)));
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList(
                "Hot picks", "Pixel Farm", "Sky Garden", "Iron Harbor", "Top of the week", "New arrivals", "Moon Rally")));
        app.tap("Iron Harbor");
        assertTrue(app.top() instanceof FragmentContainActivity);
        // The detail page opens in FragmentContainActivity, which names its fragment class in the
        // INTENT_FRAGMENT_NAME extra.
        assertEquals(GameDetailFragment.class.getName(), app.top().getIntent().getStringExtra("INTENT_FRAGMENT_NAME"));
        assertTrue(app.shows("Build the busiest port"));
        // back() returns to the home page before the New arrivals block is tapped.
        app.back().tap("New arrivals");
        assertEquals(BlockListFragment.class.getName(), app.top().getIntent().getStringExtra("INTENT_FRAGMENT_NAME"));
        assertTrue(app.shows("New arrivals"));
        assertTrue(app.texts().toString(), app.shows("Moon Rally"));
        assertTrue(app.shows("Pixel Farm"));
    }

    @Test
    public void backTwiceExitsWithTheToastBetween() {
        app.tap("跳过").back();
        android.app.Activity main = app.top();
        app.back();
        // The first back only warns: the activity keeps running, and the toast starts with
        // "再按一次退出".
        assertFalse(main.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("再按一次退出"));
        app.back();
        // The second back finishes that same activity.
        assertTrue(main.isFinishing());
    }
}
