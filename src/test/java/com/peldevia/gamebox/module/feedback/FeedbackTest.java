package com.peldevia.gamebox.module.feedback;

import com.peldevia.gamebox.module.main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.peldevia.gamebox.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
        assertEquals("游戏名不能为空", ShadowToast.getTextOfLatestToast());
        app.type("e_", "Sky Garden").type("cy", "Crashes at start").type("ea", "me@example.com");
        app.tap("携带病毒").tap("提交");
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() instanceof MainActivity);
    }
}
