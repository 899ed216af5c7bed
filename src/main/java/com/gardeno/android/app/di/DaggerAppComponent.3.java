package com.gardeno.android.app.di;

import a.a.g;
import android.app.Application;

import androidx.lifecycle.ViewModel;

import com.gardeno.android.app.App;
import com.gardeno.android.app.App_MembersInjector;
import com.gardeno.android.app.auth.AuthActivity;
import com.gardeno.android.app.core.analytics.Analytics;
import com.gardeno.android.app.core.db.DaggerMigration_MembersInjector;
import com.gardeno.android.app.core.db.PreferenceMigration;
import com.gardeno.android.app.core.db.PreferenceMigration_MembersInjector;
import com.gardeno.android.app.core.db.GardeNoDb;
import com.gardeno.android.app.core.network.UserApi;
import com.gardeno.android.app.core.pref.AppPreferences;
import com.gardeno.android.app.core.pref.Session;
import com.gardeno.android.app.core.pref.SyncPreferences;
import com.gardeno.android.app.core.pref.UserPreferences;
import com.gardeno.android.app.domain.repository.PlasticsRepository;
import com.gardeno.android.app.home.HomeActivity;
import com.gardeno.android.app.launch.LaunchActivity;
import com.gardeno.android.app.plastic.barcode.BarcodeActivity;
import com.gardeno.android.app.plastic.barcode.BarcodeActivity_MembersInjector;
import com.gardeno.android.app.plastic.barcode.BarcodeViewModel;
import com.gardeno.android.app.plastic.barcode.BarcodeViewModel_Factory;
import com.gardeno.android.app.service.ApiWorker;
import com.gardeno.android.app.service.ApiWorker_MembersInjector;
import com.gardeno.android.app.service.CalculateDistancesWorker;
import com.gardeno.android.app.service.CalculateDistancesWorker_MembersInjector;
import com.gardeno.android.app.service.DaggerWorker_MembersInjector;
import com.gardeno.android.app.service.UpdOfferDistancesWorker;
import com.gardeno.android.app.service.UpdOfferDistancesWorker_MembersInjector;
import com.gardeno.android.app.settings.SettingsActivity;
import com.gardeno.android.app.stamp.StampScanActivity;
import com.gardeno.android.app.survey.SurveyActivity;
import com.gardeno.android.app.sync.Authenticator;
import com.gardeno.android.app.sync.AuthenticatorService;
import com.gardeno.android.app.sync.AuthenticatorService_MembersInjector;
import com.gardeno.android.app.sync.SyncAdapter3;
import com.gardeno.android.app.sync.SyncService;
import com.gardeno.android.app.sync.SyncService_MembersInjector;
import com.gardeno.android.app.ui.MapActivity;
import com.gardeno.android.app.ui.base.BaseActivity_MembersInjector;
import com.gardeno.android.app.ui.base.ScanActivity;
import com.gardeno.stripepayments.PaymentActivity;
import com.gardeno.stripepayments.PaymentActivityMembersInjector;
import com.gardeno.stripepayments.PaymentModule_ContributePaymentActivity;
import com.gardeno.stripepayments.card.CardPaymentMethodFragment;
import com.gardeno.stripepayments.card.CardPaymentMethodFragment_MembersInjector;
import com.gardeno.stripepayments.card.CardPaymentMethodModule_ContributeCardPaymentMethodFragment;
import com.gardeno.stripepayments.card.CardPaymentMethodModule_ContributeCardPaymentMethodFragment.CardPaymentMethodFragmentSubcomponent;
import com.gardeno.stripepayments.card.CardPaymentMethodPresenterFactory;
import com.gardeno.stripepayments.card.CardPaymentMethodViewModel;
import com.gardeno.stripepayments.PaymentViewModel;
import com.gardeno.util.AppExecutors;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

