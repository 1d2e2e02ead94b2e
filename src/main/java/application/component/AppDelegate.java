/*
 * Supplies the hooks the base application asks for: the Retrofit instance from RetrofitFactory,
 * one startup initializer and three activity lifecycle callbacks. The inner SdkInitializer
 * configures the shared libraries when the application initializes. It then subscribes to user
 * change events and keeps the session entry of the params map in step with login and logout. The
 * params map and SessionStore come in through the constructor, so anything else holding the same
 * map sees those session changes.
 */
package application.component;

import android.app.Application;
import android.content.Context;

import com.baidu.mobstat.StatService;
import com.peldevia.common.base.SwipeConfig;
import com.peldevia.common.base.hooks.AppInitializer;
import com.peldevia.common.core.GsonRegistry;
import com.peldevia.common.inte.lifecycle.NetworkConfig;
import com.peldevia.common.text.AppForegroundObserver;
import com.peldevia.common.text.Logger;
import com.peldevia.gamebox.R;
import com.peldevia.gamebox.data.download.DownloadEngine;
import com.peldevia.gamebox.data.install.InstallEngine;
import com.peldevia.gamebox.data.net.GsonProvider;
import com.peldevia.gamebox.event.OnUserChangeEvent;
import com.peldevia.gamebox.module.download.DlCompleteListener;
import com.peldevia.gamebox.module.download.GlobalInstallListener;
import com.peldevia.gamebox.utils.ChannelInfo;
import com.peldevia.gamebox.utils.GlideConfig;
import com.peldevia.gamebox.utils.SessionStore;
import com.peldevia.module.base.a.AppSettings;
import com.peldevia.module.base.data.net.ApiConfig;
import com.peldevia.module.base.data.net.HttpClientProvider;
import com.peldevia.module.base.data.net.RetrofitFactory;

import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Retrofit;

public class AppDelegate implements NetworkConfig {

    private static final String TAG = "";

    private RetrofitFactory retrofitHolder;

    private SessionStore sessionStore;

    /**
     * Request parameter map; only the session key is written from this class.
     */
    private Map<String, String> params;

    private AppForegroundObserver commonConfig;
    private ActivityTracker activityTracker;
    public LifecycleObserver lifecycleObserver;

    public AppDelegate(RetrofitFactory retrofitHolder, Map<String, String> params, SessionStore sessionStore, AppForegroundObserver commonConfig, ActivityTracker activityTracker) {
        this.retrofitHolder = retrofitHolder;
        this.params = params;
        this.sessionStore = sessionStore;
        this.commonConfig = commonConfig;
        this.activityTracker = activityTracker;

        // The lifecycle observer is created per AppDelegate, while the other two callbacks are
        // passed in from outside.
        lifecycleObserver = new LifecycleObserver();
    }

    @Override
    public Retrofit getRetrofit(Context context) {
        // The context argument is ignored; every call is answered by the same factory.
        return retrofitHolder.getRetrofit();
    }

    @Override
    public void addServices(Context context, List<AppInitializer> list) {
        list.add(new SdkInitializer());
    }

    @Override
    public void addActivityCallbacks(Context context, List<Application.ActivityLifecycleCallbacks> callbacks) {
        // Callbacks are appended in this order: commonConfig first, then activityTracker, then
        // lifecycleObserver.
        callbacks.add(commonConfig);
        callbacks.add(activityTracker);
        callbacks.add(lifecycleObserver);
    }

    public class SdkInitializer implements AppInitializer {

        @Override
        public void initContext(Context baseContext) {

        }

        @Override
        public void initApplication(Application application) {
            // Libraries are configured before the EventBus registration, so user change events
            // posted before this point are not delivered to this initializer.
            initSdks(application);
            EventBus.getDefault().register(this);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onUserChange(OnUserChangeEvent e) {
            OnUserChangeEvent.CHANGE_TYPE type = e.getChangeType();
            // On login the session is copied only when both the user info and its session are
            // present; if either is missing, any earlier session value stays in the map.
            if (type == OnUserChangeEvent.CHANGE_TYPE.login) {
                String session = null;
                if (e.getUserInfo() != null) {
                    session = e.getUserInfo().getSession();
                }

                if (session != null) {
                    AppDelegate.this.params.put("session", session);
                }
            } else if (type == OnUserChangeEvent.CHANGE_TYPE.loignOut) {
                // On logout the key is removed; other change types leave params untouched.
                AppDelegate.this.params.remove("session");
            }
        }

        private void initSdks(Application application) {
            AppSettings.setLogEnabled(false);
            AppSettings.setAnalyticsEnabled(false);
            //如果为dev开发版本就打开
            AppSettings.setCrashReportEnabled("prod".equals("dev"));

            AppSettings.setDebugEnabled("prod".equals("prod"));

            AppSettings.setNetworkEnabled(true);
            AppSettings.setUpdateEnabled(true);
            AppSettings.setUserAgent("");

            SwipeConfig.getInstance().setEnabled(true);
            SwipeConfig.getInstance().setLoadingImageRes(R.drawable.hv);
            SwipeConfig.getInstance().setEmptyLayoutId(R.layout.d3);
            SwipeConfig.getInstance().setErrorLayoutId(R.layout.d4);
            SwipeConfig.getInstance().setNoMoreText("-- 我是有底线的 --");

            // GsonRegistry is given the Gson from GsonProvider, the same source
            // AppModule.provideGson reads.
            GsonRegistry.getInstance().setGson(GsonProvider.getInstance().getGson());

            // init mlog module
            Logger.init(AppSettings.getAnalyticsEnabled(), "MB_LOG");
            Logger.debug("mlog is init");

            // Skipped on the first launch; on later launches the store fills parameters using the
            // application.
            if (!sessionStore.isFirstLaunch()) {
                sessionStore.fillParams(application);
            }

            // Status 1101 is added to the codes before the API is configured; ActivityTracker
            // reacts to this same status.
            ApiConfig.successCodes.add(1101);
            // Both base URL arguments come from the same api_base_url string resource.
            ApiConfig.configure(application.getString(R.string.api_base_url),
                    application.getString(R.string.api_base_url), "");

            //初始化glide,并使用我们的okhttp
            GlideConfig.setupGlideOkHttp(HttpClientProvider.getInstance().getClient(), application);

            //初始化安装引擎
            InstallEngine.getInstance().registerReceiver(application);
            InstallEngine.getInstance().loadInstalledAsync();

            // One DlCompleteListener instance is shared: it is registered with the download engine
            // and also handed to GlobalInstallListener.
            DlCompleteListener dlCompleteListener = new DlCompleteListener(application);
            DownloadEngine.getInstance().addListener(dlCompleteListener);

            InstallEngine.getInstance().addListener(new GlobalInstallListener(application, dlCompleteListener));

            initStatistics(application);

            // RxJava passes errors that no subscriber can receive to this handler. With a handler
            // set, they are logged here instead of being rethrown on the current thread.
            RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    Logger.debug(TAG, "global error handler");
                }
            });
        }

        /**
         * Starts the statistics service, then takes its debug flag from AppSettings and its
         * channel name from ChannelInfo for this application.
         */
        private void initStatistics(Application application) {
            StatService.start(application);
            StatService.setOn(application, 16);

            //是否显示日志
            StatService.setDebugOn(AppSettings.getLogEnabled());

            //设置自定义的渠道ID
            StatService.setAppChannel(ChannelInfo.getChannelName(application));
        }

    }

}
