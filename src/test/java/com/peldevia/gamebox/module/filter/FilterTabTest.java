package com.peldevia.gamebox.module.filter;

import static org.junit.Assert.assertEquals;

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
public class FilterTabTest {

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

    /** The games listed below the filter bar of the current page (the "全部" version page). */
    private List<String> listed() {
        List<String> texts = app.texts();
        List<String> games = new ArrayList<>();
        for (String text : texts.subList(texts.indexOf("最热"), texts.size())) {
            if (GAMES.contains(text)) {
                games.add(text);
            }
        }
        return games;
    }

    @Test
    public void typeAndSizeNarrowTheListToTheMatchingGames() {
        app.tap("跳过").back().tap("分类");
        assertEquals(List.of("Pixel Farm", "Sky Garden", "Iron Harbor", "Moon Rally"), listed());
        app.tap("RPG");
        assertEquals(List.of("Sky Garden", "Iron Harbor"), listed());
        app.tap("全部大小").tap("<50M");
        assertEquals(List.of("Sky Garden"), listed());
        app.tap("Casual");
        assertEquals(List.of("Pixel Farm"), listed());
    }
}
