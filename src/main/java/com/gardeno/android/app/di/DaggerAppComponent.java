package com.gardeno.android.app.di;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

import com.gardeno.android.app.auth.AuthActivity;
import com.gardeno.android.app.core.analytics.Analytics;
import com.gardeno.android.app.core.analytics.AnalyticsImpl;
import com.gardeno.android.app.core.db.GardeNoDb;
import com.gardeno.android.app.core.network.BillingApi;
import com.gardeno.android.app.core.network.ItemsApi;
import com.gardeno.android.app.core.network.MessengerApi;
import com.gardeno.android.app.core.network.OffersApi;
import com.gardeno.android.app.core.network.PlasticsApi;
import com.gardeno.android.app.core.network.PreOrdersApi;
import com.gardeno.android.app.core.network.StampsApi;
import com.gardeno.android.app.core.network.UserApi;
import com.gardeno.android.app.core.pref.AppPreferences;
import com.gardeno.android.app.core.pref.Session;
import com.gardeno.android.app.core.pref.SessionImpl;
import com.gardeno.android.app.core.pref.SharedAppPreferences;
import com.gardeno.android.app.core.pref.SharedSyncPreferences;
import com.gardeno.android.app.core.pref.SharedUserPreferences;
import com.gardeno.android.app.core.pref.SyncPreferences;
import com.gardeno.android.app.core.pref.UserPreferences;
import com.gardeno.android.app.data.CartsRepositoryImpl;
import com.gardeno.android.app.data.ChatsRepositoryImpl;
import com.gardeno.android.app.data.CompaniesRepositoryImpl;
import com.gardeno.android.app.data.CountriesRepositoryImpl;
import com.gardeno.android.app.data.OffersRepositoryImpl;
import com.gardeno.android.app.data.PlacesRepositoryImpl;
import com.gardeno.android.app.data.PlasticsRepositoryImpl;
import com.gardeno.android.app.data.PreOrdersRepositoryImpl;
import com.gardeno.android.app.data.ProductsRepositoryImpl;
import com.gardeno.android.app.data.StampsRepositoryImpl;
import com.gardeno.android.app.data.UserRepositoryImpl;
import com.gardeno.android.app.domain.interactor.StampsInteractor;
import com.gardeno.android.app.domain.repository.PlasticsRepository;
import com.gardeno.android.app.domain.repository.StampsRepository;
import com.gardeno.android.app.domain.repository.UserRepository;
import com.gardeno.android.app.home.HomeActivity;
import com.gardeno.android.app.launch.LaunchActivity;
import com.gardeno.android.app.plastic.barcode.BarcodeActivity;
import com.gardeno.android.app.settings.SettingsActivity;
import com.gardeno.android.app.stamp.StampScanActivity;
import com.gardeno.android.app.survey.SurveyActivity;
import com.gardeno.android.app.sync.AuthenticatorService;
import com.gardeno.android.app.sync.CardsSyncRepository;
import com.gardeno.android.app.sync.CategoriesSyncRepository;
import com.gardeno.android.app.sync.ChatsSyncRepository;
import com.gardeno.android.app.sync.CompaniesSyncRepository;
import com.gardeno.android.app.sync.OffersSyncRepository;
import com.gardeno.android.app.sync.PlacesSyncRepository;
import com.gardeno.android.app.sync.PlasticsSyncRepository;
import com.gardeno.android.app.sync.ProductsSyncRepository;
import com.gardeno.android.app.sync.StampsSyncRepository;
import com.gardeno.android.app.sync.SyncAdapter3;
import com.gardeno.android.app.sync.SyncService;
import com.gardeno.android.app.ui.MapActivity;
import com.gardeno.android.app.ui.base.ScanActivity;
import com.gardeno.stripepayments.PaymentActivity;
import com.gardeno.stripepayments.PaymentModule_ContributePaymentActivity;
import com.gardeno.stripepayments.PaymentViewModel;
import com.gardeno.stripepayments.PurchaseApiProvider;
import com.gardeno.synchronization.SimpleSyncManager;
import com.gardeno.synchronization.SyncApiProvider;
import com.gardeno.synchronization.SyncModel;
import com.gardeno.synchronization.SyncRepository;
import com.gardeno.synchronization.SyncRepositoryProvider;
import com.gardeno.util.AppExecutors;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import ru.terrakok.cicerone.NavigatorHolder;
import ru.terrakok.cicerone.Router;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Object graph for the app, holding one Provider per binding. The constructor is private, so
 * builder() is the only way to get an instance, and that path always has a non-null Application.
 */
