/*
 * Robolectric tests of the feedback form on the "我的" tab. They cover the validation toast, a
 * successful report, and a report whose picked image must reach the server under a key built from
 * the image's content.
 */
package com.peldevia.gamebox.module.feedback;

import com.peldevia.gamebox.module.main.MainActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;

import com.peldevia.gamebox.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FeedbackTest {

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
    public void aReportIsSent() {
        app.tap("意见反馈").tap("提交");
        // Submitting with no fields filled is refused with the empty game-name toast.
        assertEquals("游戏名不能为空", ShadowToast.getTextOfLatestToast());
        app.type("游戏名", "Sky Garden").type("问题描述", "Crashes at start").type("联系方式", "me@example.com");
        app.tap("携带病毒").tap("提交");
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        // A successful report leaves the form and returns to MainActivity.
        assertTrue(app.top() instanceof MainActivity);
    }

    @Test
    public void aReportWithAnImageUploadsTheImageFirst() throws Exception {
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        byte[] bytes = new byte[2000];
        // Seed 3 makes the 2000 bytes the same on every run.
        new java.util.Random(3).nextBytes(bytes);
        Files.write(image.toPath(), bytes);
        app.tap("意见反馈").tap("添加图片").pick(image);
        app.type("游戏名", "Sky Garden").tap("携带病毒").tap("提交");
        app.settle();
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        // The key is "images/", then the MD5 of the bytes as 32 hex digits, then ".png". Signum 1
        // keeps the number positive, and %032x restores leading zeros, so a digest starting with
        // 0x0a prints as "0a..." rather than "a...".
        String key = "images/" + String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes))) + ".png";
        assertArrayEquals(bytes, app.server.uploaded(key));
    }
}
