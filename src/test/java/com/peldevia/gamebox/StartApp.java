/*
 * Drives the app by hand from system properties. They pick the data file, the first activity and
 * its extras, and the steps, which one AppDriver then carries out. After the start and after every
 * step, show reports what changed since the last report. The three counters are shared across show
 * calls, so each report lists only the new intents and toasts and numbers the screenshots in
 * order. The driver is stopped in a finally block, so an exception in any step still releases it.
 */
package com.peldevia.gamebox;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;

/**
 * The start command's host (see README): runs the app from the manifest's launcher activity
 * (or from the activity of -Dopen with the string extras of -Dextras, "key=value|key=value")
 * through the real Application against the API stand-in, takes the steps of -Dsteps (separated by
 * ";;": "tap:TEXT", "type:HINT_OR_ID=TEXT", "install:PACKAGE=VERSIONNAME/VERSIONCODE", "pick:FILE",
 * "back", "wait"), and after each prints the intents started, the toasts shown and the visible
 * texts and writes a PNG under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Number of the next screenshot, written with at least two digits: 00.png, 01.png, and 100.png
     * once it passes 99.
     */
    private int shot;
    /**
     * How many entries of app.started() were already printed; show resumes from here, so each
     * intent is reported once.
     */
    private int intents;
    /**
     * How many shown toasts were already printed, kept the same way as intents.
     */
    private int toasts;

    @Test
    public void run() throws Exception {
        // Without -Ddata the driver reads the bundled api-data.json; the path is resolved against
        // the working directory.
        AppDriver app = new AppDriver(new File(System.getProperty("data", "src/test/resources/api-data.json")));
        try {
            String open = System.getProperty("open", "");
            if (open.isEmpty()) {
                app.launch();
            } else {
                // setClassName with a Context uses the app's own package, so -Dopen must give the
                // activity's fully qualified class name.
                Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), open);
                // Each extra is cut at its first '=', so "k=a=b" gives key "k" and value "a=b";
                // pieces with no '=', such as the empty string from an unset -Dextras, are
                // skipped.
                for (String extra : System.getProperty("extras", "").split("\\|")) {
                    if (extra.contains("=")) {
                        intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
                    }
                }
                app.open(intent);
            }
            show(app, "start");
            String steps = System.getProperty("steps", "");
            // An unset -Dsteps gives no steps instead of one empty step; an empty piece between
            // two ";;" still becomes a step and falls into the final else.
            for (String step : steps.isEmpty() ? new String[0] : steps.split(";;")) {
                step = step.trim();
                try {
                    if (step.startsWith("tap:")) {
                        app.tap(step.substring(4));
                    } else if (step.startsWith("type:")) {
                        // The split stops at the first '=', so the typed text may itself contain
                        // '='; a step with no '=' has no second part, and the exception that
                        // follows is not an AssertionError, so it ends the run.
                        String[] parts = step.substring(5).split("=", 2);
                        app.type(parts[0], parts[1]);
                    } else if (step.startsWith("install:")) {
                        // "com.x=1.2/12" splits on '=' or '/' into package "com.x", version name
                        // "1.2" and version code 12; with limit 3 any further '/' stays in the
                        // code part, and parseInt then throws.
                        String[] parts = step.substring(8).split("[=/]", 3);
                        app.install(parts[0], parts[1], Integer.parseInt(parts[2]));
                    } else if (step.startsWith("pick:")) {
                        // A relative path is resolved against the working directory of the run.
                        app.pick(new File(step.substring(5)).getAbsoluteFile());
                    } else if (step.equals("back")) {
                        app.back();
                    } else {
                        // Anything matching no prefix, "wait" or a misspelled step alike, only
                        // settles the driver twice.
                        app.settle().settle();
                    }
                } catch (AssertionError e) {
                    // A failed check is printed and the run moves on, so one missed tap does not
                    // end the session.
                    System.out.println("!! " + e.getMessage());
                }
                // Runs after a failed step as well, so the output shows the screen the failure
                // left behind.
                show(app, step);
            }
        } finally {
            // Runs even when a step throws something other than an AssertionError.
            app.stop();
        }
    }

    /**
     * Prints the top activity's class, then only the intents and toasts new since the previous
     * call, then every visible text with line breaks turned into spaces, then a screenshot when
     * there is a root view.
     */
    private void show(AppDriver app, String step) throws Exception {
        System.out.println("== after " + step + ": " + (app.top() == null ? "no activity" : app.top().getClass().getName()));
        // Starts from the counter, not from zero: with 3 intents printed before and 5 now, it
        // prints indices 3 and 4 and leaves the counter at 5.
        for (; intents < app.started().size(); intents++) {
            System.out.println("   -> started " + app.started().get(intents));
        }
        // Robolectric keeps every toast shown since the application started, so the counter is
        // what limits the output to new ones.
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toasts < shown.size(); toasts++) {
            // The toast's text is read by reflection from the shadow's "text" field.
            System.out.println("   toast: " + ReflectionHelpers.getField(shadowOf(shown.get(toasts)), "text"));
        }
        for (String text : app.texts()) {
            System.out.println("   " + text.replace('\n', ' '));
        }
        // With no root view nothing is drawn and no screenshot number is used up.
        if (app.root() != null) {
            // target/screens is relative to the working directory.
            File png = new File("target/screens", String.format("%02d.png", shot++));
            app.screenshot(png);
            System.out.println("   (screen: " + png + ")");
        }
    }
}