public final class DaggerAppComponent implements AppComponent {

  /**
   * The same Application instance the Builder was given, kept for bindings that need it directly.
   */
  private final Application application;

  /**
   * Left unset by the constructor; initialize receives the modules and the Application and is
   * where these providers are assigned.
   */
  private Provider<Application> applicationProvider;

  private Provider<AnalyticsImpl> analyticsImplProvider;
  private Provider<ActivityBindingModule_ContributeAuthActivity.AuthActivitySubcomponent.Builder> authActivitySubcomponentBuilderProvider;
  private Provider<SyncModule_ContributeAuthenticatorService.AuthenticatorServiceSubcomponent.Builder> authenticatorServiceSubcomponentBuilderProvider;
  private Provider<ActivityBindingModule_ContributeBarcodeActivity.BarcodeActivitySubcomponent.Builder> barcodeActivitySubcomponentBuilderProvider;
  private Provider<Analytics> bindAnalyticsProvider;
  private Provider<AppPreferences> bindAppPreferencesProvider;
  private Provider<AppExecutors> bindExecutorProvider;
  private Provider<PlasticsRepository> bindPlasticsRepositoryProvider;
  private Provider<Session> bindSessionProvider;
  private Provider<StampsRepository> bindStampsRepositoryProvider;
  private Provider<SyncPreferences> bindSyncPreferencesProvider;
  private Provider<UserPreferences> bindUserPreferencesProvider;
  private Provider<UserRepository> bindUserRepositoryProvider;
  private Provider<CardsSyncRepository> cardsSyncRepositoryProvider;
  private Provider<CartsRepositoryImpl> cartsRepositoryImplProvider;
  private Provider<CategoriesSyncRepository> categoriesSyncRepositoryProvider;
  private Provider<ChatsRepositoryImpl> chatsRepositoryImplProvider;
  private Provider<ChatsSyncRepository> chatsSyncRepositoryProvider;
  private Provider<CompaniesRepositoryImpl> companiesRepositoryImplProvider;
  private Provider<CompaniesSyncRepository> companiesSyncRepositoryProvider;
  private Provider<CountriesRepositoryImpl> countriesRepositoryImplProvider;
  private Provider<ActivityBindingModule_ContributeHomeActivity$gardeno_prodRelease.HomeActivitySubcomponent.Builder> homeActivitySubcomponentBuilderProvider;
  private Provider<ActivityBindingModule_ContributeLaunchActivity.LaunchActivitySubcomponent.Builder> launchActivitySubcomponentBuilderProvider;
  private Provider<ActivityBindingModule_ContributeMapActivity.MapActivitySubcomponent.Builder> mapActivitySubcomponentBuilderProvider;
  private Provider<Map<Class<? extends SyncModel>, Provider<SyncRepository<?>>>> mapOfClassOfAndProviderOfSyncRepositoryOfProvider;
  private Provider<OffersRepositoryImpl> offersRepositoryImplProvider;
  private Provider<OffersSyncRepository> offersSyncRepositoryProvider;
  private Provider<PaymentModule_ContributePaymentActivity.PaymentActivitySubcomponent.Builder> paymentActivitySubcomponentBuilderProvider;
  private Provider<PaymentApiImpl> paymentApiImplProvider;
  private Provider<PaymentViewModel> paymentViewModelProvider;
  private Provider<PlacesRepositoryImpl> placesRepositoryImplProvider;
  private Provider<PlacesSyncRepository> placesSyncRepositoryProvider;
  private Provider<PlasticsRepositoryImpl> plasticsRepositoryImplProvider;
  private Provider<PlasticsSyncRepository> plasticsSyncRepositoryProvider;
  private Provider<PreOrdersRepositoryImpl> preOrdersRepositoryImplProvider;
  private Provider<ProductsRepositoryImpl> productsRepositoryImplProvider;
  private Provider<ProductsSyncRepository> productsSyncRepositoryProvider;
  private Provider<BillingApi> provideBillingApiProvider;
  private Provider<GardeNoDb> provideDatabaseProvider;
  private Provider<ItemsApi> provideItemsApiProvider;
  private Provider<MessengerApi> provideMessengerApiProvider;
  private Provider<NavigatorHolder> provideNavigatorHolder$gardeno_prodReleaseProvider;
  private Provider<OffersApi> provideOffersApiProvider;
  private Provider<PlasticsApi> providePlasticsApiProvider;
  private Provider<PreOrdersApi> providePreOrdersApiProvider;
  private Provider<Retrofit> provideRetrofitProvider;
  private Provider<Router> provideRouter$gardeno_prodReleaseProvider;
  private Provider<StampsApi> provideStampsApiProvider;
  private Provider<UserApi> provideUserApiProvider;
  private Provider<PurchaseApiFactory> purchaseApiFactoryProvider;
  private Provider<PurchaseApiProvider> purchaseApiProvider;
  private Provider<ActivityBindingModule_ContributeScanActivity.ScanActivitySubcomponent.Builder> scanActivitySubcomponentBuilderProvider;
  private Provider<SessionImpl> sessionImplProvider;
  private Provider<ActivityBindingModule_ContributeSettingsActivity.SettingsActivitySubcomponent.Builder> settingsActivitySubcomponentBuilderProvider;
  private Provider<SharedAppPreferences> sharedAppPreferencesProvider;
  private Provider<SharedSyncPreferences> sharedSyncPreferencesProvider;
  private Provider<SharedUserPreferences> sharedUserPreferencesProvider;
  private Provider<SimpleSyncManager> simpleSyncManagerProvider;
  private Provider<ActivityBindingModule_ContributeStampScanActivity.StampScanActivitySubcomponent.Builder> stampScanActivitySubcomponentBuilderProvider;
  private Provider<StampsInteractor> stampsInteractorProvider;
  private Provider<StampsRepositoryImpl> stampsRepositoryImplProvider;
  private Provider<StampsSyncRepository> stampsSyncRepositoryProvider;
  private Provider<ActivityBindingModule_ContributeSurveyActivity.SurveyActivitySubcomponent.Builder> surveyActivitySubcomponentBuilderProvider;
  private Provider<SyncAdapter3> syncAdapter3Provider;
  private Provider<SyncApiFactory> syncApiFactoryProvider;
  private Provider<SyncApiProvider> syncApiProvider;
  private Provider<SyncRepositoryFactory> syncRepositoryFactoryProvider;
  private Provider<SyncRepositoryProvider> syncRepositoryProvider;
  private Provider<SyncModule_ContributeSyncService.SyncServiceSubcomponent.Builder> syncServiceSubcomponentBuilderProvider;
  private Provider<UserRepositoryImpl> userRepositoryImplProvider;

