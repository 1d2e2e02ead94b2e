package com.peldevia.gamebox;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import standin.api.ApiStandIn;

/**
 * The start command's host (see README): runs the app under Robolectric from the manifest's
 * launcher activity through the real Application, against the API stand-in on loopback, and
 * takes the steps of -Dsteps (separated by ";;"): "tap:TEXT" taps the visible view showing TEXT,
 * "type:HINT_OR_ID=TEXT" types into a field, "back" presses back, "wait" lets pending work finish.
 * After each step it prints the visible texts of the top activity and open dialog, and writes a
 * PNG of the screen under target/screens/. It only clicks and reads; it never calls the app's
 * classes.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private final Deque<Activity> stack = new ArrayDeque<>();
    private int shot;

    @Test
    public void run() throws Exception {
        ApiStandIn server = new ApiStandIn(18080, new File(System.getProperty("data", "src/test/resources/api-data.json")));
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            open(launch);
            settle(3000);
            show("start");
            String steps = System.getProperty("steps", "");
            for (String step : steps.isEmpty() ? new String[0] : steps.split(";;")) {
                step(step.trim());
                settle(3000);
                show(step);
            }
        } finally {
            server.stop();
        }
    }

    private void step(String step) {
        if (step.startsWith("tap:")) {
            View view = find(root(), step.substring(4), false);
            if (view == null) {
                System.out.println("!! no visible view shows \"" + step.substring(4) + "\"");
                return;
            }
            while (!view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            view.performClick();
        } else if (step.startsWith("type:")) {
            String[] parts = step.substring(5).split("=", 2);
            View view = find(root(), parts[0], true);
            if (view instanceof EditText) {
                ((EditText) view).setText(parts[1]);
            } else {
                System.out.println("!! no field \"" + parts[0] + "\"");
            }
        } else if (step.equals("back")) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                dialog.onBackPressed();
            } else if (!stack.isEmpty()) {
                stack.peek().onBackPressed();
            }
        }
    }

    /** Lets the main looper and background work run until nothing changes for a while. */
    private void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                open(next);
            }
            while (!stack.isEmpty() && stack.peek().isFinishing()) {
                stack.pop();
            }
            Thread.sleep(50);
        }
    }

    private void open(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            stack.push(Robolectric.buildActivity(cls, intent).setup().get());
        } catch (ClassNotFoundException | RuntimeException e) {
            System.out.println("!! cannot start " + intent + ": " + e);
            e.printStackTrace(System.out);
        }
    }

    private View root() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            return dialog.getWindow().getDecorView();
        }
        return stack.isEmpty() ? null : stack.peek().getWindow().getDecorView();
    }

    private static View find(View view, String text, boolean field) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
            if (field ? text.equals(String.valueOf(tv.getHint())) || text.equals(id) : text.equals(String.valueOf(tv.getText()))) {
                return view;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text, field);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text.length() > 0 || hint != null) {
                out.add(text.length() > 0 ? text.toString() : "[" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private void show(String step) throws Exception {
        View root = root();
        System.out.println("== after " + step + ": " + (stack.isEmpty() ? "no activity" : stack.peek().getClass().getName()));
        if (root == null) {
            return;
        }
        List<String> out = new ArrayList<>();
        texts(root, out);
        for (String text : out) {
            System.out.println("   " + text.replace('\n', ' '));
        }
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, String.format("%02d.png", shot++));
        try (FileOutputStream os = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("   (screen: " + png + ")");
    }
}
