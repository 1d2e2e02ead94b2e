/*
 * Walks a game's info page. News and activity entries open a WebView, and its last loaded URL is
 * compared with pages under app.server's files. The rebate form is submitted again and again, so
 * each missing or malformed field shows its own toast in turn. page reads the WebView the driver
 * finds on the current screen, so it must follow the tap that opens a page.
 */
package com.peldevia.gamebox.module.common.detail.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.webkit.WebView;

import com.peldevia.gamebox.AppDriver;
import com.peldevia.gamebox.module.common.detail.GameDetailFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The info page of a game's detail: its news and activities, and the rebate form it opens. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h1600dp")
public class GameInfoTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver().launch().tap("跳过").back();
    }

    @After
    public void stop() {
        app.stop();
    }

    private AppDriver detail(int id) {
        return app.run(top -> GameDetailFragment.open(top, id));
    }

    private String page() {
        // Robolectric's WebView shadow records the last URL handed to it; nothing is rendered.
        return shadowOf(app.view(WebView.class)).getLastLoadedUrl();
    }

    @Test
    public void newsAndActivitiesOpenTheirListsAndPages() {
        // The page base is the API base URL with "/api/" swapped for "/files/pages/".
        String pages = app.server.baseUrl().replace("/api/", "/files/pages/");
        detail(1).tap("Sky Garden 1.2 is out");
        assertEquals(pages + "news-1.html", page());
        // back leaves the news page for the detail before the full news list is opened.
        app.back().tap("更多资讯");
        assertTrue(app.texts().toString(), app.shows("Garden tips"));
        app.tap("Garden tips");
        assertEquals(pages + "news-4.html", page());
        // Two backs: out of the news page, then out of the news list.
        app.back().back().tap("更多活动");
        assertTrue(app.texts().toString(), app.shows("Photo contest"));
        app.tap("Harvest week");
        assertEquals(pages + "activity-3.html", page());
    }

    @Test
    public void rebateApplyChecksEachFieldThenPosts() {
        // Game 2's form, expected to show "Iron Harbor" as its game.
        detail(2).tap("申请返利");
        assertTrue(app.texts().toString(), app.shows("Iron Harbor"));
        // Submitted empty first, and the account is the first field reported.
        app.tap("提交");
        assertEquals("请填写游戏账号", ShadowToast.getTextOfLatestToast());
        app.type("游戏账号", "harbor01").tap("提交");
        assertEquals("请填写充值日期", ShadowToast.getTextOfLatestToast());
        // The date is filled only through the picker, which the next line confirms with whatever
        // date it opened on.
        app.tap("充值日期");
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle().tap("提交");
        assertEquals("请填写充值金额", ShadowToast.getTextOfLatestToast());
        // "12.345" is rejected and "12.34" accepted, so the amount allows at most two digits after
        // the point.
        app.type("充值金额", "12.345").tap("提交");
        assertEquals("充值金额格式有误", ShadowToast.getTextOfLatestToast());
        app.type("充值金额", "12.34").tap("提交");
        assertEquals("请填写联系方式", ShadowToast.getTextOfLatestToast());
        // With every other field filled, a lone "." still fails the amount format, so a point
        // without digits is not accepted.
        app.type("联系方式", "qq 10001").type("充值金额", ".").tap("提交");
        assertEquals("充值金额格式有误", ShadowToast.getTextOfLatestToast());
        app.type("充值金额", "12.34").tap("提交");
        // The toast comes only once every field passes.
        assertEquals("申请成功，我们会尽快处理", ShadowToast.getTextOfLatestToast());
        // The form closes on the server's answer, back on the game.
        assertFalse(app.shows("提交"));
    }
}
