package com.peldevia.gamebox;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import standin.api.ApiStandIn;

/**
 * Drives the app as a person does, for the start command and the job tests: starts the API
 * stand-in on the address of the app's settings, starts activities the app asks for, taps views by
 * their text and reads the visible texts. It only clicks and reads; it never calls the app's
 * classes.
 */
public class AppDriver {

    public final ApiStandIn server;
    private final Deque<Activity> stack = new ArrayDeque<>();
    private final List<Intent> started = new ArrayList<>();

    public AppDriver(File data) throws IOException {
        String api = RuntimeEnvironment.getApplication().getString(R.string.api_base_url);
        server = new ApiStandIn(android.net.Uri.parse(api).getPort(), data).start();
    }

    public AppDriver() throws IOException {
        this(new File("src/test/resources/api-data.json"));
    }

    public void stop() {
        server.stop();
    }

    /** Starts the manifest's launcher activity. */
    public AppDriver launch() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    public AppDriver open(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            stack.push(Robolectric.buildActivity(cls, intent).setup().get());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return settle();
    }

    /** Lets the main looper and the app's background work run until things are quiet. */
    public AppDriver settle() {
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            // Task by task, so that a view that redraws on every frame can't hold the test.
            while (!shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                started.add(next);
                if ((next.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 && !stack.isEmpty() && next.getComponent() != null
                        && next.getComponent().getClassName().equals(stack.peek().getClass().getName())) {
                    new android.app.Instrumentation().callActivityOnNewIntent(stack.peek(), next);
                } else if (next.getComponent() != null && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                    open(next);
                }
            }
            while (!stack.isEmpty() && stack.peek().isFinishing()) {
                stack.pop();
            }
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return this;
    }

    /** Runs a step of the app's own code on the top screen, e.g. GameDetailFragment.open(top, id). */
    public AppDriver run(java.util.function.Consumer<Activity> step) {
        step.accept(top());
        return settle();
    }

    /** The first shown view of the type on the screen. */
    public <T extends View> T view(Class<T> type) {
        return view(root(), type);
    }

    private static <T extends View> T view(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = view(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public Activity top() {
        return stack.peek();
    }

    /** Intents the app started, in order, including those for other apps (installer, chooser). */
    public List<Intent> started() {
        return started;
    }

    public View root() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            return dialog.getWindow().getDecorView();
        }
        return stack.isEmpty() ? null : stack.peek().getWindow().getDecorView();
    }

    /** Taps the visible view that shows the text or hint (or its nearest clickable parent). */
    public AppDriver tap(String text) {
        View view = find(root(), text, false);
        if (view == null) {
            view = find(root(), text, true);
        }
        if (view == null) {
            throw new AssertionError("no visible view shows \"" + text + "\" in " + texts());
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            if (view.getParent() instanceof TabHost) {
                return tapTab((TabHost) view.getParent(), view);
            }
            view = (View) view.getParent();
        }
        view.performClick();
        return settle();
    }

    /**
     * Robolectric's TabHost keeps the tab indicators as its own children, without the tab
     * widget's click listeners: a tap on one selects its tab, as on a device.
     */
    private AppDriver tapTab(TabHost host, View indicator) {
        int index = 0;
        for (int i = 0; i < host.getChildCount(); i++) {
            View child = host.getChildAt(i);
            if (child == indicator) {
                host.setCurrentTab(index);
                return settle();
            }
            if (child.getId() != android.R.id.tabcontent && child.findViewById(android.R.id.tabcontent) == null) {
                index++;
            }
        }
        throw new AssertionError("not a tab of " + host);
    }

    /** Types into the visible field with this hint or id name. */
    public AppDriver type(String field, String text) {
        View view = find(root(), field, true);
        if (!(view instanceof EditText)) {
            throw new AssertionError("no field \"" + field + "\"");
        }
        ((EditText) view).setText(text);
        return settle();
    }

    public AppDriver back() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.onBackPressed();
        } else if (!stack.isEmpty()) {
            stack.peek().onBackPressed();
        }
        return settle();
    }

    /** The texts (or hints of empty fields) of the visible views, in screen order. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        if (root() != null) {
            texts(root(), out);
        }
        return out;
    }

    public boolean shows(String text) {
        return find(root(), text, false) != null;
    }

    /** Writes a PNG of the screen. */
    public void screenshot(File png) throws IOException {
        View root = root();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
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
}
