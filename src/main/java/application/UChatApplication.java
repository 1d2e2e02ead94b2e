/*
 * Application entry point that turns on the statistics service and builds the dependency
 * component. The base application gets its common component from that component. appComponent2
 * stays null until setupComponents assigns it, so calling createAppComponent before then throws
 * NullPointerException.
 */
package application;

import application.component.ApplicationComponent;
import application.component.DaggerApplicationComponent;

import com.baidu.mobstat.StatService;
import com.peldevia.common.base.BaseApplication;
import com.peldevia.common.inte.AppService;

public class UChatApplication extends BaseApplication {

    ApplicationComponent appComponent2;

    @Override
    public AppService createAppComponent() {
        return appComponent2.getCommonComponent();
    }

    @Override
    public void setupComponents() {
        appComponent2 = DaggerApplicationComponent.builder()
                .application(this)
                .build();
        appComponent2.inject(this);
    }

    @Override
    public void onCreate() {
        // Statistics settings are applied before the base class onCreate runs.
        StatService.setDebugOn(true); //日志出现开关函数，true打开、false关闭
        StatService.setAppKey(""); //对开发者的应用进行验证
        StatService.setStartType(true);
        StatService.start(this);
        super.onCreate();
    }

}
