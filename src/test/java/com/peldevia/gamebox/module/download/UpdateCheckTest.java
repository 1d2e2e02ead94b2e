/*
 * Robolectric test that taps the version line on the "我的" tab against two sets of server data. The
 * first driver uses the stock data and must open FocusUpdateActivity. It is stopped before a
 * second driver starts on a copy whose update flag is 0, and that second run must toast "当前已是最新版本"
 * instead. The @After hook stops whichever driver the field holds last.
 */
package com.peldevia.gamebox.module.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.peldevia.gamebox.AppDriver;
import com.peldevia.gamebox.module.common.focusupdate.FocusUpdateActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The mine tab's update check, against a server that has a newer version and one that has not. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UpdateCheckTest {

    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void checkUpdateOffersTheNewerVersionOrSaysItIsCurrent() throws Exception {
        app = new AppDriver().launch().tap("跳过").back().tap("我的").tap("当前版本：2.0.469");
        assertTrue(app.top() instanceof FocusUpdateActivity);
        // Stopped here because the field is reassigned below, and @After only reaches the second
        // driver.
        app.stop();

        File data = new File("target/api-data-current.json");
        String text = new String(Files.readAllBytes(new File("src/test/resources/api-data.json").toPath()), StandardCharsets.UTF_8);
        // The replacement needs the exact text "update": 1, with that spacing and comma. If that
        // text is absent, the copy is unchanged and the toast check fails.
        Files.write(data.toPath(), text.replace("\"update\": 1,", "\"update\": 0,").getBytes(StandardCharsets.UTF_8));
        app = new AppDriver(data).launch().tap("跳过").back().tap("我的").tap("当前版本：2.0.469");
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
    }
}