// Component wiring the app's dependency graph: member injection for the app, the workers and the
// preference migration, plus the subcomponents for the payment, authenticator, sync and barcode screens.
public final class DaggerAppComponent implements AppComponent {
  private Provider<ActivityBindingModule_ContributeAuthActivity.AuthActivitySubcomponent.Builder> authActivitySubcomponentBuilderProvider;
  private Provider<SyncModule_ContributeAuthenticatorService.AuthenticatorServiceSubcomponent.Builder> authenticatorServiceSubcomponentBuilderProvider;
  private Provider<ActivityBindingModule_ContributeBarcodeActivity.BarcodeActivitySubcomponent.Builder> barcodeActivitySubcomponentBuilderProvider;
  private Provider<Analytics> bindAnalyticsProvider;
  private Provider<AppPreferences> bindAppPreferencesProvider;
  private Provider<AppExecutors> bindExecutorProvider;
  private Provider<PlasticsRepository> bindPlasticsRepositoryProvider;
  private Provider<Session> bindSessionProvider;
  private Provider<SyncPreferences> bindSyncPreferencesProvider;
  private Provider<UserPreferences> bindUserPreferencesProvider;
  private Provider<ActivityBindingModule_ContributeHomeActivity$gardeno_prodRelease.HomeActivitySubcomponent.Builder> homeActivitySubcomponentBuilderProvider;
  private Provider<ActivityBindingModule_ContributeLaunchActivity.LaunchActivitySubcomponent.Builder> launchActivitySubcomponentBuilderProvider;
  private Provider<ActivityBindingModule_ContributeMapActivity.MapActivitySubcomponent.Builder> mapActivitySubcomponentBuilderProvider;
  private Provider<PaymentModule_ContributePaymentActivity.PaymentActivitySubcomponent.Builder> paymentActivitySubcomponentBuilderProvider;
  private Provider<PaymentApiImpl> paymentApiImplProvider;
  private Provider<PaymentViewModel> paymentViewModelProvider;
  private Provider<GardeNoDb> provideDatabaseProvider;
  private Provider<UserApi> provideUserApiProvider;
  private Provider<ActivityBindingModule_ContributeScanActivity.ScanActivitySubcomponent.Builder> scanActivitySubcomponentBuilderProvider;
  private Provider<ActivityBindingModule_ContributeSettingsActivity.SettingsActivitySubcomponent.Builder> settingsActivitySubcomponentBuilderProvider;
  private Provider<ActivityBindingModule_ContributeStampScanActivity.StampScanActivitySubcomponent.Builder> stampScanActivitySubcomponentBuilderProvider;
  private Provider<ActivityBindingModule_ContributeSurveyActivity.SurveyActivitySubcomponent.Builder> surveyActivitySubcomponentBuilderProvider;
  private Provider<SyncAdapter3> syncAdapter3Provider;
  private Provider<SyncModule_ContributeSyncService.SyncServiceSubcomponent.Builder> syncServiceSubcomponentBuilderProvider;
  private final Application application;

  /**
   * Worker injection marks the instance as injected before any field is set, then resolves each
   * dependency through its provider's get() at the moment of injection.
   */
  private ApiWorker<Object> injectApiWorker(ApiWorker<Object> instance) {
    DaggerWorker_MembersInjector.injectSetInjected$gardeno_prodRelease(instance);
    ApiWorker_MembersInjector.injectUserApi(instance, provideUserApiProvider.get());
    ApiWorker_MembersInjector.injectUserPrefs(instance, bindUserPreferencesProvider.get());
    ApiWorker_MembersInjector.injectSession(instance, bindSessionProvider.get());
    ApiWorker_MembersInjector.injectAnalytics(instance, bindAnalyticsProvider.get());
    return instance;
  }

  /**
   * The framework injectors come first, then the injected flag, then the support fragment
   * injector, and the app's own preference fields last.
   */
  private App injectApp(App instance) {
    dagger.android.DaggerApplication_MembersInjector.injectActivityInjector(instance, getDispatchingAndroidInjectorOfActivity());
    dagger.android.DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(instance, getDispatchingAndroidInjectorOfBroadcastReceiver());
    dagger.android.DaggerApplication_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    dagger.android.DaggerApplication_MembersInjector.injectServiceInjector(instance, getDispatchingAndroidInjectorOfService());
    dagger.android.DaggerApplication_MembersInjector.injectContentProviderInjector(instance, getDispatchingAndroidInjectorOfContentProvider());
    // This flag is set only after all five framework injectors are assigned, so the instance is
    // never marked injected with one of them still unset.
    dagger.android.DaggerApplication_MembersInjector.injectSetInjected(instance);
    // The support fragment injector goes through a separate members injector from the one above,
    // so it is set after the flag.
    dagger.android.support.DaggerApplication_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
    App_MembersInjector.injectMAppPreferences(instance, bindAppPreferencesProvider.get());
    App_MembersInjector.injectMSyncPreferences(instance, bindSyncPreferencesProvider.get());
    App_MembersInjector.injectMUserPreferences(instance, bindUserPreferencesProvider.get());
    return instance;
  }

