/*
 * Tests the game detail screen, reached by tapping a game on the home screen or through
 * GameDetailFragment.open. Every test starts after launch, "跳过" and back. detail(id) opens a game
 * from the current top activity. The checks read visible texts, the latest toast and the intents
 * the driver recorded.
 */
package com.peldevia.gamebox.module.common.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.peldevia.gamebox.AppDriver;
import com.peldevia.gamebox.module.common.FragmentContainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
// A tall screen lays out the pages' lists without scrolling.
@Config(qualifiers = "w360dp-h1600dp")
public class GameDetailTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver().launch().tap("跳过").back();
    }

    @After
    public void stop() {
        app.stop();
    }

    private AppDriver detail(int id) {
        // Opens the game from the current top activity and returns the same driver, so taps can be
        // chained on it.
        return app.run(top -> GameDetailFragment.open(top, id));
    }

    @Test
    public void aGameOnHomeOpensItsDetailWithHeaderIntroAndTabs() {
        app.tap("Pixel Farm");
        // The detail is hosted in FragmentContainActivity.
        assertTrue(app.top() instanceof FragmentContainActivity);
        assertTrue(app.texts().toString(), app.shows("Tiny farm, big harvest"));
        assertTrue(app.shows("A casual farming game."));
        // Size and player count are one text, so the two spaces around "|" must match exactly.
        assertTrue(app.shows("15MB  |  300人在玩"));
        assertTrue(app.shows("详情") && app.shows("礼包") && app.shows("评论"));
    }

    @Test
    public void infoShowsTheScoreAndTheCommentsTabTheStars() {
        detail(1);
        assertTrue(app.texts().toString(), app.shows("8.6"));
        assertTrue(app.shows("RPG"));
        app.tap("评论");
        // The score header of game/star above the comments.
        assertEquals(app.texts().toString(), 2, app.texts().stream().filter("8.6"::equals).count());
    }

    @Test
    public void giftsTabListsTheGamesGifts() {
        detail(1).tap("礼包");
        assertTrue(app.texts().toString(), app.shows("Starter pack"));
    }

    @Test
    public void collectTogglesTheCollection() {
        // The same button toggles: the first tap collects, the second removes, and each is checked
        // through the latest toast.
        detail(1).tap("收藏");
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        app.tap("收藏");
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareStartsTheSystemChooser() {
        detail(1).tap("分享");
        // The last recorded intent is taken as the chooser, so the share must be the final start.
        Intent chooser = app.started().get(app.started().size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The actual send intent travels inside the chooser as EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Only the opening of the text is fixed; what follows the title is not checked.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).startsWith("加入狂玩，畅玩《Sky Garden》"));
    }
}
