/*
 * Builds the dependency graph for the Android app and injects the application, its activities and
 * its fragments. The root creates shared objects once: the Context, four SharedPreferences files,
 * seven preference stores merged into one settings repository, Gson, the OkHttp and Retrofit
 * stack, AppDatabase, and the location request and client. A class-keyed map sends each of six
 * screen classes to a builder, which makes a new subcomponent per screen instance. Each
 * subcomponent wires that screen's API services, repositories and ViewModels from the root's
 * providers, then sets the screen's fields. Subcomponent providers are unscoped, so each get()
 * builds new objects, while anything taken from the root stays a single shared instance.
 */
package app.di2;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.Gson;
import com.dravinor.refactoring.ActivityInjectors;
import com.dravinor.refactoring.DraviNorApp;
import com.dravinor.refactoring.core.base.BaseActivityBinder;
import com.dravinor.refactoring.core.base.LifecycleFactoryBinder;
import com.dravinor.refactoring.core.base.ViewModelFactoryBinder;
import com.dravinor.refactoring.core.data.db.AppDatabase;
import com.dravinor.refactoring.core.data.shared_repo.SharedRepoImpl;
import com.dravinor.refactoring.core.data.shared_repo.SharedRepoImplFactory;
import com.dravinor.refactoring.core.data.shared_repo.SharedRepository;
import com.dravinor.refactoring.core.data.shared_repo.network.SharedApiService;
import com.dravinor.refactoring.features.home_activity.HomeActivity;
import com.dravinor.refactoring.features.home_activity.HomeActivityInjector;
import com.dravinor.refactoring.features.home_activity.HomeActivityViewModel;
import com.dravinor.refactoring.features.home_activity.HomeActivityViewModelFactory;
import com.dravinor.refactoring.features.home_activity.data.HomeActivityRepoImpl;
import com.dravinor.refactoring.features.home_activity.data.HomeActivityRepoImplFactory;
import com.dravinor.refactoring.features.home_activity.data.HomeActivityRepository;
import com.dravinor.refactoring.features.home_activity.data.network.HomeScreenApiService;
import com.dravinor.refactoring.features.home_activity.dialogs.permission_dialog.MLPermissionDialog;
import com.dravinor.refactoring.features.home_activity.dialogs.permission_dialog.MLPermissionDialogFactory;
import com.dravinor.refactoring.features.home_activity.dialogs.permission_dialog.MLPermissionViewModel;
import com.dravinor.refactoring.features.home_activity.dialogs.permission_dialog.MLPermissionViewModelFactory;
import com.dravinor.refactoring.features.main_activity.MainActivity;
import com.dravinor.refactoring.features.main_activity.MainActivityInjector;
import com.dravinor.refactoring.features.main_activity.MainActivityViewModelFactory;
import com.dravinor.refactoring.features.main_activity.MainViewModel;
import com.dravinor.refactoring.features.onboarding.get_started.GetStartedFragment;
import com.dravinor.refactoring.features.onboarding.get_started.GetStartedFragmentMembersInjector;
import com.dravinor.refactoring.features.onboarding.get_started.GetStartedViewModel;
import com.dravinor.refactoring.features.onboarding.get_started.GetStartedViewModelFactory;
import com.dravinor.refactoring.features.onboarding.get_started.data.GetStartedDataSource;
import com.dravinor.refactoring.features.onboarding.get_started.data.GetStartedRepoImpl;
import com.dravinor.refactoring.features.onboarding.get_started.data.GetStartedRepoImplFactory;
import com.dravinor.refactoring.features.onboarding.get_started.data.network.GetStartedApiService;
import com.dravinor.refactoring.features.settings.favorites.SettingsAppShortcutsViewModel;
import com.dravinor.refactoring.features.settings.favorites.SettingsAppShortcutsViewModelFactory;
import com.dravinor.refactoring.features.settings.favorites.data.SettingsFavoritesDataSource;
import com.dravinor.refactoring.features.settings.favorites.data.SettingsFavoritesRepoImpl;
import com.dravinor.refactoring.features.settings.favorites.data.SettingsFavoritesRepoImplFactory;
import com.dravinor.refactoring.features.settings.quick_panel_tutorial.QuickPanelTutorialActivity;
import com.dravinor.refactoring.features.settings.quick_panel_tutorial.QuickPanelTutorialViewModel;
import com.dravinor.refactoring.features.settings.quick_panel_tutorial.QuickPanelTutorialViewModelFactory;
import com.dravinor.refactoring.features.splash.SplashFragment;
import com.dravinor.refactoring.features.splash.SplashViewModel;
import com.dravinor.refactoring.features.splash.SplashViewModelFactory;
import com.dravinor.refactoring.features.splash.data.SplashDataSource;
import com.dravinor.refactoring.features.splash.data.SplashRepoImpl;
import com.dravinor.refactoring.features.splash.data.SplashRepoImplFactory;
import com.dravinor.refactoring.features.splash.data.network.SplashApiService;
import com.dravinor.settings.general.MLSettingsAppShortcutsActivity;