  /**
   * The modules arrive already defaulted by Builder.build, so none of the four arguments is null
   * here.
   */
  private DaggerAppComponent(
      ApiModule apiModule,
      DbModule dbModule,
      NavigationModule navigationModule,
      Application applicationParam) {

    // The field is set before initialize runs, so it already holds the Application while the
    // providers are wired.
    this.application = applicationParam;
    initialize(apiModule, dbModule, navigationModule, applicationParam);
  }

  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * The raw casts and suppressed warnings let the subcomponent Builder providers go into a map
   * typed for AndroidInjector.Factory. Nothing is checked at insert time, so a mismatched type
   * only fails with a ClassCastException when the entry is used.
   */
  @SuppressWarnings({"rawtypes", "unchecked"})
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
      getMapOfClassOfAndProviderOfFactoryOf() {
    // The 12 is a size hint matching the twelve entries below; keep it in step when adding or
    // removing one. A new map is built on every call, so each injector getter gets its own copy.
    // Services sit in the same map as activities, so a class missing here cannot be injected
    // through any of the dispatching injectors.
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(12)
        .put(LaunchActivity.class, (Provider) launchActivitySubcomponentBuilderProvider)
        .put(AuthActivity.class, (Provider) authActivitySubcomponentBuilderProvider)
        .put(SurveyActivity.class, (Provider) surveyActivitySubcomponentBuilderProvider)
        .put(ScanActivity.class, (Provider) scanActivitySubcomponentBuilderProvider)
        .put(HomeActivity.class, (Provider) homeActivitySubcomponentBuilderProvider)
        .put(SettingsActivity.class, (Provider) settingsActivitySubcomponentBuilderProvider)
        .put(MapActivity.class, (Provider) mapActivitySubcomponentBuilderProvider)
        .put(StampScanActivity.class, (Provider) stampScanActivitySubcomponentBuilderProvider)
        .put(BarcodeActivity.class, (Provider) barcodeActivitySubcomponentBuilderProvider)
        .put(SyncService.class, (Provider) syncServiceSubcomponentBuilderProvider)
        .put(AuthenticatorService.class, (Provider) authenticatorServiceSubcomponentBuilderProvider)
        .put(PaymentActivity.class, (Provider) paymentActivitySubcomponentBuilderProvider)
        .build();
  }

  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    // Every dispatching getter passes this same class-keyed map and an empty second map. Lookups
    // therefore depend only on the classes registered above.
    return DispatchingAndroidInjector_Factory.a(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
  }

