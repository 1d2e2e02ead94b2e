/*
 * Opens the 排行 tab, collects every rank label from both pager pages and compares them to the
 * expected orders. It then taps the first 新游榜 card and checks that FragmentContainActivity opens
 * with GameDetailFragment showing that game's text.
 */
package com.peldevia.gamebox.module.ranking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.peldevia.gamebox.AppDriver;
import com.peldevia.gamebox.module.common.FragmentContainActivity;
import com.peldevia.gamebox.module.common.detail.GameDetailFragment;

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
public class RankingTest {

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
    public void eachRankTypeListsTheGamesInRankOrderAndAGameOpensItsDetail() {
        app.tap("跳过").back().tap("排行");
        // The pager holds both pages: 新游榜 by newest first, then 下载榜 by downloads. The top
        // three are cards ("1.Name"); a row below shows its rank ("4.") beside the name.
        List<String> texts = app.texts();
        List<String> ranked = new ArrayList<>();
        for (int i = 0; i < texts.size(); i++) {
            // Only one digit before the dot matches, so this holds for ranks 1 to 9; a label like
            // 10. would be skipped.
            if (texts.get(i).matches("\\d\\..*")) {
                // A label ending in the dot, such as 4., takes the next text as its name, giving
                // 4.Iron Harbor. A card label like 1.Moon Rally already ends with the name, so
                // nothing is added.
                ranked.add(texts.get(i) + (texts.get(i).endsWith(".") ? texts.get(i + 1) : ""));
            }
        }
        assertEquals(app.texts().toString(), List.of("1.Moon Rally", "2.Pixel Farm", "3.Sky Garden", "4.Iron Harbor",
                "1.Iron Harbor", "2.Sky Garden", "3.Moon Rally", "4.Pixel Farm"), ranked);
        app.tap("1.Moon Rally");
        assertTrue(app.top() instanceof FragmentContainActivity);
        assertEquals(GameDetailFragment.class.getName(), app.top().getIntent().getStringExtra("INTENT_FRAGMENT_NAME"));
        assertTrue(app.texts().toString(), app.shows("Race on low gravity"));
    }
}
