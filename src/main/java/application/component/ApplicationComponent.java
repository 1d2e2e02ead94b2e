/*
 * Component contract: it exposes the AppService handed to the base application and injects
 * UChatApplication. Its Builder takes the Application before build.
 */
package application.component;

import android.app.Application;

import application.UChatApplication;

import com.peldevia.common.inte.AppService;

public interface ApplicationComponent {

    AppService getCommonComponent();

    void inject(UChatApplication app);

    interface Builder {
        Builder application(Application application);
        ApplicationComponent build();
    }

}
