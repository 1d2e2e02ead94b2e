/*
 * Robolectric tests of the "分类" tab's filters, run once against the stock data and once against a
 * copy with no game versions. listed() cuts the screen texts at "最热" and keeps only the four known
 * game names, in screen order, which gives the filtered list below the bar. Each test builds its
 * own driver, and @After stops it.
 */
package com.peldevia.gamebox.module.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.peldevia.gamebox.AppDriver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h1600dp")
public class FilterTabTest {

    private static final List<String> GAMES = List.of("Sky Garden", "Iron Harbor", "Moon Rally", "Pixel Farm");

    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    /** The games listed below the filter bar of the current page (the "全部" version page). */
    private List<String> listed() {
        List<String> texts = app.texts();
        List<String> games = new ArrayList<>();
        // If "最热" is not on screen, indexOf returns -1 and subList throws, so the test fails
        // before any assertion.
        for (String text : texts.subList(texts.indexOf("最热"), texts.size())) {
            if (GAMES.contains(text)) {
                games.add(text);
            }
        }
        return games;
    }

    @Test
    public void typeAndSizeNarrowTheListToTheMatchingGames() throws Exception {
        app = new AppDriver().launch();
        app.tap("跳过").back().tap("分类");
        assertEquals(List.of("Pixel Farm", "Sky Garden", "Iron Harbor", "Moon Rally"), listed());
        app.tap("RPG");
        // RPG keeps Sky Garden and Iron Harbor, and the "<50M" size choice then narrows that to
        // Sky Garden.
        assertEquals(List.of("Sky Garden", "Iron Harbor"), listed());
        app.tap("全部大小").tap("<50M");
        assertEquals(List.of("Sky Garden"), listed());
        // Switching the type to Casual leaves only Pixel Farm.
        app.tap("Casual");
        assertEquals(List.of("Pixel Farm"), listed());
    }

    @Test
    public void withNoStoredVersionTheHomeAndTheFilterStillOpen() throws Exception {
        JsonObject data = new JsonParser().parse(new FileReader("src/test/resources/api-data.json")).getAsJsonObject();
        // An empty game_version array under start is the case under test: both the home page and
        // the filter tab must still open.
        data.getAsJsonObject("start").add("game_version", new JsonArray());
        data.addProperty("files_dir", "../src/test/resources/api-files");
        File file = new File("target/api-data-no-version.json");
        // The copy is written under target/, so the source data file is left as it is.
        Files.write(file.toPath(), data.toString().getBytes("UTF-8"));
        app = new AppDriver(file).launch();
        app.tap("跳过").back();
        assertTrue(app.shows("Hot picks"));
        app.tap("分类");
        assertEquals(List.of("Pixel Farm", "Sky Garden", "Iron Harbor", "Moon Rally"), listed());
    }
}