  private DispatchingAndroidInjector<BroadcastReceiver>
      getDispatchingAndroidInjectorOfBroadcastReceiver() {
    // Built from the same map as the activity injector, so it resolves only classes listed there.
    return DispatchingAndroidInjector_Factory.a(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
  }

  private DispatchingAndroidInjector<ContentProvider>
      getDispatchingAndroidInjectorOfContentProvider() {
    return DispatchingAndroidInjector_Factory.a(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
  }

  /**
   * This injector is for framework fragments (android.app.Fragment).
   */
  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.a(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
  }

  /**
   * AndroidX fragments are a separate class hierarchy from android.app.Fragment, so they need
   * their own injector type even though the map passed in is identical.
   */
  private DispatchingAndroidInjector<androidx.fragment.app.Fragment>
      getDispatchingAndroidInjectorOfFragment2() {
    return DispatchingAndroidInjector_Factory.a(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
  }

  /**
   * SyncService and AuthenticatorService are in the shared map, so this injector can resolve them.
   */
  private DispatchingAndroidInjector<Service> getDispatchingAndroidInjectorOfService() {
    return DispatchingAndroidInjector_Factory.a(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
  }

  /**
   * Collects the inputs for the component. Only the Application can be set from outside; the
   * modules are always created here because this class offers no setters for them.
   */
  private static final class Builder implements AppComponent.Builder {
    private ApiModule apiModule;

    private DbModule dbModule;

    private NavigationModule navigationModule;

    private Application application;

    @Override
    public DaggerAppComponent.Builder application(Application application) {
      // Rejects null right at the call, so a bad argument fails where it is passed rather than
      // later in build.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // Modules left unset fall back to fresh default instances. Each build therefore gets its own
      // ApiModule, DbModule and NavigationModule.
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (dbModule == null) {
        this.dbModule = new DbModule();
      }
      if (navigationModule == null) {
        this.navigationModule = new NavigationModule();
      }
      // Throws if application(...) was never called. The modules can be defaulted, but there is no
      // default for the Application.
      Preconditions.checkBuilderRequirement(application, Application.class);
      // Every argument is non-null at this point: the modules were defaulted above and the
      // Application has passed both null checks.
      return new DaggerAppComponent(apiModule, dbModule, navigationModule, application);
    }
  }
}
