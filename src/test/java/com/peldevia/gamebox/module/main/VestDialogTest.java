/*
 * Robolectric tests of the dialog shown after the start screen, driven by the "vest" entry of the
 * server data. The first test launches one driver three times, so whatever the app keeps between
 * starts carries over, and it expects the "Weekend picks" sheet on the first two starts only. The
 * second test writes a copy of the data whose vest is game 2 into a temporary folder and expects
 * Iron Harbor's dialog.
 */
package com.peldevia.gamebox.module.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.peldevia.gamebox.AppDriver;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VestDialogTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void subjectVestShowsItsSheetOnTheFirstTwoStartsOnly() throws Exception {
        AppDriver app = new AppDriver();
        try {
            // Starts 1 and 2 must show the sheet and are closed with back(), and start 3 must not
            // show it.
            for (int start = 1; start <= 3; start++) {
                app.launch().tap("跳过");
                if (start < 3) {
                    assertTrue(app.texts().toString(), app.shows("Weekend picks"));
                    assertTrue(app.shows("Moon Rally"));
                    app.back();
                } else {
                    assertFalse(app.texts().toString(), app.shows("Weekend picks"));
                }
            }
        } finally {
            app.stop();
        }
    }

    @Test
    public void gameVestWhosePackageIsMissingShowsTheBindDialog() throws Exception {
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(
                new File("src/test/resources/api-data.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject vest = new JsonObject();
        vest.addProperty("type", "Game");
        vest.addProperty("game", 2);
        data.add("vest", vest);
        File file = folder.newFile("api-data.json");
        // The TemporaryFolder rule deletes this file after the test.
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        AppDriver app = new AppDriver(file);
        try {
            app.launch().tap("跳过");
            assertTrue(app.texts().toString(), app.shows("Iron Harbor"));
            assertTrue(app.shows("Build the busiest port"));
        } finally {
            // Stopped in finally, so the app ends even when an assertion fails.
            app.stop();
        }
    }
}
