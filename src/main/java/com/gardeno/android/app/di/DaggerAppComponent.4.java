package com.gardeno.android.app.di;

import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import com.gardeno.android.app.auth.AuthActivity;
import com.gardeno.android.app.auth.AuthViewModel;
import com.gardeno.android.app.cart.CartModule_ContributeCartFragment$gardeno_prodRelease;
import com.gardeno.android.app.cart.CartViewModel;
import com.gardeno.android.app.chats.ChatsModule_ContributeChatsFragment$gardeno_prodRelease;
import com.gardeno.android.app.chats.ChatsViewModel;
import com.gardeno.android.app.chats.messages.MessagesModule_ContributeMessagesFragment$gardeno_prodRelease;
import com.gardeno.android.app.chats.messages.MessagesViewModel;
import com.gardeno.android.app.core.analytics.Analytics;
import com.gardeno.android.app.core.pref.AppPreferences;
import com.gardeno.android.app.core.pref.Session;
import com.gardeno.android.app.core.pref.UserPreferences;
import com.gardeno.android.app.domain.interactor.StampsInteractor;
import com.gardeno.android.app.feedback.FeedbackModule_ContributeFeedbackFragment$gardeno_prodRelease;
import com.gardeno.android.app.feedback.FeedbackViewModel;
import com.gardeno.android.app.home.HomeActivity;
import com.gardeno.android.app.home.HomeViewModel;
import com.gardeno.android.app.launch.LaunchActivity;
import com.gardeno.android.app.offer.OfferModule_ContributeOfferFragment$gardeno_prodRelease;
import com.gardeno.android.app.offer.OfferViewModel;
import com.gardeno.android.app.offer.cards.CardsModule_ContributeCardsFragment$gardeno_prodRelease;
import com.gardeno.android.app.offer.cards.CardsViewModel;
import com.gardeno.android.app.offer.cards.card.CardModule_ContributeCardFragment$gardeno_prodRelease;
import com.gardeno.android.app.offer.cards.card.CardViewModel;
import com.gardeno.android.app.offer.cards.giftprepaid.GiftPrepaidModule_ContributeUserSelectionDialog$gardeno_prodRelease;
import com.gardeno.android.app.offer.cards.giftprepaid.GiftPrepaidViewModel;
import com.gardeno.android.app.offers.OffersModule_ContributeOffersFragment$gardeno_prodRelease;
import com.gardeno.android.app.offers.OffersViewModel;
import com.gardeno.android.app.place.CategoryModule_ContributeCategoryProductsFragment$gardeno_prodRelease;
import com.gardeno.android.app.plastic.barcode.BarcodeActivity;
import com.gardeno.android.app.profile.ProfileModule_ContributeChangeEmailDialog$gardeno_prodRelease;
import com.gardeno.android.app.profile.ProfileModule_ContributeChangePasswordDialog$gardeno_prodRelease;
import com.gardeno.android.app.settings.SettingsActivity;
import com.gardeno.android.app.settings.SettingsFragment;
import com.gardeno.android.app.settings.SettingsFragment_MembersInjector;
import com.gardeno.android.app.settings.SettingsModule_ContributeSettingsFragment$gardeno_prodRelease;
import com.gardeno.android.app.stamp.StampScanActivity;
import com.gardeno.android.app.stamp.StampScanActivity_MembersInjector;
import com.gardeno.android.app.stamp.StampScanViewModel;
import com.gardeno.android.app.stamp.StampScanViewModel_Factory;
import com.gardeno.android.app.survey.SurveyActivity;
import com.gardeno.android.app.sync.AuthenticatorService;
import com.gardeno.android.app.sync.SyncService;
import com.gardeno.android.app.ui.MapActivity;
import com.gardeno.android.app.ui.base.BaseActivity_MembersInjector;
import com.gardeno.android.app.ui.base.ScanActivity;
import com.gardeno.stripepayments.PaymentActivity;
import com.gardeno.stripepayments.PaymentModule_ContributePaymentActivity;
import com.gardeno.stripepayments.PaymentViewModel;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import ru.terrakok.cicerone.NavigatorHolder;
import ru.terrakok.cicerone.Router;

