/*
 * Drives the avatar pick from the 个人资料 screen and checks both outcomes of the upload. On success
 * the server holds the picked bytes under avatar/<md5 hex>.png, a 修改成功 toast shows and the stored
 * user's avatar becomes that key. On refusal the server's message is toasted and the avatar is
 * unchanged.
 */
package com.peldevia.gamebox.module.profile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.peldevia.gamebox.AppDriver;
import com.peldevia.gamebox.data.prefs.AppPrefs;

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

/** The avatar picked on the profile screen goes up through FileUploader to the Qiniu stand-in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AvatarUploadTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver().launch().tap("跳过").back().tap("我的").tap("个人资料");
    }

    @After
    public void stop() {
        app.stop();
    }

    /** On the profile screen, taps the avatar and picks an image in the gallery. */
    private byte[] pickAvatar(File image) throws Exception {
        byte[] bytes = new byte[3000];
        // A fixed seed gives the same 3000 bytes every run; they need not form a real PNG, since
        // only the bytes are compared.
        new java.util.Random(7).nextBytes(bytes);
        Files.write(image.toPath(), bytes);
        app.tap("头像").pick(image).settle();
        return bytes;
    }

    @Test
    public void pickedAvatarIsUploadedWithItsTokenAndSavedToTheProfile() throws Exception {
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        byte[] bytes = pickAvatar(image);
        // %032x pads with leading zeros, which BigInteger drops: a digest starting 0x0a would
        // otherwise give 31 digits instead of 32. Signum 1 keeps the value positive.
        String key = "avatar/" + String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes))) + ".png";
        assertArrayEquals(bytes, app.server.uploaded(key));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(key, AppPrefs.getUser().getAvatar());
    }

    @Test
    public void refusedUploadShowsTheErrorAndKeepsTheAvatar() throws Exception {
        // Set before picking, so the very first upload is refused.
        app.server.setRefuseUploads(true);
        String before = AppPrefs.getUser().getAvatar();
        pickAvatar(new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png"));
        assertEquals("upload refused", ShadowToast.getTextOfLatestToast());
        assertEquals(before, AppPrefs.getUser().getAvatar());
    }
}
