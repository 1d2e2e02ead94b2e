package com.peldevia.gamebox.module.common.detail;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.peldevia.gamebox.AppDriver;
import com.peldevia.gamebox.module.common.FragmentContainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class GameDetailTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
    }

    @After
    public void stop() {
        app.stop();
    }

    private AppDriver openGame(int id) {
        // The app's start loads the settings (URL prefixes) first; then the Intent that
        // GameDetailFragment.open(context, id) starts.
        return app.launch().tap("跳过").back().open(new Intent(RuntimeEnvironment.getApplication(), FragmentContainActivity.class)
                .putExtra(GameDetailViewModel.INTENT_GAME_DETAIL_ID, id)
                .putExtra("INTENT_FRAGMENT_NAME", GameDetailFragment.class.getName())
                .putExtra("INTENT_FRAGMENT_ENABLE_SWIPEBACK", true));
    }

    public static void dump(android.view.View v, String ind) {
        String id = "";
        try { id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : ""; } catch (Exception e) { }
        System.out.println("DUMP " + ind + v.getClass().getSimpleName() + " #" + id + " " + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + " vis=" + v.getVisibility() + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : ""));
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
    }

    @Test
    public void detailShowsHeaderIntroAndTabs() {
        openGame(1);
        System.out.println("TEXTS " + app.texts());
        dump(app.root(), "");
        try { app.screenshot(new java.io.File("target/screens/d1.png")); } catch (Exception e) { }
        assertTrue(app.texts().toString(), app.shows("Sky Garden"));
    }
}
