/*
 * Robolectric test that opens game 2's detail page, presses the video's full-screen control and
 * checks which media source the player fragment was given. The expected URL is the media_base_url
 * string resource followed by videos/harbor.mp4. That URL is registered with ShadowMediaPlayer
 * before the click and compared against the shadow's data source afterwards. The test reaches the
 * player's MediaPlayer by reflection, through the fragment's "player" field and then that object's
 * "mediaPlayer" field, so renaming either field breaks it.
 */
package com.peldevia.gamebox.module.common.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import com.peldevia.gamebox.AppDriver;
import com.peldevia.gamebox.R;
import com.peldevia.gamebox.module.common.detail.GameDetailFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h1600dp")
public class VideoPlayerTest {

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

    @Test
    public void thePlayerPlaysTheMediaUrlOfTheSetting() throws Exception {
        // The MediaInfo below gives this source a 10000 ms duration and a preparation delay of 0.
        String url = RuntimeEnvironment.getApplication().getString(R.string.media_base_url) + "videos/harbor.mp4";
        // Robolectric's media player plays what it is told about.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(url)),
                new ShadowMediaPlayer.MediaInfo(10000, 0));
        // The full-screen button of the detail's video.
        app.top().findViewById(R.id.dm).performClick();
        app.settle();
        assertTrue(app.top().getIntent().getStringExtra("INTENT_FRAGMENT_NAME"), app.top().getIntent().getStringExtra("INTENT_FRAGMENT_NAME").endsWith("VideoPlayerFragment"));
        // get(0) takes the first fragment the manager holds, which the test expects to be the
        // player.
        Fragment player = ((FragmentActivity) app.top()).getSupportFragmentManager().getFragments().get(0);
        MediaPlayer media = ReflectionHelpers.getField(ReflectionHelpers.getField(player, "player"), "mediaPlayer");
        assertEquals(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(url)), shadowOf(media).getDataSource());
        // The player screen must also show the game's name, Iron Harbor.
        assertTrue(app.texts().toString(), app.shows("Iron Harbor"));
    }
}
