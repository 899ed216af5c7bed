package com.gardeno.android.app.di;
import android.app.Application;

import androidx.lifecycle.ViewModel;
import com.gardeno.android.app.auth.AuthActivity;
import com.gardeno.android.app.auth.AuthActivity_MembersInjector;
import com.gardeno.android.app.auth.AuthViewModel;
import com.gardeno.android.app.auth.AuthViewModel_Factory;
import com.gardeno.android.app.core.analytics.Analytics;
import com.gardeno.android.app.core.pref.AppPreferences;
import com.gardeno.android.app.core.pref.Session;
import com.gardeno.android.app.core.pref.UserPreferences;
import com.gardeno.android.app.di.ActivityBindingModule_ContributeHomeActivity$gardeno_prodRelease.HomeActivitySubcomponent;
import com.gardeno.android.app.di.ActivityBindingModule_ContributeLaunchActivity.LaunchActivitySubcomponent;
import com.gardeno.android.app.di.ActivityBindingModule_ContributeScanActivity.ScanActivitySubcomponent;
import com.gardeno.android.app.domain.repository.UserRepository;
import com.gardeno.android.app.home.HomeActivity;
import com.gardeno.android.app.home.countries.CountriesModule;
import com.gardeno.android.app.home.countries.SelectCountryDFragment;
import com.gardeno.android.app.home.countries.SelectCountryDFragment_MembersInjector;
import com.gardeno.android.app.home.countries.SelectCountryModule_ContributeSelectCountryFragment$gardeno_prodRelease.SelectCountryDFragmentSubcomponent;
import com.gardeno.android.app.launch.LaunchActivity;
import com.gardeno.android.app.launch.LaunchActivity_MembersInjector;
import com.gardeno.android.app.launch.LaunchViewModel;
import com.gardeno.android.app.launch.LaunchViewModel_Factory;
import com.gardeno.android.app.offer.cards.card.stamp.StampInfoDFragment;
import com.gardeno.android.app.offer.cards.card.stamp.StampInfoDFragment_MembersInjector;
import com.gardeno.android.app.offer.cards.card.stamp.StampInfoModule_ContributeStampInfoDialog$gardeno_prodRelease.StampInfoDFragmentSubcomponent;
import com.gardeno.android.app.offer.places.PlacesFragment;
import com.gardeno.android.app.offer.places.PlacesFragment_MembersInjector;
import com.gardeno.android.app.offer.places.PlacesModule_ContributePlacesFragment$gardeno_prodRelease.PlacesFragmentSubcomponent;
import com.gardeno.android.app.offers.OffersFragment;
import com.gardeno.android.app.offers.OffersFragment_MembersInjector;
import com.gardeno.android.app.offers.OffersModule_ContributeOffersFragment$gardeno_prodRelease.OffersFragmentSubcomponent;
import com.gardeno.android.app.survey.SurveyActivity;
import com.gardeno.android.app.ui.base.BaseActivity_MembersInjector;
import com.gardeno.android.app.ui.base.BaseFragment_MembersInjector;
import com.gardeno.android.app.ui.base.ScanActivity;
import com.gardeno.stripepayments.PaymentViewModel;

import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import java.util.Map;
import javax.inject.Provider;
import ru.terrakok.cicerone.NavigatorHolder;
import ru.terrakok.cicerone.Router;

/**
 * Application-wide component. It holds the app-level providers that every activity and fragment
 * subcomponent below reaches through DaggerAppComponent.this, so those subcomponents share one
 * graph root.
 */
public final class DaggerAppComponent implements AppComponent {
  private final Application application;

  private Provider<AppPreferences> bindAppPreferencesProvider;

  private Provider<UserPreferences> bindUserPreferencesProvider;

  private Provider<Session> bindSessionProvider;

  private Provider<Analytics> bindAnalyticsProvider;

  private Provider<NavigatorHolder> provideNavigatorHolder$gardeno_prodReleaseProvider;

  private Provider<Router> provideRouter$gardeno_prodReleaseProvider;

  private Provider<PaymentViewModel> paymentViewModelProvider;

  private Provider<UserRepository> bindUserRepositoryProvider;

