/*
 * From the 我的 tab, opens each entry and checks a text on its page, toggles the Wi-Fi only download
 * setting, clears the cache and opens the about page.
 */
package com.peldevia.gamebox.module.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.peldevia.gamebox.AppDriver;
import com.peldevia.gamebox.data.prefs.AppPrefs;
import com.peldevia.gamebox.module.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MineTabTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver().launch().tap("跳过").back().tap("我的");
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void eachEntryOpensItsPage() {
        // Each pair is the text tapped and a text its page must show; most pages show their own
        // title, 意见反馈 is checked by its 提交 button and Tester by 我的返利.
        String[][] entries = {{"个人资料", "个人资料"}, {"我的评论", "我的评论"}, {"意见反馈", "提交"}, {"设置", "设置"},
                {"我的游戏", "我的游戏"}, {"我的礼包", "我的礼包"}, {"应用管理", "应用管理"}, {"Tester", "我的返利"}};
        for (String[] entry : entries) {
            app.tap(entry[0]);
            assertTrue(entry[0] + ": " + app.texts(), app.shows(entry[1]));
            app.back();
            // Each back must return to MainActivity, or the next entry would be tapped on the
            // wrong screen.
            assertTrue(entry[0], app.top() instanceof MainActivity);
        }
    }

    @Test
    public void settingsSwitchWifiOnlyAndClearTheCache() {
        app.tap("设置");
        // Reads the current value so the check holds whatever the setting starts as.
        boolean wifiOnly = AppPrefs.isWifiDownload();
        app.tap("仅Wi-Fi下载");
        assertEquals(!wifiOnly, AppPrefs.isWifiDownload());
        app.tap("清除缓存");
        assertEquals("缓存已清理", ShadowToast.getTextOfLatestToast());
        assertTrue(app.texts().toString(), app.shows("0.0B"));
    }

    @Test
    public void aboutShowsTheContacts() {
        app.tap("设置").tap("关于我们");
        assertTrue(app.texts().toString(), app.shows("关于我们") && app.shows("400-000-0000"));
    }
}
