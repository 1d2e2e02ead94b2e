package com.peldevia.gamebox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;

/**
 * The start command's host (see README): runs the app from the manifest's launcher activity
 * through the real Application against the API stand-in, takes the steps of -Dsteps (separated by
 * ";;": "tap:TEXT", "type:HINT_OR_ID=TEXT", "back", "wait"), and after each prints the visible
 * texts and writes a PNG under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private int shot;

    @Test
    public void run() throws Exception {
        AppDriver app = new AppDriver(new File(System.getProperty("data", "src/test/resources/api-data.json")));
        try {
            show(app.launch(), "start");
            String steps = System.getProperty("steps", "");
            for (String step : steps.isEmpty() ? new String[0] : steps.split(";;")) {
                step = step.trim();
                try {
                    if (step.startsWith("tap:")) {
                        app.tap(step.substring(4));
                    } else if (step.startsWith("type:")) {
                        String[] parts = step.substring(5).split("=", 2);
                        app.type(parts[0], parts[1]);
                    } else if (step.equals("back")) {
                        app.back();
                    } else {
                        app.settle().settle();
                    }
                } catch (AssertionError e) {
                    System.out.println("!! " + e.getMessage());
                }
                show(app, step);
            }
        } finally {
            app.stop();
        }
    }

    private void show(AppDriver app, String step) throws Exception {
        System.out.println("== after " + step + ": " + (app.top() == null ? "no activity" : app.top().getClass().getName()));
        for (String text : app.texts()) {
            System.out.println("   " + text.replace('\n', ' '));
        }
        if (app.root() != null) {
            File png = new File("target/screens", String.format("%02d.png", shot++));
            app.screenshot(png);
            System.out.println("   (screen: " + png + ")");
        }
    }
}