  /**
   * Subcomponent for a HomeActivity. Its fragment subcomponents take their view model factory and
   * child fragment injector from this enclosing subcomponent, not from the application component.
   */
  private final class HomeActivitySubcomponentImpl implements HomeActivitySubcomponent {
    private final class SelectCountryDFragmentSubcomponentBuilder
        extends SelectCountryDFragmentSubcomponent.Builder {
      private SelectCountryDFragment seedInstance;

      /**
       * Fails with IllegalStateException if seedInstance was never called, so a subcomponent is
       * only created for a known fragment.
       */
      @Override
      public SelectCountryDFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, SelectCountryDFragment.class);
        return new SelectCountryDFragmentSubcomponentImpl(seedInstance);
      }

      /**
       * A null seed is rejected here with NullPointerException, before build is reached.
       */
      @Override
      public void seedInstance(SelectCountryDFragment seedInstance) {
        this.seedInstance = Preconditions.checkNotNull(seedInstance);
      }
    }

    private final class SelectCountryDFragmentSubcomponentImpl
        implements SelectCountryDFragmentSubcomponent {
      private SelectCountryDFragmentSubcomponentImpl(SelectCountryDFragment seedInstance) {}

      @Override
      public void inject(SelectCountryDFragment selectCountryDFragment) {
        injectSelectCountryDFragment(selectCountryDFragment);
      }

      /**
       * This fragment receives only a view model factory. Unlike PlacesFragment and
       * OffersFragment, none of the BaseFragment members are set here.
       */
      private SelectCountryDFragment injectSelectCountryDFragment(SelectCountryDFragment instance) {
        SelectCountryDFragment_MembersInjector.injectViewModelFactory(
            instance, getViewModelFactory());
        return instance;
      }
    }

    private final class _R_PlacesFragmentSubcomponentBuilder extends PlacesFragmentSubcomponent.Builder {
      private PlacesFragment seedInstance;

      @Override
      public PlacesFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, PlacesFragment.class);
        return new _R_PlacesFragmentSubcomponentImpl(seedInstance);
      }

      @Override
      public void seedInstance(PlacesFragment seedInstance) {
        this.seedInstance = Preconditions.checkNotNull(seedInstance);
      }
    }

    private final class _R_PlacesFragmentSubcomponentImpl implements PlacesFragmentSubcomponent {
      private _R_PlacesFragmentSubcomponentImpl(PlacesFragment seedInstance) {}

      @Override
      public void inject(PlacesFragment placesFragment) {
        injectPlacesFragment(placesFragment);
      }

      /**
       * BaseFragment members are set first and the PlacesFragment members after them, mirroring
       * the class hierarchy. The preferences and analytics come from the application component, so
       * every fragment gets the same providers.
       */
      private PlacesFragment injectPlacesFragment(PlacesFragment instance) {
        BaseFragment_MembersInjector.injectChildFragmentInjector(
            instance, getDispatchingAndroidInjectorOfFragment());
        BaseFragment_MembersInjector.injectAnalytics(
            instance, DaggerAppComponent.this.bindAnalyticsProvider.get());
        PlacesFragment_MembersInjector.injectAppPrefs(
            instance, DaggerAppComponent.this.bindAppPreferencesProvider.get());
        PlacesFragment_MembersInjector.injectViewModelFactory(
            instance, getViewModelFactory());
        return instance;
      }
    }

    private final class _R_OffersFragmentSubcomponentBuilder extends OffersFragmentSubcomponent.Builder {
      private OffersFragment seedInstance;

      @Override
      public OffersFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, OffersFragment.class);
        return new _R_OffersFragmentSubcomponentImpl(seedInstance);
      }

      @Override
      public void seedInstance(OffersFragment seedInstance) {
        this.seedInstance = Preconditions.checkNotNull(seedInstance);
      }
    }

    private final class _R_OffersFragmentSubcomponentImpl implements OffersFragmentSubcomponent {
      private _R_OffersFragmentSubcomponentImpl(OffersFragment seedInstance) {}

      @Override
      public void inject(OffersFragment offersFragment) {
        injectOffersFragment(offersFragment);
      }

      /**
       * Same members and order as PlacesFragment, but routed through the OffersFragment injector.
       */
      private OffersFragment injectOffersFragment(OffersFragment instance) {
        BaseFragment_MembersInjector.injectChildFragmentInjector(
            instance, getDispatchingAndroidInjectorOfFragment());
        BaseFragment_MembersInjector.injectAnalytics(
            instance, DaggerAppComponent.this.bindAnalyticsProvider.get());
        OffersFragment_MembersInjector.injectAppPrefs(
            instance, DaggerAppComponent.this.bindAppPreferencesProvider.get());
        OffersFragment_MembersInjector.injectViewModelFactory(
            instance, getViewModelFactory());
        return instance;
      }
    }

    private final class StampInfoDFragmentSubcomponentBuilder
        extends StampInfoDFragmentSubcomponent.Builder {
      private StampInfoDFragment seedInstance;

      @Override
      public StampInfoDFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, StampInfoDFragment.class);
        return new StampInfoDFragmentSubcomponentImpl(seedInstance);
      }

      @Override
      public void seedInstance(StampInfoDFragment seedInstance) {
        this.seedInstance = Preconditions.checkNotNull(seedInstance);
      }
    }

    private final class StampInfoDFragmentSubcomponentImpl
        implements StampInfoDFragmentSubcomponent {
      private StampInfoDFragmentSubcomponentImpl(StampInfoDFragment seedInstance) {}

      @Override
      public void inject(StampInfoDFragment stampInfoDFragment) {
        injectStampInfoDFragment(stampInfoDFragment);
      }

      /**
       * Like SelectCountryDFragment, only the view model factory is injected.
       */
      private StampInfoDFragment injectStampInfoDFragment(StampInfoDFragment instance) {
        StampInfoDFragment_MembersInjector.injectViewModelFactory(
            instance, getViewModelFactory());
        return instance;
      }
    }
  }

  /**
   * Builds a HomeActivitySubcomponent. CountriesModule is the one module the home subcomponent
   * owns. When none is supplied, a fresh one is made per build.
   */
  private final class HomeActivitySubcomponentBuilder
      extends HomeActivitySubcomponent.Builder {
    private HomeActivity seedInstance;

    private CountriesModule countriesModule;

    @Override
    public HomeActivitySubcomponent build() {
      // A default CountriesModule lets callers build without supplying the module.
      if (countriesModule == null) {
        this.countriesModule = new CountriesModule();
      }
      // The seed is checked after the module default, so a missing HomeActivity fails the build
      // even though the module was filled in.
      Preconditions.checkBuilderRequirement(seedInstance, HomeActivity.class);
      return new HomeActivitySubcomponentImpl(countriesModule, seedInstance);
    }

    @Override
    public void seedInstance(HomeActivity seedInstance) {
      this.seedInstance = Preconditions.checkNotNull(seedInstance);
    }
  }

  private final class ScanActivitySubcomponentBuilder
      extends ScanActivitySubcomponent.Builder {
    private ScanActivity seedInstance;

    @Override
    public ScanActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, ScanActivity.class);
      return new ScanActivitySubcomponentImpl(seedInstance);
    }

    @Override
    public void seedInstance(ScanActivity seedInstance) {
      this.seedInstance = Preconditions.checkNotNull(seedInstance);
    }
  }

  /**
   * ScanActivity only receives the BaseActivity members. It has no view model factory of its own.
   */
  private final class ScanActivitySubcomponentImpl implements ScanActivitySubcomponent {
    private ScanActivitySubcomponentImpl(ScanActivity seedInstance) {}

    @Override
    public void inject(ScanActivity scanActivity) {
      injectScanActivity(scanActivity);
    }

    /**
     * All five base members come from providers in the application component. The fragment
     * injector lets fragments hosted by this activity be injected in turn.
     */
    private ScanActivity injectScanActivity(ScanActivity instance) {
      BaseActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment2());
      BaseActivity_MembersInjector.injectAppPrefs(
          instance, DaggerAppComponent.this.bindAppPreferencesProvider.get());
      BaseActivity_MembersInjector.injectUserPrefs(
          instance, DaggerAppComponent.this.bindUserPreferencesProvider.get());
      BaseActivity_MembersInjector.injectSession(
          instance, DaggerAppComponent.this.bindSessionProvider.get());
      BaseActivity_MembersInjector.injectAnalytics(
          instance, DaggerAppComponent.this.bindAnalyticsProvider.get());
      return instance;
    }
  }

  private final class SurveyActivitySubcomponentBuilder
      extends ActivityBindingModule_ContributeSurveyActivity.SurveyActivitySubcomponent.Builder {
    private SurveyActivity seedInstance;

    @Override
    public ActivityBindingModule_ContributeSurveyActivity.SurveyActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, SurveyActivity.class);
      return new SurveyActivitySubcomponentImpl(seedInstance);
    }

    @Override
    public void seedInstance(SurveyActivity seedInstance) {
      this.seedInstance = Preconditions.checkNotNull(seedInstance);
    }
  }

  /**
   * Injects SurveyActivity with exactly the same base members as ScanActivity, and nothing more.
   */
  private final class SurveyActivitySubcomponentImpl
      implements ActivityBindingModule_ContributeSurveyActivity.SurveyActivitySubcomponent {
    private SurveyActivitySubcomponentImpl(SurveyActivity seedInstance) {}

    @Override
    public void inject(SurveyActivity surveyActivity) {
      injectSurveyActivity(surveyActivity);
    }

    private SurveyActivity injectSurveyActivity(SurveyActivity instance) {
      BaseActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment2());
      BaseActivity_MembersInjector.injectAppPrefs(
          instance, DaggerAppComponent.this.bindAppPreferencesProvider.get());
      BaseActivity_MembersInjector.injectUserPrefs(
          instance, DaggerAppComponent.this.bindUserPreferencesProvider.get());
      BaseActivity_MembersInjector.injectSession(
          instance, DaggerAppComponent.this.bindSessionProvider.get());
      BaseActivity_MembersInjector.injectAnalytics(
          instance, DaggerAppComponent.this.bindAnalyticsProvider.get());
      return instance;
    }
  }

  private final class AuthActivitySubcomponentBuilder
      extends ActivityBindingModule_ContributeAuthActivity.AuthActivitySubcomponent.Builder {
    private AuthActivity seedInstance;

    @Override
    public ActivityBindingModule_ContributeAuthActivity.AuthActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, AuthActivity.class);
      return new AuthActivitySubcomponentImpl(seedInstance);
    }

    @Override
    public void seedInstance(AuthActivity seedInstance) {
      this.seedInstance = Preconditions.checkNotNull(seedInstance);
    }
  }

  /**
   * Each AuthActivity subcomponent owns its own AuthViewModel provider, while PaymentViewModel
   * comes from the application component.
   */
  private final class AuthActivitySubcomponentImpl
      implements ActivityBindingModule_ContributeAuthActivity.AuthActivitySubcomponent {
    private Provider<AuthViewModel> authViewModelProvider;

    private AuthActivitySubcomponentImpl(AuthActivity seedInstance) {
      initialize(seedInstance);
    }

    @SuppressWarnings("unchecked")
    private void initialize(AuthActivity seedInstance) {
      // The factory keeps the application-level repository, analytics and router providers and
      // asks them for values only when a view model is created, not at this point.
      this.authViewModelProvider =
          AuthViewModel_Factory.create(
              DaggerAppComponent.this.bindUserRepositoryProvider,
              DaggerAppComponent.this.bindAnalyticsProvider,
              DaggerAppComponent.this.provideRouter$gardeno_prodReleaseProvider);
    }

    @Override
    public void inject(AuthActivity authActivity) {
      injectAuthActivity(authActivity);
    }

    /**
     * Base members first, then the AuthActivity members. The navigator holder is the same provider
     * that backs the router passed to AuthViewModel.
     */
    private AuthActivity injectAuthActivity(AuthActivity instance) {
      BaseActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment2());
      BaseActivity_MembersInjector.injectAppPrefs(
          instance, DaggerAppComponent.this.bindAppPreferencesProvider.get());
      BaseActivity_MembersInjector.injectUserPrefs(
          instance, DaggerAppComponent.this.bindUserPreferencesProvider.get());
      BaseActivity_MembersInjector.injectSession(
          instance, DaggerAppComponent.this.bindSessionProvider.get());
      BaseActivity_MembersInjector.injectAnalytics(
          instance, DaggerAppComponent.this.bindAnalyticsProvider.get());
      AuthActivity_MembersInjector.injectViewModelFactory(
          instance, getViewModelFactory());
      AuthActivity_MembersInjector.injectNavigatorHolder(
          instance, DaggerAppComponent.this.provideNavigatorHolder$gardeno_prodReleaseProvider.get());
      return instance;
    }

    /**
     * Returns a new factory on every call, so each injection gets its own factory instance over
     * the same providers.
     */
    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Maps a view model class to the provider that creates it. A class missing from this map, such
     * as LaunchViewModel, cannot be created through this activity's factory.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
      // The raw Provider casts are needed because Provider<AuthViewModel> is not a
      // Provider<ViewModel> under Java generics. The size hint of 2 matches the two entries.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(PaymentViewModel.class, (Provider) DaggerAppComponent.this.paymentViewModelProvider).put(AuthViewModel.class, (Provider) authViewModelProvider).build();
    }
  }

  private final class LaunchActivitySubcomponentBuilder
      extends LaunchActivitySubcomponent.Builder {
    private LaunchActivity seedInstance;

    @Override
    public LaunchActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, LaunchActivity.class);
      return new LaunchActivitySubcomponentImpl(seedInstance);
    }

    @Override
    public void seedInstance(LaunchActivity seedInstance) {
      this.seedInstance = Preconditions.checkNotNull(seedInstance);
    }
  }

  /**
   * Launch screen subcomponent. Its view model depends only on the session, so it needs nothing
   * from the repository or the router.
   */
  private final class LaunchActivitySubcomponentImpl
      implements LaunchActivitySubcomponent {
    private Provider<LaunchViewModel> launchViewModelProvider;

    private LaunchActivitySubcomponentImpl(LaunchActivity seedInstance) {
      initialize(seedInstance);
    }

    @SuppressWarnings("unchecked")
    private void initialize(LaunchActivity seedInstance) {
      // Gets the session provider itself rather than a Session value, so no session is read until
      // a LaunchViewModel is requested.
      this.launchViewModelProvider =
          LaunchViewModel_Factory.create(DaggerAppComponent.this.bindSessionProvider);
    }

    @Override
    public void inject(LaunchActivity launchActivity) {
      injectLaunchActivity(launchActivity);
    }

    private LaunchActivity injectLaunchActivity(LaunchActivity instance) {
      BaseActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment2());
      BaseActivity_MembersInjector.injectAppPrefs(
          instance, DaggerAppComponent.this.bindAppPreferencesProvider.get());
      BaseActivity_MembersInjector.injectUserPrefs(
          instance, DaggerAppComponent.this.bindUserPreferencesProvider.get());
      BaseActivity_MembersInjector.injectSession(
          instance, DaggerAppComponent.this.bindSessionProvider.get());
      BaseActivity_MembersInjector.injectAnalytics(
          instance, DaggerAppComponent.this.bindAnalyticsProvider.get());
      LaunchActivity_MembersInjector.injectViewModelFactory(
          instance, getViewModelFactory());
      return instance;
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * The same shape as the AuthActivity map, with LaunchViewModel in place of AuthViewModel.
     * PaymentViewModel is reachable from both activities.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(PaymentViewModel.class, (Provider) DaggerAppComponent.this.paymentViewModelProvider).put(LaunchViewModel.class, (Provider) launchViewModelProvider).build();
    }
  }

  /**
   * Entry point for creating the application component. Only the Application must be supplied. The
   * three modules fall back to new instances.
   */
  private static final class Builder implements AppComponent.Builder {
    private ApiModule apiModule;

    private DbModule dbModule;

    private NavigationModule navigationModule;

    private Application application;

    @Override
    public Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    /**
     * Each build call creates a separate DaggerAppComponent. Modules filled in by one call stay
     * set on this builder for later calls.
     */
    @Override
    public AppComponent build() {
      // Modules not supplied by the caller are created here with their no-argument constructors.
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (dbModule == null) {
        this.dbModule = new DbModule();
      }
      if (navigationModule == null) {
        this.navigationModule = new NavigationModule();
      }
      // Throws IllegalStateException when application(...) was never called. Module defaults alone
      // cannot satisfy the build.
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new DaggerAppComponent(apiModule, dbModule, navigationModule, application);
    }
  }
}
