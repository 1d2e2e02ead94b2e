package com.peldevia.gamebox.module.profile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.peldevia.gamebox.AppDriver;
import com.peldevia.gamebox.data.prefs.AppPrefs;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;

/** The avatar picked on the profile screen goes up through FileUploader to the Qiniu stand-in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AvatarUploadTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void stop() {
        app.stop();
    }

    /** Opens the profile screen as the mine tab does, taps the avatar and hands back a picked image. */
    private byte[] pickAvatar(File image) throws Exception {
        app.launch().tap("跳过").back();
        ProfileEditFragment.launch(app.top());
        app.settle();
        Activity profile = app.top();
        app.tap("头像");
        Intent picker = null;
        for (Intent i : app.started()) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(MatisseActivity.class.getName())) picker = i;
        }
        app.back();
        byte[] bytes = new byte[3000];
        new java.util.Random(7).nextBytes(bytes);
        Files.write(image.toPath(), bytes);
        shadowOf(profile).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                MatisseActivity.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(Collections.singletonList(image.getPath()))));
        app.settle().settle();
        return bytes;
    }

    @Test
    public void pickedAvatarIsUploadedWithItsTokenAndSavedToTheProfile() throws Exception {
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        byte[] bytes = pickAvatar(image);
        String key = "avatar/" + String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes))) + ".png";
        assertArrayEquals(bytes, app.server.uploaded(key));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(key, AppPrefs.getUser().getAvatar());
    }

    @Test
    public void refusedUploadShowsTheErrorAndKeepsTheAvatar() throws Exception {
        app.server.setRefuseUploads(true);
        String before = AppPrefs.getUser().getAvatar();
        pickAvatar(new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png"));
        assertEquals("upload refused", ShadowToast.getTextOfLatestToast());
        assertEquals(before, AppPrefs.getUser().getAvatar());
    }
}
