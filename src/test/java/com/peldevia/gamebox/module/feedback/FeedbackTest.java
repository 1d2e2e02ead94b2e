package com.peldevia.gamebox.module.feedback;

import com.peldevia.gamebox.module.main.MainActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.peldevia.gamebox.R;
import com.zhihu.matisse.ui.MatisseActivity;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;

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
        assertEquals("游戏名不能为空", ShadowToast.getTextOfLatestToast());
        app.type("e_", "Sky Garden").type("cy", "Crashes at start").type("ea", "me@example.com");
        app.tap("携带病毒").tap("提交");
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() instanceof MainActivity);
    }

    @Test
    public void aReportWithAnImageUploadsTheImageFirst() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        app.tap("意见反馈");
        Activity feedback = app.top();
        // The list's "add image" item opens the picker.
        ((RecyclerView) feedback.findViewById(R.id.ft)).getChildAt(0).performClick();
        app.settle();
        Intent picker = null;
        for (Intent i : app.started()) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(MatisseActivity.class.getName())) picker = i;
        }
        app.back();
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        byte[] bytes = new byte[2000];
        new java.util.Random(3).nextBytes(bytes);
        Files.write(image.toPath(), bytes);
        shadowOf(feedback).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                MatisseActivity.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(Collections.singletonList(image.getPath()))));
        app.settle().type("e_", "Sky Garden").tap("携带病毒").tap("提交");
        app.settle();
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        String key = "images/" + String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes))) + ".png";
        assertArrayEquals(bytes, app.server.uploaded(key));
    }
}
