/*
 * Builds its own copy of api-data.json in a temporary folder. The copy gets a files_dir and, under
 * errors.start, an answer with status 1101 carrying an update_info block. A small APK file is
 * written beside it for the server to serve. The app is launched against that copy, and the test
 * scans the recorded intents for a start of FocusUpdateActivity and for a view or install intent.
 * Finally it reads the install intent's data back through the content resolver and compares it
 * with the bytes written.
 */
package com.peldevia.gamebox.module.common.focusupdate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.peldevia.gamebox.AppDriver;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FocusUpdateTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void startAnsweringForcedUpdateDownloadsTheApkAndHandsItToInstall() throws Exception {
        byte[] apk = "new version of the app".getBytes(StandardCharsets.UTF_8);
        // Creates files/apk under the temporary root, the same layout as the download path set
        // below.
        File files = folder.newFolder("files", "apk");
        Files.write(new File(files, "gamebox-2.0.apk").toPath(), apk);
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(
                new File("src/test/resources/api-data.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        data.addProperty("files_dir", "files");
        JsonObject info = new JsonObject();
        info.addProperty("des", "A new version is out");
        info.addProperty("download", "http://{host}/files/apk/gamebox-2.0.apk");
        // The sign is the APK's MD5 as 32 lowercase hex digits; %032x keeps leading zeros, so a
        // digest starting with byte 0x0a prints as "0a…" rather than "a…".
        info.addProperty("sign", String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(apk))));
        info.addProperty("version", "2.0");
        JsonObject result = new JsonObject();
        result.add("update_info", info);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 1101);
        answer.addProperty("msg", "update");
        answer.add("result", result);
        // Stored under errors with the key "start", the answer the launch is expected to receive.
        data.getAsJsonObject("errors").add("start", answer);
        File file = new File(folder.getRoot(), "api-data.json");
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));

        AppDriver app = new AppDriver(file);
        try {
            app.launch();
            boolean opened = false;
            Intent install = null;
            for (Intent intent : app.started()) {
                // With |= opened stays true once any intent names FocusUpdateActivity; the loop
                // keeps going, so install ends up as the last view or install intent.
                opened |= intent.getComponent() != null && intent.getComponent().getClassName().equals(FocusUpdateActivity.class.getName());
                if (Intent.ACTION_VIEW.equals(intent.getAction()) || Intent.ACTION_INSTALL_PACKAGE.equals(intent.getAction())) {
                    install = intent;
                }
            }
            assertTrue(String.valueOf(app.started()), opened);
            assertTrue(String.valueOf(app.started()), install != null);
            // install.getData() must be non-null here; equal bytes show the file handed over is
            // the one written.
            try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(install.getData())) {
                assertArrayEquals(apk, in.readAllBytes());
            }
        } finally {
            app.stop();
        }
    }
}
