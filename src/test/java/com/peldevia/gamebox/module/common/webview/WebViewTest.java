/*
 * Robolectric tests that check which page the in-app WebView loads from two entry points: a
 * home-screen banner and a game activity on a detail page. Each expected URL comes from the fake
 * server's base URL with "/api/" replaced by "/files/", so a base ending in ".../api/" yields
 * ".../files/pages/events.html". Robolectric's WebView fetches nothing, so the shadow's last
 * loaded URL stands for the navigation.
 */
package com.peldevia.gamebox.module.common.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;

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
public class WebViewTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver().launch().tap("跳过").back();
    }

    private void openDetail() {
        app.run(top -> GameDetailFragment.open(top, 1));
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void anOutChainBannerOpensItsUrl() {
        // Page 1 is built with instantiateItem and clicked directly, so the pager never has to
        // scroll to it. The cast needs the adapter to return the page's View, and any other object
        // throws a ClassCastException.
        ViewPager banners = app.top().findViewById(R.id.o8);
        ((View) banners.getAdapter().instantiateItem(banners, 1)).performClick();
        app.settle();
        assertEquals(app.server.baseUrl().replace("/api/", "/files/") + "pages/events.html", shadowOf(app.view(WebView.class)).getLastLoadedUrl());
    }

    @Test
    public void aGameActivityOpensItsPageInTheWebViewWhichShowsThePagesTitle() {
        openDetail();
        app.tap("Spring festival");
        WebView web = app.view(WebView.class);
        assertEquals(app.server.baseUrl().replace("/api/", "/files/") + "pages/activity-1.html", shadowOf(web).getLastLoadedUrl());
        // The engine reports the loaded page's title.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Spring festival page");
        // The test calls the WebChromeClient by hand, and settle() then lets the title on screen
        // update before the check.
        app.settle();
        assertTrue(app.texts().toString(), app.shows("Spring festival page"));
    }
}
