/*
 * Edits the nickname from 个人资料: a blank entry is refused with 昵称不能为空, then Neo is saved and shown
 * on the profile screen and, after going back, on the 我的 tab.
 */
package com.peldevia.gamebox.module.profile;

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
public class ProfileEditTest {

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
    public void anEmptyNicknameIsRefusedAndAGoodOneSaved() {
        app.tap("个人资料").tap("昵称");
        // Two spaces rather than empty text, so the refusal shows that blanks are rejected too;
        // the same field is typed into again afterwards.
        app.type("请输入昵称", "  ").tap("确定");
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        app.type("请输入昵称", "Neo").tap("确定");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(app.texts().toString(), app.shows("Neo"));
        app.back();
        assertTrue("the mine tab shows the new nickname: " + app.texts(), app.shows("Neo"));
    }
}