import apiinterceptor.ApiLoggingInterceptor;
import apiinterceptor.ApiInterceptorFactory;
import appinjector.ApplicationMembersInjector;
import getstarted.GetStartedFactory;
import homeactivity.HomeActivityRepoFactory;
import app.di2.HomeActivitySubcomponent;
import homeactivity.HomeScreenApiServiceFactory;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import location.LocationFactory;
import location.LocationLiveData;
import mainactivity.MainActivitySubcomponent;
import app.di3.RepositoryFactory3;
import app.di3.AppDatabaseFactory;
import app.di3.DaoFactory;
import app.di3.ApplicationFactory;
import app.di3.ContextFactory;
import app.di3.DaoFactory2;
import app.di3.RepositoryFactory;
import app.di3.FusedLocationClientFactory;
import app.di3.GsonFactory;
import app.di3.LocationRequestFactory;
import app.di3.LoggingInterceptorFactory;
import app.di3.DaoFactory3;
import app.di3.ModelModuleFactory;
import app.di3.OkHttpClientFactory;
import app.di3.RetrofitFactory;
import app.di3.ServiceFactory;
import app.di3.SharedPreferencesFactory;
import app.di3.SharedPreferencesFactory2;
import app.di3.SharedPreferencesFactory3;
import app.di3.SharedPreferencesFactory4;
import app.di3.ServiceFactory2;
import app.di3.RepositoryFactory2;
import app.ui.notes.ImportantNoteDialog;
import app.onboarding.GetStartedApiServiceFactory;
import app.onboarding.GetStartedFragmentSubcomponent;
import app.onboarding.GetStartedRepoFactory;
import app.onboarding.GoogleSignInClientFactory;
import app.preferences.AccountStore;
import app.preferences.ModePrefs;
import app.preferences.TripSettingsFactory;
import app.preferences.SettingsComponent;
import app.preferences.AppPreferences;
import app.preferences.ScoreStoreFactory;
import app.preferences.SettingsStore;
import app.preferences.BasePreferencesImpl;
import app.preferences.ContextPrefsFactory;
import app.preferences.FlagStore;
import app.preferences.ExchangePreferencesImpl;
import app.preferences.SessionSettingsFactory;
import app.preferences.ScoreSetStore;
import app.preferences.DriveScoreStorageImpl;
import app.preferences.ModeSettingsFactory;
import app.preferences.SessionStore;
import app.preferences.UserPrefs;
import app.preferences.UserSettingsFactory;
import app.preferences.StringStore;
import app.preferences.WeatherPrefs;
import app.preferences.TrackingSettingsFactory;
import app.preferences.TimestampFlagStore;
import app.preferences.PaymentPreferencesImpl;
import app.preferences.LogSettingsFactory;
import injection.QuickPanelTutorialActivityInjector;
import app.di.SharedApiServiceFactory;
import app.di.SharedRepoFactory;
import app.di.settings.FavoritesRepositoryProvider;
import app.di.settings.ShortcutsActivitySubcomponent;
import splash.SplashApiServiceFactory;
import splash.SplashFragmentSubcomponent;
import splash.SplashRepoFactory;
import app.subscription.dialog.FreeTrialStartedDialog;
import app.subscription.dialog.FreeTrialToExpireDialog;
import app.subscription.dialog.SubscribeDialog;
import supportinjector.ActivityMembersInjector;
import supportinjector.FragmentMembersInjector;
import location.LocationPermissionDialog;
import app.viewmodel.ViewModelFactory;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Root of the dependency graph for the application. It owns the app-wide providers, all wrapped in
 * DoubleCheck, and lends them by direct field access to the six nested subcomponents.
 * dagger.android creates a new subcomponent for each activity or fragment it injects. The only way
 * to build this class is builder(). After that, inject(DraviNorApp) fills the application's
 * injector fields.
 */
public final class AppComponent implements ActivitySubcomponent {
  /**
   * Fixed provider that always returns the DraviNorApp passed to create(); every other app-level
   * provider ultimately derives from it.
   */
  private Provider<DraviNorApp> application;

  /**
   * The same application object exposed as a plain Application; the Context provider below is
   * derived from this one.
   */
  private Provider<Application> applicationProvider;

  /**
   * The single Context shared by the whole graph: preferences, database, location client, sign-in
   * client and every ViewModel factory take it from here.
   */
  private Provider<Context> mainApplicationProvider;

  /**
   * First preferences file; the three-file stores, the flag store, the tracking store and the mode
   * store all read it.
   */
  private Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Second preferences file, passed to the three-file stores.
   */
  private Provider<SharedPreferences> sharedPreferencesProvider2;

  /**
   * Third preferences file; only the store built by TripSettingsFactory receives it.
   */
  private Provider<SharedPreferences> sharedPreferencesProvider3;

  /**
   * Concrete store built from the first three files; the interface-typed provider on the next
   * field is what the settings repository receives.
   */
  private Provider<ModePrefs> accountPreferencesImplProvider;

  private Provider<AccountStore> accountPreferencesProvider;

  /**
   * Fourth preferences file; it is created after the first store because only the later stores
   * consume it.
   */
  private Provider<SharedPreferences> sharedPreferencesProvider4;

  private Provider<BasePreferencesImpl> devicePreferencesImplProvider;

  private Provider<SettingsStore> devicePreferencesProvider;

  private Provider<UserPrefs> sessionPreferencesImplProvider;

  private Provider<SessionStore> sessionPreferencesProvider;

  private Provider<PaymentPreferencesImpl> userPreferencesImplProvider;

  private Provider<TimestampFlagStore> userPreferencesProvider;

  private Provider<ExchangePreferencesImpl> flagPreferencesImplProvider;

  private Provider<FlagStore> flagPreferencesProvider;

  private Provider<WeatherPrefs> trackingPreferencesImplProvider;

  private Provider<StringStore> trackingPreferencesProvider;

  private Provider<DriveScoreStorageImpl> modePreferencesImplProvider;

  private Provider<ScoreSetStore> modePreferencesProvider;

  /**
   * Concrete settings repository, built once from the seven interface-typed store providers.
   */
  private Provider<AppPreferences> appSettingsRepositoryImplProvider;

  /**
   * The provider every subcomponent and the application read for settings; as a DoubleCheck it
   * hands out one shared instance to all screens.
   */
  private Provider<SettingsComponent> appSettingsRepositoryProvider;

  /**
   * Gson instance used by Retrofit for body conversion.
   */
  private Provider<Gson> gsonProvider;

