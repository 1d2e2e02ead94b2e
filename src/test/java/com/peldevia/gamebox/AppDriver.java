/*
 * Plays both the phone and the user. The constructor fakes network, storage and permission state
 * and starts ApiStandIn on the port of the app's API base URL. open, tap, type, back, install and
 * pick then act on the app, and each ends in settle. settle runs the main looper, follows intents
 * the app starts, opens those aimed at its own package and pops finished activities, handing their
 * results down. The stack and the started list are the shared state. top, root, texts and shows
 * read the current screen, preferring a showing dialog.
 */
package com.peldevia.gamebox;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.Predicate;

import standin.api.ApiStandIn;

/**
 * Drives the app as a person does, for the start command and the job tests: starts the API
 * stand-in on the address of the app's settings, starts activities the app asks for, taps views by
 * their text and reads the visible texts. It plays the phone's part (free storage, a mounted
 * external storage the app may read, Wi-Fi, the installer, the gallery, results of finished
 * activities) and only clicks and reads the app; it never calls the app's classes.
 */
public class AppDriver {

    public final ApiStandIn server;
    /**
     * Activities the driver opened, newest on top; settle pops those that are finishing.
     */
    private final Deque<Activity> stack = new ArrayDeque<>();
    /**
     * Every intent taken from the shadow application, in start order, whether it was opened or
     * not.
     */
    private final List<Intent> started = new ArrayList<>();

    public AppDriver(File data) throws IOException {
        android.app.Application context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports a connected Wi-Fi network, so code that checks connectivity goes ahead.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Gives the root path the same count for total, free and available blocks, so its storage
        // reads as unused.
        ShadowStatFs.registerStats("/", 1000000, 1000000, 1000000);
        shadowOf(context).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        String api = context.getString(R.string.api_base_url);
        // The port comes from api_base_url, so that URL must name one explicitly; Uri.getPort
        // gives -1 when it does not.
        server = new ApiStandIn(android.net.Uri.parse(api).getPort(), data).start();
    }

    public AppDriver() throws IOException {
        // A relative path, so the tests must run with the module directory as the working
        // directory.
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
            // The intent must name its component; an implicit intent has no class to build here.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup drives the activity through create, start and resume to visible before it is
            // pushed.
            stack.push(Robolectric.buildActivity(cls, intent).setup().get());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return settle();
    }

    /** Lets the main looper and the app's background work run until things are quiet. */
    public AppDriver settle() {
        // The outer loop always runs the full 1500 ms, even when the app is quiet, so each settle
        // costs about a second and a half.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            // Task by task, so that a view that redraws on every frame can't hold the test.
            while (!shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            // At most one started intent is taken per pass; any further ones wait for the next
            // round after the 30 ms sleep.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                started.add(next);
                // A SINGLE_TOP intent for the class already on top goes to that instance through
                // onNewIntent instead of opening a second copy.
                if ((next.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 && !stack.isEmpty() && next.getComponent() != null
                        && next.getComponent().getClassName().equals(stack.peek().getClass().getName())) {
                    new android.app.Instrumentation().callActivityOnNewIntent(stack.peek(), next);
                } else if (next.getComponent() != null && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                    // open calls settle again, so this nested call gets its own 1500 ms. Intents
                    // for other packages are only recorded.
                    open(next);
                }
            }
            // Pops every finishing activity in turn, so a chain that finishes together unwinds in
            // one pass, each offering its result to the activity below.
            while (!stack.isEmpty() && stack.peek().isFinishing()) {
                Activity done = stack.pop();
                if (!stack.isEmpty()) {
                    try {
                        shadowOf(stack.peek()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                    } catch (RuntimeException notForResult) {
                        // started without asking for a result
                    }
                }
            }
            try {
                // Gives background threads time to post their work to the main looper.
                Thread.sleep(30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return this;
    }

    /** Installs a package as the system installer does: the package, then PACKAGE_ADDED. */
    public AppDriver install(String packageName, String versionName, int versionCode) {
        android.app.Application context = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = versionName;
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // The package is registered before the broadcast, so receivers that query the package
        // manager already find it.
        shadowOf(context.getPackageManager()).installPackage(info);
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName)));
        return settle();
    }

    /** Answers the open system picker (ACTION_GET_CONTENT) with the file, as the gallery does. */
    public AppDriver pick(File file) {
        // Searches from the newest intent, so the most recent picker is the one answered.
        for (int i = started.size() - 1; i >= 0; i--) {
            if (Intent.ACTION_GET_CONTENT.equals(started.get(i).getAction())) {
                // The result goes to the current top activity as RESULT_OK, with the file as a
                // file URI.
                shadowOf(top()).receiveResult(started.get(i), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
                return settle();
            }
        }
        throw new AssertionError("no picker is open");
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
        // isShown also needs every ancestor visible and the view attached, so a visible view
        // inside a hidden container is skipped.
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        // Depth-first in child order, so the first match in layout order wins.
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
            // A showing dialog covers the activity, so its window is searched instead.
            return dialog.getWindow().getDecorView();
        }
        // Null when no activity is open; find and texts then see nothing.
        return stack.isEmpty() ? null : stack.peek().getWindow().getDecorView();
    }

    /** Taps the visible view that shows the text, hint or content description (or its nearest clickable parent). */
    public AppDriver tap(String text) {
        // Matches are tried in order: exact text, then hint or id name, then content description.
        // String.valueOf turns a missing description into the text null.
        View view = find(root(), showing(text));
        if (view == null) {
            view = find(root(), field(text));
        }
        if (view == null) {
            view = find(root(), v -> text.equals(String.valueOf(v.getContentDescription())));
        }
        if (view == null) {
            throw new AssertionError("no visible view shows \"" + text + "\" in " + texts());
        }
        // A label that is not clickable hands its tap to the nearest clickable ancestor. Meeting a
        // TabHost on the way switches to tapTab instead.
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
        // Counts only indicator children: the tab content container, and any child holding it, is
        // skipped. With children [tab A, content, tab B], tapping tab B selects index 1.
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
        View view = find(root(), field(field));
        // The field predicate accepts any TextView, so a match that is not editable fails here.
        if (!(view instanceof EditText)) {
            throw new AssertionError("no field \"" + field + "\"");
        }
        ((EditText) view).setText(text);
        return settle();
    }

    public AppDriver back() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            // A showing dialog gets the back press first, as on a device.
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
        return find(root(), showing(text)) != null;
    }

    /** Writes a PNG of the screen. */
    public void screenshot(File png) throws IOException {
        View root = root();
        // Width and height are at least 1, since createBitmap rejects zero; a root that was never
        // laid out gives a blank 1 by 1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
    }

    private static Predicate<View> showing(String text) {
        // Compares the whole text exactly, so a partial or differently cased text does not match.
        return view -> view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()));
    }

    /** A field by its hint or id name. */
    private static Predicate<View> field(String text) {
        // && binds before ||: either the hint matches, or the view has a positive id whose entry
        // name matches.
        return view -> view instanceof TextView && (text.equals(String.valueOf(((TextView) view).getHint()))
                || view.getId() > 0 && text.equals(view.getResources().getResourceEntryName(view.getId())));
    }

    private static View find(View view, Predicate<View> match) {
        // Stops at any view that is not VISIBLE, whether INVISIBLE or GONE, so nothing inside a
        // hidden container is found.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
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
            // A view with empty text and no hint is left out; an empty field with the hint Search
            // is listed as [Search].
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
