/*
 * Builds the app's object graph by hand from module factories and injects the application and each
 * screen. Builder.build runs initialize once, which creates every provider after the providers it
 * is given. Providers wrapped in DoubleCheck return one instance for the component's life; the
 * others go back to their factory on each get. inject(UChatApplication) hands the application its
 * NetworkConfig, lifecycle hooks and injectors. The activity injector and the component's fragment
 * injector route every class through ScreenInjectors to injectScreen, which fills in what the
 * screen's type needs, including a view model resolved by reflection from its generic superclass.
 */
package application.component;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;

import application.UChatApplication;
import application.di.module.AppModule_ProvideActivityTrackerFactory;
import application.di.module.AppModule_ProvideAppDelegateFactory;
import application.di.module.AppModule_ProvideCommonConfigFactory;
import application.di.module.AppModule_ProvideSessionStoreFactory;

import com.peldevia.common.base.BaseActivity;
import com.peldevia.common.base.BaseActivityInjector;
import com.peldevia.common.base.BaseApplicationInjector;
import com.peldevia.common.base.arch.BaseViewModel;
import com.peldevia.common.base.arch.DataBindingActivity;
import com.peldevia.common.base.arch.DataBindingFragment;
import com.peldevia.common.base.arch.FragmentBinder;
import com.peldevia.common.base.arch.ViewModelBinder;
import com.peldevia.common.di.module.AppModule;
import com.peldevia.common.di.module.AppServiceFactory;
import com.peldevia.common.di.module.RetrofitFactory;
import com.peldevia.common.di.module.RetrofitModule;
import com.peldevia.common.di.module.SharedPreferencesFactory;
import com.peldevia.common.di.module.StringMapFactory;
import com.peldevia.common.inte.ApiProvider;
import com.peldevia.common.inte.AppService;
import com.peldevia.common.inte.lifecycle.ActivityLifecycleHook;
import com.peldevia.common.inte.lifecycle.NetworkConfig;
import com.peldevia.common.inte.lifecycle.support.FragmentLifecycleHook;
import com.peldevia.gamebox.data.net.ApiClientFactory;
import com.peldevia.gamebox.data.net.GsonProvider;
import com.peldevia.gamebox.module.common.appmanager.AppManagerFragment;
import com.peldevia.gamebox.module.common.appmanager.AppManagerInjector;
import com.peldevia.gamebox.module.license.GameFragment;
import com.peldevia.gamebox.module.license.GameFragmentMembersInjector;
import com.peldevia.gamebox.module.main.MainActivity;
import com.peldevia.gamebox.module.mine.game.collect.CollectFragment;
import com.peldevia.gamebox.module.mine.game.collect.CollectFragmentFactory;
import com.peldevia.gamebox.module.mine.game.collect.CollectPresenterFactory;
import com.peldevia.gamebox.module.mine.game.playing.PlayingFragment;
import com.peldevia.gamebox.module.mine.game.playing.PlayingFragmentFactory;
import com.peldevia.gamebox.module.mine.game.playing.PlayingPresenterFactory;
import com.peldevia.gamebox.module.main.MainActivityPrefs;
import com.peldevia.module.base.data.net.sign.SignatureInterceptor;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerFragment;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

