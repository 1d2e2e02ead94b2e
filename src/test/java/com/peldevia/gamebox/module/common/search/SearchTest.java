/*
 * Robolectric tests of the search page: its hot words, keyword results, the empty state and the
 * stored search history. openSearch() taps the text "搜你想搜，玩你想玩" on the current screen. texts()
 * gathers the non-empty TextView strings under a given id in depth-first child order, so the
 * expected lists follow view order. Each test skips the start screen itself before it searches.
 */
package com.peldevia.gamebox.module.common.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldevia.gamebox.AppDriver;
import com.peldevia.gamebox.R;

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
public class SearchTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver().launch();
    }

    @After
    public void stop() {
        app.stop();
    }

    private AppDriver openSearch() {
        return app.tap("搜你想搜，玩你想玩");
    }

    /** Texts shown in a view group, in screen order. */
    private List<String> texts(int id) {
        List<String> out = new ArrayList<>();
        collect(app.top().findViewById(id), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Empty TextViews are skipped, so blank labels never appear in the asserted lists.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void hotWordsResultsEmptyStateAndHistory() {
        app.tap("跳过").back();
        openSearch();
        assertEquals(List.of("1.", "Pixel Farm", "2.", "Sky Garden", "3.", "Moon Rally"), texts(R.id.fn));
        // The field's hint is the top hot word.
        app.type("Pixel Farm", "on").tap("搜索");
        // The results for "on" are Iron Harbor and Moon Rally, which contain it in "Iron" and
        // "Moon". Sky Garden and Pixel Farm do not contain it, and the next assertion checks that
        // they are left out.
        List<String> results = texts(R.id.ju);
        assertTrue(results.toString(), results.containsAll(List.of("Iron Harbor", "Moon Rally")));
        assertFalse(results.contains("Sky Garden") || results.contains("Pixel Farm"));
        assertFalse(app.shows("暂无数据"));
        // No game contains this keyword, so the results are empty and "暂无数据" shows.
        app.type("Pixel Farm", "zzz").tap("搜索");
        assertTrue(app.shows("暂无数据"));
        app.back();
        openSearch();
        // History lists the newest keyword first, and "zzz" was searched after "on".
        assertEquals(List.of("zzz", "on"), texts(R.id.fg));
        app.tap("on");
        assertTrue(texts(R.id.ju).contains("Iron Harbor"));
        // Searching "on" again moves it to the front instead of adding a second entry.
        assertEquals(List.of("on", "zzz"), texts(R.id.fg));
        app.tap("清空");
        app.tap("确认");
        assertEquals(List.of(), texts(R.id.fg));
        app.back();
        // Reopening the page after the clear shows that the history stays empty, and the "清空"
        // control is gone with it.
        openSearch();
        assertEquals(List.of(), texts(R.id.fg));
        assertFalse(app.shows("清空"));
    }

    @Test
    public void anEmptyKeywordSearchesTheTopHotWord() {
        app.tap("跳过").back();
        // With the field left empty, the search uses the hint "Pixel Farm" and records that word
        // in history.
        openSearch().tap("搜索");
        assertTrue(texts(R.id.ju).contains("Pixel Farm"));
        assertEquals(List.of("Pixel Farm"), texts(R.id.fg));
    }
}
