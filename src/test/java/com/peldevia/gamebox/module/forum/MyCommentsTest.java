/*
 * Robolectric test that opens "我的评论" from the "我的" tab and expects only the comment "Too short."
 * to be listed. It then checks that tapping the comment opens Sky Garden's page in place of the
 * comments list.
 */
package com.peldevia.gamebox.module.forum;

import com.peldevia.gamebox.module.common.FragmentContainActivity;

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
public class MyCommentsTest {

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
    public void aCommentOpensItsGame() {
        app.tap("我的评论");
        // "Lovely and calm." must be absent, so only one of the two comments is listed.
        assertTrue(app.texts().toString(), app.shows("Too short.") && !app.shows("Lovely and calm."));
        app.tap("Too short.");
        assertTrue(app.texts().toString(), app.shows("Sky Garden") && !app.shows("我的评论"));
    }
}
