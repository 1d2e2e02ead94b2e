/*
 * Checks the app's ApiService as the application component builds it, against the data served for
 * AppDriver. A new driver is created before the service in every test and stopped after it.
 */
package com.peldevia.gamebox.data.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.peldevia.gamebox.AppDriver;
import com.peldevia.gamebox.data.model.Block;
import com.peldevia.gamebox.data.model.HotSearchApk;
import com.peldevia.module.base.data.exception.RetrofitException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import application.UChatApplication;

/** The app's own AppService, as the application builds it, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {

    private AppDriver app;
    private ApiService api;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
        // The service is built after the AppDriver exists, once per test.
        api = ((UChatApplication) RuntimeEnvironment.getApplication()).createAppComponent().getService(ApiService.class);
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void endpointsParseTheEnvelopesResult() {
        // blockingFirst waits for the first emitted list, so the check runs synchronously on the
        // test thread.
        List<Block> blocks = api.getBlocks().blockingFirst();
        assertEquals("Hot picks", blocks.get(0).getName());
        List<HotSearchApk> hot = api.getHotSearchApks().blockingFirst();
        assertEquals("Pixel Farm", hot.get(0).getName());
    }

    @Test
    public void anErrorEnvelopeSurfacesAsServerError() {
        try {
            // The test expects game 999 to come back as an error envelope; reaching fail() means
            // it parsed as a success.
            api.getGameDetail(999).blockingFirst();
            fail();
        } catch (RetrofitException e) {
            assertEquals(RetrofitException.Kind.SERVER, e.getKind());
            // The envelope's status travels on the exception's server error, and the test expects
            // -1.
            assertEquals(-1, e.getServerError().getStatus());
        }
    }
}
