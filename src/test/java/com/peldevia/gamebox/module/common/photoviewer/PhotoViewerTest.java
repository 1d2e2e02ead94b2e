/*
 * Robolectric test that opens game 2's detail page, taps the middle of its three pictures and
 * checks that the photo viewer opens on that picture. Each test gets a fresh AppDriver from setup,
 * and pictures() searches the detail page's view tree for the row to tap. With LooperMode PAUSED,
 * posted work waits until the looper is run, so the test calls settle() after the click and only
 * then reads the new top activity.
 */
package com.peldevia.gamebox.module.common.photoviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.peldevia.gamebox.AppDriver;
import com.peldevia.gamebox.R;
import com.peldevia.gamebox.module.common.detail.GameDetailFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h1600dp")
public class PhotoViewerTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        // The app's start, then a game's detail as GameDetailFragment.open opens it.
        app = new AppDriver().launch().tap("跳过").back()
                .run(top -> GameDetailFragment.open(top, 2));
    }

    @After
    public void stop() {
        app.stop();
    }

    /** The game's pictures: the row of image views that open the viewer. */
    private static ViewGroup pictures(View view) {
        // A row matches when it has exactly three children and its middle child is an ImageView
        // with a click listener. A group is checked before its children, and the first match in
        // depth-first order wins.
        if (view instanceof LinearLayout && ((LinearLayout) view).getChildCount() == 3
                && ((LinearLayout) view).getChildAt(1) instanceof ImageView && ((LinearLayout) view).getChildAt(1).hasOnClickListeners()) {
            return (ViewGroup) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewGroup found = pictures(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        // Returns null when no row matches, and the test's chained getChildAt then fails with a
        // NullPointerException.
        return null;
    }

    @Test
    public void theViewerStartsAtTheTappedPicture() {
        // Index 1 is the second of three pictures, so the viewer should open at zero-based
        // position 1 and label it "2/3".
        pictures(app.root()).getChildAt(1).performClick();
        app.settle();
        // The failure message is the extra itself, so a wrong fragment name shows up in the
        // report.
        assertTrue(app.top().getIntent().getStringExtra("INTENT_FRAGMENT_NAME"), app.top().getIntent().getStringExtra("INTENT_FRAGMENT_NAME").endsWith("PhotoViewerFragment"));
        ViewPager pager = app.top().findViewById(R.id.o4);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertTrue(app.texts().toString(), app.shows("2/3"));
    }
}