  private CalculateDistancesWorker injectCalculateDistancesWorker(CalculateDistancesWorker instance) {
    DaggerWorker_MembersInjector.injectSetInjected$gardeno_prodRelease(instance);
    CalculateDistancesWorker_MembersInjector.injectUserApi(instance, provideUserApiProvider.get());
    CalculateDistancesWorker_MembersInjector.injectGardeNoDb(instance, provideDatabaseProvider.get());
    CalculateDistancesWorker_MembersInjector.injectAppPrefs(instance, bindAppPreferencesProvider.get());
    return instance;
  }

  /**
   * The preference migration gets the same injected flag as the workers, though through its own
   * members injector.
   */
  private PreferenceMigration injectPreferenceMigration(PreferenceMigration instance) {
    DaggerMigration_MembersInjector.injectSetInjected$gardeno_prodRelease(instance);
    PreferenceMigration_MembersInjector.injectSyncPrefs(instance, bindSyncPreferencesProvider.get());
    PreferenceMigration_MembersInjector.injectUserPrefs(instance, bindUserPreferencesProvider.get());
    PreferenceMigration_MembersInjector.injectSession(instance, bindSessionProvider.get());
    return instance;
  }

  private UpdOfferDistancesWorker injectUpdOfferDistancesWorker(UpdOfferDistancesWorker instance) {
    DaggerWorker_MembersInjector.injectSetInjected$gardeno_prodRelease(instance);
    UpdOfferDistancesWorker_MembersInjector.injectGardeNoDb(instance, provideDatabaseProvider.get());
    return instance;
  }

  /**
   * The injected instance returned by the helper is discarded; the call exists only for its side
   * effects on the passed object.
   */
  @Override
  public void inject(App app) {
    injectApp(app);
  }

  @Override
  public void injectTo(PreferenceMigration migration) {
    injectPreferenceMigration(migration);
  }

  @Override
  public void injectTo(ApiWorker<Object> worker) {
    injectApiWorker(worker);
  }

  @Override
  public void injectTo(CalculateDistancesWorker worker) {
    injectCalculateDistancesWorker(worker);
  }

  @Override
  public void injectTo(UpdOfferDistancesWorker worker) {
    injectUpdOfferDistancesWorker(worker);
  }

  /**
   * The seeded service is only required to be non-null by the builder; this constructor does not
   * keep it.
   */
  private final class AuthenticatorServiceSubcomponentImpl implements SyncModule_ContributeAuthenticatorService.AuthenticatorServiceSubcomponent {
    private AuthenticatorServiceSubcomponentImpl(AuthenticatorService service) {

    }

    /**
     * A new Authenticator bound to the application is built on every injection, so two service
     * instances never share one.
     */
    private Authenticator getAuthenticator() {
      return new Authenticator(application);
    }

    @Override
    public void inject(AuthenticatorService service) {
      injectAuthenticatorService(service);
    }

    private AuthenticatorService injectAuthenticatorService(AuthenticatorService instance) {
      AuthenticatorService_MembersInjector.injectMAuthenticator(instance, getAuthenticator());
      return instance;
    }
  }

  private final class AuthenticatorServiceSubcomponentBuilder extends SyncModule_ContributeAuthenticatorService.AuthenticatorServiceSubcomponent.Builder {
    private AuthenticatorService seedInstance;