/**
 * Application-level component. It holds providers shared by all subcomponents, and one builder
 * provider per contributed activity or service. Each builder provider yields the subcomponent that
 * injects that class.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<Router> provideRouter$gardeno_prodReleaseProvider;

  private Provider<NavigatorHolder> provideNavigatorHolder$gardeno_prodReleaseProvider;

  private Provider<ActivityBindingModule_ContributeAuthActivity.AuthActivitySubcomponent.Builder>
      authActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_ContributeSurveyActivity.SurveyActivitySubcomponent.Builder>
      surveyActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_ContributeScanActivity.ScanActivitySubcomponent.Builder>
      scanActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_ContributeHomeActivity$gardeno_prodRelease.HomeActivitySubcomponent.Builder>
      homeActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_ContributeSettingsActivity.SettingsActivitySubcomponent.Builder>
      settingsActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_ContributeMapActivity.MapActivitySubcomponent.Builder>
      mapActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_ContributeStampScanActivity.StampScanActivitySubcomponent.Builder>
      stampScanActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_ContributeBarcodeActivity.BarcodeActivitySubcomponent.Builder>
      barcodeActivitySubcomponentBuilderProvider;

  private Provider<SyncModule_ContributeSyncService.SyncServiceSubcomponent.Builder>
      syncServiceSubcomponentBuilderProvider;

  private Provider<SyncModule_ContributeAuthenticatorService.AuthenticatorServiceSubcomponent.Builder>
      authenticatorServiceSubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_ContributeLaunchActivity.LaunchActivitySubcomponent.Builder>
      launchActivitySubcomponentBuilderProvider;

  private Provider<AppPreferences> bindAppPreferencesProvider;

  private Provider<UserPreferences> bindUserPreferencesProvider;

  private Provider<Session> bindSessionProvider;

  private Provider<Analytics> bindAnalyticsProvider;

  private Provider<StampsInteractor> stampsInteractorProvider;

  private Provider<PaymentViewModel> paymentViewModelProvider;

  private Provider<PaymentModule_ContributePaymentActivity.PaymentActivitySubcomponent.Builder>
      paymentActivitySubcomponentBuilderProvider;

  /**
   * Only the Application must be supplied; the three modules fall back to default instances in
   * build().
   */
  private static final class Builder implements AppComponent.Builder {
    private ApiModule apiModule;

    private DbModule dbModule;

    private NavigationModule navigationModule;

    private Application application;

    @Override
    public Builder application(Application application) {
      // A null Application is rejected here at once rather than being caught later in build().
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // A module left unset is created with its no-argument constructor, so build() never passes a
      // null module to the component constructor.
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (dbModule == null) {
        this.dbModule = new DbModule();
      }
      if (navigationModule == null) {
        this.navigationModule = new NavigationModule();
      }
      // Runs after the module defaults because Application has no default. If application(...) was
      // never called, this throws instead of building a component with a null Application.
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new DaggerAppComponent(apiModule, dbModule, navigationModule, application);
    }
  }

  /**
   * The seed activity must be passed to seedInstance(...) before build(). Null is rejected when
   * seeding, and building without a seed throws.
   */
  private final class SettingsActivitySubcomponentBuilder
      extends ActivityBindingModule_ContributeSettingsActivity.SettingsActivitySubcomponent
      .Builder {
    private SettingsActivity seedInstance;

    @Override
    public ActivityBindingModule_ContributeSettingsActivity.SettingsActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, SettingsActivity.class);
      return new SettingsActivitySubcomponentImpl(seedInstance);
    }

    /**
     * Replaces any earlier seed; only the last instance given before build() is injected.
     */
    @Override
    public void seedInstance(SettingsActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class MapActivitySubcomponentBuilder
      extends ActivityBindingModule_ContributeMapActivity.MapActivitySubcomponent.Builder {
    private MapActivity seedInstance;

    @Override
    public ActivityBindingModule_ContributeMapActivity.MapActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, MapActivity.class);
      return new MapActivitySubcomponentImpl(seedInstance);
    }

    @Override
    public void seedInstance(MapActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class StampScanActivitySubcomponentBuilder
      extends ActivityBindingModule_ContributeStampScanActivity.StampScanActivitySubcomponent
      .Builder {
    private StampScanActivity seedInstance;

    @Override
    public ActivityBindingModule_ContributeStampScanActivity.StampScanActivitySubcomponent
        build() {
      Preconditions.checkBuilderRequirement(seedInstance, StampScanActivity.class);
      return new StampScanActivitySubcomponentImpl(seedInstance);
    }

    @Override
    public void seedInstance(StampScanActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Two OffersFragment builders and two OffersViewModel providers coexist here, one from the
   * offers package and one from place.offers. The 2 suffix tells apart the place.offers pair, so
   * the field names, not the simple type names, show which is which.
   */
  private final class HomeActivitySubcomponentImpl
      implements ActivityBindingModule_ContributeHomeActivity$gardeno_prodRelease
      .HomeActivitySubcomponent {
    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider<AuthViewModel> authViewModelProvider;

    private Provider<
            com.gardeno.android.app.offers.OffersModule_ContributeOffersFragment$gardeno_prodRelease
                .OffersFragmentSubcomponent.Builder>
        offersFragmentSubcomponentBuilderProvider;

    private Provider<OffersViewModel> offersViewModelProvider;

    private Provider<CategoryModule_ContributeCategoryProductsFragment$gardeno_prodRelease
            .CategoryProductsFragmentSubcomponent.Builder>
        categoryProductsFragmentSubcomponentBuilderProvider;

    private Provider<
            com.gardeno.android.app.place.offers.OffersModule_ContributeOffersFragment$gardeno_prodRelease
                .OffersFragmentSubcomponent.Builder>
        offersFragmentSubcomponentBuilderProvider2;

    private Provider<com.gardeno.android.app.place.offers.OffersViewModel>
        offersViewModelProvider2;

    private Provider<ProfileModule_ContributeChangeEmailDialog$gardeno_prodRelease
            .ChangeEmailDialogSubcomponent.Builder>
        changeEmailDialogSubcomponentBuilderProvider;

    private Provider<ProfileModule_ContributeChangePasswordDialog$gardeno_prodRelease
            .ChangePasswordDialogSubcomponent.Builder>
        changePasswordDialogSubcomponentBuilderProvider;

    private Provider<ChatsModule_ContributeChatsFragment$gardeno_prodRelease
            .ChatsFragmentSubcomponent.Builder>
        chatsFragmentSubcomponentBuilderProvider;

    private Provider<FeedbackModule_ContributeFeedbackFragment$gardeno_prodRelease
            .FeedbackFragmentSubcomponent.Builder>
        feedbackFragmentSubcomponentBuilderProvider;

    private Provider<FeedbackViewModel> feedbackViewModelProvider;

    private Provider<GiftPrepaidModule_ContributeUserSelectionDialog$gardeno_prodRelease
            .GiftPrepaidDFragmentSubcomponent.Builder>
        giftPrepaidDFragmentSubcomponentBuilderProvider;

    private Provider<GiftPrepaidViewModel> giftPrepaidViewModelProvider;

    private Provider<CartModule_ContributeCartFragment$gardeno_prodRelease.CartFragmentSubcomponent.Builder>
        cartFragmentSubcomponentBuilderProvider;

    private Provider<MessagesModule_ContributeMessagesFragment$gardeno_prodRelease
            .MessagesFragmentSubcomponent.Builder>
        messagesFragmentSubcomponentBuilderProvider;

    private Provider<MessagesViewModel> messagesViewModelProvider;

    private Provider<com.gardeno.android.app.chats.ChatsViewModel> chatsViewModelProvider;

    private Provider<OfferModule_ContributeOfferFragment$gardeno_prodRelease
            .OfferFragmentSubcomponent.Builder>
        offerFragmentSubcomponentBuilderProvider;

    private Provider<CardsModule_ContributeCardsFragment$gardeno_prodRelease
            .CardsFragmentSubcomponent.Builder>
        cardsFragmentSubcomponentBuilderProvider;

    private Provider<CardModule_ContributeCardFragment$gardeno_prodRelease
            .CardFragmentSubcomponent.Builder>
        cardFragmentSubcomponentBuilderProvider;

    private Provider<CardsViewModel> cardsViewModelProvider;

    private Provider<OfferViewModel> offerViewModelProvider;

    private Provider<CardViewModel> cardViewModelProvider;

    private Provider<CartViewModel> cartViewModelProvider;
  }

  /**
   * Unlike the Map and StampScan subcomponents, this one contributes a SettingsFragment binding.
   * It therefore builds its own fragment injector map instead of using the component-level one.
   */
  private final class SettingsActivitySubcomponentImpl
      implements ActivityBindingModule_ContributeSettingsActivity.SettingsActivitySubcomponent {
    private Provider<SettingsModule_ContributeSettingsFragment$gardeno_prodRelease
            .SettingsFragmentSubcomponent.Builder>
        settingsFragmentSubcomponentBuilderProvider;

    private SettingsActivitySubcomponentImpl(SettingsActivity activity) {
      initialize(activity);
    }

    /**
     * The class-keyed map below is the only source of bindings passed in; the second map is empty,
     * so no string-keyed factories are bound for this activity.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.a(
          getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    /**
     * Keyed by the concrete class being injected. It holds the twelve component-level activity and
     * service bindings plus SettingsFragment, which makes 13 entries to match the expected size
     * passed to newMapBuilder. A class with no key here cannot be injected through this map, so a
     * new activity, service or fragment binding needs an entry added and the size updated. The raw
     * Provider casts are needed because each builder provider is typed to its own Builder rather
     * than to AndroidInjector.Factory<?>.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<?>,
              Provider<AndroidInjector.Factory<?>>>newMapBuilder(13)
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
          .put(
              AuthenticatorService.class,
              (Provider) authenticatorServiceSubcomponentBuilderProvider)
          .put(PaymentActivity.class, (Provider) paymentActivitySubcomponentBuilderProvider)
          .put(SettingsFragment.class, (Provider) settingsFragmentSubcomponentBuilderProvider)
          .build();
    }

    /**
     * Each get() returns a new builder, so every SettingsFragment gets its own builder and
     * subcomponent rather than sharing one seed.
     */
    private void initialize(final SettingsActivity activity) {
      this.settingsFragmentSubcomponentBuilderProvider =
          new Provider<
              SettingsModule_ContributeSettingsFragment$gardeno_prodRelease
                  .SettingsFragmentSubcomponent.Builder>() {
            @Override
            public SettingsModule_ContributeSettingsFragment$gardeno_prodRelease
                    .SettingsFragmentSubcomponent.Builder
                get() {
              return new SettingsFragmentSubcomponentBuilder();
            }
          };
    }

    /**
     * These are the same base-activity members every activity subcomponent here injects. The only
     * difference is that the fragment injector comes from this subcomponent's own map, so
     * SettingsFragment can be injected.
     */
    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
      BaseActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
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

    @Override
    public void inject(SettingsActivity activity) {
      injectSettingsActivity(activity);
    }

    private final class SettingsFragmentSubcomponentImpl
        implements SettingsModule_ContributeSettingsFragment$gardeno_prodRelease
                    .SettingsFragmentSubcomponent {
      /**
       * The fragment is not kept because this subcomponent binds nothing fragment-specific; it
       * only supplies members from the outer component.
       */
      private SettingsFragmentSubcomponentImpl(SettingsFragment fragment) {}

      /**
       * SettingsFragment receives only the Session and AppPreferences; it gets no fragment
       * injector, user preferences or analytics.
       */
      private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
        SettingsFragment_MembersInjector.injectSession(
            instance, DaggerAppComponent.this.bindSessionProvider.get());
        SettingsFragment_MembersInjector.injectAppPrefs(
            instance, DaggerAppComponent.this.bindAppPreferencesProvider.get());
        return instance;
      }

      @Override
      public void inject(SettingsFragment fragment) {
        injectSettingsFragment(fragment);
      }
    }

    private final class SettingsFragmentSubcomponentBuilder
        extends SettingsModule_ContributeSettingsFragment$gardeno_prodRelease
            .SettingsFragmentSubcomponent.Builder {
      private SettingsFragment seedInstance;

      @Override
      public SettingsModule_ContributeSettingsFragment$gardeno_prodRelease
          .SettingsFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, SettingsFragment.class);
        return new SettingsFragmentSubcomponentImpl(seedInstance);
      }

      @Override
      public void seedInstance(SettingsFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }
  }

  /**
   * This subcomponent holds no state and contributes no fragment bindings, so the activity is
   * injected from outer-component providers only.
   */
  private final class MapActivitySubcomponentImpl
      implements ActivityBindingModule_ContributeMapActivity.MapActivitySubcomponent {
    private MapActivitySubcomponentImpl(MapActivity activity) {}

    private MapActivity injectMapActivity(MapActivity instance) {
      // Uses the component-level fragment injector because this subcomponent adds no fragments of
      // its own.
      BaseActivity_MembersInjector.injectSupportFragmentInjector(
          instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment2());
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

    @Override
    public void inject(MapActivity activity) {
      injectMapActivity(activity);
    }
  }

  /**
   * Adds a ViewModel factory and a navigator holder on top of the base-activity members.
   */
  private final class StampScanActivitySubcomponentImpl
      implements ActivityBindingModule_ContributeStampScanActivity.StampScanActivitySubcomponent {
    private Provider<StampScanViewModel> stampScanViewModelProvider;

    private StampScanActivitySubcomponentImpl(StampScanActivity activity) {
      initialize(activity);
    }

    /**
     * Only PaymentViewModel and StampScanViewModel are keyed here, so the factory given to
     * StampScanActivity serves just these two classes. A third ViewModel needs its own entry and a
     * larger expected size.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>>
        getMapOfClassOfAndProviderOfViewModel() {
      return MapBuilder
          .<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
          .put(PaymentViewModel.class, (Provider) paymentViewModelProvider)
          .put(StampScanViewModel.class, (Provider) stampScanViewModelProvider)
          .build();
    }

    /**
     * A new factory over a freshly built map is made on every injection; nothing here is cached
     * between activities.
     */
    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * The outer-component providers are passed along without calling get(), so none of the four
     * dependencies is resolved while this subcomponent is being set up.
     */
    private void initialize(final StampScanActivity activity) {
      this.stampScanViewModelProvider =
          StampScanViewModel_Factory.create(
              stampsInteractorProvider,
              bindSessionProvider,
              bindAnalyticsProvider,
              provideRouter$gardeno_prodReleaseProvider);
    }

    private StampScanActivity injectStampScanActivity(StampScanActivity instance) {
      BaseActivity_MembersInjector.injectSupportFragmentInjector(
          instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment2());
      BaseActivity_MembersInjector.injectAppPrefs(
          instance, DaggerAppComponent.this.bindAppPreferencesProvider.get());
      BaseActivity_MembersInjector.injectUserPrefs(
          instance, DaggerAppComponent.this.bindUserPreferencesProvider.get());
      BaseActivity_MembersInjector.injectSession(
          instance, DaggerAppComponent.this.bindSessionProvider.get());
      BaseActivity_MembersInjector.injectAnalytics(
          instance, DaggerAppComponent.this.bindAnalyticsProvider.get());
      // Injected after the base members; this is the only place the ViewModel map above reaches
      // the activity.
      StampScanActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      StampScanActivity_MembersInjector.injectNavigatorHolder(
          instance, DaggerAppComponent.this.provideNavigatorHolder$gardeno_prodReleaseProvider.get());
      return instance;
    }

    @Override
    public void inject(StampScanActivity activity) {
      injectStampScanActivity(activity);
    }
  }
}