/**
 * The application's component, written by hand in the style of the generated factories: it wires
 * the modules' factories together, and injects every activity and fragment of the app with the
 * app's ApiProvider, a new instance of its view model and the fragment injector.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerApplicationComponent implements ApplicationComponent {

    // Assigned once in initialize and read by inject, injectScreen and getCommonComponent; the
    // constructor's call to initialize is what makes them non-null.
    private Provider<Context> contextProvider;
    private Provider<Map<String, String>> stringMapProvider;
    private Provider<SharedPreferences> sharedPreferencesProvider;
    private Provider<AppDelegate> appDelegateProvider;
    private Provider<NetworkConfig> networkConfigProvider;
    private Provider<ApiProvider> apiProvider;
    private Provider<AppService> appServiceProvider;
    // The injector that screens receive for their child fragments; its map answers every class
    // with injectScreen.
    private DispatchingAndroidInjector<Fragment> fragmentInjector;

    private DaggerApplicationComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(Builder builder) {
        // These are two distinct AppModule classes: appModule feeds the common factories and
        // module feeds the app-level ones.
        AppModule appModule = new AppModule();
        application.di.module.AppModule module = new application.di.module.AppModule();
        // The Application set on the Builder serves as the Context, so it must be set before
        // build.
        contextProvider = InstanceFactory.create((Context) builder.application);
        stringMapProvider = StringMapFactory.create(appModule);
        sharedPreferencesProvider = SharedPreferencesFactory.create(appModule, contextProvider);
        // Each get builds a new SignatureInterceptor from the string map.
        Provider<SignatureInterceptor> signatureProvider = () -> new SignatureInterceptor(stringMapProvider.get());
        // One API client for the component, built on first get from the string map, the shared
        // Gson and the interceptor provider.
        Provider apiClientProvider = DoubleCheck.provider(ApiClientFactory.create(stringMapProvider,
                () -> GsonProvider.getInstance().getGson(), signatureProvider));
        Provider commonConfigProvider = DoubleCheck.provider(AppModule_ProvideCommonConfigFactory.create(module));
        Provider activityTrackerProvider = DoubleCheck.provider(
                AppModule_ProvideActivityTrackerFactory.create(module, commonConfigProvider));
        // Not wrapped in DoubleCheck, so each get goes through the factory again.
        Provider sessionStoreProvider = AppModule_ProvideSessionStoreFactory.create(module,
                sharedPreferencesProvider, stringMapProvider);
        appDelegateProvider = DoubleCheck.provider(AppDelegate_Factory.create(apiClientProvider,
                stringMapProvider, sessionStoreProvider, commonConfigProvider, activityTrackerProvider));
        // Each factory captures the provider objects it is handed, so those must exist before it
        // is created. Reordering these assignments would pass a factory null.
        networkConfigProvider = AppModule_ProvideAppDelegateFactory.create(module, appDelegateProvider);
        RetrofitFactory retrofitProvider = RetrofitFactory.create(new RetrofitModule(), contextProvider,
                networkConfigProvider);
        // One ApiProvider for the component; it holds the Retrofit factory and builds each API
        // interface at most once.
        apiProvider = DoubleCheck.provider(() -> new ApiProvider(retrofitProvider));
        appServiceProvider = AppServiceFactory.create(appModule, apiProvider);
        // ScreenInjectors holds no entries, but its get answers every key, so every class resolves
        // to injectScreen.
        fragmentInjector = DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
                (Map) new ScreenInjectors());
    }

    @Override
    public AppService getCommonComponent() {
        // appServiceProvider is not memoized, so each call goes back through AppServiceFactory
        // with the component's one ApiProvider.
        return appServiceProvider.get();
    }

    @Override
    public void inject(UChatApplication app) {
        // What the application stores as its component is the NetworkConfig derived from the
        // single app delegate, not this object.
        BaseApplicationInjector.setAppComponent(app, networkConfigProvider.get());
        BaseApplicationInjector.setActivityCallbacks(app, new ActivityLifecycleHook());
        BaseApplicationInjector.setFragmentCallbacks(app, new FragmentLifecycleHook());
        // A dispatching injector separate from fragmentInjector; it also answers every activity
        // class with injectScreen.
        BaseApplicationInjector.setActivityInjector(app,
                DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector((Map) new ScreenInjectors()));
        // The application's own fragment injector has an empty plain map, so no fragment class has
        // a factory there. Child fragments of screens use fragmentInjector instead.
        BaseApplicationInjector.setFragmentInjector(app,
                DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(new HashMap<>()));
    }

    /**
     * Injects one activity or fragment: the fragment injector, and for data-binding screens the
     * ApiProvider and a new view model of the type the screen declares.
     */
    private void injectScreen(Object screen) {
        // The checks are independent, so one screen can match several. Only the view-model step is
        // exclusive, with DataBindingActivity tested before DataBindingFragment.
        if (screen instanceof BaseActivity) {
            BaseActivityInjector.injectFragmentInjector((BaseActivity) screen, fragmentInjector);
        }
        if (screen instanceof DaggerFragment) {
            DaggerFragment_MembersInjector.injectChildFragmentInjector((DaggerFragment) screen, fragmentInjector);
        }
        if (screen instanceof MainActivity) {
            MainActivityPrefs.setPreferences((MainActivity) screen, sharedPreferencesProvider.get());
        }
        if (screen instanceof GameFragment) {
            GameFragment game = (GameFragment) screen;
            // Each GameFragment gets its own Lazy child fragments. The collect fragment is made on
            // the first get of this Lazy, and the same one is returned after that.
            GameFragmentMembersInjector.injectCollectProvider(game, DoubleCheck.lazy((Provider<CollectFragment>)
                    CollectFragmentFactory.create(() -> fragmentInjector, apiProvider,
                            CollectPresenterFactory.create()::createPresenter)::createFragment));
            GameFragmentMembersInjector.injectPlayingProvider(game, DoubleCheck.lazy((Provider<PlayingFragment>)
                    PlayingFragmentFactory.create(() -> fragmentInjector, apiProvider,
                            PlayingPresenterFactory.create()::createPresenter)::createFragment));
        }
        if (screen instanceof AppManagerFragment) {
            // The download and update slots use two different DownloadListFragment classes, one
            // from the list package. Each is constructed on its first get.
            AppManagerInjector.injectDownloadProvider((AppManagerFragment) screen,
                    DoubleCheck.lazy(com.peldevia.gamebox.module.common.download.list.DownloadListFragment::new));
            AppManagerInjector.injectUpdateProvider((AppManagerFragment) screen,
                    DoubleCheck.lazy(com.peldevia.gamebox.module.common.download.DownloadListFragment::new));
        }
        if (screen instanceof DataBindingActivity) {
            DataBindingActivity activity = (DataBindingActivity) screen;
            // Every activity shares the one ApiProvider, but a new view model is created on each
            // injection.
            ViewModelBinder.setComponent(activity, apiProvider.get());
            ViewModelBinder.setViewModel(activity, newViewModel(screen.getClass(), DataBindingActivity.class));
        } else if (screen instanceof DataBindingFragment) {
            DataBindingFragment fragment = (DataBindingFragment) screen;
            FragmentBinder.setComponent(fragment, apiProvider.get());
            FragmentBinder.setViewModel(fragment, newViewModel(screen.getClass(), DataBindingFragment.class));
        }
    }

    /**
     * Creates the view model named by the screen's second type argument of the given base class.
     */
    private static BaseViewModel newViewModel(Class<?> screen, Class<?> base) {
        // bound maps each type parameter met along the superclass chain to the argument a subclass
        // gave it.
        Map<TypeVariable<?>, Type> bound = new HashMap<>();
        Type type = screen;
        while (true) {
            // screen starts as a plain Class; later steps are generic superclasses, which may be
            // parameterized.
            Class<?> raw = (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
            if (type instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                for (int i = 0; i < args.length; i++) {
                    Type arg = args[i];
                    // An argument that is a type variable already bound lower in the chain is
                    // replaced by that binding. For Foo extends Base<FooBinding, FooVm> and
                    // Base<B, V> extends DataBindingActivity<B, V>, Base's V is bound to FooVm
                    // first, so the base's V also resolves to FooVm.
                    bound.put(raw.getTypeParameters()[i], arg instanceof TypeVariable && bound.containsKey(arg) ? bound.get(arg) : arg);
                }
            }
            // The walk ends only at base, so screen must have base as a superclass.
            if (raw == base) {
                break;
            }
            type = raw.getGenericSuperclass();
        }
        // Index 1 is the base's second type parameter. A parameterized argument such as Holder<X>
        // yields its raw class Holder.
        Type vm = bound.get(base.getTypeParameters()[1]);
        Class<?> vmClass = (Class<?>) (vm instanceof ParameterizedType ? ((ParameterizedType) vm).getRawType() : vm);
        try {
            // Needs a no-argument constructor that reflection can call; any failure is rethrown as
            // IllegalStateException naming the screen.
            return (BaseViewModel) vmClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create view model of " + screen, e);
        }
    }

    /**
     * The injector factories of all screens, looked up by the screen's class.
     */
    private class ScreenInjectors extends HashMap<Class<?>, Provider<AndroidInjector.Factory<?>>> {
        @Override
        public Provider<AndroidInjector.Factory<?>> get(Object key) {
            // The factory ignores the instance it is created for; the injector it returns injects
            // whatever screen it is given through injectScreen.
            return () -> instance -> DaggerApplicationComponent.this::injectScreen;
        }
    }

    public static final class Builder implements ApplicationComponent.Builder {
        private Application application;

        private Builder() {
        }

        @Override
        public Builder application(Application application) {
            // Returns this for chaining; it must be called before build.
            this.application = application;
            return this;
        }

        @Override
        public ApplicationComponent build() {
            // Each build makes a new component with its own single-instance providers.
            return new DaggerApplicationComponent(this);
        }
    }
}