    /**
     * Calling build() before seedInstance() fails with IllegalStateException naming the missing
     * type.
     */
    @Override
    public SyncModule_ContributeAuthenticatorService.AuthenticatorServiceSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(AuthenticatorService.class.getCanonicalName() + " must be set");
      }
      return new AuthenticatorServiceSubcomponentImpl(seedInstance);
    }

    @Override
    public void seedInstance(AuthenticatorService instance) {
      // A null seed fails here at once, so build() only reports the case where seedInstance() was
      // never called.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Each barcode activity gets its own subcomponent, and with it a fresh BarcodeViewModel
   * provider.
   */
  private final class BarcodeActivitySubcomponentImpl implements ActivityBindingModule_ContributeBarcodeActivity.BarcodeActivitySubcomponent {
    private Provider<BarcodeViewModel> barcodeViewModelProvider;

    /**
     * initialize() must run before inject(), because the view model map reads
     * barcodeViewModelProvider.
     */
    private BarcodeActivitySubcomponentImpl(BarcodeActivity activity) {
      initialize(activity);

    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
      // Both entries are cast to raw Provider because Provider<BarcodeViewModel> is not a
      // Provider<ViewModel> under Java's invariant generics. PaymentViewModel comes from the outer
      // component and is shared; BarcodeViewModel is local.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(PaymentViewModel.class, (Provider) paymentViewModelProvider).put(BarcodeViewModel.class, (Provider) barcodeViewModelProvider).build();
    }

    /**
     * The activity argument is not used; the view model depends only on the plastics repository
     * and executor providers of the outer component.
     */
    private void initialize(final BarcodeActivity activity) {
      this.barcodeViewModelProvider = BarcodeViewModel_Factory.create(bindPlasticsRepositoryProvider, bindExecutorProvider);
    }

    /**
     * The base activity fields are set before the view model factory, in the same order for every
     * activity built on the base class.
     */
    private BarcodeActivity injectBarcodeActivity(BarcodeActivity instance) {
      BaseActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      BaseActivity_MembersInjector.injectAppPrefs(instance, bindAppPreferencesProvider.get());
      BaseActivity_MembersInjector.injectUserPrefs(instance, bindUserPreferencesProvider.get());
      BaseActivity_MembersInjector.injectSession(instance, bindSessionProvider.get());
      BaseActivity_MembersInjector.injectAnalytics(instance, bindAnalyticsProvider.get());
      BarcodeActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }

    @Override
    public void inject(BarcodeActivity activity) {
      injectBarcodeActivity(activity);
    }

    /**
     * Each call builds a new factory over a new two-entry map, so every injection gets its own
     * factory instance.
     */
    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }
  }

  private final class BarcodeActivitySubcomponentBuilder extends ActivityBindingModule_ContributeBarcodeActivity.BarcodeActivitySubcomponent.Builder {
    private BarcodeActivity seedInstance;

    @Override
    public ActivityBindingModule_ContributeBarcodeActivity.BarcodeActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(BarcodeActivity.class.getCanonicalName() + " must be set");
      }
      return new BarcodeActivitySubcomponentImpl(seedInstance);
    }

    @Override
    public void seedInstance(BarcodeActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class PaymentActivitySubcomponentBuilder extends PaymentModule_ContributePaymentActivity.PaymentActivitySubcomponent.Builder {
    private PaymentActivity seedInstance;

    @Override
    public PaymentModule_ContributePaymentActivity.PaymentActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(PaymentActivity.class.getCanonicalName() + " must be set");
      }
      return new PaymentActivitySubcomponentImpl(seedInstance);
    }

    @Override
    public void seedInstance(PaymentActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * The card payment fragment's bindings live only inside this subcomponent, so that fragment can
   * be injected only while reached through a payment activity.
   */
  private final class PaymentActivitySubcomponentImpl implements PaymentModule_ContributePaymentActivity.PaymentActivitySubcomponent {
    private Provider<CardPaymentMethodFragmentSubcomponent.Builder> cardPaymentMethodFragmentSubcomponentBuilderProvider;

    private Provider<CardPaymentMethodViewModel> cardPaymentMethodViewModelProvider;

    private PaymentActivitySubcomponentImpl(PaymentActivity activity) {
      initialize(activity);

    }

    /**
     * This map pairs the shared PaymentViewModel with the card view model local to this
     * subcomponent. The card fragment's factory is built from this map as well.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(PaymentViewModel.class, (Provider) paymentViewModelProvider).put(CardPaymentMethodViewModel.class, (Provider) cardPaymentMethodViewModelProvider).build();
    }

    private void initialize(final PaymentActivity activity) {
      // Each get() returns a new builder, so one fragment's seeded instance never carries over
      // into the next fragment's subcomponent.
      this.cardPaymentMethodFragmentSubcomponentBuilderProvider = new Provider<CardPaymentMethodFragmentSubcomponent.Builder>() {
        @Override
        public CardPaymentMethodFragmentSubcomponent.Builder get() {
          return new CardPaymentMethodFragmentSubcomponentBuilder();
        }
      };
      // The qualified outer reference is needed because this runs inside an inner class. The
      // payment API provider belongs to the application component, not to this activity.
      this.cardPaymentMethodViewModelProvider = CardPaymentMethodPresenterFactory.create(DaggerAppComponent.this.paymentApiImplProvider);
    }

    /**
     * The fragment injector must be built from this subcomponent's map, not the outer one, or
     * CardPaymentMethodFragment would have no factory to be injected with.
     */
    private PaymentActivity injectPaymentActivity(PaymentActivity instance) {
      PaymentActivityMembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      PaymentActivityMembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }

    @Override
    public void inject(PaymentActivity activity) {
      injectPaymentActivity(activity);
    }

    /**
     * The string-keyed map is always empty here; only class keys are used for lookup.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return g.a(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfFactoryOf() {
      // The expected size of 13 equals the entries below: the outer component's eleven activity
      // and service builders, the payment activity builder, and this subcomponent's card fragment
      // builder. The two sync and authenticator services are keyed here too, so one map covers all
      // targets.
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(13)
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
      .put(CardPaymentMethodFragment.class, (Provider) cardPaymentMethodFragmentSubcomponentBuilderProvider)
      .build();
    }

    private final class CardPaymentMethodFragmentSubcomponentBuilder extends CardPaymentMethodFragmentSubcomponent.Builder {
      private CardPaymentMethodFragment seedInstance;

      @Override
      public CardPaymentMethodFragmentSubcomponent build() {
        // Same rule as the other builders: build() needs a prior non-null seedInstance() call.
        if (seedInstance == null) {
          throw new IllegalStateException(CardPaymentMethodFragment.class.getCanonicalName() + " must be set");
        }
        return new CardPaymentMethodFragmentSubcomponentImpl(seedInstance);
      }

      @Override
      public void seedInstance(CardPaymentMethodFragment initializer) {
        this.seedInstance = Preconditions.checkNotNull(initializer);
      }
    }

    private final class CardPaymentMethodFragmentSubcomponentImpl implements CardPaymentMethodFragmentSubcomponent {
      /**
       * The fragment passed in is checked non-null by the builder but not stored.
       */
      private CardPaymentMethodFragmentSubcomponentImpl(CardPaymentMethodFragment fragment) {

      }

      @Override
      public void inject(CardPaymentMethodFragment fragment) {
        injectCardPaymentMethodFragment(fragment);
      }

      /**
       * The factory comes from the enclosing payment subcomponent, so the fragment and its
       * activity resolve the same two view model types. Each injection still gets a new factory
       * object.
       */
      private CardPaymentMethodFragment injectCardPaymentMethodFragment(CardPaymentMethodFragment instance) {
        CardPaymentMethodFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
        return instance;
      }
    }
  }

  private final class SyncServiceSubcomponentBuilder extends SyncModule_ContributeSyncService.SyncServiceSubcomponent.Builder {
    private SyncService seedInstance;

    @Override
    public SyncModule_ContributeSyncService.SyncServiceSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SyncService.class.getCanonicalName() + " must be set");
      }
      return new SyncServiceSubcomponentImpl(seedInstance);
    }

    @Override
    public void seedInstance(SyncService instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class SyncServiceSubcomponentImpl implements SyncModule_ContributeSyncService.SyncServiceSubcomponent {
    private SyncServiceSubcomponentImpl(SyncService service) {

    }

    @Override
    public void inject(SyncService service) {
      injectSyncService(service);
    }

    /**
     * The sync adapter is taken from the application-level provider on every injection; whether
     * instances are shared depends on that provider's binding.
     */
    private SyncService injectSyncService(SyncService instance) {
      SyncService_MembersInjector.injectMSyncAdapter(instance, syncAdapter3Provider.get());
      return instance;
    }
  }
}
