package com.peldevia.gamebox.module.common.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.peldevia.gamebox.AppDriver;
import com.peldevia.gamebox.R;
import com.peldevia.gamebox.module.common.FragmentContainActivity;
import com.peldevia.gamebox.module.common.detail.GameDetailFragment;
import com.peldevia.gamebox.module.common.detail.GameDetailViewModel;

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
public class WebViewTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver().launch().tap("跳过").back();
    }

    /** The Intent that GameDetailFragment.open(context, 1) starts. */
    private void openDetail() {
        app.open(new Intent(RuntimeEnvironment.getApplication(), FragmentContainActivity.class)
                        .putExtra(GameDetailViewModel.INTENT_GAME_DETAIL_ID, 1)
                        .putExtra("INTENT_FRAGMENT_NAME", GameDetailFragment.class.getName())
                        .putExtra("INTENT_FRAGMENT_ENABLE_SWIPEBACK", true));
    }

    @After
    public void stop() {
        app.stop();
    }

    private static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void anOutChainBannerOpensItsUrl() {
        ViewPager banners = app.top().findViewById(R.id.o8);
        ((View) banners.getAdapter().instantiateItem(banners, 1)).performClick();
        app.settle();
        assertEquals(app.server.baseUrl().replace("/api/", "/files/") + "pages/events.html", shadowOf(webView(app.root())).getLastLoadedUrl());
    }

    @Test
    public void aGameActivityOpensItsPageInTheWebViewWhichShowsThePagesTitle() {
        openDetail();
        app.tap("Spring festival");
        WebView web = webView(app.root());
        assertEquals(app.server.baseUrl().replace("/api/", "/files/") + "pages/activity-1.html", shadowOf(web).getLastLoadedUrl());
        // The engine reports the loaded page's title.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Spring festival page");
        app.settle();
        assertTrue(app.texts().toString(), app.shows("Spring festival page"));
    }
}
