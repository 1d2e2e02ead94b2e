/*
 * Opens the Top of the week block from the home screen and checks that the new screen hosts
 * BlockListFragment, named by its INTENT_FRAGMENT_NAME extra, and lists the block's four games in
 * the block's order.
 */
package com.peldevia.gamebox.module.main.blocklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.peldevia.gamebox.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h1600dp")
public class BlockListTest {

    /**
     * Filter for the texts that count: titles, headers and buttons on screen are dropped, so only
     * game names are compared.
     */
    private static final List<String> GAMES = List.of("Sky Garden", "Iron Harbor", "Moon Rally", "Pixel Farm");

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
    public void aBlockTitleOpensTheListOfTheBlocksGames() {
        app.tap("跳过").back().tap("Top of the week");
        assertEquals(BlockListFragment.class.getName(), app.top().getIntent().getStringExtra("INTENT_FRAGMENT_NAME"));
        assertTrue(app.texts().toString(), app.shows("Top of the week"));
        List<String> games = new ArrayList<>();
        for (String text : app.texts()) {
            if (GAMES.contains(text)) {
                games.add(text);
            }
        }
        // The expected order differs from GAMES, so the check covers ordering, not just which
        // games appear.
        assertEquals(List.of("Iron Harbor", "Sky Garden", "Moon Rally", "Pixel Farm"), games);
    }
}