  private Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private Provider<ApiLoggingInterceptor> apiInterceptorProvider;

  /**
   * Built from the two interceptor providers; the order in which the interceptors run is set
   * inside OkHttpClientFactory.
   */
  private Provider<OkHttpClient> okhttpClientProvider;

  /**
   * Single Retrofit built from Gson and the OkHttp client; each subcomponent creates its own API
   * service proxies from it.
   */
  private Provider<Retrofit> retrofitProvider;

  /**
   * One AppDatabase for the app; the home and splash repositories both receive this same instance.
   */
  private Provider<AppDatabase> databaseBuilderProvider;

  private Provider<LocationRequest> locationRequestProvider;

  private Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider;

  /**
   * Each get() returns a new builder, so every MainActivity instance gets its own subcomponent and
   * its own ViewModel providers.
   */
  private Provider<MainActivitySubcomponent.Builder> mainActivitySubcomponentBuilderProvider;

  private Provider<HomeActivitySubcomponent.HomeActivitySubcomponentBuilder> homeActivitySubcomponentBuilderProvider;

  private Provider<SplashFragmentSubcomponent.SplashFragmentSubcomponentBuilder> splashFragmentSubcomponentBuilderProvider;

  private Provider<GetStartedFragmentSubcomponent.GetStartedFragmentSubcomponentBuilder> getStartedFragmentSubcomponentBuilderProvider;

  private Provider<QuickPanelTutorialActivityInjector.Builder> quickPanelTutorialActivitySubcomponentBuilderProvider;

  /**
   * Registered under MLSettingsAppShortcutsActivity; unlike the other five entries, it yields a
   * Factory type rather than a Builder.
   */
  private Provider<ShortcutsActivitySubcomponent.Factory> shortcutsActivitySubcomponentFactoryProvider;

  /**
   * Field initializers run before the constructor body, so this is already set when initialize()
   * creates the anonymous providers that capture it.
   */
  private final AppComponent appComponent = this;

  /**
   * Private, so instances come only from the nested Builder, which has already checked the
   * argument for null.
   */
  private AppComponent(DraviNorApp initApplication) {

    initialize(initApplication);

  }

