/*
 * Robolectric tests of the "礼包" tab and of "我的礼包". Each one starts from the main screen after the
 * start screen is skipped.
 */
package com.peldevia.gamebox.module.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import com.peldevia.gamebox.AppDriver;
import com.peldevia.gamebox.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/** The gifts tab and my gifts, from the program's start (a tall screen shows whole lists). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h1400dp")
public class GiftsTabTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver().launch().tap("跳过").back();
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void giftsTabShowsCategoriesAndTheirGifts() {
        app.tap("礼包");
        ViewPager pager = app.top().findViewById(R.id.o4);
        assertTrue(app.shows("Starter") && app.shows("VIP"));
        // The first category, Starter, must be selected on entry.
        assertEquals(0, pager.getCurrentItem());
        assertTrue(app.texts().toString(), app.shows("Starter pack") && app.shows("Harbor starter") && app.shows("1个礼包"));
        app.tap("VIP");
        // Tapping the second category's title moves the pager to index 1.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(app.shows("VIP crate"));
    }

    @Test
    public void giftReceivedFromTheListStandsInMyGifts() {
        // The Iron Harbor package is installed before the gifts tab is opened.
        app.install("com.example.ironharbor", "1.0", 1);
        app.tap("礼包").tap("剩余100%");
        // After the gift is taken, its code, IRON-0001, must be on screen.
        assertTrue(app.texts().toString(), app.shows("IRON-0001"));
        app.back().tap("我的");
        app.tap("我的礼包");
        // Only the received gift is listed, marked "已领取". Starter pack was never received, so it
        // must be absent.
        assertTrue(app.texts().toString(), app.shows("我的礼包") && app.shows("Harbor starter") && app.shows("已领取"));
        assertFalse(app.shows("Starter pack"));
    }
}
