/*
 * Robolectric test that moves from the start screen to the "我的" tab and taps the nickname
 * "Tester". It expects the "我的返利" page with a rebate row for Iron Harbor showing 30.00.
 */
package com.peldevia.gamebox.module.credits;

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
public class MyRebatesTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver().launch().tap("跳过").back().tap("我的");
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void theNicknameOpensMyRebates() {
        app.tap("Tester");
        // All three texts must be on screen at once, and the failure message lists every text
        // shown.
        assertTrue(app.texts().toString(), app.shows("我的返利") && app.shows("Iron Harbor") && app.shows("30.00"));
    }
}