  /**
   * Builds a new dispatcher on each call, wrapping a freshly built map. The second, empty map
   * means no injector is bound by class name. dagger.android looks up the exact runtime class of
   * the object being injected, so a subclass of a mapped screen finds no factory.
   */
  private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
  }

  /**
   * Returns a factory, not a builder. Callers must call create(app) on it and then inject(app) on
   * the result.
   */
  public static ActivitySubcomponent.Factory builder() {
    return new Builder();
  }

    /**
     * The six builder providers only capture appComponent and are not called here, so defining
     * them first is safe. Every DoubleCheck line, by contrast, passes provider fields into a
     * factory's create(). Each such field must therefore be assigned before the line that uses it,
     * or the factory would capture null. For example, moving the okhttpClientProvider line below
     * the retrofitProvider line would hand RetrofitFactory a null client provider.
     */
    @SuppressWarnings("unchecked")
  private void initialize(final DraviNorApp initApplication) {
    this.mainActivitySubcomponentBuilderProvider = new Provider<MainActivitySubcomponent.Builder>() {
      @Override
      public MainActivitySubcomponent.Builder get() {
        return new MainSubcomponentBuilder(appComponent);
      }
    };
    this.homeActivitySubcomponentBuilderProvider = new Provider<HomeActivitySubcomponent.HomeActivitySubcomponentBuilder>() {
      @Override
      public HomeActivitySubcomponent.HomeActivitySubcomponentBuilder get() {
        return new HomeActivitySubcomponentBuilder(appComponent);
      }
    };
    this.splashFragmentSubcomponentBuilderProvider = new Provider<SplashFragmentSubcomponent.SplashFragmentSubcomponentBuilder>() {
      @Override
      public SplashFragmentSubcomponent.SplashFragmentSubcomponentBuilder get() {
        return new SplashSubcomponentBuilder(appComponent);
      }
    };
    this.getStartedFragmentSubcomponentBuilderProvider = new Provider<GetStartedFragmentSubcomponent.GetStartedFragmentSubcomponentBuilder>() {
      @Override
      public GetStartedFragmentSubcomponent.GetStartedFragmentSubcomponentBuilder get() {
        return new GetStartedSubcomponentBuilder(appComponent);
      }
    };
    this.quickPanelTutorialActivitySubcomponentBuilderProvider = new Provider<QuickPanelTutorialActivityInjector.Builder>() {
      @Override
      public QuickPanelTutorialActivityInjector.Builder get() {
        return new QuickPanelTutorialSubcomponentBuilder(appComponent);
      }
    };
    this.shortcutsActivitySubcomponentFactoryProvider = new Provider<ShortcutsActivitySubcomponent.Factory>() {
      @Override
      public ShortcutsActivitySubcomponent.Factory get() {
        return new SettingsAppShortcutsSubcomponentBuilder(appComponent);
      }
    };
    // Wraps the already non-null application so that factories can depend on it like any other
    // provider.
    this.application = InstanceFactory.create(initApplication);
    this.applicationProvider = DoubleCheck.provider(ApplicationFactory.create(application));
    this.mainApplicationProvider = DoubleCheck.provider(ContextFactory.create(applicationProvider));
    // The three-file stores take (shared, app, global) as first, fourth, second. Their app file
    // must be "MyPref", which AppSettings reads too (trial_left_seconds, device_name,
    // key_selected_mode), and their global file "global_pref", which GlobalPreferences reads. So:
    // first = "Ping preferences", second = "global_pref", third = "active_pref", fourth = "MyPref".
    this.sharedPreferencesProvider = DoubleCheck.provider(SharedPreferencesFactory4.create(mainApplicationProvider));
    // Factory numbers run opposite to the field numbers: SharedPreferencesFactory4 feeds the first
    // field, 3 the second, 2 the third, and the unnumbered SharedPreferencesFactory the fourth.
    // Match files by field, not by factory name.
    this.sharedPreferencesProvider2 = DoubleCheck.provider(SharedPreferencesFactory3.create(mainApplicationProvider));
    this.sharedPreferencesProvider3 = DoubleCheck.provider(SharedPreferencesFactory2.create(mainApplicationProvider));
    // This store is the only one given the third file, and it takes exactly the first three files,
    // in field order.
    this.accountPreferencesImplProvider = DoubleCheck.provider(TripSettingsFactory.create(sharedPreferencesProvider, sharedPreferencesProvider2, sharedPreferencesProvider3));
    // Narrows the concrete store to the AccountStore interface; the same Impl-then-interface
    // pairing repeats for each of the seven stores.
    this.accountPreferencesProvider = DoubleCheck.provider(RepositoryFactory3.create(accountPreferencesImplProvider));
    this.sharedPreferencesProvider4 = DoubleCheck.provider(SharedPreferencesFactory.create(mainApplicationProvider));
    // Besides the three files, this store receives the Context, the only store here that does.
    this.devicePreferencesImplProvider = DoubleCheck.provider(ContextPrefsFactory.create(sharedPreferencesProvider, sharedPreferencesProvider4, sharedPreferencesProvider2, mainApplicationProvider));
    this.devicePreferencesProvider = DoubleCheck.provider(DaoFactory2.create(devicePreferencesImplProvider));
    this.sessionPreferencesImplProvider = DoubleCheck.provider(UserSettingsFactory.create(sharedPreferencesProvider, sharedPreferencesProvider4, sharedPreferencesProvider2));
    this.sessionPreferencesProvider = DoubleCheck.provider(ServiceFactory.create(sessionPreferencesImplProvider));
    this.userPreferencesImplProvider = DoubleCheck.provider(LogSettingsFactory.create(sharedPreferencesProvider, sharedPreferencesProvider4, sharedPreferencesProvider2));
    this.userPreferencesProvider = DoubleCheck.provider(RepositoryFactory2.create(userPreferencesImplProvider));
    // The flag, tracking and mode stores are each built from the first file alone.
    this.flagPreferencesImplProvider = DoubleCheck.provider(SessionSettingsFactory.create(sharedPreferencesProvider));
    this.flagPreferencesProvider = DoubleCheck.provider(RepositoryFactory.create(flagPreferencesImplProvider));
    this.trackingPreferencesImplProvider = DoubleCheck.provider(TrackingSettingsFactory.create(sharedPreferencesProvider));
    this.trackingPreferencesProvider = DoubleCheck.provider(ServiceFactory2.create(trackingPreferencesImplProvider));
    this.modePreferencesImplProvider = DoubleCheck.provider(ModeSettingsFactory.create(sharedPreferencesProvider));
    this.modePreferencesProvider = DoubleCheck.provider(DaoFactory3.create(modePreferencesImplProvider));
    // The app-wide settings repository is composed of the seven preference groups above.
    this.appSettingsRepositoryImplProvider = DoubleCheck.provider(ScoreStoreFactory.create(accountPreferencesProvider, devicePreferencesProvider, sessionPreferencesProvider, userPreferencesProvider, flagPreferencesProvider, trackingPreferencesProvider, modePreferencesProvider));
    // Subcomponents and injection methods read this interface-typed provider, never the Impl one.
    // Which class backs SettingsComponent is therefore decided only in the line above and in
    // this factory.
    this.appSettingsRepositoryProvider = DoubleCheck.provider(DaoFactory.create(appSettingsRepositoryImplProvider));
    // Gson, both interceptors, the location request and the database are each built once per
    // AppComponent and reused by every subcomponent.
    this.gsonProvider = DoubleCheck.provider(GsonFactory.create());
    this.loggingInterceptorProvider = DoubleCheck.provider(LoggingInterceptorFactory.create());
    this.apiInterceptorProvider = DoubleCheck.provider(ApiInterceptorFactory.create());
    this.okhttpClientProvider = DoubleCheck.provider(OkHttpClientFactory.create(loggingInterceptorProvider, apiInterceptorProvider));
    this.retrofitProvider = DoubleCheck.provider(RetrofitFactory.create(gsonProvider, okhttpClientProvider));
    this.databaseBuilderProvider = DoubleCheck.provider(AppDatabaseFactory.create(mainApplicationProvider));
    this.locationRequestProvider = DoubleCheck.provider(LocationRequestFactory.create());
    // The location client is built from the shared Context; HomeSubcomponent pairs it with the
    // request above inside each LocationLiveData.
    this.fusedLocationProviderClientProvider = DoubleCheck.provider(FusedLocationClientFactory.create(mainApplicationProvider));
  }

  /**
   * Called through inject(). The two setter calls each get their own dispatcher instance, but both
   * are built from the same six-entry map and the same singleton builder providers.
   */
  @CanIgnoreReturnValue
  @SuppressWarnings("unchecked")
  private DraviNorApp injectDraviNorApp(DraviNorApp instance) {
    ApplicationMembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
    ActivityInjectors.setAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
    // Calling get() here forces the whole settings chain (four files, seven stores, repository) to
    // be created at application injection time rather than lazily.
    ActivityInjectors.setPreferences(instance, appSettingsRepositoryProvider.get());
    return instance;
  }

  /**
   * Guava's builder throws on duplicate keys, so each screen class may appear only once. The raw
   * Provider casts are needed because each entry's provider is typed to its own builder class,
   * while the map's value type is the shared AndroidInjector.Factory.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfFactoryOf() {
    return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(6)
        .put(MainActivity.class, (Provider) mainActivitySubcomponentBuilderProvider)
        .put(HomeActivity.class, (Provider) homeActivitySubcomponentBuilderProvider)
        .put(SplashFragment.class, (Provider) splashFragmentSubcomponentBuilderProvider)
        .put(GetStartedFragment.class, (Provider) getStartedFragmentSubcomponentBuilderProvider)
        .put(QuickPanelTutorialActivity.class, (Provider) quickPanelTutorialActivitySubcomponentBuilderProvider)
        .put(MLSettingsAppShortcutsActivity.class, (Provider) shortcutsActivitySubcomponentFactoryProvider)
        .build();
  }

  /**
   * The single entry point that injects the application; it ignores the returned instance.
   */
  @Override
  public void inject(DraviNorApp application) {
    injectDraviNorApp(application);
  }

  /**
   * Named Builder but acts as the root factory. A null application fails here with an exception,
   * before any provider is created.
   */
  private static final class Builder implements ActivitySubcomponent.Factory {
    @SuppressWarnings("unchecked")
    @Override
    public ActivitySubcomponent create(DraviNorApp activity) {
      Preconditions.checkNotNull(activity);
      return new AppComponent(activity);
    }
  }

  /**
   * Each create() call checks the activity for null and returns a new subcomponent bound to this
   * AppComponent.
   */
  private static final class SettingsAppShortcutsSubcomponentBuilder extends ShortcutsActivitySubcomponent.Factory {
    private final AppComponent appComponent;

    private SettingsAppShortcutsSubcomponentBuilder(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ShortcutsActivitySubcomponent create(MLSettingsAppShortcutsActivity activity) {
      Preconditions.checkNotNull(activity);
      return new SettingsAppShortcutsSubcomponent(appComponent, activity);
    }
  }

  /**
   * Holds three unscoped providers for MLSettingsAppShortcutsActivity. Each ViewModel request
   * rebuilds its favorites repository, while settings and Context stay the app-wide singletons.
   */
  private static final class SettingsAppShortcutsSubcomponent implements ShortcutsActivitySubcomponent {
    private Provider<SettingsFavoritesRepoImpl> favoritesRepoImpl2Provider;

    private Provider<SettingsFavoritesDataSource> favoritesRepoProvider;

    private Provider<SettingsAppShortcutsViewModel> settingsAppShortcutsViewModelProvider;

    private final SettingsAppShortcutsSubcomponent settingsAppShortcutsSubcomponent = this;

    private final AppComponent appComponent;

    private SettingsAppShortcutsSubcomponent(AppComponent appComponent,
        MLSettingsAppShortcutsActivity instance) {
      this.appComponent = appComponent;

      initialize(instance);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final MLSettingsAppShortcutsActivity instance) {
      // The favorites repository reads the shared settings repository, so it sees the same
      // preference values as every other screen.
      this.favoritesRepoImpl2Provider = SettingsFavoritesRepoImplFactory.create(appComponent.appSettingsRepositoryProvider);
      this.favoritesRepoProvider = FavoritesRepositoryProvider.create(favoritesRepoImpl2Provider);
      // The ViewModel receives the settings repository both directly and through the favorites
      // repository; both paths reach the same singleton instance.
      this.settingsAppShortcutsViewModelProvider = SettingsAppShortcutsViewModelFactory.create(appComponent.appSettingsRepositoryProvider, favoritesRepoProvider, appComponent.mainApplicationProvider);
    }

    @Override
    public void inject(MLSettingsAppShortcutsActivity inputActivity) {
      injectMLSettingsAppShortcutsActivity(inputActivity);
    }

    @CanIgnoreReturnValue
    @SuppressWarnings("unchecked")
    private MLSettingsAppShortcutsActivity injectMLSettingsAppShortcutsActivity(
        MLSettingsAppShortcutsActivity instance) {
      // The screen receives the app-level dispatcher so that any fragments it hosts can be routed
      // through the same class-keyed map.
      ActivityMembersInjector.injectAndroidInjector(instance, appComponent.dispatchingAndroidInjectorOfObject());
      // A new ViewModelFactory is built for each injection. Its map holds a single entry, so only
      // SettingsAppShortcutsViewModel can be created through it.
      BaseActivityBinder.setViewModelFactory(instance, getViewModelFactory());
      // A new LocationPermissionDialog and a new progress dialog are made for each activity
      // instance; neither is shared between screens.
      BaseActivityBinder.setLocationPermissionDialog(instance, new LocationPermissionDialog());
      BaseActivityBinder.setProgressDialog(instance, ModelModuleFactory.provideProgressDialog());
      return instance;
    }

    /**
     * One-entry map; the raw cast is needed because the provider's declared type is the concrete
     * ViewModel, not ViewModel.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(SettingsAppShortcutsViewModel.class, (Provider) settingsAppShortcutsViewModelProvider);
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }
  }

  private static final class QuickPanelTutorialSubcomponentBuilder extends QuickPanelTutorialActivityInjector.Builder {
    private final AppComponent appComponent;

    private QuickPanelTutorialSubcomponentBuilder(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public QuickPanelTutorialActivityInjector create(QuickPanelTutorialActivity activity) {
      Preconditions.checkNotNull(activity);
      return new QuickPanelTutorialSubcomponent(appComponent, activity);
    }
  }

  /**
   * Subcomponent for QuickPanelTutorialActivity; its only graph-built object is the tutorial
   * ViewModel, and the activity setup mirrors that of the other BaseActivityBinder screens.
   */
  private static final class QuickPanelTutorialSubcomponent implements QuickPanelTutorialActivityInjector {
    private Provider<QuickPanelTutorialViewModel> quickPanelTutorialViewModelProvider;

    private final QuickPanelTutorialSubcomponent quickPanelTutorialSubcomponent = this;

    private final AppComponent appComponent;

    private QuickPanelTutorialSubcomponent(AppComponent appComponent,
        QuickPanelTutorialActivity instance) {
      this.appComponent = appComponent;

      initialize(instance);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final QuickPanelTutorialActivity instance) {
      // The tutorial ViewModel needs only the shared settings repository and the Context.
      this.quickPanelTutorialViewModelProvider = QuickPanelTutorialViewModelFactory.create(appComponent.appSettingsRepositoryProvider, appComponent.mainApplicationProvider);
    }

    @Override
    public void inject(QuickPanelTutorialActivity inputActivity) {
      injectQuickPanelTutorialActivity(inputActivity);
    }

    @CanIgnoreReturnValue
    @SuppressWarnings("unchecked")
    private QuickPanelTutorialActivity injectQuickPanelTutorialActivity(
        QuickPanelTutorialActivity instance) {
      // Same four-step activity setup as the shortcuts screen: dispatcher, a one-entry
      // ViewModelFactory, a new permission dialog and a new progress dialog.
      ActivityMembersInjector.injectAndroidInjector(instance, appComponent.dispatchingAndroidInjectorOfObject());
      BaseActivityBinder.setViewModelFactory(instance, getViewModelFactory());
      BaseActivityBinder.setLocationPermissionDialog(instance, new LocationPermissionDialog());
      BaseActivityBinder.setProgressDialog(instance, ModelModuleFactory.provideProgressDialog());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(QuickPanelTutorialViewModel.class, (Provider) quickPanelTutorialViewModelProvider);
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Creates a GetStartedSubcomponent per GetStartedFragment instance after a null check.
   */
  private static final class GetStartedSubcomponentBuilder extends GetStartedFragmentSubcomponent.GetStartedFragmentSubcomponentBuilder {
    private final AppComponent appComponent;

    private GetStartedSubcomponentBuilder(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public GetStartedFragmentSubcomponent create(GetStartedFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new GetStartedSubcomponent(appComponent, fragment);
    }
  }

  /**
   * Subcomponent for GetStartedFragment. It builds two repository chains on the shared Retrofit,
   * one specific to this screen and one shared-API chain, and feeds both to the ViewModel.
   */
  private static final class GetStartedSubcomponent implements GetStartedFragmentSubcomponent {
    private Provider<GetStartedApiService> getStartedApiServiceProvider;

    private Provider<GetStartedRepoImpl> getStartedRepoImplProvider;

    private Provider<GetStartedDataSource> getStartedRepositoryProvider;

    private Provider<SharedApiService> sharedApiServiceProvider;

    private Provider<SharedRepoImpl> sharedRepoImplProvider;

    private Provider<SharedRepository> sharedRepositoryProvider;

    private Provider<GetStartedViewModel> getStartedViewModelProvider;

    private final GetStartedSubcomponent getStartedSubcomponent = this;

    private final AppComponent appComponent;

    private GetStartedSubcomponent(AppComponent appComponent, GetStartedFragment instance) {
      this.appComponent = appComponent;

      initialize(instance);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final GetStartedFragment instance) {
      // The API service provider is unscoped, so each repository built from it gets its own
      // service from the single Retrofit.
      this.getStartedApiServiceProvider = GetStartedApiServiceFactory.create(appComponent.retrofitProvider);
      this.getStartedRepoImplProvider = GetStartedRepoImplFactory.create(getStartedApiServiceProvider, appComponent.appSettingsRepositoryProvider, appComponent.mainApplicationProvider);
      this.getStartedRepositoryProvider = GetStartedRepoFactory.create(getStartedRepoImplProvider);
      // The same shared-API chain is rebuilt in the splash and home subcomponents; instances are
      // never shared across those subcomponents.
      this.sharedApiServiceProvider = SharedApiServiceFactory.create(appComponent.retrofitProvider);
      this.sharedRepoImplProvider = SharedRepoImplFactory.create(sharedApiServiceProvider, appComponent.appSettingsRepositoryProvider, appComponent.mainApplicationProvider);
      this.sharedRepositoryProvider = SharedRepoFactory.create(sharedRepoImplProvider);
      // The argument order is screen repository, shared repository, settings, Context; the
      // ViewModel is rebuilt, along with both chains, on each get().
      this.getStartedViewModelProvider = GetStartedViewModelFactory.create(getStartedRepositoryProvider, sharedRepositoryProvider, appComponent.appSettingsRepositoryProvider, appComponent.mainApplicationProvider);
    }

    @Override
    public void inject(GetStartedFragment inputFragment) {
      injectGetStartedFragment(inputFragment);
    }

    @CanIgnoreReturnValue
    @SuppressWarnings("unchecked")
    private GetStartedFragment injectGetStartedFragment(GetStartedFragment instance) {
      // Fragments use FragmentMembersInjector and LifecycleFactoryBinder, rather than the activity
      // binders, and receive no dialogs.
      FragmentMembersInjector.injectAndroidInjector(instance, appComponent.dispatchingAndroidInjectorOfObject());
      LifecycleFactoryBinder.setViewModelFactory(instance, getViewModelFactory());
      // A new GetStartedFactory is created on each injection and set as the fragment's analytics
      // member.
      GetStartedFragmentMembersInjector.injectAnalytics(instance, new GetStartedFactory());
      // The sign-in client is built on the spot during injection, not through a provider.
      GetStartedFragmentMembersInjector.injectGoogleSignInClient(instance, googleSignInClient());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(GetStartedViewModel.class, (Provider) getStartedViewModelProvider);
    }

    /**
     * Reads the Context singleton immediately, so a new client is created every time this method
     * is called.
     */
    private GoogleSignInClient googleSignInClient() {
      return GoogleSignInClientFactory.provideGoogleSignInClient(appComponent.mainApplicationProvider.get());
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Creates a HomeSubcomponent per HomeActivity instance after a null check.
   */
  private static final class HomeActivitySubcomponentBuilder extends HomeActivitySubcomponent.HomeActivitySubcomponentBuilder {
    private final AppComponent appComponent;

    private HomeActivitySubcomponentBuilder(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public HomeActivitySubcomponent create(HomeActivity activity) {
      Preconditions.checkNotNull(activity);
      return new HomeSubcomponent(appComponent, activity);
    }
  }

  /**
   * Creates a SplashSubcomponent per SplashFragment instance after a null check.
   */
  private static final class SplashSubcomponentBuilder extends SplashFragmentSubcomponent.SplashFragmentSubcomponentBuilder {
    private final AppComponent appComponent;

    private SplashSubcomponentBuilder(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SplashFragmentSubcomponent create(SplashFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SplashSubcomponent(appComponent, fragment);
    }
  }

  /**
   * Subcomponent for SplashFragment. It mirrors the get-started wiring, except that its repository
   * also receives the shared AppDatabase.
   */
  private static final class SplashSubcomponent implements SplashFragmentSubcomponent {
    private Provider<SplashApiService> splashApiServiceProvider;

    private Provider<SplashRepoImpl> splashRepoImplProvider;

    private Provider<SplashDataSource> splashRepositoryProvider;

    private Provider<SharedApiService> sharedApiServiceProvider;

    private Provider<SharedRepoImpl> sharedRepoImplProvider;

    private Provider<SharedRepository> sharedRepositoryProvider;

    private Provider<SplashViewModel> splashViewModelProvider;

    private final SplashSubcomponent splashSubcomponent = this;

    private final AppComponent appComponent;

    private SplashSubcomponent(AppComponent appComponent, SplashFragment instance) {
      this.appComponent = appComponent;

      initialize(instance);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SplashFragment instance) {
      this.splashApiServiceProvider = SplashApiServiceFactory.create(appComponent.retrofitProvider);
      // The splash repository is built from the API service, the settings repository, the single
      // database and the Context.
      this.splashRepoImplProvider = SplashRepoImplFactory.create(splashApiServiceProvider, appComponent.appSettingsRepositoryProvider, appComponent.databaseBuilderProvider, appComponent.mainApplicationProvider);
      this.splashRepositoryProvider = SplashRepoFactory.create(splashRepoImplProvider);
      this.sharedApiServiceProvider = SharedApiServiceFactory.create(appComponent.retrofitProvider);
      this.sharedRepoImplProvider = SharedRepoImplFactory.create(sharedApiServiceProvider, appComponent.appSettingsRepositoryProvider, appComponent.mainApplicationProvider);
      this.sharedRepositoryProvider = SharedRepoFactory.create(sharedRepoImplProvider);
      // The same Context singleton is passed to two separate parameters of the ViewModel factory.
      this.splashViewModelProvider = SplashViewModelFactory.create(splashRepositoryProvider, sharedRepositoryProvider, appComponent.appSettingsRepositoryProvider, appComponent.mainApplicationProvider, appComponent.mainApplicationProvider);
    }

    @Override
    public void inject(SplashFragment inputFragment) {
      injectSplashFragment(inputFragment);
    }

    @CanIgnoreReturnValue
    @SuppressWarnings("unchecked")
    private SplashFragment injectSplashFragment(SplashFragment instance) {
      // The only members set here are the dispatcher and a one-entry ViewModelFactory for
      // SplashViewModel.
      FragmentMembersInjector.injectAndroidInjector(instance, appComponent.dispatchingAndroidInjectorOfObject());
      LifecycleFactoryBinder.setViewModelFactory(instance, getViewModelFactory());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(SplashViewModel.class, (Provider) splashViewModelProvider);
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Creates a MainSubcomponent per MainActivity instance after a null check.
   */
  private static final class MainSubcomponentBuilder extends MainActivitySubcomponent.Builder {
    private final AppComponent appComponent;

    private MainSubcomponentBuilder(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MainActivitySubcomponent create(MainActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MainSubcomponent(appComponent, activity);
    }
  }

  /**
   * Subcomponent for MainActivity; its one ViewModel reads settings and Context from the root.
   */
  private static final class MainSubcomponent implements MainActivitySubcomponent {
    private Provider<MainViewModel> mainViewModelProvider;

    private final MainSubcomponent mainSubcomponent = this;

    private final AppComponent appComponent;

    private MainSubcomponent(AppComponent appComponent, MainActivity instance) {
      this.appComponent = appComponent;

      initialize(instance);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final MainActivity instance) {
      // MainViewModel is built from the settings repository and the Context only.
      this.mainViewModelProvider = MainActivityViewModelFactory.create(appComponent.appSettingsRepositoryProvider, appComponent.mainApplicationProvider);
    }

    @Override
    public void inject(MainActivity inputActivity) {
      injectMainActivity(inputActivity);
    }

    @CanIgnoreReturnValue
    @SuppressWarnings("unchecked")
    private MainActivity injectMainActivity(MainActivity instance) {
      ActivityMembersInjector.injectAndroidInjector(instance, appComponent.dispatchingAndroidInjectorOfObject());
      BaseActivityBinder.setViewModelFactory(instance, getViewModelFactory());
      BaseActivityBinder.setLocationPermissionDialog(instance, new LocationPermissionDialog());
      BaseActivityBinder.setProgressDialog(instance, ModelModuleFactory.provideProgressDialog());
      // The activity also receives the settings repository directly; it is the same instance its
      // ViewModel sees.
      MainActivityInjector.injectPreferences(instance, appComponent.appSettingsRepositoryProvider.get());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(MainViewModel.class, (Provider) mainViewModelProvider);
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Subcomponent for HomeActivity. It creates the home and shared repository chains and a
   * LocationLiveData, then two ViewModels, and it builds a permission dialog that gets its own
   * ViewModelFactory.
   */
  private static final class HomeSubcomponent implements HomeActivitySubcomponent {
    private Provider<HomeScreenApiService> homeScreenApiServiceProvider;

    private Provider<HomeActivityRepoImpl> homeActivityRepoImplProvider;

    private Provider<HomeActivityRepository> homeActivityRepositoryProvider;

    private Provider<SharedApiService> sharedApiServiceProvider;

    private Provider<SharedRepoImpl> sharedRepoImplProvider;

    private Provider<SharedRepository> sharedRepositoryProvider;

    private Provider<LocationLiveData> locationLiveDataProvider;

    private Provider<HomeActivityViewModel> homeActivityViewModelProvider;

    private Provider<MLPermissionViewModel> mLPermissionViewModelProvider;

    private final HomeSubcomponent homeSubcomponent = this;

    private final AppComponent appComponent;

    private HomeSubcomponent(AppComponent appComponent, HomeActivity instance) {
      this.appComponent = appComponent;

      initialize(instance);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final HomeActivity instance) {
      this.homeScreenApiServiceProvider = HomeScreenApiServiceFactory.create(appComponent.retrofitProvider);
      // Like the splash repository, this one gets the single AppDatabase, so both screens share
      // one database instance.
      this.homeActivityRepoImplProvider = HomeActivityRepoImplFactory.create(homeScreenApiServiceProvider, appComponent.appSettingsRepositoryProvider, appComponent.databaseBuilderProvider, appComponent.mainApplicationProvider);
      this.homeActivityRepositoryProvider = HomeActivityRepoFactory.create(homeActivityRepoImplProvider);
      this.sharedApiServiceProvider = SharedApiServiceFactory.create(appComponent.retrofitProvider);
      this.sharedRepoImplProvider = SharedRepoImplFactory.create(sharedApiServiceProvider, appComponent.appSettingsRepositoryProvider, appComponent.mainApplicationProvider);
      this.sharedRepositoryProvider = SharedRepoFactory.create(sharedRepoImplProvider);
      // Unscoped, so each HomeActivityViewModel gets its own LocationLiveData, while the location
      // request and client inside it stay app-wide singletons.
      this.locationLiveDataProvider = LocationFactory.create(appComponent.locationRequestProvider, appComponent.fusedLocationProviderClientProvider);
      // The Context singleton fills two ViewModel parameters, and the LocationLiveData comes last.
      this.homeActivityViewModelProvider = HomeActivityViewModelFactory.create(homeActivityRepositoryProvider, sharedRepositoryProvider, appComponent.appSettingsRepositoryProvider, appComponent.mainApplicationProvider, appComponent.mainApplicationProvider, locationLiveDataProvider);
      // The permission ViewModel likewise gets the Context twice, plus the settings repository.
      this.mLPermissionViewModelProvider = MLPermissionViewModelFactory.create(appComponent.appSettingsRepositoryProvider, appComponent.mainApplicationProvider, appComponent.mainApplicationProvider);
    }

    @Override
    public void inject(HomeActivity inputActivity) {
      injectHomeActivity(inputActivity);
    }

    @CanIgnoreReturnValue
    @SuppressWarnings("unchecked")
    private HomeActivity injectHomeActivity(HomeActivity instance) {
      // Runs the shared activity setup first, then sets the home-specific members.
      ActivityMembersInjector.injectAndroidInjector(instance, appComponent.dispatchingAndroidInjectorOfObject());
      BaseActivityBinder.setViewModelFactory(instance, getViewModelFactory());
      BaseActivityBinder.setLocationPermissionDialog(instance, new LocationPermissionDialog());
      BaseActivityBinder.setProgressDialog(instance, ModelModuleFactory.provideProgressDialog());
      HomeActivityInjector.injectPreferences(instance, appComponent.appSettingsRepositoryProvider.get());
      // The trial dialogs and the setup-info dialog are new instances for each injection; the
      // permission dialog is built and injected just below.
      HomeActivityInjector.injectFreeTrialStartedDialog(instance, new FreeTrialStartedDialog());
      HomeActivityInjector.injectFreeTrialInProgressDialog(instance, new FreeTrialToExpireDialog());
      HomeActivityInjector.injectFreeTrialExpiredDialog(instance, new SubscribeDialog());
      HomeActivityInjector.injectBottomDialogSetupInfo(instance, new ImportantNoteDialog());
      // The dialog is created and given its ViewModelFactory before it is set on the activity.
      HomeActivityInjector.injectPermissionDialog(instance, permissionDialog());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
        ) {
      // A two-entry map: both the activity's factory and the dialog's factory can create either
      // ViewModel.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(HomeActivityViewModel.class, (Provider) homeActivityViewModelProvider, MLPermissionViewModel.class, (Provider) mLPermissionViewModelProvider);
    }

    /**
     * Sets only the ViewModelFactory on the dialog; this factory is a different object from the
     * activity's but is built from the same providers.
     */
    @CanIgnoreReturnValue
    private MLPermissionDialog injectMLPermissionDialog(MLPermissionDialog instance) {
      ViewModelFactoryBinder.setViewModelFactory(instance, getViewModelFactory());
      return instance;
    }

    /**
     * Creates the dialog through MLPermissionDialogFactory.newInstance() and injects it at once,
     * so the activity never holds an uninjected dialog.
     */
    private MLPermissionDialog permissionDialog() {
      return injectMLPermissionDialog(MLPermissionDialogFactory.newInstance());
    }

    /**
     * Each call builds a new factory around a freshly built map; the activity and the permission
     * dialog each call it once during injection.
     */
    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }
  }
}
