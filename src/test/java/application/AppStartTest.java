/*
 * Starts the Robolectric application and checks three things: its component gives out an
 * ApiService, a second component gives the same instance, and ApiConfig's base URL matches the
 * api_base_url string resource.
 */
package application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.peldevia.common.inte.AppService;
import com.peldevia.gamebox.R;
import com.peldevia.gamebox.data.net.ApiService;
import com.peldevia.module.base.data.net.ApiConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationBuildsItsComponentServicesAndRetrofit() {
        UChatApplication app = (UChatApplication) RuntimeEnvironment.getApplication();
        AppService services = app.createAppComponent();
        ApiService api = services.getService(ApiService.class);
        assertNotNull(api);
        // assertSame, not assertEquals: a fresh createAppComponent call must hand back the very
        // same instance.
        assertSame(api, app.createAppComponent().getService(ApiService.class));
        assertEquals(app.getString(R.string.api_base_url), ApiConfig.getBaseUrl());
    }
}
