/*
 * Tests the comments tab of game 1's detail: the list, likes that toggle, and publishing through
 * the editor, including rejection of a blank comment. Every test starts from the chain in start
 * and ends with stop. listOf finds the RecyclerView holding a given text so a test can scroll it.
 * One check also reads the comment list straight from app.server, apart from the screen.
 */
package com.peldevia.gamebox.module.common.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldevia.gamebox.AppDriver;
import com.peldevia.gamebox.module.common.detail.GameDetailFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
// A tall screen, so that the list lays out its rows without scrolling.
@Config(qualifiers = "w360dp-h1600dp")
public class CommentTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        // The app's start, then game 1's detail as GameDetailFragment.open opens it, then its
        // comments tab.
        app = new AppDriver().launch().tap("跳过").back().run(top -> GameDetailFragment.open(top, 1)).tap("评论");
    }

    /** The list that shows the text. */
    private static RecyclerView listOf(View view, String text) {
        // Depth first: a TextView whose text equals the target wins, then the walk climbs parents
        // to the nearest RecyclerView. contentEquals compares the CharSequence directly.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            while (!(view instanceof RecyclerView)) view = (View) view.getParent();
            return (RecyclerView) view;
        }
        // The loop condition also tests instanceof, so a plain View visits no children and yields
        // null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = listOf(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void listShowsCommentsAndALikeRaisesItsCountOnce() {
        // The message is the list of visible texts, so a failure shows what was on screen.
        assertTrue(app.texts().toString(), app.shows("Lovely and calm."));
        assertTrue(app.shows("Too short."));
        // Taps the like count "3" of a comment, which should then read "4".
        app.tap("3");
        assertTrue(app.texts().toString(), app.shows("4"));
        // A second tap takes the like back.
        app.tap("4");
        assertTrue(app.shows("3"));
        // Together with the check above, this confirms the count went back to 3 rather than
        // showing both numbers.
        assertFalse(app.shows("4"));
    }

    @Test
    public void publishingACommentWithAScoreAddsIt() throws Exception {
        app.tap("发表评论");
        // The message is the top activity's class name, so a failure shows where the tap landed;
        // "发表" is the editor's send button.
        assertTrue(app.top().getClass().getName(), app.shows("发表"));
        // The field is found by its view id name "et_comment".
        app.type("et_comment", "Nice clouds");
        // Picking "4星" before sending is what the server check below expects as score 4.
        app.tap("4星").tap("发表");
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The editor closes on the server's answer, back on the comments.
        assertFalse(app.shows("发表"));
        // Reloaded hot first, the new comment is last: scroll to the list's end.
        RecyclerView list = listOf(app.root(), "Lovely and calm.");
        // Asks for the last adapter position, index 2 when there are 3 rows; settle follows so the
        // scrolled rows are laid out before texts are read.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        app.settle();
        assertTrue(app.texts().toString(), app.shows("Nice clouds"));
        // Reads game 1's comments straight from app.server with size=20 and looks for an exact
        // JSON fragment, so field order and spacing must match what the server writes.
        String comments = new String(new URL(app.server.baseUrl() + "comment?game_id=1&size=20").openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(comments, comments.contains("\"content\":\"Nice clouds\",\"score\":4"));
    }

    @Test
    public void anEmptyCommentSendsNothing() {
        // Three spaces: the expected toast shows the content is checked after trimming, not only
        // for length zero.
        app.tap("发表评论").type("et_comment", "   ").tap("发表");
        assertEquals("亲，评论内容不能为空", ShadowToast.getTextOfLatestToast());
        // The editor stays open: nothing was sent, so the list was not told to refresh.
        assertTrue(app.shows("发表"));
    }
}
