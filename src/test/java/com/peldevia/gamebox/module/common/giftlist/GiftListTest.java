/*
 * Every test starts on the "礼包" tab after launch, "跳过" and back, then follows gifts by their
 * titles and checks texts. The two receive tests first record a game as installed with
 * app.install, version 1.0, code 1, before tapping the gift.
 */
package com.peldevia.gamebox.module.common.giftlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import java.util.List;

import com.peldevia.gamebox.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/** A game's gifts, a gift's detail and receiving its code, from the program's start. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h1400dp")
public class GiftListTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver().launch().tap("跳过").back().tap("礼包");
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void gameDetailListsTheGamesGifts() {
        // Goes through the home tab to reach the game detail's gifts, not the gift tab's own list.
        app.tap("首页").tap("Iron Harbor").tap("礼包");
        assertTrue(app.texts().toString(), app.shows("VIP crate") && app.shows("Harbor starter") && app.shows("已领完"));
    }

    @Test
    public void giftOpensItsDetail() {
        app.tap("Starter pack");
        assertTrue(app.shows("100 gold, 5 seeds") && app.shows("Enter the code in settings") && app.shows("剩余66%"));
        // Only the year and month of the date are fixed; the day is not checked.
        assertTrue(app.texts().toString(), app.texts().stream().anyMatch(t -> t.startsWith("有效期：2030-03-")));
    }

    @Test
    public void receivingHandsOutTheCode() {
        app.install("com.example.skygarden", "1.0", 1);
        // The "剩余66%" text is the tap target that receives the code.
        app.tap("Starter pack").tap("剩余66%");
        assertTrue(app.texts().toString(), app.shows("SKY-0002"));
        app.tap("复制");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first clip item, so copying must have put exactly that code text there.
        assertEquals("SKY-0002", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        app.back();
        // After going back, the list shows the gift as received.
        assertTrue(app.texts().toString(), app.shows("已领取"));
    }

    @Test
    public void giftWithNoCodesLeftHandsOutNothing() {
        app.install("com.example.ironharbor", "1.0", 1);
        app.tap("VIP crate");
        // Snapshot before the tap; an equal list afterwards means the tap changed no visible text.
        List<String> before = app.texts();
        app.tap("已领完");
        assertEquals(before, app.texts());
    }
}
