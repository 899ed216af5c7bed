/*
 * Builds the app's dependency graph and injects the application object, its activities, services,
 * fragments, dialogs, workers and migrations from it. The static Builder supplies the Application
 * and default modules, and the constructor then wires every Provider field in initialize. For
 * activities and services, a DispatchingAndroidInjector looks up the instance's class in a
 * class-keyed map and takes a new builder from that entry. The builder is seeded with the instance
 * and builds a small inner subcomponent that sets its members. Subcomponents read the outer
 * provider fields, so DoubleCheck-wrapped bindings such as Session, preferences, the database,
 * Retrofit and the Router are shared by every screen. A second chain turns the API interfaces into
 * per-model sync repositories and then a sync manager, which the chats repository and the
 * SyncAdapter consume.
 */
package com.gardeno.android.app.di;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

import androidx.lifecycle.ViewModel;

import com.gardeno.android.app.App;
import com.gardeno.android.app.App_MembersInjector;
import com.gardeno.android.app.auth.AuthActivity;
import com.gardeno.android.app.auth.AuthActivity_MembersInjector;
import com.gardeno.android.app.auth.AuthViewModel;
import com.gardeno.android.app.auth.AuthViewModel_Factory;
import com.gardeno.android.app.cart.CartFragment;
import com.gardeno.android.app.cart.CartFragment_MembersInjector;
import com.gardeno.android.app.cart.CartModule_ContributeCartFragment$gardeno_prodRelease;
import com.gardeno.android.app.cart.CartViewModel;
import com.gardeno.android.app.cart.CartViewModel_Factory;
import com.gardeno.android.app.chats.ChatsFragment;
import com.gardeno.android.app.chats.ChatsFragment_MembersInjector;
import com.gardeno.android.app.chats.ChatsModule_ContributeChatsFragment$gardeno_prodRelease;
import com.gardeno.android.app.chats.ChatsViewModel;
import com.gardeno.android.app.chats.ChatsViewModel_Factory;
import com.gardeno.android.app.chats.messages.MessagesFragment;
import com.gardeno.android.app.chats.messages.MessagesFragment_MembersInjector;
import com.gardeno.android.app.chats.messages.MessagesModule_ContributeMessagesFragment$gardeno_prodRelease;
import com.gardeno.android.app.chats.messages.MessagesViewModel;
import com.gardeno.android.app.chats.messages.MessagesViewModel_Factory;
import com.gardeno.android.app.core.ExecutorProviderImpl_Factory;
import com.gardeno.android.app.core.analytics.Analytics;
import com.gardeno.android.app.core.analytics.AnalyticsImpl;
import com.gardeno.android.app.core.analytics.AnalyticsImpl_Factory;
import com.gardeno.android.app.core.db.DaggerMigration_MembersInjector;
import com.gardeno.android.app.core.db.GardeNoDb;
import com.gardeno.android.app.core.db.PreferenceMigration;
import com.gardeno.android.app.core.db.PreferenceMigration_MembersInjector;
import com.gardeno.android.app.core.network.BillingApi;
import com.gardeno.android.app.core.network.ItemsApi;
import com.gardeno.android.app.core.network.MessengerApi;
import com.gardeno.android.app.core.network.OffersApi;
import com.gardeno.android.app.core.network.PlasticsApi;
import com.gardeno.android.app.core.network.PreOrdersApi;
import com.gardeno.android.app.core.network.StampsApi;
import com.gardeno.android.app.core.network.SyncCard;
import com.gardeno.android.app.core.network.SyncCategory;
import com.gardeno.android.app.core.network.SyncChat;
import com.gardeno.android.app.core.network.SyncCompany;
import com.gardeno.android.app.core.network.SyncOffer;
import com.gardeno.android.app.core.network.SyncPlace;
import com.gardeno.android.app.core.network.SyncPlastic;
import com.gardeno.android.app.core.network.SyncProduct;
import com.gardeno.android.app.core.network.SyncStamp;
import com.gardeno.android.app.core.network.UserApi;
import com.gardeno.android.app.core.pref.AppPreferences;
import com.gardeno.android.app.core.pref.Session;
import com.gardeno.android.app.core.pref.SessionImpl;
import com.gardeno.android.app.core.pref.SessionImpl_Factory;
import com.gardeno.android.app.core.pref.SharedAppPreferences;
import com.gardeno.android.app.core.pref.SharedAppPreferences_Factory;
import com.gardeno.android.app.core.pref.SharedSyncPreferences;
import com.gardeno.android.app.core.pref.SharedSyncPreferences_Factory;
import com.gardeno.android.app.core.pref.SharedUserPreferences;
import com.gardeno.android.app.core.pref.SharedUserPreferences_Factory;
import com.gardeno.android.app.core.pref.SyncPreferences;
import com.gardeno.android.app.core.pref.UserPreferences;
import com.gardeno.android.app.data.CartsRepositoryImpl;
import com.gardeno.android.app.data.CartsRepositoryImpl_Factory;
import com.gardeno.android.app.data.ChatsRepositoryImpl;
import com.gardeno.android.app.data.ChatsRepositoryImpl_Factory;
import com.gardeno.android.app.data.CompaniesRepositoryImpl;
import com.gardeno.android.app.data.CompaniesRepositoryImpl_Factory;
import com.gardeno.android.app.data.CountriesRepositoryImpl;
import com.gardeno.android.app.data.CountriesRepositoryImpl_Factory;
import com.gardeno.android.app.data.OffersRepositoryImpl;
import com.gardeno.android.app.data.OffersRepositoryImpl_Factory;
import com.gardeno.android.app.data.PlacesRepositoryImpl;
import com.gardeno.android.app.data.PlacesRepositoryImpl_Factory;
import com.gardeno.android.app.data.PlasticsRepositoryImpl;
import com.gardeno.android.app.data.PlasticsRepositoryImpl_Factory;
import com.gardeno.android.app.data.PreOrdersRepositoryImpl;
import com.gardeno.android.app.data.PreOrdersRepositoryImpl_Factory;
import com.gardeno.android.app.data.ProductsRepositoryImpl;
import com.gardeno.android.app.data.ProductsRepositoryImpl_Factory;
import com.gardeno.android.app.data.StampsRepositoryImpl;
import com.gardeno.android.app.data.StampsRepositoryImpl_Factory;
import com.gardeno.android.app.data.UserRepositoryImpl;
import com.gardeno.android.app.data.UserRepositoryImpl_Factory;
import com.gardeno.android.app.di.ActivityBindingModule_ContributeHomeActivity$gardeno_prodRelease.HomeActivitySubcomponent;
import com.gardeno.android.app.di.ActivityBindingModule_ContributeLaunchActivity.LaunchActivitySubcomponent;
import com.gardeno.android.app.di.ActivityBindingModule_ContributeScanActivity.ScanActivitySubcomponent;
import com.gardeno.android.app.domain.interactor.StampsInteractor;
import com.gardeno.android.app.domain.interactor.StampsInteractor_Factory;
import com.gardeno.android.app.domain.repository.PlasticsRepository;
import com.gardeno.android.app.domain.repository.StampsRepository;
import com.gardeno.android.app.domain.repository.UserRepository;
import com.gardeno.android.app.feedback.FeedbackFragment;
import com.gardeno.android.app.feedback.FeedbackFragment_MembersInjector;
import com.gardeno.android.app.feedback.FeedbackModule_ContributeFeedbackFragment$gardeno_prodRelease;
import com.gardeno.android.app.feedback.FeedbackViewModel;
import com.gardeno.android.app.feedback.FeedbackViewModel_Factory;
import com.gardeno.android.app.home.HomeActivity;
import com.gardeno.android.app.home.HomeActivity_MembersInjector;
import com.gardeno.android.app.home.HomeViewModel;
import com.gardeno.android.app.home.HomeViewModel_Factory;
import com.gardeno.android.app.home.countries.CountriesModule;
import com.gardeno.android.app.home.countries.CountriesModule_ProvideIsoCountriesFactory;
import com.gardeno.android.app.home.countries.SelectCountryDFragment;
import com.gardeno.android.app.home.countries.SelectCountryDFragment_MembersInjector;
import com.gardeno.android.app.home.countries.SelectCountryModule_ContributeSelectCountryFragment$gardeno_prodRelease.SelectCountryDFragmentSubcomponent;
import com.gardeno.android.app.home.countries.SelectCountryModule_ContributeSelectCountryFragment$gardeno_prodRelease;
import com.gardeno.android.app.home.countries.SelectCountryViewModel;
import com.gardeno.android.app.home.countries.SelectCountryViewModel_Factory;
import com.gardeno.android.app.launch.LaunchActivity;
import com.gardeno.android.app.launch.LaunchActivity_MembersInjector;
import com.gardeno.android.app.launch.LaunchViewModel;
import com.gardeno.android.app.launch.LaunchViewModel_Factory;
import com.gardeno.android.app.offer.OfferFragment;
import com.gardeno.android.app.offer.OfferFragment_MembersInjector;
import com.gardeno.android.app.offer.OfferModule_ContributeOfferFragment$gardeno_prodRelease;
import com.gardeno.android.app.offer.OfferViewModel;
import com.gardeno.android.app.offer.OfferViewModel_Factory;
import com.gardeno.android.app.offer.cards.CardsFragment;
import com.gardeno.android.app.offer.cards.CardsFragment_MembersInjector;
import com.gardeno.android.app.offer.cards.CardsModule_ContributeCardsFragment$gardeno_prodRelease;
import com.gardeno.android.app.offer.cards.CardsViewModel;
import com.gardeno.android.app.offer.cards.CardsViewModel_Factory;
import com.gardeno.android.app.offer.cards.card.CardFragment;
import com.gardeno.android.app.offer.cards.card.CardFragment_MembersInjector;
import com.gardeno.android.app.offer.cards.card.CardModule_ContributeCardFragment$gardeno_prodRelease;
import com.gardeno.android.app.offer.cards.card.CardViewModel;
import com.gardeno.android.app.offer.cards.card.CardViewModel_Factory;
import com.gardeno.android.app.offer.cards.card.stamp.StampInfoDFragment;
import com.gardeno.android.app.offer.cards.card.stamp.StampInfoDFragment_MembersInjector;
import com.gardeno.android.app.offer.cards.card.stamp.StampInfoModule_ContributeStampInfoDialog$gardeno_prodRelease.StampInfoDFragmentSubcomponent;
import com.gardeno.android.app.offer.cards.card.stamp.StampInfoModule_ContributeStampInfoDialog$gardeno_prodRelease;
import com.gardeno.android.app.offer.cards.card.stamp.StampInfoViewModel;
import com.gardeno.android.app.offer.cards.card.stamp.StampInfoViewModel_Factory;
import com.gardeno.android.app.offer.cards.giftprepaid.GiftPrepaidDFragment;
import com.gardeno.android.app.offer.cards.giftprepaid.GiftPrepaidDFragment_MembersInjector;
import com.gardeno.android.app.offer.cards.giftprepaid.GiftPrepaidModule_ContributeUserSelectionDialog$gardeno_prodRelease;
import com.gardeno.android.app.offer.cards.giftprepaid.GiftPrepaidViewModel;
import com.gardeno.android.app.offer.cards.giftprepaid.GiftPrepaidViewModel_Factory;
import com.gardeno.android.app.offer.places.PlacesModule_ContributePlacesFragment$gardeno_prodRelease.PlacesFragmentSubcomponent;
import com.gardeno.android.app.offer.places.PlacesModule_ContributePlacesFragment$gardeno_prodRelease;
import com.gardeno.android.app.offer.places.PlacesViewModel;
import com.gardeno.android.app.offer.places.PlacesViewModel_Factory;
import com.gardeno.android.app.offers.OffersModule_ContributeOffersFragment$gardeno_prodRelease.OffersFragmentSubcomponent;
import com.gardeno.android.app.offers.OffersModule_ContributeOffersFragment$gardeno_prodRelease;
import com.gardeno.android.app.offers.OffersViewModel;
import com.gardeno.android.app.offers.OffersViewModel_Factory;
import com.gardeno.android.app.order.OrderFragment;
import com.gardeno.android.app.order.OrderFragment_MembersInjector;
import com.gardeno.android.app.order.OrderModule_ContributeOrderFragment$gardeno_prodRelease;
import com.gardeno.android.app.order.OrderViewModel;
import com.gardeno.android.app.order.OrderViewModel_Factory;
import com.gardeno.android.app.place.CategoryModule_ContributeCategoryProductsFragment$gardeno_prodRelease;
import com.gardeno.android.app.place.CategoryProductsFragment;
import com.gardeno.android.app.place.CategoryProductsFragment_MembersInjector;
import com.gardeno.android.app.place.PlaceFragment;
import com.gardeno.android.app.place.PlaceFragment_MembersInjector;
import com.gardeno.android.app.place.PlaceModule_ContributePlaceFragment$gardeno_prodRelease;
import com.gardeno.android.app.place.PlaceViewModel;
import com.gardeno.android.app.place.PlaceViewModel_Factory;
import com.gardeno.android.app.place.offers.OffersFragment;
import com.gardeno.android.app.place.offers.OffersFragment_MembersInjector;
import com.gardeno.android.app.place.products.ProductsFragment;
import com.gardeno.android.app.place.products.ProductsFragment_MembersInjector;
import com.gardeno.android.app.place.products.ProductsModule_ContributeProductsFragment$gardeno_prodRelease;
import com.gardeno.android.app.place.products.ProductsViewModel;
import com.gardeno.android.app.place.products.ProductsViewModel_Factory;
import com.gardeno.android.app.places.PlacesFragment;
import com.gardeno.android.app.places.PlacesFragment_MembersInjector;
import com.gardeno.android.app.plastic.PlasticFragment;
import com.gardeno.android.app.plastic.PlasticFragment_MembersInjector;
import com.gardeno.android.app.plastic.PlasticModule_ContributePlasticFragment$gardeno_prodRelease;
import com.gardeno.android.app.plastic.PlasticViewModel;
import com.gardeno.android.app.plastic.PlasticViewModel_Factory;
import com.gardeno.android.app.plastic.barcode.BarcodeActivity;
import com.gardeno.android.app.plastic.barcode.BarcodeActivity_MembersInjector;
import com.gardeno.android.app.plastic.barcode.BarcodeViewModel;
import com.gardeno.android.app.plastic.barcode.BarcodeViewModel_Factory;
import com.gardeno.android.app.plastic.plasticedit.PlasticEditFragment;
import com.gardeno.android.app.plastic.plasticedit.PlasticEditFragment_MembersInjector;
import com.gardeno.android.app.plastic.plasticedit.PlasticEditModule_ContributePlasticEditFragment$gardeno_prodRelease;
import com.gardeno.android.app.plastic.plasticedit.PlasticEditViewModel;
import com.gardeno.android.app.plastic.plasticedit.PlasticEditViewModel_Factory;
import com.gardeno.android.app.product.ProductFragment;
import com.gardeno.android.app.product.ProductFragment_MembersInjector;
import com.gardeno.android.app.product.ProductModule_ContributeProductFragment$gardeno_prodRelease;
import com.gardeno.android.app.product.ProductViewModel;
import com.gardeno.android.app.product.ProductViewModel_Factory;
import com.gardeno.android.app.profile.ChangeDialog_MembersInjector;
import com.gardeno.android.app.profile.ChangeEmailDialog;
import com.gardeno.android.app.profile.ChangePasswordDialog;
import com.gardeno.android.app.profile.ProfileFragment;
import com.gardeno.android.app.profile.ProfileFragment_MembersInjector;
import com.gardeno.android.app.profile.ProfileModule_ContributeChangeEmailDialog$gardeno_prodRelease;
import com.gardeno.android.app.profile.ProfileModule_ContributeChangePasswordDialog$gardeno_prodRelease;
import com.gardeno.android.app.profile.ProfileModule_ContributeProfileFragment$gardeno_prodRelease;
import com.gardeno.android.app.profile.ProfileViewModel;
import com.gardeno.android.app.profile.ProfileViewModel_Factory;
import com.gardeno.android.app.service.ApiWorker;
import com.gardeno.android.app.service.ApiWorker_MembersInjector;
import com.gardeno.android.app.service.CalculateDistancesWorker;
import com.gardeno.android.app.service.CalculateDistancesWorker_MembersInjector;
import com.gardeno.android.app.service.DaggerWorker_MembersInjector;
import com.gardeno.android.app.service.UpdOfferDistancesWorker;
import com.gardeno.android.app.service.UpdOfferDistancesWorker_MembersInjector;
import com.gardeno.android.app.settings.SettingsActivity;
import com.gardeno.android.app.settings.SettingsFragment;
import com.gardeno.android.app.settings.SettingsFragment_MembersInjector;
import com.gardeno.android.app.settings.SettingsModule_ContributeSettingsFragment$gardeno_prodRelease;
import com.gardeno.android.app.stamp.StampScanActivity;
import com.gardeno.android.app.stamp.StampScanActivity_MembersInjector;
import com.gardeno.android.app.stamp.StampScanViewModel;
import com.gardeno.android.app.stamp.StampScanViewModel_Factory;
import com.gardeno.android.app.survey.SurveyActivity;
import com.gardeno.android.app.sync.Authenticator;
import com.gardeno.android.app.sync.AuthenticatorService;
import com.gardeno.android.app.sync.AuthenticatorService_MembersInjector;
import com.gardeno.android.app.sync.CardsSyncRepository;
import com.gardeno.android.app.sync.CardsSyncRepository_Factory;
import com.gardeno.android.app.sync.CategoriesSyncRepository;
import com.gardeno.android.app.sync.CategoriesSyncRepository_Factory;
import com.gardeno.android.app.sync.ChatsSyncRepository;
import com.gardeno.android.app.sync.ChatsSyncRepository_Factory;
import com.gardeno.android.app.sync.CompaniesSyncRepository;
import com.gardeno.android.app.sync.CompaniesSyncRepository_Factory;
import com.gardeno.android.app.sync.OffersSyncRepository;
import com.gardeno.android.app.sync.OffersSyncRepository_Factory;
import com.gardeno.android.app.sync.PlacesSyncRepository;
import com.gardeno.android.app.sync.PlacesSyncRepository_Factory;
import com.gardeno.android.app.sync.PlasticsSyncRepository;
import com.gardeno.android.app.sync.PlasticsSyncRepository_Factory;
import com.gardeno.android.app.sync.ProductsSyncRepository;
import com.gardeno.android.app.sync.ProductsSyncRepository_Factory;
import com.gardeno.android.app.sync.StampsSyncRepository;
import com.gardeno.android.app.sync.StampsSyncRepository_Factory;
import com.gardeno.android.app.sync.SyncAdapter;
import com.gardeno.android.app.sync.SyncAdapter_Factory;
import com.gardeno.android.app.sync.SyncService;
import com.gardeno.android.app.sync.SyncService_MembersInjector;
import com.gardeno.android.app.ui.MapActivity;
import com.gardeno.android.app.ui.base.BaseActivity_MembersInjector;
import com.gardeno.android.app.ui.base.BaseFragment_MembersInjector;
import com.gardeno.android.app.ui.base.ScanActivity;
import com.gardeno.android.app.wallet.WalletFragment;
import com.gardeno.android.app.wallet.WalletFragment_MembersInjector;
import com.gardeno.android.app.wallet.WalletModule_ContributeWalletFragment$gardeno_prodRelease;
import com.gardeno.android.app.wallet.WalletRepository;
import com.gardeno.android.app.wallet.WalletRepository_Factory;
import com.gardeno.android.app.wallet.WalletViewModel;
import com.gardeno.android.app.wallet.WalletViewModel_Factory;
import com.gardeno.stripepayments.PaymentActivity;
import com.gardeno.stripepayments.PaymentActivityMembersInjector;
import com.gardeno.stripepayments.PaymentModule_ContributePaymentActivity;
import com.gardeno.stripepayments.PaymentProviderFactory;
import com.gardeno.stripepayments.PaymentViewModel;
import com.gardeno.stripepayments.PurchaseApiProvider;
import com.gardeno.stripepayments.PurchaseProviderFactory;
import com.gardeno.stripepayments.card.CardPaymentMethodFragment;
import com.gardeno.stripepayments.card.CardPaymentMethodFragmentMembersInjector;
import com.gardeno.stripepayments.card.CardPaymentMethodModule_ContributeCardPaymentMethodFragment.CardPaymentMethodFragmentSubcomponent;
import com.gardeno.stripepayments.card.CardPaymentMethodModule_ContributeCardPaymentMethodFragment;
import com.gardeno.stripepayments.card.CardPaymentMethodPresenterFactory;
import com.gardeno.stripepayments.card.CardPaymentMethodViewModel;
import com.gardeno.synchronization.SimpleSyncManager;
import com.gardeno.synchronization.SyncApiProvider;
import com.gardeno.synchronization.SyncApiProviderFactory;
import com.gardeno.synchronization.SyncModel;
import com.gardeno.synchronization.SyncRepository;
import com.gardeno.synchronization.SyncRepositoryProvider;
import com.gardeno.synchronization.SyncRepositoryProviderFactory;
import com.gardeno.synchronization.SyncTaskFactory;
import com.gardeno.util.AppExecutors;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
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
 *
 * Dagger component for the whole application graph. All wiring happens in initialize, where each
 * provider field is assigned in dependency order. A factory keeps the provider references it is
 * given when it is created. If a field were read before its own assignment, the factory would hold
 * null and fail only on its first get(), not here.
 *
 * Root injector for the app. It holds one injector-builder provider per activity and service, plus
 * the PaymentViewModel provider. HomeActivitySubcomponentImpl reaches these through the outer
 * instance, so they must be set before a home subcomponent builds its maps.
 */
public final class DaggerAppComponent implements AppComponent {

  /**
   * Read directly, not through applicationProvider, by AuthenticatorServiceSubcomponentImpl, which
   * passes it to a new Authenticator on every service injection.
   */
  private final Application application;

  /**
   * InstanceFactory wrapper around the same Application. Every factory that needs the Application
   * receives this provider rather than the raw field: the three preference factories, SessionImpl,
   * Analytics, the database, Retrofit, the payment view model, the cart view model and
   * SyncAdapter.
   */
  private Provider<Application> applicationProvider;

  /**
   * Unwrapped AnalyticsImpl factory. Only bindAnalyticsProvider reads it, through a DoubleCheck,
   * so the activities, fragments and workers injected here all receive one shared Analytics rather
   * than calling this factory themselves.
   */
  private Provider<AnalyticsImpl> analyticsImplProvider;
  /**
   * Each field ending in SubcomponentBuilderProvider holds an anonymous Provider whose get()
   * returns a new builder. Two injections of the same activity or service class therefore never
   * share a builder, its seed or the subcomponent it builds.
   */
  private Provider<ActivityBindingModule_ContributeAuthActivity.AuthActivitySubcomponent.Builder> authActivitySubcomponentBuilderProvider;
  private Provider<SyncModule_ContributeAuthenticatorService.AuthenticatorServiceSubcomponent.Builder> authenticatorServiceSubcomponentBuilderProvider;
  private Provider<ActivityBindingModule_ContributeBarcodeActivity.BarcodeActivitySubcomponent.Builder> barcodeActivitySubcomponentBuilderProvider;
  /**
   * DoubleCheck over analyticsImplProvider: the first get() creates the AnalyticsImpl, and later
   * calls return that same object for the whole life of this component.
   */
  private Provider<Analytics> bindAnalyticsProvider;
  /**
   * The one SharedAppPreferences, typed as AppPreferences. It goes to the App, every BaseActivity,
   * several fragments and dialogs, and the places, select-country, offers and wallet view model
   * factories.
   */
  private Provider<AppPreferences> bindAppPreferencesProvider;
  /**
   * One AppExecutors shared by Retrofit, most repositories, StampsInteractor, the plastic view
   * models and the payment view model. Its factory takes no inputs, and the DoubleCheck alone
   * makes it a single instance.
   */
  private Provider<AppExecutors> bindExecutorProvider;
  /**
   * Memoized view of plasticsRepositoryImplProvider. The barcode, plastic, plastic-edit and wallet
   * repository factories read this field, so they all see a single PlasticsRepositoryImpl.
   */
  private Provider<PlasticsRepository> bindPlasticsRepositoryProvider;
  /**
   * The Session for this component, backed by SessionImpl. Retrofit, most repositories, four sync
   * repositories, SyncAdapter and nearly every view model take it, so a change to Session reaches
   * network requests and screens together.
   */
  private Provider<Session> bindSessionProvider;
  /**
   * Memoized stamps repository. StampsInteractor and WalletRepository both read it, so they share
   * one StampsRepositoryImpl rather than each building its own.
   */
  private Provider<StampsRepository> bindStampsRepositoryProvider;
  /**
   * Shared sync preferences. The category, company, place, offer and product sync repositories use
   * them, as do the countries and products repositories, SyncAdapter, the App and
   * PreferenceMigration.
   */
  private Provider<SyncPreferences> bindSyncPreferencesProvider;
  /**
   * Shared user preferences. SessionImpl is built on this binding, which is why it is assigned
   * before sessionImplProvider. Card, stamp, plastic and chat sync repositories take these in
   * place of sync preferences.
   */
  private Provider<UserPreferences> bindUserPreferencesProvider;
  /**
   * Memoized UserRepositoryImpl, read by the gift prepaid, profile, auth and order view models.
   */
  private Provider<UserRepository> bindUserRepositoryProvider;
  /**
   * Sync repository providers are left unwrapped; they are reached only through the class-keyed
   * sync map built near the end of initialize.
   */
  private Provider<CardsSyncRepository> cardsSyncRepositoryProvider;
  /**
   * Carts, chats, companies, countries, offers, places, pre-orders and products repositories are
   * wrapped in DoubleCheck at their Impl field itself. Consumers pass these fields with a raw
   * Provider cast wherever an interface type is declared.
   */
  private Provider<CartsRepositoryImpl> cartsRepositoryImplProvider;
  private Provider<CategoriesSyncRepository> categoriesSyncRepositoryProvider;
  private Provider<ChatsRepositoryImpl> chatsRepositoryImplProvider;
  private Provider<ChatsSyncRepository> chatsSyncRepositoryProvider;
  private Provider<CompaniesRepositoryImpl> companiesRepositoryImplProvider;
  private Provider<CompaniesSyncRepository> companiesSyncRepositoryProvider;
  private Provider<CountriesRepositoryImpl> countriesRepositoryImplProvider;
  /**
   * Lookups for HomeActivity in every fragment or activity map here reach this field, and each
   * get() starts a full HomeActivity scope with its 25 fragment builders and 25 view model
   * entries.
   */
  private Provider<ActivityBindingModule_ContributeHomeActivity$gardeno_prodRelease.HomeActivitySubcomponent.Builder> homeActivitySubcomponentBuilderProvider;
  private Provider<ActivityBindingModule_ContributeLaunchActivity.LaunchActivitySubcomponent.Builder> launchActivitySubcomponentBuilderProvider;
  private Provider<ActivityBindingModule_ContributeMapActivity.MapActivitySubcomponent.Builder> mapActivitySubcomponentBuilderProvider;
  /**
   * Provider of a map from SyncModel subtype to that model's sync repository provider.
   * SyncRepositoryFactory receives it, and its keys are exactly the nine Sync* classes put into it
   * in initialize.
   */
  private Provider<Map<Class<? extends SyncModel>, Provider<SyncRepository<?>>>> mapOfClassOfAndProviderOfSyncRepositoryOfProvider;
  private Provider<OffersRepositoryImpl> offersRepositoryImplProvider;
  private Provider<OffersSyncRepository> offersSyncRepositoryProvider;
  /**
   * Builder source for PaymentActivity. That scope, unlike the other activity scopes, has its own
   * child fragment map.
   */
  private Provider<PaymentModule_ContributePaymentActivity.PaymentActivitySubcomponent.Builder> paymentActivitySubcomponentBuilderProvider;
  /**
   * Combines the billing and user APIs. Both the app-level PaymentViewModel and the card payment
   * method view model are built from it, and it is not memoized here.
   */
  private Provider<PaymentApiImpl> paymentApiImplProvider;
  /**
   * Put into every view model map built in this file: the HomeActivity, Barcode, StampScan, Auth,
   * Launch and Payment scopes. Whichever factory a screen holds can therefore produce a
   * PaymentViewModel.
   */
  private Provider<PaymentViewModel> paymentViewModelProvider;
  private Provider<PlacesRepositoryImpl> placesRepositoryImplProvider;
  private Provider<PlacesSyncRepository> placesSyncRepositoryProvider;
  private Provider<PlasticsRepositoryImpl> plasticsRepositoryImplProvider;
  private Provider<PlasticsSyncRepository> plasticsSyncRepositoryProvider;
  private Provider<PreOrdersRepositoryImpl> preOrdersRepositoryImplProvider;
  private Provider<ProductsRepositoryImpl> productsRepositoryImplProvider;
  private Provider<ProductsSyncRepository> productsSyncRepositoryProvider;
  private Provider<BillingApi> provideBillingApiProvider;
  /**
   * Memoized database, so every repository, sync repository, worker and the SyncAdapter read and
   * write the same GardeNoDb.
   */
  private Provider<GardeNoDb> provideDatabaseProvider;
  private Provider<ItemsApi> provideItemsApiProvider;
  private Provider<MessengerApi> provideMessengerApiProvider;
  /**
   * Memoized, so HomeActivity, AuthActivity and StampScanActivity all receive the same
   * NavigatorHolder instance.
   */
  private Provider<NavigatorHolder> provideNavigatorHolder$gardeno_prodReleaseProvider;
  private Provider<OffersApi> provideOffersApiProvider;
  private Provider<PlasticsApi> providePlasticsApiProvider;
  private Provider<PreOrdersApi> providePreOrdersApiProvider;
  /**
   * One Retrofit for the component. Each API provider is a DoubleCheck over an ApiModule factory
   * that receives this provider, so all APIs share its configuration and the first API request
   * also builds it.
   */
  private Provider<Retrofit> provideRetrofitProvider;
  /**
   * The Router provider is passed to nearly every view model factory in HomeActivitySubcomponentImpl.
   * Changing this binding affects almost every screen.
   */
  private Provider<Router> provideRouter$gardeno_prodReleaseProvider;
  private Provider<StampsApi> provideStampsApiProvider;
  private Provider<UserApi> provideUserApiProvider;
  /**
   * Feeds PurchaseProviderFactory, which adapts it to the PurchaseApiProvider type that the
   * payment view model factory takes.
   */
  private Provider<PurchaseApiFactory> purchaseApiFactoryProvider;
  private Provider<PurchaseApiProvider> purchaseApiProvider;
  private Provider<ActivityBindingModule_ContributeScanActivity.ScanActivitySubcomponent.Builder> scanActivitySubcomponentBuilderProvider;
  private Provider<SessionImpl> sessionImplProvider;
  private Provider<ActivityBindingModule_ContributeSettingsActivity.SettingsActivitySubcomponent.Builder> settingsActivitySubcomponentBuilderProvider;
  private Provider<SharedAppPreferences> sharedAppPreferencesProvider;
  private Provider<SharedSyncPreferences> sharedSyncPreferencesProvider;
  private Provider<SharedUserPreferences> sharedUserPreferencesProvider;
  /**
   * End of the sync chain. ChatsRepositoryImpl and SyncAdapter both take it, so chat loading and
   * the background sync drive the same kind of manager.
   */
  private Provider<SimpleSyncManager> simpleSyncManagerProvider;
  private Provider<ActivityBindingModule_ContributeStampScanActivity.StampScanActivitySubcomponent.Builder> stampScanActivitySubcomponentBuilderProvider;
  /**
   * Memoized, so the cards, card, stamp info, profile and stamp scan view models share one
   * StampsInteractor and its repositories.
   */
  private Provider<StampsInteractor> stampsInteractorProvider;
  private Provider<StampsRepositoryImpl> stampsRepositoryImplProvider;
  private Provider<StampsSyncRepository> stampsSyncRepositoryProvider;
  private Provider<ActivityBindingModule_ContributeSurveyActivity.SurveyActivitySubcomponent.Builder> surveyActivitySubcomponentBuilderProvider;
  /**
   * Memoized, so every SyncService injection receives the same SyncAdapter, created on the first
   * one.
   */
  private Provider<SyncAdapter> syncAdapterProvider;
  /**
   * Gathers the offers, stamps, plastics and messenger APIs with the Session; syncApiProvider
   * wraps it as the SyncApiProvider each sync repository takes first.
   */
  private Provider<SyncApiFactory> syncApiFactoryProvider;
  private Provider<SyncApiProvider> syncApiProvider;
  /**
   * Holds the keyed sync map; syncRepositoryProvider wraps it as the SyncRepositoryProvider that
   * SyncTaskFactory consumes.
   */
  private Provider<SyncRepositoryFactory> syncRepositoryFactoryProvider;
  private Provider<SyncRepositoryProvider> syncRepositoryProvider;
  private Provider<SyncModule_ContributeSyncService.SyncServiceSubcomponent.Builder> syncServiceSubcomponentBuilderProvider;
  private Provider<UserRepositoryImpl> userRepositoryImplProvider;

  /**
   * The three modules are used only while wiring and are not kept as fields. initialize reads
   * applicationParam, not the field assigned just before it.
   */
  private DaggerAppComponent(
      ApiModule apiModule,
      DbModule dbModule,
      NavigationModule navigationModule,
      Application applicationParam) {

    this.application = applicationParam;
    initialize(apiModule, dbModule, navigationModule, applicationParam);
  }

  /**
   * Returns a new Builder on each call; nothing is shared between builders or between the
   * components they build.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new map on every call from the twelve activity and service builder providers; the 12
   * passed to newMapBuilder is a sizing hint that matches the twelve puts. The raw Provider casts
   * let each typed builder provider stand in the AndroidInjector.Factory slot.
   */
  @SuppressWarnings({"rawtypes", "unchecked"})
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
      getMapOfClassOfAndProviderOfFactoryOf() {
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

  /**
   * Each getDispatchingAndroidInjectorOf* method builds a new injector over a fresh copy of the
   * same twelve-entry map, with an empty string-keyed map. On inject, the injector looks up the
   * instance's exact runtime class. It then calls create on the builder from that entry, which
   * seeds and builds a subcomponent.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
  }

  /**
   * Built from the same class-keyed map as the activity injector; only the type parameter differs.
   */
  private DispatchingAndroidInjector<BroadcastReceiver>
      getDispatchingAndroidInjectorOfBroadcastReceiver() {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
  }

  /**
   * Same map again, typed for ContentProvider, so App receives a distinct injector object for this
   * slot.
   */
  private DispatchingAndroidInjector<ContentProvider>
      getDispatchingAndroidInjectorOfContentProvider() {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
  }

  /**
   * Platform Fragment variant over the app-level map. Inner classes that declare their own
   * getDispatchingAndroidInjectorOfFragment shadow this name, so inside those scopes the
   * unqualified call does not reach here.
   */
  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
  }

  /**
   * The androidx Fragment variant. The App and the activity scopes without their own fragment map
   * pass this to their support fragment injector slot: Barcode, Map, StampScan, Scan, Survey, Auth
   * and Launch.
   */
  private DispatchingAndroidInjector<androidx.fragment.app.Fragment>
      getDispatchingAndroidInjectorOfFragment2() {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
  }

  /**
   * Service variant over the same map; the SyncService and AuthenticatorService keys are the
   * entries it resolves.
   */
  private DispatchingAndroidInjector<Service> getDispatchingAndroidInjectorOfService() {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
  }
	/**
	 * Runs once, from the constructor. The first block creates the twelve builder providers, which
	 * read no other field until their get() runs. The second wires the graph top-down: for
	 * example, sessionImplProvider takes bindUserPreferencesProvider, and provideRetrofitProvider
	 * takes both bindSessionProvider and bindExecutorProvider.
	 */
	private void initialize(
		final ApiModule apiModule,
		final DbModule dbModule,
		final NavigationModule navigationModule,
		final Application applicationParam) {
		// Each anonymous provider captures DaggerAppComponent.this, so the builder it returns is
		// an inner instance tied to this component and reads its provider fields when it builds.
		this.launchActivitySubcomponentBuilderProvider =
				new Provider<ActivityBindingModule_ContributeLaunchActivity.LaunchActivitySubcomponent.Builder>() {
					@Override
					public ActivityBindingModule_ContributeLaunchActivity.LaunchActivitySubcomponent.Builder get() {
						return new LaunchActivitySubcomponentBuilder();
					}
				};
		// Auth builder; the AuthActivity scope it builds has its own AuthViewModel provider.
		this.authActivitySubcomponentBuilderProvider =
				new Provider<ActivityBindingModule_ContributeAuthActivity.AuthActivitySubcomponent.Builder>() {
					@Override
					public ActivityBindingModule_ContributeAuthActivity.AuthActivitySubcomponent.Builder get() {
						return new AuthActivitySubcomponentBuilder();
					}
				};
		// Survey builder; SurveyActivity gets only BaseActivity members.
		this.surveyActivitySubcomponentBuilderProvider =
				new Provider<ActivityBindingModule_ContributeSurveyActivity.SurveyActivitySubcomponent
						.Builder>() {
					@Override
					public ActivityBindingModule_ContributeSurveyActivity.SurveyActivitySubcomponent.Builder
							get() {
						return new SurveyActivitySubcomponentBuilder();
					}
				};
		// Scan builder; ScanActivity likewise gets only BaseActivity members.
		this.scanActivitySubcomponentBuilderProvider =
				new Provider<ActivityBindingModule_ContributeScanActivity.ScanActivitySubcomponent.Builder>() {
					@Override
					public ActivityBindingModule_ContributeScanActivity.ScanActivitySubcomponent.Builder get() {
						return new ScanActivitySubcomponentBuilder();
					}
				};
		// Each HomeActivity injection receives a new HomeActivitySubcomponentBuilder and, through
		// it, a new HomeActivitySubcomponentImpl whose initialize creates all of that activity's
		// fragment and view model providers.
		this.homeActivitySubcomponentBuilderProvider =
				new Provider<ActivityBindingModule_ContributeHomeActivity$gardeno_prodRelease
						.HomeActivitySubcomponent.Builder>() {
					@Override
					public ActivityBindingModule_ContributeHomeActivity$gardeno_prodRelease
							.HomeActivitySubcomponent
					.Builder get() {
						return new HomeActivitySubcomponentBuilder();
					}
				};
		// The SettingsActivity scope this builder makes adds one SettingsFragment entry to its own
		// fragment map.
		this.settingsActivitySubcomponentBuilderProvider =
				new Provider<ActivityBindingModule_ContributeSettingsActivity.SettingsActivitySubcomponent
						.Builder>() {
					@Override
					public ActivityBindingModule_ContributeSettingsActivity.SettingsActivitySubcomponent.Builder
							get() {
						return new SettingsActivitySubcomponentBuilder();
					}
				};
		// Map builder; MapActivity receives only BaseActivity members from the scope it builds.
		this.mapActivitySubcomponentBuilderProvider =
				new Provider<ActivityBindingModule_ContributeMapActivity.MapActivitySubcomponent.Builder>() {
					@Override
					public ActivityBindingModule_ContributeMapActivity.MapActivitySubcomponent.Builder get() {
						return new MapActivitySubcomponentBuilder();
					}
				};
		// StampScan builder; that scope adds a StampScanViewModel and the shared NavigatorHolder.
		this.stampScanActivitySubcomponentBuilderProvider =
				new Provider<ActivityBindingModule_ContributeStampScanActivity.StampScanActivitySubcomponent
						.Builder>() {
					@Override
					public ActivityBindingModule_ContributeStampScanActivity.StampScanActivitySubcomponent
							.Builder get() {
						return new StampScanActivitySubcomponentBuilder();
					}
				};
		// Barcode builder; that scope pairs a BarcodeViewModel with PaymentViewModel.
		this.barcodeActivitySubcomponentBuilderProvider =
				new Provider<ActivityBindingModule_ContributeBarcodeActivity.BarcodeActivitySubcomponent
						.Builder>() {
					@Override
					public ActivityBindingModule_ContributeBarcodeActivity.BarcodeActivitySubcomponent.Builder
							get() {
						return new BarcodeActivitySubcomponentBuilder();
					}
				};
		// Service builders sit in the same map as activity builders, so
		// getDispatchingAndroidInjectorOfService resolves SyncService through this entry.
		this.syncServiceSubcomponentBuilderProvider =
				new Provider<SyncModule_ContributeSyncService.SyncServiceSubcomponent.Builder>() {
					@Override
					public SyncModule_ContributeSyncService.SyncServiceSubcomponent.Builder get() {
						return new SyncServiceSubcomponentBuilder();
					}
				};
		// AuthenticatorService builder; its scope builds a new Authenticator on each injection.
		this.authenticatorServiceSubcomponentBuilderProvider =
				new Provider<SyncModule_ContributeAuthenticatorService.AuthenticatorServiceSubcomponent.Builder>() {
					@Override
					public SyncModule_ContributeAuthenticatorService.AuthenticatorServiceSubcomponent.Builder
							get() {
						return new AuthenticatorServiceSubcomponentBuilder();
					}
				};
		// Payment builder; the twelfth entry of the app-level map.
		this.paymentActivitySubcomponentBuilderProvider =
				new Provider<PaymentModule_ContributePaymentActivity.PaymentActivitySubcomponent.Builder>() {
					@Override
					public PaymentModule_ContributePaymentActivity.PaymentActivitySubcomponent.Builder get() {
						return new PaymentActivitySubcomponentBuilder();
					}
				};
		// Starts the object graph; InstanceFactory returns this same Application on every get().
		this.applicationProvider = InstanceFactory.create(applicationParam);
		// Unscoped preference factory; the DoubleCheck on the next line is what makes
		// SharedAppPreferences a single instance, and the raw cast lets it fill the AppPreferences
		// type.
		this.sharedAppPreferencesProvider = SharedAppPreferences_Factory.create(applicationProvider);
		this.bindAppPreferencesProvider = DoubleCheck.provider((Provider) sharedAppPreferencesProvider);
		// Sync preferences follow the same factory-then-DoubleCheck pattern as app preferences.
		this.sharedSyncPreferencesProvider = SharedSyncPreferences_Factory.create(applicationProvider);
		this.bindSyncPreferencesProvider = DoubleCheck.provider((Provider) sharedSyncPreferencesProvider);
		// User preferences are wrapped before SessionImpl is created, because SessionImpl takes
		// the wrapped binding.
		this.sharedUserPreferencesProvider = SharedUserPreferences_Factory.create(applicationProvider);
		this.bindUserPreferencesProvider = DoubleCheck.provider((Provider) sharedUserPreferencesProvider);
		// SessionImpl reads the Application and the memoized user preferences, both assigned
		// above; the next line memoizes it as the component's Session.
		this.sessionImplProvider =
				SessionImpl_Factory.create(applicationProvider, bindUserPreferencesProvider);
		this.bindSessionProvider = DoubleCheck.provider((Provider) sessionImplProvider);
		// ExecutorProviderImpl_Factory takes no providers, so this binding has no upstream
		// dependency and can sit anywhere before its first consumer, Retrofit.
		this.bindExecutorProvider = DoubleCheck.provider((Provider) ExecutorProviderImpl_Factory.create());
		// Retrofit takes the module, Application, Session and executors; because the factory keeps
		// these provider references, Session and executors are assigned on the lines above.
		this.provideRetrofitProvider =
				DoubleCheck.provider(
						ApiModule_ProvideRetrofitFactory.create(
								apiModule, applicationProvider, bindSessionProvider, bindExecutorProvider));
		// The user API is the first consumer of Retrofit; like every API below, it is a
		// DoubleCheck over an ApiModule factory that reads provideRetrofitProvider.
		this.provideUserApiProvider =
				DoubleCheck.provider(
						ApiModule_ProvideUserApiFactory.create(apiModule, provideRetrofitProvider));
		// Analytics is independent of the network chain and needs only the Application.
		this.analyticsImplProvider = AnalyticsImpl_Factory.create(applicationProvider);
		this.bindAnalyticsProvider = DoubleCheck.provider((Provider) analyticsImplProvider);
		// DbModule factory over the Application, memoized so that the first get() opens the
		// database and later calls reuse it.
		this.provideDatabaseProvider =
				DoubleCheck.provider(DbModule_ProvideDatabaseFactory.create(dbModule, applicationProvider));
		// Start of the payment chain: the billing API feeds PurchaseApiFactory, and PaymentApiImpl
		// combines billing with the user API assigned earlier.
		this.provideBillingApiProvider =
				DoubleCheck.provider(
						ApiModule_ProvideBillingApiFactory.create(apiModule, provideRetrofitProvider));
		this.purchaseApiFactoryProvider = PurchaseApiFactory_Factory.create(provideBillingApiProvider);
		// Adapts PurchaseApiFactory to the PurchaseApiProvider interface through a raw cast; it is
		// not memoized here.
		this.purchaseApiProvider = PurchaseProviderFactory.create((Provider) purchaseApiFactoryProvider);
		// Needs both the billing and user API providers, which is why it follows both of them.
		this.paymentApiImplProvider =
				PaymentApiImpl_Factory.create(provideBillingApiProvider, provideUserApiProvider);
		// The payment view model takes the Application, purchase API, payment API, executors and
		// the unwrapped SharedUserPreferences factory, cast to the types PaymentProviderFactory
		// declares.
		this.paymentViewModelProvider =
				PaymentProviderFactory.create(
						applicationProvider,
						purchaseApiProvider,
						(Provider) paymentApiImplProvider,
						bindExecutorProvider,
						(Provider) sharedUserPreferencesProvider);
		// UserRepositoryImpl takes the user API, user preferences and Session; it is wrapped in
		// DoubleCheck on the next line.
		this.userRepositoryImplProvider =
				UserRepositoryImpl_Factory.create(
						provideUserApiProvider, bindUserPreferencesProvider, bindSessionProvider);
		this.bindUserRepositoryProvider = DoubleCheck.provider((Provider) userRepositoryImplProvider);
		// Memoized, so every view model factory in the subcomponents receives this one Router
		// instance.
		this.provideRouter$gardeno_prodReleaseProvider =
				DoubleCheck.provider(
						NavigationModule_ProvideRouter$gardeno_prodReleaseFactory.create(navigationModule));
		// NavigationModule supplies the holder as well; it is memoized so every activity that
		// takes it gets the same object.
		this.provideNavigatorHolder$gardeno_prodReleaseProvider =
				DoubleCheck.provider(
						NavigationModule_ProvideNavigatorHolder$gardeno_prodReleaseFactory.create(
								navigationModule));
		// The offers API is assigned just before its first consumer, the countries repository.
		this.provideOffersApiProvider =
				DoubleCheck.provider(
						ApiModule_ProvideOffersApiFactory.create(apiModule, provideRetrofitProvider));
		// Reads the database, the offers API, sync preferences and executors, all assigned above;
		// the select-country view model is its only consumer in the shown code.
		this.countriesRepositoryImplProvider =
				DoubleCheck.provider(
						CountriesRepositoryImpl_Factory.create(
								provideDatabaseProvider,
								provideOffersApiProvider,
								bindSyncPreferencesProvider,
								bindExecutorProvider));
		// Offers repository takes only executors and the database; StampsInteractor and the offers
		// and offer view models share it.
		this.offersRepositoryImplProvider =
				DoubleCheck.provider(
						OffersRepositoryImpl_Factory.create(bindExecutorProvider, provideDatabaseProvider));
		// Companies repository needs only the database; the offers, places and wallet view models
		// read it.
		this.companiesRepositoryImplProvider =
				DoubleCheck.provider(CompaniesRepositoryImpl_Factory.create(provideDatabaseProvider));
		// Items API, assigned before the places, products and pre-orders repositories that take
		// it.
		this.provideItemsApiProvider =
				DoubleCheck.provider(
						ApiModule_ProvideItemsApiFactory.create(apiModule, provideRetrofitProvider));
		// Places repository takes the database, the items API, app preferences and executors.
		this.placesRepositoryImplProvider =
				DoubleCheck.provider(
						PlacesRepositoryImpl_Factory.create(
								provideDatabaseProvider,
								provideItemsApiProvider,
								bindAppPreferencesProvider,
								bindExecutorProvider));
		// Stamps API; besides the stamps repository, SyncApiFactory and SyncAdapter take it.
		this.provideStampsApiProvider =
				DoubleCheck.provider(
						ApiModule_ProvideStampsApiFactory.create(apiModule, provideRetrofitProvider));
		// Left unwrapped and memoized on the next line as bindStampsRepositoryProvider; consumers
		// read the wrapped field.
		this.stampsRepositoryImplProvider =
				StampsRepositoryImpl_Factory.create(
						provideStampsApiProvider,
						provideDatabaseProvider,
						bindExecutorProvider,
						bindSessionProvider);
		this.bindStampsRepositoryProvider = DoubleCheck.provider((Provider) stampsRepositoryImplProvider);
		// Needs the offers and places repositories and the memoized stamps repository, all
		// assigned above; the raw casts pass the Impl providers where the interactor declares
		// repository types.
		this.stampsInteractorProvider =
				DoubleCheck.provider(
						StampsInteractor_Factory.create(
								(Provider) offersRepositoryImplProvider,
								(Provider) placesRepositoryImplProvider,
								bindStampsRepositoryProvider,
								bindExecutorProvider));
		// Products repository takes the database, the items API, sync preferences and executors.
		this.productsRepositoryImplProvider =
				DoubleCheck.provider(
						ProductsRepositoryImpl_Factory.create(
								provideDatabaseProvider,
								provideItemsApiProvider,
								bindSyncPreferencesProvider,
								bindExecutorProvider));
		// Carts repository takes only the database and executors; the place, product and cart view
		// models share it.
		this.cartsRepositoryImplProvider =
				DoubleCheck.provider(
						CartsRepositoryImpl_Factory.create(provideDatabaseProvider, bindExecutorProvider));
		// Pre-orders API; only PreOrdersRepositoryImpl takes it.
		this.providePreOrdersApiProvider =
				DoubleCheck.provider(
						ApiModule_ProvidePreOrdersApiFactory.create(apiModule, provideRetrofitProvider));
		// Takes the pre-orders and items APIs and no database or executor.
		this.preOrdersRepositoryImplProvider =
				DoubleCheck.provider(
						PreOrdersRepositoryImpl_Factory.create(
								providePreOrdersApiProvider, provideItemsApiProvider));
		// Plastics repository takes the database, executors and Session, and is memoized on the
		// next line like the stamps repository.
		this.plasticsRepositoryImplProvider =
				PlasticsRepositoryImpl_Factory.create(
						provideDatabaseProvider, bindExecutorProvider, bindSessionProvider);
		this.bindPlasticsRepositoryProvider = DoubleCheck.provider((Provider) plasticsRepositoryImplProvider);
		// Messenger API; SyncApiFactory and the chats repository take it.
		this.provideMessengerApiProvider =
				DoubleCheck.provider(
						ApiModule_ProvideMessengerApiFactory.create(apiModule, provideRetrofitProvider));
		// Plastics API; SyncApiFactory and SyncAdapter take it.
		this.providePlasticsApiProvider =
				DoubleCheck.provider(
						ApiModule_ProvidePlasticsApiFactory.create(apiModule, provideRetrofitProvider));
		// The four APIs plus Session are gathered here, so all of them and Session must already be
		// assigned.
		this.syncApiFactoryProvider =
				SyncApiFactory_Factory.create(
						provideOffersApiProvider,
						provideStampsApiProvider,
						providePlasticsApiProvider,
						provideMessengerApiProvider,
						bindSessionProvider);
		// Wraps SyncApiFactory as the SyncApiProvider that each of the nine sync repositories
		// below takes first.
		this.syncApiProvider = SyncApiProviderFactory.create((Provider) syncApiFactoryProvider);
		// Each sync repository takes the SyncApiProvider and the database, then sync preferences
		// for categories, companies, places, offers and products. Cards, stamps, plastics and
		// chats take user preferences instead. Places also takes app preferences, and cards,
		// stamps and chats also take the Session.
		this.categoriesSyncRepositoryProvider =
				CategoriesSyncRepository_Factory.create(
						syncApiProvider, provideDatabaseProvider, bindSyncPreferencesProvider);
		this.companiesSyncRepositoryProvider =
				CompaniesSyncRepository_Factory.create(
						syncApiProvider, provideDatabaseProvider, bindSyncPreferencesProvider);
		this.placesSyncRepositoryProvider =
				PlacesSyncRepository_Factory.create(
						syncApiProvider,
						provideDatabaseProvider,
						bindSyncPreferencesProvider,
						bindAppPreferencesProvider);
		this.offersSyncRepositoryProvider =
				OffersSyncRepository_Factory.create(
						syncApiProvider, provideDatabaseProvider, bindSyncPreferencesProvider);
		this.cardsSyncRepositoryProvider =
				CardsSyncRepository_Factory.create(
						syncApiProvider,
						provideDatabaseProvider,
						bindUserPreferencesProvider,
						bindSessionProvider);
		this.stampsSyncRepositoryProvider =
				StampsSyncRepository_Factory.create(
						syncApiProvider,
						provideDatabaseProvider,
						bindUserPreferencesProvider,
						bindSessionProvider);
		this.plasticsSyncRepositoryProvider =
				PlasticsSyncRepository_Factory.create(
						syncApiProvider, provideDatabaseProvider, bindUserPreferencesProvider);
		this.productsSyncRepositoryProvider =
				ProductsSyncRepository_Factory.create(
						syncApiProvider, provideDatabaseProvider, bindSyncPreferencesProvider);
		this.chatsSyncRepositoryProvider =
				ChatsSyncRepository_Factory.create(
						syncApiProvider,
						provideDatabaseProvider,
						bindUserPreferencesProvider,
						bindSessionProvider);
		// Sync repositories keyed by the model type each one synchronizes
		this.mapOfClassOfAndProviderOfSyncRepositoryOfProvider =
				MapProviderFactory.<Class<? extends SyncModel>, SyncRepository<?>>builder(9)
						.put(SyncCategory.class, (Provider) categoriesSyncRepositoryProvider)
						.put(SyncCompany.class, (Provider) companiesSyncRepositoryProvider)
						.put(SyncPlace.class, (Provider) placesSyncRepositoryProvider)
						.put(SyncOffer.class, (Provider) offersSyncRepositoryProvider)
						.put(SyncCard.class, (Provider) cardsSyncRepositoryProvider)
						.put(SyncStamp.class, (Provider) stampsSyncRepositoryProvider)
						.put(SyncPlastic.class, (Provider) plasticsSyncRepositoryProvider)
						.put(SyncProduct.class, (Provider) productsSyncRepositoryProvider)
						.put(SyncChat.class, (Provider) chatsSyncRepositoryProvider)
						.build();
		// SyncRepositoryFactory receives the provider of the whole nine-entry map; a SyncModel
		// class that is not one of its keys has no repository in it.
		this.syncRepositoryFactoryProvider =
				SyncRepositoryFactory_Factory.create(mapOfClassOfAndProviderOfSyncRepositoryOfProvider);
		// Adapts SyncRepositoryFactory to the SyncRepositoryProvider interface, in the same way
		// that SyncApiProviderFactory adapts SyncApiFactory.
		this.syncRepositoryProvider =
				SyncRepositoryProviderFactory.create((Provider) syncRepositoryFactoryProvider);
		// SyncTaskFactory builds the SimpleSyncManager provider from the repository provider; it
		// is not wrapped in DoubleCheck here.
		this.simpleSyncManagerProvider = SyncTaskFactory.create(syncRepositoryProvider);
		// The chats repository needs the sync manager, so it comes after that assignment rather
		// than with the other repositories.
		this.chatsRepositoryImplProvider =
				DoubleCheck.provider(
						ChatsRepositoryImpl_Factory.create(
								provideDatabaseProvider,
								provideMessengerApiProvider,
								bindSessionProvider,
								bindExecutorProvider,
								(Provider) simpleSyncManagerProvider));
		// Last binding: SyncAdapter needs the sync manager, sync preferences, Session, the
		// database and the stamps and plastics APIs, all assigned earlier, and is memoized for
		// SyncService.
		this.syncAdapterProvider =
				DoubleCheck.provider(
						SyncAdapter_Factory.create(
								(Provider) applicationProvider,
								(Provider) simpleSyncManagerProvider,
								bindSyncPreferencesProvider,
								bindSessionProvider,
								provideDatabaseProvider,
								provideStampsApiProvider,
								providePlasticsApiProvider));
	}

  /**
   * Calls the DaggerWorker injectSetInjected hook first, then sets the user API, user preferences,
   * Session and Analytics from the shared memoized providers.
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
   * Sets the five dagger.android injectors, each over a newly built copy of the activity and
   * service map, then the support fragment injector. It finishes with the three preference
   * singletons. injectSetInjected runs after the five framework injectors and before the support
   * one.
   */
  private App injectApp(App instance) {
    dagger.android.DaggerApplication_MembersInjector.injectActivityInjector(instance, getDispatchingAndroidInjectorOfActivity());
    dagger.android.DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(instance, getDispatchingAndroidInjectorOfBroadcastReceiver());
    dagger.android.DaggerApplication_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    dagger.android.DaggerApplication_MembersInjector.injectServiceInjector(instance, getDispatchingAndroidInjectorOfService());
    dagger.android.DaggerApplication_MembersInjector.injectContentProviderInjector(instance, getDispatchingAndroidInjectorOfContentProvider());
    dagger.android.DaggerApplication_MembersInjector.injectSetInjected(instance);
    dagger.android.support.DaggerApplication_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
    App_MembersInjector.injectMAppPreferences(instance, bindAppPreferencesProvider.get());
    App_MembersInjector.injectMSyncPreferences(instance, bindSyncPreferencesProvider.get());
    App_MembersInjector.injectMUserPreferences(instance, bindUserPreferencesProvider.get());
    return instance;
  }

  /**
   * Same hook first, then the user API, the database and app preferences.
   */
  private CalculateDistancesWorker injectCalculateDistancesWorker(CalculateDistancesWorker instance) {
    DaggerWorker_MembersInjector.injectSetInjected$gardeno_prodRelease(instance);
    CalculateDistancesWorker_MembersInjector.injectUserApi(instance, provideUserApiProvider.get());
    CalculateDistancesWorker_MembersInjector.injectGardeNoDb(instance, provideDatabaseProvider.get());
    CalculateDistancesWorker_MembersInjector.injectAppPrefs(instance, bindAppPreferencesProvider.get());
    return instance;
  }

  /**
   * Migration gets the DaggerMigration hook first, then sync preferences, user preferences and
   * Session.
   */
  private PreferenceMigration injectPreferenceMigration(PreferenceMigration instance) {
    DaggerMigration_MembersInjector.injectSetInjected$gardeno_prodRelease(instance);
    PreferenceMigration_MembersInjector.injectSyncPrefs(instance, bindSyncPreferencesProvider.get());
    PreferenceMigration_MembersInjector.injectUserPrefs(instance, bindUserPreferencesProvider.get());
    PreferenceMigration_MembersInjector.injectSession(instance, bindSessionProvider.get());
    return instance;
  }

  /**
   * Needs only the hook and the shared database.
   */
  private UpdOfferDistancesWorker injectUpdOfferDistancesWorker(UpdOfferDistancesWorker instance) {
    DaggerWorker_MembersInjector.injectSetInjected$gardeno_prodRelease(instance);
    UpdOfferDistancesWorker_MembersInjector.injectGardeNoDb(instance, provideDatabaseProvider.get());
    return instance;
  }

  /**
   * Entry point for the Application; after it returns, the App's injectors resolve activities and
   * services through the builder providers made in initialize.
   */
  @Override
  public void inject(App app) {
    injectApp(app);
  }

  /**
   * The overload is chosen by the argument's static type, so an object passed as
   * PreferenceMigration receives exactly the members set in injectPreferenceMigration.
   */
  @Override
  public void injectTo(PreferenceMigration migration) {
    injectPreferenceMigration(migration);
  }

  /**
   * Only ApiWorker<Object> matches this overload; the three worker overloads differ in the members
   * they set.
   */
  @Override
  public void injectTo(ApiWorker<Object> worker) {
    injectApiWorker(worker);
  }

  /**
   * Sets the user API, database and app preferences on a distance worker.
   */
  @Override
  public void injectTo(CalculateDistancesWorker worker) {
    injectCalculateDistancesWorker(worker);
  }

  /**
   * Sets only the database on an offer distance worker.
   */
  @Override
  public void injectTo(UpdOfferDistancesWorker worker) {
    injectUpdOfferDistancesWorker(worker);
  }

  /**
   * Holds no state: the seed service is accepted but not kept, and each inject call builds a fresh
   * Authenticator from the outer application field.
   */
  private final class AuthenticatorServiceSubcomponentImpl implements SyncModule_ContributeAuthenticatorService.AuthenticatorServiceSubcomponent {
    private AuthenticatorServiceSubcomponentImpl(AuthenticatorService service) {

    }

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

  /**
   * If seedInstance was never called, build throws IllegalStateException naming
   * AuthenticatorService. seedInstance throws NullPointerException on null, so the field is either
   * unset or non-null.
   */
  private final class AuthenticatorServiceSubcomponentBuilder extends SyncModule_ContributeAuthenticatorService.AuthenticatorServiceSubcomponent.Builder {
    private AuthenticatorService seedInstance;

    @Override
    public SyncModule_ContributeAuthenticatorService.AuthenticatorServiceSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(AuthenticatorService.class.getCanonicalName() + " must be set");
      }
      return new AuthenticatorServiceSubcomponentImpl(seedInstance);
    }

    @Override
    public void seedInstance(AuthenticatorService instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Per-activity scope with one view model of its own; its map pairs BarcodeViewModel with the
   * app-wide PaymentViewModel.
   */
  private final class BarcodeActivitySubcomponentImpl implements ActivityBindingModule_ContributeBarcodeActivity.BarcodeActivitySubcomponent {
    /**
     * Created once per BarcodeActivity scope in initialize, so every map rebuilt by this scope
     * reuses the same provider object.
     */
    private Provider<BarcodeViewModel> barcodeViewModelProvider;

    private BarcodeActivitySubcomponentImpl(BarcodeActivity activity) {
      initialize(activity);

    }

    /**
     * Rebuilt on every call; the 2 passed to newMapBuilder matches the two entries.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(PaymentViewModel.class, (Provider) paymentViewModelProvider).put(BarcodeViewModel.class, (Provider) barcodeViewModelProvider).build();
    }

    /**
     * BarcodeViewModel takes the memoized plastics repository and executors; the activity argument
     * is not read.
     */
    private void initialize(final BarcodeActivity activity) {
      this.barcodeViewModelProvider = BarcodeViewModel_Factory.create(bindPlasticsRepositoryProvider, bindExecutorProvider);
    }

    /**
     * Sets the BaseActivity members first (support fragment injector from the app-level map, app
     * and user preferences, Session, Analytics), then the Barcode view model factory.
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
     * Returns a new ViewModelFactory per call, built over the two-entry map.
     */
    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Null seed makes build throw IllegalStateException naming BarcodeActivity; a null passed to
   * seedInstance throws at once instead.
   */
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

  /**
   * Built per PaymentActivity by the app-level provider. The explicit null check makes build throw
   * IllegalStateException naming PaymentActivity when no seed was given.
   */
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
   * Unlike other activity scopes, this one sets its fragment injector through
   * PaymentActivityMembersInjector rather than BaseActivity, and that injector covers
   * CardPaymentMethodFragment as well.
   */
  private final class PaymentActivitySubcomponentImpl implements PaymentModule_ContributePaymentActivity.PaymentActivitySubcomponent {
    /**
     * Created in initialize; each get() returns a new inner builder bound to this PaymentActivity
     * scope.
     */
    private Provider<CardPaymentMethodFragmentSubcomponent.Builder> cardPaymentMethodFragmentSubcomponentBuilderProvider;

    private Provider<CardPaymentMethodViewModel> cardPaymentMethodViewModelProvider;

    private PaymentActivitySubcomponentImpl(PaymentActivity activity) {
      initialize(activity);

    }

    /**
     * Two entries: the app-wide PaymentViewModel and this scope's card payment method view model.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(PaymentViewModel.class, (Provider) paymentViewModelProvider).put(CardPaymentMethodViewModel.class, (Provider) cardPaymentMethodViewModelProvider).build();
    }

    /**
     * Builder provider first, then the view model provider; neither needs the activity.
     */
    private void initialize(final PaymentActivity activity) {
      this.cardPaymentMethodFragmentSubcomponentBuilderProvider = new Provider<CardPaymentMethodFragmentSubcomponent.Builder>() {
        @Override
        public CardPaymentMethodFragmentSubcomponent.Builder get() {
          return new CardPaymentMethodFragmentSubcomponentBuilder();
        }
      };
      // CardPaymentMethodPresenterFactory turns the outer PaymentApiImpl provider into this
      // scope's card payment method view model provider.
      this.cardPaymentMethodViewModelProvider = CardPaymentMethodPresenterFactory.create((Provider) DaggerAppComponent.this.paymentApiImplProvider);
    }

    /**
     * Fragment injector first, then the view model factory; both are built fresh for each
     * injection.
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
     * Declared here, so it shadows the outer method of the same name inside this class; it returns
     * the androidx variant over this scope's 13-key map.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Thirteen entries: the twelve app-level builders plus CardPaymentMethodFragment, whose
     * builder lives only in this scope.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfFactoryOf() {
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

    /**
     * Inner to PaymentActivitySubcomponentImpl, so the subcomponent it builds reaches that scope's
     * getViewModelFactory.
     */
    private final class CardPaymentMethodFragmentSubcomponentBuilder extends CardPaymentMethodFragmentSubcomponent.Builder {
      private CardPaymentMethodFragment seedInstance;

      @Override
      public CardPaymentMethodFragmentSubcomponent build() {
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

    /**
     * No fields; it injects only the view model factory, taken from the enclosing payment scope,
     * so the fragment sees PaymentViewModel and CardPaymentMethodViewModel.
     */
    private final class CardPaymentMethodFragmentSubcomponentImpl implements CardPaymentMethodFragmentSubcomponent {
      private CardPaymentMethodFragmentSubcomponentImpl(CardPaymentMethodFragment fragment) {

      }

      @Override
      public void inject(CardPaymentMethodFragment fragment) {
        injectCardPaymentMethodFragment(fragment);
      }

      private CardPaymentMethodFragment injectCardPaymentMethodFragment(CardPaymentMethodFragment instance) {
        CardPaymentMethodFragmentMembersInjector.injectViewModelFactory(instance, getViewModelFactory());
        return instance;
      }
    }
  }

  /**
   * Null seed makes build throw IllegalStateException naming SyncService.
   */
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

  /**
   * Seed is not kept; each inject sets the memoized SyncAdapter, so every SyncService shares the
   * adapter created on the first injection.
   */
  private final class SyncServiceSubcomponentImpl implements SyncModule_ContributeSyncService.SyncServiceSubcomponent {
    private SyncServiceSubcomponentImpl(SyncService service) {

    }

    @Override
    public void inject(SyncService service) {
      injectSyncService(service);
    }

    private SyncService injectSyncService(SyncService instance) {
      SyncService_MembersInjector.injectMSyncAdapter(instance, syncAdapterProvider.get());
      return instance;
    }
  }

  /**
   * checkBuilderRequirement throws IllegalStateException naming SettingsActivity when build runs
   * before seedInstance.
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

    @Override
    public void seedInstance(SettingsActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Same contract for MapActivity: a seed is required before build, and null is rejected by
   * seedInstance.
   */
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

  /**
   * Same contract for StampScanActivity.
   */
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
   * Injector scope for one HomeActivity instance, which is the seed passed to the constructor. It
   * is a non-static inner class so its maps can mix the outer component's providers with its own
   * fragment and ViewModel providers.
   *
   * Two OffersFragment builders and two OffersViewModel providers coexist here, one from the
   * offers package and one from place.offers. The 2 suffix tells apart the place.offers pair, so
   * the field names, not the simple type names, show which is which.
   *
   * Subcomponent for one HomeActivity. Every fragment and dialog subcomponent below is an inner
   * class of it. Their injectors reach the activity-level fragment injector and view model factory
   * through HomeActivitySubcomponentImpl.this, while preferences, Session and Analytics come from
   * the app-level provider fields. Moving a nested class out to the top level would cut the first
   * link.
   *
   * Activity-level subcomponent. Its fragment subcomponents are inner, non-static classes, so they
   * can reach this subcomponent's getDispatchingAndroidInjectorOfFragment() and
   * getViewModelFactory() as well as the outer component's providers. Making them static would cut
   * that access.
   *
   * Subcomponent for a HomeActivity. Its fragment subcomponents take their view model factory and
   * child fragment injector from this enclosing subcomponent, not from the application component.
   */
  private final class HomeActivitySubcomponentImpl

      implements ActivityBindingModule_ContributeHomeActivity$gardeno_prodRelease.HomeActivitySubcomponent {
    /**
     * View model providers below are created once per HomeActivity scope in initialize and are not
     * memoized; getViewModelFactory gathers them into a fresh map on each call.
     */
    private Provider<HomeViewModel> homeViewModelProvider;

    /**
     * Separate from the AuthViewModel provider in the AuthActivity scope, though built from the
     * same three providers.
     */
    private Provider<AuthViewModel> authViewModelProvider;

    private Provider<OffersViewModel> offersViewModelProvider;

    private Provider<com.gardeno.android.app.place.offers.OffersViewModel>
        offersViewModelProvider2;

    private Provider<FeedbackViewModel> feedbackViewModelProvider;

    private Provider<GiftPrepaidViewModel> giftPrepaidViewModelProvider;

    private Provider<MessagesViewModel> messagesViewModelProvider;

    private Provider<com.gardeno.android.app.chats.ChatsViewModel> chatsViewModelProvider;

    private Provider<CardsViewModel> cardsViewModelProvider;

    private Provider<OfferViewModel> offerViewModelProvider;

    private Provider<CardViewModel> cardViewModelProvider;

    private Provider<CartViewModel> cartViewModelProvider;

    /**
     * String array from CountriesModule; its only consumer is the select-country view model
     * factory.
     */
    private Provider<String[]> provideIsoCountriesProvider;

    private Provider<SelectCountryViewModel> selectCountryViewModelProvider;

    private Provider<PlacesViewModel> placesViewModelProvider;

    private Provider<StampInfoViewModel> stampInfoViewModelProvider;

    /**
     * From the places package, while placesViewModelProvider holds the offer.places one. Both
     * classes are named PlacesViewModel, so only the package, spelled out in the map key, tells
     * them apart.
     */
    private Provider<com.gardeno.android.app.places.PlacesViewModel> placesViewModelProvider2;

    private Provider<PlaceViewModel> placeViewModelProvider;

    private Provider<ProductsViewModel> productsViewModelProvider;

    private Provider<ProductViewModel> productViewModelProvider;

    private Provider<WalletViewModel> walletViewModelProvider;

    private Provider<PlasticViewModel> plasticViewModelProvider;

    private Provider<PlasticEditViewModel> plasticEditViewModelProvider;

    private Provider<ProfileViewModel> profileViewModelProvider;

    private Provider<OrderViewModel> orderViewModelProvider;

    /**
     * Lives in this scope rather than the app component, built from the memoized stamps and
     * plastics repositories; only the wallet view model factory reads it.
     */
    private Provider<WalletRepository> walletRepositoryProvider;

    /**
     * One builder provider per fragment or dialog class. Each get() returns a fresh inner builder,
     * so every fragment instance is injected through its own subcomponent.
     */
    private Provider<CardModule_ContributeCardFragment$gardeno_prodRelease.CardFragmentSubcomponent.Builder>
        cardFragmentSubcomponentBuilderProvider;

    private Provider<CardsModule_ContributeCardsFragment$gardeno_prodRelease.CardsFragmentSubcomponent.Builder>
        cardsFragmentSubcomponentBuilderProvider;

    private Provider<CartModule_ContributeCartFragment$gardeno_prodRelease.CartFragmentSubcomponent.Builder>
        cartFragmentSubcomponentBuilderProvider;

    private Provider<CategoryModule_ContributeCategoryProductsFragment$gardeno_prodRelease.CategoryProductsFragmentSubcomponent.Builder>
        categoryProductsFragmentSubcomponentBuilderProvider;

    private Provider<ProfileModule_ContributeChangeEmailDialog$gardeno_prodRelease.ChangeEmailDialogSubcomponent.Builder>
        changeEmailDialogSubcomponentBuilderProvider;

    private Provider<ProfileModule_ContributeChangePasswordDialog$gardeno_prodRelease.ChangePasswordDialogSubcomponent.Builder>
        changePasswordDialogSubcomponentBuilderProvider;

    private Provider<ChatsModule_ContributeChatsFragment$gardeno_prodRelease.ChatsFragmentSubcomponent.Builder>
        chatsFragmentSubcomponentBuilderProvider;

    private Provider<FeedbackModule_ContributeFeedbackFragment$gardeno_prodRelease.FeedbackFragmentSubcomponent.Builder>
        feedbackFragmentSubcomponentBuilderProvider;

    private Provider<GiftPrepaidModule_ContributeUserSelectionDialog$gardeno_prodRelease.GiftPrepaidDFragmentSubcomponent.Builder>
        giftPrepaidDFragmentSubcomponentBuilderProvider;

    private Provider<MessagesModule_ContributeMessagesFragment$gardeno_prodRelease.MessagesFragmentSubcomponent.Builder>
        messagesFragmentSubcomponentBuilderProvider;

    private Provider<OfferModule_ContributeOfferFragment$gardeno_prodRelease.OfferFragmentSubcomponent.Builder>
        offerFragmentSubcomponentBuilderProvider;

    /**
     * Builder provider for the offers package OffersFragment;
     * offersFragmentSubcomponentBuilderProvider2 serves the place.offers fragment of the same
     * simple name.
     */
    private Provider<OffersModule_ContributeOffersFragment$gardeno_prodRelease.OffersFragmentSubcomponent.Builder>
        offersFragmentSubcomponentBuilderProvider;

    private Provider<com.gardeno.android.app.place.offers.OffersModule_ContributeOffersFragment$gardeno_prodRelease.OffersFragmentSubcomponent.Builder>
        offersFragmentSubcomponentBuilderProvider2;

    private Provider<OrderModule_ContributeOrderFragment$gardeno_prodRelease.OrderFragmentSubcomponent.Builder>
        orderFragmentSubcomponentBuilderProvider;

    private Provider<PlaceModule_ContributePlaceFragment$gardeno_prodRelease.PlaceFragmentSubcomponent.Builder>
        placeFragmentSubcomponentBuilderProvider;

    /**
     * Builder provider for offer.places.PlacesFragment; placesFragmentSubcomponentBuilderProvider2
     * serves the places package fragment.
     */
    private Provider<PlacesModule_ContributePlacesFragment$gardeno_prodRelease.PlacesFragmentSubcomponent.Builder>
        placesFragmentSubcomponentBuilderProvider;

    private Provider<com.gardeno.android.app.places.PlacesModule_ContributePlacesFragment$gardeno_prodRelease.PlacesFragmentSubcomponent.Builder>
        placesFragmentSubcomponentBuilderProvider2;

    private Provider<PlasticEditModule_ContributePlasticEditFragment$gardeno_prodRelease.PlasticEditFragmentSubcomponent.Builder>
        plasticEditFragmentSubcomponentBuilderProvider;

    private Provider<PlasticModule_ContributePlasticFragment$gardeno_prodRelease.PlasticFragmentSubcomponent.Builder>
        plasticFragmentSubcomponentBuilderProvider;

    private Provider<ProductModule_ContributeProductFragment$gardeno_prodRelease.ProductFragmentSubcomponent.Builder>
        productFragmentSubcomponentBuilderProvider;

    private Provider<ProductsModule_ContributeProductsFragment$gardeno_prodRelease.ProductsFragmentSubcomponent.Builder>
        productsFragmentSubcomponentBuilderProvider;

    private Provider<ProfileModule_ContributeProfileFragment$gardeno_prodRelease.ProfileFragmentSubcomponent.Builder>
        profileFragmentSubcomponentBuilderProvider;

    private Provider<SelectCountryModule_ContributeSelectCountryFragment$gardeno_prodRelease.SelectCountryDFragmentSubcomponent.Builder>
        selectCountryDFragmentSubcomponentBuilderProvider;

    private Provider<StampInfoModule_ContributeStampInfoDialog$gardeno_prodRelease.StampInfoDFragmentSubcomponent.Builder>
        stampInfoDFragmentSubcomponentBuilderProvider;

    private Provider<WalletModule_ContributeWalletFragment$gardeno_prodRelease.WalletFragmentSubcomponent.Builder>
        walletFragmentSubcomponentBuilderProvider;

    /**
     * countriesModule is never null here because HomeActivitySubcomponentBuilder supplies a
     * default.
     */
    private HomeActivitySubcomponentImpl(CountriesModule countriesModule, HomeActivity seedInstance) {

      initialize(countriesModule, seedInstance);
    }

    /**
     * Fragment injector for children of HomeActivity, over the 37-key map. dagger.android's inject
     * throws for a fragment class that is not a key there.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment>
        getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    // Injector factories keyed by the activity, service or fragment class they inject.
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfFactoryOf() {
      // 37 = the 12 app-level entries, read through DaggerAppComponent.this, plus 25 fragment and
      // dialog entries from this scope. Two keys are written in full because OffersFragment and
      // PlacesFragment each exist in two packages.
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(37)
          .put(LaunchActivity.class, (Provider) DaggerAppComponent.this.launchActivitySubcomponentBuilderProvider)
          .put(AuthActivity.class, (Provider) DaggerAppComponent.this.authActivitySubcomponentBuilderProvider)
          .put(SurveyActivity.class, (Provider) DaggerAppComponent.this.surveyActivitySubcomponentBuilderProvider)
          .put(ScanActivity.class, (Provider) DaggerAppComponent.this.scanActivitySubcomponentBuilderProvider)
          .put(HomeActivity.class, (Provider) DaggerAppComponent.this.homeActivitySubcomponentBuilderProvider)
          .put(SettingsActivity.class, (Provider) DaggerAppComponent.this.settingsActivitySubcomponentBuilderProvider)
          .put(MapActivity.class, (Provider) DaggerAppComponent.this.mapActivitySubcomponentBuilderProvider)
          .put(StampScanActivity.class, (Provider) DaggerAppComponent.this.stampScanActivitySubcomponentBuilderProvider)
          .put(BarcodeActivity.class, (Provider) DaggerAppComponent.this.barcodeActivitySubcomponentBuilderProvider)
          .put(SyncService.class, (Provider) DaggerAppComponent.this.syncServiceSubcomponentBuilderProvider)
          .put(AuthenticatorService.class,
              (Provider) DaggerAppComponent.this.authenticatorServiceSubcomponentBuilderProvider)
          .put(PaymentActivity.class, (Provider) DaggerAppComponent.this.paymentActivitySubcomponentBuilderProvider)
          .put(SelectCountryDFragment.class, (Provider) selectCountryDFragmentSubcomponentBuilderProvider)
          .put(com.gardeno.android.app.offers.OffersFragment.class, (Provider) offersFragmentSubcomponentBuilderProvider)
          .put(com.gardeno.android.app.offer.places.PlacesFragment.class,
              (Provider) placesFragmentSubcomponentBuilderProvider)
          .put(StampInfoDFragment.class, (Provider) stampInfoDFragmentSubcomponentBuilderProvider)
          .put(CardFragment.class, (Provider) cardFragmentSubcomponentBuilderProvider)
          .put(GiftPrepaidDFragment.class, (Provider) giftPrepaidDFragmentSubcomponentBuilderProvider)
          .put(CardsFragment.class, (Provider) cardsFragmentSubcomponentBuilderProvider)
          .put(OfferFragment.class, (Provider) offerFragmentSubcomponentBuilderProvider)
          .put(PlacesFragment.class, (Provider) placesFragmentSubcomponentBuilderProvider2)
          .put(OffersFragment.class, (Provider) offersFragmentSubcomponentBuilderProvider2)
          .put(ProductsFragment.class, (Provider) productsFragmentSubcomponentBuilderProvider)
          .put(CategoryProductsFragment.class, (Provider) categoryProductsFragmentSubcomponentBuilderProvider)
          .put(PlaceFragment.class, (Provider) placeFragmentSubcomponentBuilderProvider)
          .put(ProductFragment.class, (Provider) productFragmentSubcomponentBuilderProvider)
          .put(WalletFragment.class, (Provider) walletFragmentSubcomponentBuilderProvider)
          .put(PlasticFragment.class, (Provider) plasticFragmentSubcomponentBuilderProvider)
          .put(PlasticEditFragment.class, (Provider) plasticEditFragmentSubcomponentBuilderProvider)
          .put(ChatsFragment.class, (Provider) chatsFragmentSubcomponentBuilderProvider)
          .put(MessagesFragment.class, (Provider) messagesFragmentSubcomponentBuilderProvider)
          .put(ProfileFragment.class, (Provider) profileFragmentSubcomponentBuilderProvider)
          .put(ChangePasswordDialog.class, (Provider) changePasswordDialogSubcomponentBuilderProvider)
          .put(ChangeEmailDialog.class, (Provider) changeEmailDialogSubcomponentBuilderProvider)
          .put(FeedbackFragment.class, (Provider) feedbackFragmentSubcomponentBuilderProvider)
          .put(CartFragment.class, (Provider) cartFragmentSubcomponentBuilderProvider)
          .put(OrderFragment.class, (Provider) orderFragmentSubcomponentBuilderProvider).build();
    }

    /**
     * 25 entries: PaymentViewModel from the app component and 24 providers assigned in initialize.
     * Keys are concrete classes, so the two OffersViewModel and two PlacesViewModel classes stay
     * distinct.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(25)
          .put(PaymentViewModel.class, (Provider) DaggerAppComponent.this.paymentViewModelProvider)
          .put(HomeViewModel.class, (Provider) homeViewModelProvider)
          .put(SelectCountryViewModel.class, (Provider) selectCountryViewModelProvider)
          .put(OffersViewModel.class, (Provider) offersViewModelProvider)
          .put(OfferViewModel.class, (Provider) offerViewModelProvider)
          .put(PlacesViewModel.class, (Provider) placesViewModelProvider)
          .put(CardsViewModel.class, (Provider) cardsViewModelProvider)
          .put(CardViewModel.class, (Provider) cardViewModelProvider)
          .put(StampInfoViewModel.class, (Provider) stampInfoViewModelProvider)
          .put(GiftPrepaidViewModel.class, (Provider) giftPrepaidViewModelProvider)
          .put(com.gardeno.android.app.places.PlacesViewModel.class, (Provider) placesViewModelProvider2)
          .put(PlaceViewModel.class, (Provider) placeViewModelProvider)
          .put(com.gardeno.android.app.place.offers.OffersViewModel.class, (Provider) offersViewModelProvider2)
          .put(ProductsViewModel.class, (Provider) productsViewModelProvider)
          .put(ProductViewModel.class, (Provider) productViewModelProvider)
          .put(WalletViewModel.class, (Provider) walletViewModelProvider)
          .put(PlasticViewModel.class, (Provider) plasticViewModelProvider)
          .put(PlasticEditViewModel.class, (Provider) plasticEditViewModelProvider)
          .put(ChatsViewModel.class, (Provider) chatsViewModelProvider)
          .put(MessagesViewModel.class, (Provider) messagesViewModelProvider)
          .put(ProfileViewModel.class, (Provider) profileViewModelProvider)
          .put(FeedbackViewModel.class, (Provider) feedbackViewModelProvider)
          .put(AuthViewModel.class, (Provider) authViewModelProvider)
          .put(CartViewModel.class, (Provider) cartViewModelProvider)
          .put(OrderViewModel.class, (Provider) orderViewModelProvider).build();
    }

    /**
     * Returns a new factory over a new map per call; the activity and each fragment injected in
     * this scope receive separate factory objects backed by the same providers.
     */
    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Builder providers first, then view model providers. The view model factories capture
     * provider references only, so each view model is built when its map entry is read, not here.
     */
    private void initialize(final CountriesModule countriesModule, final HomeActivity activity) {
      // Each anonymous provider captures HomeActivitySubcomponentImpl.this, which is how the
      // fragment builders it returns reach this scope's injector and view model factory.
      this.selectCountryDFragmentSubcomponentBuilderProvider = new Provider<SelectCountryModule_ContributeSelectCountryFragment$gardeno_prodRelease.SelectCountryDFragmentSubcomponent.Builder>() {
        @Override
        public SelectCountryModule_ContributeSelectCountryFragment$gardeno_prodRelease.SelectCountryDFragmentSubcomponent.Builder get() {
          return new SelectCountryDFragmentSubcomponentBuilder();
        }
      };
      this.offersFragmentSubcomponentBuilderProvider = new Provider<OffersModule_ContributeOffersFragment$gardeno_prodRelease.OffersFragmentSubcomponent.Builder>() {
        @Override
        public OffersModule_ContributeOffersFragment$gardeno_prodRelease.OffersFragmentSubcomponent.Builder get() {
          // _R_OffersFragmentSubcomponentBuilder serves offers.OffersFragment;
          // PlaceOffersFragmentSubcomponentBuilder further down serves the place.offers fragment.
          return new _R_OffersFragmentSubcomponentBuilder();
        }
      };
      this.placesFragmentSubcomponentBuilderProvider = new Provider<PlacesModule_ContributePlacesFragment$gardeno_prodRelease.PlacesFragmentSubcomponent.Builder>() {
        @Override
        public PlacesModule_ContributePlacesFragment$gardeno_prodRelease.PlacesFragmentSubcomponent.Builder get() {
          // _R_PlacesFragmentSubcomponentBuilder serves offer.places.PlacesFragment;
          // MainPlacesFragmentSubcomponentBuilder serves the places package fragment.
          return new _R_PlacesFragmentSubcomponentBuilder();
        }
      };
      this.stampInfoDFragmentSubcomponentBuilderProvider = new Provider<StampInfoModule_ContributeStampInfoDialog$gardeno_prodRelease.StampInfoDFragmentSubcomponent.Builder>() {
        @Override
        public StampInfoModule_ContributeStampInfoDialog$gardeno_prodRelease.StampInfoDFragmentSubcomponent.Builder get(
            ) {
          return new StampInfoDFragmentSubcomponentBuilder();
        }
      };
      this.cardFragmentSubcomponentBuilderProvider = new Provider<CardModule_ContributeCardFragment$gardeno_prodRelease.CardFragmentSubcomponent.Builder>() {
        @Override
        public CardModule_ContributeCardFragment$gardeno_prodRelease.CardFragmentSubcomponent.Builder get(
            ) {
          return new CardFragmentSubcomponentBuilder();
        }
      };
      this.giftPrepaidDFragmentSubcomponentBuilderProvider = new Provider<GiftPrepaidModule_ContributeUserSelectionDialog$gardeno_prodRelease.GiftPrepaidDFragmentSubcomponent.Builder>() {
        @Override
        public GiftPrepaidModule_ContributeUserSelectionDialog$gardeno_prodRelease.GiftPrepaidDFragmentSubcomponent.Builder get(
            ) {
          return new GiftPrepaidDFragmentSubcomponentBuilder();
        }
      };
      this.cardsFragmentSubcomponentBuilderProvider = new Provider<CardsModule_ContributeCardsFragment$gardeno_prodRelease.CardsFragmentSubcomponent.Builder>() {
        @Override
        public CardsModule_ContributeCardsFragment$gardeno_prodRelease.CardsFragmentSubcomponent.Builder get(
            ) {
          return new CardsFragmentSubcomponentBuilder();
        }
      };
      this.offerFragmentSubcomponentBuilderProvider = new Provider<OfferModule_ContributeOfferFragment$gardeno_prodRelease.OfferFragmentSubcomponent.Builder>() {
        @Override
        public OfferModule_ContributeOfferFragment$gardeno_prodRelease.OfferFragmentSubcomponent.Builder get(
            ) {
          return new OfferFragmentSubcomponentBuilder();
        }
      };
      this.placesFragmentSubcomponentBuilderProvider2 = new Provider<com.gardeno.android.app.places.PlacesModule_ContributePlacesFragment$gardeno_prodRelease.PlacesFragmentSubcomponent.Builder>() {
        @Override
        public com.gardeno.android.app.places.PlacesModule_ContributePlacesFragment$gardeno_prodRelease.PlacesFragmentSubcomponent.Builder get(
            ) {
          // Builder for the places package PlacesFragment, the class imported by simple name.
          return new MainPlacesFragmentSubcomponentBuilder();
        }
      };
      this.offersFragmentSubcomponentBuilderProvider2 = new Provider<com.gardeno.android.app.place.offers.OffersModule_ContributeOffersFragment$gardeno_prodRelease.OffersFragmentSubcomponent.Builder>() {
        @Override
        public com.gardeno.android.app.place.offers.OffersModule_ContributeOffersFragment$gardeno_prodRelease.OffersFragmentSubcomponent.Builder get(
            ) {
          // Builder for the place.offers OffersFragment, the class imported by simple name.
          return new PlaceOffersFragmentSubcomponentBuilder();
        }
      };
      this.productsFragmentSubcomponentBuilderProvider = new Provider<ProductsModule_ContributeProductsFragment$gardeno_prodRelease.ProductsFragmentSubcomponent.Builder>() {
        @Override
        public ProductsModule_ContributeProductsFragment$gardeno_prodRelease.ProductsFragmentSubcomponent.Builder get(
            ) {
          return new ProductsFragmentSubcomponentBuilder();
        }
      };
      this.categoryProductsFragmentSubcomponentBuilderProvider = new Provider<CategoryModule_ContributeCategoryProductsFragment$gardeno_prodRelease.CategoryProductsFragmentSubcomponent.Builder>() {
        @Override
        public CategoryModule_ContributeCategoryProductsFragment$gardeno_prodRelease.CategoryProductsFragmentSubcomponent.Builder get(
            ) {
          return new CategoryProductsFragmentSubcomponentBuilder();
        }
      };
      this.placeFragmentSubcomponentBuilderProvider = new Provider<PlaceModule_ContributePlaceFragment$gardeno_prodRelease.PlaceFragmentSubcomponent.Builder>() {
        @Override
        public PlaceModule_ContributePlaceFragment$gardeno_prodRelease.PlaceFragmentSubcomponent.Builder get(
            ) {
          return new PlaceFragmentSubcomponentBuilder();
        }
      };
      this.productFragmentSubcomponentBuilderProvider = new Provider<ProductModule_ContributeProductFragment$gardeno_prodRelease.ProductFragmentSubcomponent.Builder>() {
        @Override
        public ProductModule_ContributeProductFragment$gardeno_prodRelease.ProductFragmentSubcomponent.Builder get(
            ) {
          return new ProductFragmentSubcomponentBuilder();
        }
      };
      this.walletFragmentSubcomponentBuilderProvider = new Provider<WalletModule_ContributeWalletFragment$gardeno_prodRelease.WalletFragmentSubcomponent.Builder>() {
        @Override
        public WalletModule_ContributeWalletFragment$gardeno_prodRelease.WalletFragmentSubcomponent.Builder get(
            ) {
          return new WalletFragmentSubcomponentBuilder();
        }
      };
      this.plasticFragmentSubcomponentBuilderProvider = new Provider<PlasticModule_ContributePlasticFragment$gardeno_prodRelease.PlasticFragmentSubcomponent.Builder>() {
        @Override
        public PlasticModule_ContributePlasticFragment$gardeno_prodRelease.PlasticFragmentSubcomponent.Builder get(
            ) {
          return new PlasticFragmentSubcomponentBuilder();
        }
      };
      this.plasticEditFragmentSubcomponentBuilderProvider = new Provider<PlasticEditModule_ContributePlasticEditFragment$gardeno_prodRelease.PlasticEditFragmentSubcomponent.Builder>() {
        @Override
        public PlasticEditModule_ContributePlasticEditFragment$gardeno_prodRelease.PlasticEditFragmentSubcomponent.Builder get(
            ) {
          return new PlasticEditFragmentSubcomponentBuilder();
        }
      };
      this.chatsFragmentSubcomponentBuilderProvider = new Provider<ChatsModule_ContributeChatsFragment$gardeno_prodRelease.ChatsFragmentSubcomponent.Builder>() {
        @Override
        public ChatsModule_ContributeChatsFragment$gardeno_prodRelease.ChatsFragmentSubcomponent.Builder get(
            ) {
          return new ChatsFragmentSubcomponentBuilder();
        }
      };
      this.messagesFragmentSubcomponentBuilderProvider = new Provider<MessagesModule_ContributeMessagesFragment$gardeno_prodRelease.MessagesFragmentSubcomponent.Builder>() {
        @Override
        public MessagesModule_ContributeMessagesFragment$gardeno_prodRelease.MessagesFragmentSubcomponent.Builder get(
            ) {
          return new MessagesFragmentSubcomponentBuilder();
        }
      };
      this.profileFragmentSubcomponentBuilderProvider = new Provider<ProfileModule_ContributeProfileFragment$gardeno_prodRelease.ProfileFragmentSubcomponent.Builder>() {
        @Override
        public ProfileModule_ContributeProfileFragment$gardeno_prodRelease.ProfileFragmentSubcomponent.Builder get(
            ) {
          return new ProfileFragmentSubcomponentBuilder();
        }
      };
      this.changePasswordDialogSubcomponentBuilderProvider = new Provider<ProfileModule_ContributeChangePasswordDialog$gardeno_prodRelease.ChangePasswordDialogSubcomponent.Builder>() {
        @Override
        public ProfileModule_ContributeChangePasswordDialog$gardeno_prodRelease.ChangePasswordDialogSubcomponent.Builder get(
            ) {
          return new ChangePasswordDialogSubcomponentBuilder();
        }
      };
      this.changeEmailDialogSubcomponentBuilderProvider = new Provider<ProfileModule_ContributeChangeEmailDialog$gardeno_prodRelease.ChangeEmailDialogSubcomponent.Builder>() {
        @Override
        public ProfileModule_ContributeChangeEmailDialog$gardeno_prodRelease.ChangeEmailDialogSubcomponent.Builder get(
            ) {
          return new ChangeEmailDialogSubcomponentBuilder();
        }
      };
      this.feedbackFragmentSubcomponentBuilderProvider = new Provider<FeedbackModule_ContributeFeedbackFragment$gardeno_prodRelease.FeedbackFragmentSubcomponent.Builder>() {
        @Override
        public FeedbackModule_ContributeFeedbackFragment$gardeno_prodRelease.FeedbackFragmentSubcomponent.Builder get(
            ) {
          return new FeedbackFragmentSubcomponentBuilder();
        }
      };
      this.cartFragmentSubcomponentBuilderProvider = new Provider<CartModule_ContributeCartFragment$gardeno_prodRelease.CartFragmentSubcomponent.Builder>() {
        @Override
        public CartModule_ContributeCartFragment$gardeno_prodRelease.CartFragmentSubcomponent.Builder get(
            ) {
          return new CartFragmentSubcomponentBuilder();
        }
      };
      this.orderFragmentSubcomponentBuilderProvider = new Provider<OrderModule_ContributeOrderFragment$gardeno_prodRelease.OrderFragmentSubcomponent.Builder>() {
        @Override
        public OrderModule_ContributeOrderFragment$gardeno_prodRelease.OrderFragmentSubcomponent.Builder get(
            ) {
          return new OrderFragmentSubcomponentBuilder();
        }
      };
      // HomeViewModel depends only on the session provider and the Router provider, so it does not
      // depend on any repository.
      this.homeViewModelProvider = HomeViewModel_Factory.create(bindSessionProvider, provideRouter$gardeno_prodReleaseProvider);
      // Uses the CountriesModule handed in by the builder, a new instance per HomeActivity scope.
      this.provideIsoCountriesProvider = CountriesModule_ProvideIsoCountriesFactory.create(countriesModule);
      // Countries repository, app preferences, then the country array provider, in the positions
      // the factory declares.
      this.selectCountryViewModelProvider = SelectCountryViewModel_Factory.create((Provider) DaggerAppComponent.this.countriesRepositoryImplProvider, bindAppPreferencesProvider, provideIsoCountriesProvider);
      // The argument order here is preferences, Router provider, offers repository, companies
      // repository, then session. The factory's parameters are positional, so reordering the
      // arguments changes which dependency fills which slot.
      this.offersViewModelProvider = OffersViewModel_Factory.create(bindAppPreferencesProvider, provideRouter$gardeno_prodReleaseProvider, (Provider) DaggerAppComponent.this.offersRepositoryImplProvider, (Provider) DaggerAppComponent.this.companiesRepositoryImplProvider, bindSessionProvider);
      // Offer view model: offers repository, Session, Router.
      this.offerViewModelProvider = OfferViewModel_Factory.create((Provider) DaggerAppComponent.this.offersRepositoryImplProvider, bindSessionProvider, provideRouter$gardeno_prodReleaseProvider);
      // The offer.places view model takes only the places repository and the Router.
      this.placesViewModelProvider = PlacesViewModel_Factory.create((Provider) DaggerAppComponent.this.placesRepositoryImplProvider, provideRouter$gardeno_prodReleaseProvider);
      // Cards view model takes user preferences, Session, Router and the shared StampsInteractor,
      // in that positional order.
      this.cardsViewModelProvider = CardsViewModel_Factory.create(DaggerAppComponent.this.bindUserPreferencesProvider, bindSessionProvider, provideRouter$gardeno_prodReleaseProvider, stampsInteractorProvider);
      // Card view model: Session, Router and StampsInteractor.
      this.cardViewModelProvider = CardViewModel_Factory.create(bindSessionProvider, provideRouter$gardeno_prodReleaseProvider, stampsInteractorProvider);
      // Stamp info view model needs only StampsInteractor and the Router.
      this.stampInfoViewModelProvider = StampInfoViewModel_Factory.create(stampsInteractorProvider, provideRouter$gardeno_prodReleaseProvider);
      // Gift prepaid view model takes the user repository alone, with no Session and no Router.
      this.giftPrepaidViewModelProvider = GiftPrepaidViewModel_Factory.create(DaggerAppComponent.this.bindUserRepositoryProvider);
      // This Places view model factory comes from the places package and takes five providers. The
      // one assigned earlier from offer.places takes only the places repository and the Router
      // provider.
      this.placesViewModelProvider2 = com.gardeno.android.app.places.PlacesViewModel_Factory.create(DaggerAppComponent.this.bindAppPreferencesProvider, provideRouter$gardeno_prodReleaseProvider, (Provider) DaggerAppComponent.this.placesRepositoryImplProvider, (Provider) DaggerAppComponent.this.companiesRepositoryImplProvider, bindSessionProvider);
      // Place view model reads the places, products and carts repositories, Session and Router.
      this.placeViewModelProvider = PlaceViewModel_Factory.create((Provider) DaggerAppComponent.this.placesRepositoryImplProvider, (Provider) DaggerAppComponent.this.productsRepositoryImplProvider, (Provider) DaggerAppComponent.this.cartsRepositoryImplProvider, bindSessionProvider, provideRouter$gardeno_prodReleaseProvider);
      // This Offers view model factory comes from place.offers and needs only the offers
      // repository and the Router provider. The offers package version above also takes preferences,
      // companies and session.
      this.offersViewModelProvider2 = com.gardeno.android.app.place.offers.OffersViewModel_Factory.create((Provider) DaggerAppComponent.this.offersRepositoryImplProvider, provideRouter$gardeno_prodReleaseProvider);
      // Products view model: products and pre-orders repositories, Session, Router.
      this.productsViewModelProvider = ProductsViewModel_Factory.create((Provider) DaggerAppComponent.this.productsRepositoryImplProvider, (Provider) DaggerAppComponent.this.preOrdersRepositoryImplProvider, bindSessionProvider, provideRouter$gardeno_prodReleaseProvider);
      // Product view model: products and carts repositories, Session, Router.
      this.productViewModelProvider = ProductViewModel_Factory.create((Provider) DaggerAppComponent.this.productsRepositoryImplProvider, (Provider) DaggerAppComponent.this.cartsRepositoryImplProvider, bindSessionProvider, provideRouter$gardeno_prodReleaseProvider);
      // Built from the memoized stamps and plastics bindings, so wallet data comes from the same
      // repositories that StampsInteractor and the plastic screens use.
      this.walletRepositoryProvider = WalletRepository_Factory.create((Provider) DaggerAppComponent.this.bindStampsRepositoryProvider, (Provider) DaggerAppComponent.this.bindPlasticsRepositoryProvider);
      // Seven positional providers: Router, wallet repository, companies, pre-orders, app
      // preferences, user preferences, Session.
      this.walletViewModelProvider = WalletViewModel_Factory.create(provideRouter$gardeno_prodReleaseProvider, (Provider) walletRepositoryProvider, (Provider) DaggerAppComponent.this.companiesRepositoryImplProvider, (Provider) DaggerAppComponent.this.preOrdersRepositoryImplProvider, bindAppPreferencesProvider, DaggerAppComponent.this.bindUserPreferencesProvider, bindSessionProvider);
      // Plastic view model takes the plastics repository, executors and Router.
      this.plasticViewModelProvider = PlasticViewModel_Factory.create(DaggerAppComponent.this.bindPlasticsRepositoryProvider, DaggerAppComponent.this.bindExecutorProvider, provideRouter$gardeno_prodReleaseProvider);
      // Plastic edit view model: plastics repository and Router.
      this.plasticEditViewModelProvider = PlasticEditViewModel_Factory.create(DaggerAppComponent.this.bindPlasticsRepositoryProvider, provideRouter$gardeno_prodReleaseProvider);
      // The chats and messages view models both read the memoized chats repository wired to the
      // sync manager, but their argument orders differ: Router first here, repository first for
      // messages.
      this.chatsViewModelProvider = ChatsViewModel_Factory.create(provideRouter$gardeno_prodReleaseProvider, (Provider) DaggerAppComponent.this.chatsRepositoryImplProvider, bindSessionProvider);
      this.messagesViewModelProvider = MessagesViewModel_Factory.create((Provider) DaggerAppComponent.this.chatsRepositoryImplProvider, provideRouter$gardeno_prodReleaseProvider, bindSessionProvider);
      // Profile view model takes six providers: user preferences, user repository,
      // StampsInteractor, chats repository, Session, Router.
      this.profileViewModelProvider = ProfileViewModel_Factory.create(DaggerAppComponent.this.bindUserPreferencesProvider, DaggerAppComponent.this.bindUserRepositoryProvider, stampsInteractorProvider, (Provider) DaggerAppComponent.this.chatsRepositoryImplProvider, bindSessionProvider, provideRouter$gardeno_prodReleaseProvider);
      // Feedback view model: Session and Router only.
      this.feedbackViewModelProvider = FeedbackViewModel_Factory.create(bindSessionProvider, provideRouter$gardeno_prodReleaseProvider);
      // Same three providers as the AuthActivity scope's AuthViewModel, but a separate provider
      // object.
      this.authViewModelProvider = AuthViewModel_Factory.create(DaggerAppComponent.this.bindUserRepositoryProvider, DaggerAppComponent.this.bindAnalyticsProvider, provideRouter$gardeno_prodReleaseProvider);
      // Cart view model is the only one in this scope that receives the Application provider
      // directly.
      this.cartViewModelProvider = CartViewModel_Factory.create(DaggerAppComponent.this.applicationProvider, (Provider) DaggerAppComponent.this.cartsRepositoryImplProvider, (Provider) DaggerAppComponent.this.placesRepositoryImplProvider, (Provider) DaggerAppComponent.this.preOrdersRepositoryImplProvider, bindSessionProvider, provideRouter$gardeno_prodReleaseProvider);
      // OrderViewModel takes no Router provider, unlike almost every other view model in this method.
      this.orderViewModelProvider = OrderViewModel_Factory.create((Provider) DaggerAppComponent.this.preOrdersRepositoryImplProvider, (Provider) DaggerAppComponent.this.productsRepositoryImplProvider, DaggerAppComponent.this.bindUserRepositoryProvider, bindSessionProvider);
    }

    /**
     * BaseActivity members first, then the view model factory over this scope's 25 entries, then
     * the shared NavigatorHolder. The support fragment injector uses the 37-key map, which lets
     * the fragments below be injected.
     */
    private HomeActivity injectHomeActivity(HomeActivity instance) {
      BaseActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectAppPrefs(instance, bindAppPreferencesProvider.get());
      BaseActivity_MembersInjector.injectUserPrefs(instance, bindUserPreferencesProvider.get());
      BaseActivity_MembersInjector.injectSession(instance, bindSessionProvider.get());
      BaseActivity_MembersInjector.injectAnalytics(instance, bindAnalyticsProvider.get());
      HomeActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      HomeActivity_MembersInjector.injectNavigatorHolder(
          instance, provideNavigatorHolder$gardeno_prodReleaseProvider.get());
      return instance;
    }

    @Override
    public void inject(HomeActivity activity) {
      injectHomeActivity(activity);
    }

    /**
     * Injects an OrderFragment through DaggerFragment's child injector slot rather than
     * BaseFragment's, and sets no Analytics.
     */
    private final class OrderFragmentSubcomponentImpl
        implements OrderModule_ContributeOrderFragment$gardeno_prodRelease
            .OrderFragmentSubcomponent {
      /**
       * Seed is not kept; all injected values come from the enclosing scopes when inject runs.
       */
      private OrderFragmentSubcomponentImpl(OrderFragment fragment) {}


      /**
       * HomeActivitySubcomponentImpl.this makes explicit that both the child injector and the
       * factory come from the activity scope.
       */
      private OrderFragment injectOrderFragment(OrderFragment instance) {
        DaggerFragment_MembersInjector.injectChildFragmentInjector(
            instance, HomeActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        OrderFragment_MembersInjector.injectViewModelFactory(
            instance, HomeActivitySubcomponentImpl.this.getViewModelFactory());
        return instance;
      }

      @Override
      public void inject(OrderFragment fragment) {
        injectOrderFragment(fragment);
      }
    }

    /**
     * A missing seed makes build throw IllegalStateException naming OrderFragment.
     */
    private final class OrderFragmentSubcomponentBuilder
        extends OrderModule_ContributeOrderFragment$gardeno_prodRelease
            .OrderFragmentSubcomponent.Builder {
      private OrderFragment seedInstance;

      @Override
      public OrderModule_ContributeOrderFragment$gardeno_prodRelease.OrderFragmentSubcomponent
          build() {
        Preconditions.checkBuilderRequirement(seedInstance, OrderFragment.class);
        return new OrderFragmentSubcomponentImpl(seedInstance);
      }

      @Override
      public void seedInstance(OrderFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * BaseFragment members (child injector, Analytics) first, then CartFragment's view model
     * factory from the activity scope.
     */
    private final class CartFragmentSubcomponentImpl
        implements CartModule_ContributeCartFragment$gardeno_prodRelease.CartFragmentSubcomponent {
      private CartFragmentSubcomponentImpl(CartFragment fragment) {}


      private CartFragment injectCartFragment(CartFragment instance) {
        BaseFragment_MembersInjector.injectChildFragmentInjector(
            instance, HomeActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        BaseFragment_MembersInjector.injectAnalytics(instance, bindAnalyticsProvider.get());
        CartFragment_MembersInjector.injectViewModelFactory(
            instance, HomeActivitySubcomponentImpl.this.getViewModelFactory());
        return instance;
      }

      @Override
      public void inject(CartFragment fragment) {
        injectCartFragment(fragment);
      }
    }

    /**
     * Same seed contract as the other fragment builders: non-null seed first, then build.
     */
    private final class CartFragmentSubcomponentBuilder
        extends CartModule_ContributeCartFragment$gardeno_prodRelease.CartFragmentSubcomponent
            .Builder {
      private CartFragment seedInstance;

      @Override
      public CartModule_ContributeCartFragment$gardeno_prodRelease.CartFragmentSubcomponent
          build() {
        Preconditions.checkBuilderRequirement(seedInstance, CartFragment.class);
        return new CartFragmentSubcomponentImpl(seedInstance);
      }

      @Override
      public void seedInstance(CartFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Feedback fragment gets the BaseFragment members and the activity scope's factory.
     */
    private final class FeedbackFragmentSubcomponentImpl
        implements FeedbackModule_ContributeFeedbackFragment$gardeno_prodRelease
            .FeedbackFragmentSubcomponent {
      private FeedbackFragmentSubcomponentImpl(FeedbackFragment fragment) {}


      private FeedbackFragment injectFeedbackFragment(FeedbackFragment instance) {
        BaseFragment_MembersInjector.injectChildFragmentInjector(
            instance, HomeActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        BaseFragment_MembersInjector.injectAnalytics(instance, bindAnalyticsProvider.get());
        FeedbackFragment_MembersInjector.injectViewModelFactory(
            instance, HomeActivitySubcomponentImpl.this.getViewModelFactory());
        return instance;
      }

      @Override
      public void inject(FeedbackFragment fragment) {
        injectFeedbackFragment(fragment);
      }
    }

    /**
     * Feedback builder; build throws IllegalStateException naming FeedbackFragment without a seed.
     */
    private final class FeedbackFragmentSubcomponentBuilder
        extends FeedbackModule_ContributeFeedbackFragment$gardeno_prodRelease
            .FeedbackFragmentSubcomponent.Builder {
      private FeedbackFragment seedInstance;

      @Override
      public FeedbackModule_ContributeFeedbackFragment$gardeno_prodRelease
          .FeedbackFragmentSubcomponent
          build() {
        Preconditions.checkBuilderRequirement(seedInstance, FeedbackFragment.class);
        return new FeedbackFragmentSubcomponentImpl(seedInstance);
      }

      @Override
      public void seedInstance(FeedbackFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Dialog injected through ChangeDialog's member injector: user preferences and view model
     * factory only, with no child fragment injector or Analytics.
     */
    private final class ChangeEmailDialogSubcomponentImpl
        implements ProfileModule_ContributeChangeEmailDialog$gardeno_prodRelease
            .ChangeEmailDialogSubcomponent {
      private ChangeEmailDialogSubcomponentImpl(ChangeEmailDialog dialog) {}


      private ChangeEmailDialog injectChangeEmailDialog(ChangeEmailDialog instance) {
        ChangeDialog_MembersInjector.injectUserPrefs(instance, bindUserPreferencesProvider.get());
        ChangeDialog_MembersInjector.injectViewModelFactory(
            instance, HomeActivitySubcomponentImpl.this.getViewModelFactory());
        return instance;
      }

      @Override
      public void inject(ChangeEmailDialog dialog) {
        injectChangeEmailDialog(dialog);
      }
    }

    /**
     * Email dialog builder; a seed is required before build.
     */
    private final class ChangeEmailDialogSubcomponentBuilder
        extends ProfileModule_ContributeChangeEmailDialog$gardeno_prodRelease
            .ChangeEmailDialogSubcomponent.Builder {
      private ChangeEmailDialog seedInstance;

      @Override
      public ProfileModule_ContributeChangeEmailDialog$gardeno_prodRelease
          .ChangeEmailDialogSubcomponent
          build() {
        Preconditions.checkBuilderRequirement(seedInstance, ChangeEmailDialog.class);
        return new ChangeEmailDialogSubcomponentImpl(seedInstance);
      }

      @Override
      public void seedInstance(ChangeEmailDialog instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Same members as the email dialog, set through the same ChangeDialog injector.
     */
    private final class ChangePasswordDialogSubcomponentImpl
        implements ProfileModule_ContributeChangePasswordDialog$gardeno_prodRelease
            .ChangePasswordDialogSubcomponent {
      private ChangePasswordDialogSubcomponentImpl(ChangePasswordDialog dialog) {}


      private ChangePasswordDialog injectChangePasswordDialog(ChangePasswordDialog instance) {
        ChangeDialog_MembersInjector.injectUserPrefs(instance, bindUserPreferencesProvider.get());
        ChangeDialog_MembersInjector.injectViewModelFactory(
            instance, HomeActivitySubcomponentImpl.this.getViewModelFactory());
        return instance;
      }

      @Override
      public void inject(ChangePasswordDialog dialog) {
        injectChangePasswordDialog(dialog);
      }
    }

    /**
     * Password dialog builder; a seed is required before build.
     */
    private final class ChangePasswordDialogSubcomponentBuilder
        extends ProfileModule_ContributeChangePasswordDialog$gardeno_prodRelease
            .ChangePasswordDialogSubcomponent.Builder {
      private ChangePasswordDialog seedInstance;

      @Override
      public ProfileModule_ContributeChangePasswordDialog$gardeno_prodRelease
          .ChangePasswordDialogSubcomponent
          build() {
        Preconditions.checkBuilderRequirement(seedInstance, ChangePasswordDialog.class);
        return new ChangePasswordDialogSubcomponentImpl(seedInstance);
      }

      @Override
      public void seedInstance(ChangePasswordDialog instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Profile fragment: BaseFragment members, then the activity scope's factory.
     */
    private final class ProfileFragmentSubcomponentImpl
        implements ProfileModule_ContributeProfileFragment$gardeno_prodRelease
            .ProfileFragmentSubcomponent {
      private ProfileFragmentSubcomponentImpl(ProfileFragment fragment) {}


      private ProfileFragment injectProfileFragment(ProfileFragment instance) {
        BaseFragment_MembersInjector.injectChildFragmentInjector(
            instance, HomeActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        BaseFragment_MembersInjector.injectAnalytics(instance, bindAnalyticsProvider.get());
        ProfileFragment_MembersInjector.injectViewModelFactory(
            instance, HomeActivitySubcomponentImpl.this.getViewModelFactory());
        return instance;
      }

      @Override
      public void inject(ProfileFragment fragment) {
        injectProfileFragment(fragment);
      }
    }

    /**
     * Profile builder with the usual seed check.
     */
    private final class ProfileFragmentSubcomponentBuilder
        extends ProfileModule_ContributeProfileFragment$gardeno_prodRelease
            .ProfileFragmentSubcomponent.Builder {
      private ProfileFragment seedInstance;

      @Override
      public ProfileModule_ContributeProfileFragment$gardeno_prodRelease.ProfileFragmentSubcomponent
          build() {
        Preconditions.checkBuilderRequirement(seedInstance, ProfileFragment.class);
        return new ProfileFragmentSubcomponentImpl(seedInstance);
      }

      @Override
      public void seedInstance(ProfileFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Besides the BaseFragment members and the factory, MessagesFragment takes the Session
     * directly.
     */
    private final class MessagesFragmentSubcomponentImpl
        implements MessagesModule_ContributeMessagesFragment$gardeno_prodRelease
            .MessagesFragmentSubcomponent {
      private MessagesFragmentSubcomponentImpl(MessagesFragment fragment) {}


      private MessagesFragment injectMessagesFragment(MessagesFragment instance) {
        BaseFragment_MembersInjector.injectChildFragmentInjector(
            instance, HomeActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        BaseFragment_MembersInjector.injectAnalytics(instance, bindAnalyticsProvider.get());
        MessagesFragment_MembersInjector.injectSession(instance, bindSessionProvider.get());
        MessagesFragment_MembersInjector.injectViewModelFactory(
            instance, HomeActivitySubcomponentImpl.this.getViewModelFactory());
        return instance;
      }

      @Override
      public void inject(MessagesFragment fragment) {
        injectMessagesFragment(fragment);
      }
    }

    /**
     * Messages builder with the usual seed check.
     */
    private final class MessagesFragmentSubcomponentBuilder
        extends MessagesModule_ContributeMessagesFragment$gardeno_prodRelease
            .MessagesFragmentSubcomponent.Builder {
      private MessagesFragment seedInstance;

      @Override
      public MessagesModule_ContributeMessagesFragment$gardeno_prodRelease
          .MessagesFragmentSubcomponent
          build() {
        Preconditions.checkBuilderRequirement(seedInstance, MessagesFragment.class);
        return new MessagesFragmentSubcomponentImpl(seedInstance);
      }

      @Override
      public void seedInstance(MessagesFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Chats fragment: BaseFragment members and the activity scope's factory.
     */
    private final class ChatsFragmentSubcomponentImpl
        implements ChatsModule_ContributeChatsFragment$gardeno_prodRelease.ChatsFragmentSubcomponent {
      private ChatsFragmentSubcomponentImpl(ChatsFragment fragment) {}


      private ChatsFragment injectChatsFragment(ChatsFragment instance) {
        BaseFragment_MembersInjector.injectChildFragmentInjector(
            instance, HomeActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        BaseFragment_MembersInjector.injectAnalytics(instance, bindAnalyticsProvider.get());
        ChatsFragment_MembersInjector.injectViewModelFactory(
            instance, HomeActivitySubcomponentImpl.this.getViewModelFactory());
        return instance;
      }

      @Override
      public void inject(ChatsFragment fragment) {
        injectChatsFragment(fragment);
      }
    }

    /**
     * Chats builder with the usual seed check.
     */
    private final class ChatsFragmentSubcomponentBuilder
        extends ChatsModule_ContributeChatsFragment$gardeno_prodRelease.ChatsFragmentSubcomponent
            .Builder {
      private ChatsFragment seedInstance;

      @Override
      public ChatsModule_ContributeChatsFragment$gardeno_prodRelease.ChatsFragmentSubcomponent
          build() {
        Preconditions.checkBuilderRequirement(seedInstance, ChatsFragment.class);
        return new ChatsFragmentSubcomponentImpl(seedInstance);
      }

      @Override
      public void seedInstance(ChatsFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Plastic edit fragment: BaseFragment members and the factory.
     */
    private final class PlasticEditFragmentSubcomponentImpl
        implements PlasticEditModule_ContributePlasticEditFragment$gardeno_prodRelease
            .PlasticEditFragmentSubcomponent {
      private PlasticEditFragmentSubcomponentImpl(PlasticEditFragment fragment) {}


      private PlasticEditFragment injectPlasticEditFragment(PlasticEditFragment instance) {
        BaseFragment_MembersInjector.injectChildFragmentInjector(
            instance, HomeActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        BaseFragment_MembersInjector.injectAnalytics(instance, bindAnalyticsProvider.get());
        PlasticEditFragment_MembersInjector.injectViewModelFactory(
            instance, HomeActivitySubcomponentImpl.this.getViewModelFactory());
        return instance;
      }

      @Override
      public void inject(PlasticEditFragment fragment) {
        injectPlasticEditFragment(fragment);
      }
    }

    /**
     * Plastic edit builder with the usual seed check.
     */
    private final class PlasticEditFragmentSubcomponentBuilder
        extends PlasticEditModule_ContributePlasticEditFragment$gardeno_prodRelease
            .PlasticEditFragmentSubcomponent.Builder {
      private PlasticEditFragment seedInstance;

      @Override
      public PlasticEditModule_ContributePlasticEditFragment$gardeno_prodRelease
          .PlasticEditFragmentSubcomponent
          build() {
        Preconditions.checkBuilderRequirement(seedInstance, PlasticEditFragment.class);
        return new PlasticEditFragmentSubcomponentImpl(seedInstance);
      }

      @Override
      public void seedInstance(PlasticEditFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Plastic fragment: BaseFragment members and the factory.
     */
    private final class PlasticFragmentSubcomponentImpl
        implements PlasticModule_ContributePlasticFragment$gardeno_prodRelease
            .PlasticFragmentSubcomponent {
      private PlasticFragmentSubcomponentImpl(PlasticFragment fragment) {}


      private PlasticFragment injectPlasticFragment(PlasticFragment instance) {
        BaseFragment_MembersInjector.injectChildFragmentInjector(
            instance, HomeActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        BaseFragment_MembersInjector.injectAnalytics(instance, bindAnalyticsProvider.get());
        PlasticFragment_MembersInjector.injectViewModelFactory(
            instance, HomeActivitySubcomponentImpl.this.getViewModelFactory());
        return instance;
      }

      @Override
      public void inject(PlasticFragment fragment) {
        injectPlasticFragment(fragment);
      }
    }

    /**
     * Plastic builder with the usual seed check.
     */
    private final class PlasticFragmentSubcomponentBuilder
        extends PlasticModule_ContributePlasticFragment$gardeno_prodRelease
            .PlasticFragmentSubcomponent.Builder {
      private PlasticFragment seedInstance;

      @Override
      public PlasticModule_ContributePlasticFragment$gardeno_prodRelease
          .PlasticFragmentSubcomponent
          build() {
        Preconditions.checkBuilderRequirement(seedInstance, PlasticFragment.class);
        return new PlasticFragmentSubcomponentImpl(seedInstance);
      }

      @Override
      public void seedInstance(PlasticFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Calls getDispatchingAndroidInjectorOfFragment and getViewModelFactory unqualified. Java
     * resolves them to HomeActivitySubcomponentImpl, the nearest enclosing class that declares
     * them, not to the outer component's method of the same name.
     */
    private final class WalletFragmentSubcomponentImpl implements WalletModule_ContributeWalletFragment$gardeno_prodRelease.WalletFragmentSubcomponent {
      private WalletFragmentSubcomponentImpl(WalletFragment fragment) {

      }

      private WalletFragment injectWalletFragment(WalletFragment instance) {
        BaseFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
        BaseFragment_MembersInjector.injectAnalytics(instance, bindAnalyticsProvider.get());
        WalletFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
        return instance;
      }

      @Override
      public void inject(WalletFragment fragment) {
        injectWalletFragment(fragment);
      }
    }

    /**
     * Wallet builder with the usual seed check.
     */
    private final class WalletFragmentSubcomponentBuilder extends WalletModule_ContributeWalletFragment$gardeno_prodRelease.WalletFragmentSubcomponent.Builder {
      private WalletFragment seedInstance;

      @Override
      public WalletModule_ContributeWalletFragment$gardeno_prodRelease.WalletFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, WalletFragment.class);
        return new WalletFragmentSubcomponentImpl(seedInstance);
      }

      @Override
      public void seedInstance(WalletFragment fragment) {
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Product fragment: BaseFragment members and the activity scope's factory, through unqualified
     * calls.
     */
    private final class ProductFragmentSubcomponentImpl implements ProductModule_ContributeProductFragment$gardeno_prodRelease.ProductFragmentSubcomponent {
      private ProductFragmentSubcomponentImpl(ProductFragment fragment) {

      }

      private ProductFragment injectProductFragment(ProductFragment instance) {
        BaseFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
        BaseFragment_MembersInjector.injectAnalytics(instance, bindAnalyticsProvider.get());
        ProductFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
        return instance;
      }

      @Override
      public void inject(ProductFragment fragment) {
        injectProductFragment(fragment);
      }
    }

    /**
     * Product builder with the usual seed check.
     */
    private final class ProductFragmentSubcomponentBuilder extends ProductModule_ContributeProductFragment$gardeno_prodRelease.ProductFragmentSubcomponent.Builder {
      private ProductFragment seedInstance;

      @Override
      public ProductModule_ContributeProductFragment$gardeno_prodRelease.ProductFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, ProductFragment.class);
        return new ProductFragmentSubcomponentImpl(seedInstance);
      }

      @Override
      public void seedInstance(ProductFragment fragment) {
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Place fragment: BaseFragment members and the factory.
     */
    private final class PlaceFragmentSubcomponentImpl implements PlaceModule_ContributePlaceFragment$gardeno_prodRelease.PlaceFragmentSubcomponent {
      private PlaceFragmentSubcomponentImpl(PlaceFragment fragment) {

      }

      private PlaceFragment injectPlaceFragment(PlaceFragment instance) {
        BaseFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
        BaseFragment_MembersInjector.injectAnalytics(instance, bindAnalyticsProvider.get());
        PlaceFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
        return instance;
      }

      @Override
      public void inject(PlaceFragment fragment) {
        injectPlaceFragment(fragment);
      }
    }

    /**
     * Place builder with the usual seed check.
     */
    private final class PlaceFragmentSubcomponentBuilder extends PlaceModule_ContributePlaceFragment$gardeno_prodRelease.PlaceFragmentSubcomponent.Builder {
      private PlaceFragment seedInstance;

      @Override
      public PlaceModule_ContributePlaceFragment$gardeno_prodRelease.PlaceFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, PlaceFragment.class);
        return new PlaceFragmentSubcomponentImpl(seedInstance);
      }

      @Override
      public void seedInstance(PlaceFragment fragment) {
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Like OrderFragment, this uses DaggerFragment's child injector slot and sets no Analytics.
     */
    private final class CategoryProductsFragmentSubcomponentImpl implements CategoryModule_ContributeCategoryProductsFragment$gardeno_prodRelease.CategoryProductsFragmentSubcomponent {
      private CategoryProductsFragmentSubcomponentImpl(CategoryProductsFragment fragment) {

      }

      private CategoryProductsFragment injectCategoryProductsFragment(CategoryProductsFragment instance) {
        DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
        CategoryProductsFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
        return instance;
      }

      @Override
      public void inject(CategoryProductsFragment fragment) {
        injectCategoryProductsFragment(fragment);
      }
    }

    /**
     * Category products builder with the usual seed check.
     */
    private final class CategoryProductsFragmentSubcomponentBuilder extends CategoryModule_ContributeCategoryProductsFragment$gardeno_prodRelease.CategoryProductsFragmentSubcomponent.Builder {
      private CategoryProductsFragment seedInstance;

      @Override
      public CategoryModule_ContributeCategoryProductsFragment$gardeno_prodRelease.CategoryProductsFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, CategoryProductsFragment.class);
        return new CategoryProductsFragmentSubcomponentImpl(seedInstance);
      }

      @Override
      public void seedInstance(CategoryProductsFragment fragment) {
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Besides the BaseFragment members and the factory, ProductsFragment also takes app
     * preferences.
     */
    private final class ProductsFragmentSubcomponentImpl implements ProductsModule_ContributeProductsFragment$gardeno_prodRelease.ProductsFragmentSubcomponent {
      private ProductsFragmentSubcomponentImpl(ProductsFragment fragment) {

      }

      private ProductsFragment injectProductsFragment(ProductsFragment instance) {
        BaseFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
        BaseFragment_MembersInjector.injectAnalytics(instance, bindAnalyticsProvider.get());
        ProductsFragment_MembersInjector.injectAppPrefs(instance, bindAppPreferencesProvider.get());
        ProductsFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
        return instance;
      }

      @Override
      public void inject(ProductsFragment fragment) {
        injectProductsFragment(fragment);
      }
    }

    /**
     * Products builder with the usual seed check.
     */
    private final class ProductsFragmentSubcomponentBuilder extends ProductsModule_ContributeProductsFragment$gardeno_prodRelease.ProductsFragmentSubcomponent.Builder {
      private ProductsFragment seedInstance;

      @Override
      public ProductsModule_ContributeProductsFragment$gardeno_prodRelease.ProductsFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, ProductsFragment.class);
        return new ProductsFragmentSubcomponentImpl(seedInstance);
      }

      @Override
      public void seedInstance(ProductsFragment fragment) {
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Serves the place.offers OffersFragment, the simple name imported at the top, so the
     * unqualified OffersFragment types in this class mean that package.
     */
    private final class PlaceOffersFragmentSubcomponentImpl implements com.gardeno.android.app.place.offers.OffersModule_ContributeOffersFragment$gardeno_prodRelease.OffersFragmentSubcomponent {
      private PlaceOffersFragmentSubcomponentImpl(OffersFragment fragment) {

      }

      /**
       * Sets the BaseFragment members, app preferences, then the factory.
       */
      private OffersFragment injectOffersFragment(OffersFragment instance) {
        BaseFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
        BaseFragment_MembersInjector.injectAnalytics(instance, bindAnalyticsProvider.get());
        OffersFragment_MembersInjector.injectAppPrefs(instance, bindAppPreferencesProvider.get());
        OffersFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
        return instance;
      }

      @Override
      public void inject(OffersFragment fragment) {
        injectOffersFragment(fragment);
      }
    }

    /**
     * Reached through offersFragmentSubcomponentBuilderProvider2; a seed is required before build.
     */
    private final class PlaceOffersFragmentSubcomponentBuilder extends com.gardeno.android.app.place.offers.OffersModule_ContributeOffersFragment$gardeno_prodRelease.OffersFragmentSubcomponent.Builder {
      private OffersFragment seedInstance;

      @Override
      public com.gardeno.android.app.place.offers.OffersModule_ContributeOffersFragment$gardeno_prodRelease.OffersFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, OffersFragment.class);
        return new PlaceOffersFragmentSubcomponentImpl(seedInstance);
      }

      @Override
      public void seedInstance(OffersFragment fragment) {
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Serves the places package PlacesFragment, the one imported by simple name.
     */
    private final class MainPlacesFragmentSubcomponentImpl implements com.gardeno.android.app.places.PlacesModule_ContributePlacesFragment$gardeno_prodRelease.PlacesFragmentSubcomponent {
      private MainPlacesFragmentSubcomponentImpl(PlacesFragment fragment) {

      }

      /**
       * Sets the BaseFragment members, app preferences, then the factory.
       */
      private PlacesFragment injectPlacesFragment(PlacesFragment instance) {
        BaseFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
        BaseFragment_MembersInjector.injectAnalytics(instance, bindAnalyticsProvider.get());
        PlacesFragment_MembersInjector.injectAppPrefs(instance, bindAppPreferencesProvider.get());
        PlacesFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
        return instance;
      }

      @Override
      public void inject(PlacesFragment fragment) {
        injectPlacesFragment(fragment);
      }
    }

    /**
     * Reached through placesFragmentSubcomponentBuilderProvider2.
     */
    private final class MainPlacesFragmentSubcomponentBuilder extends com.gardeno.android.app.places.PlacesModule_ContributePlacesFragment$gardeno_prodRelease.PlacesFragmentSubcomponent.Builder {
      private PlacesFragment seedInstance;

      @Override
      public com.gardeno.android.app.places.PlacesModule_ContributePlacesFragment$gardeno_prodRelease.PlacesFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, PlacesFragment.class);
        return new MainPlacesFragmentSubcomponentImpl(seedInstance);
      }

      @Override
      public void seedInstance(PlacesFragment fragment) {
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Offer fragment: BaseFragment members and the factory.
     */
    private final class OfferFragmentSubcomponentImpl implements OfferModule_ContributeOfferFragment$gardeno_prodRelease.OfferFragmentSubcomponent {
      private OfferFragmentSubcomponentImpl(OfferFragment fragment) {

      }

      private OfferFragment injectOfferFragment(OfferFragment instance) {
        BaseFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
        BaseFragment_MembersInjector.injectAnalytics(instance, bindAnalyticsProvider.get());
        OfferFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
        return instance;
      }

      @Override
      public void inject(OfferFragment fragment) {
        injectOfferFragment(fragment);
      }
    }

    /**
     * Offer builder with the usual seed check.
     */
    private final class OfferFragmentSubcomponentBuilder extends OfferModule_ContributeOfferFragment$gardeno_prodRelease.OfferFragmentSubcomponent.Builder {
      private OfferFragment seedInstance;

      @Override
      public OfferModule_ContributeOfferFragment$gardeno_prodRelease.OfferFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, OfferFragment.class);
        return new OfferFragmentSubcomponentImpl(seedInstance);
      }

      @Override
      public void seedInstance(OfferFragment fragment) {
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Cards fragment: BaseFragment members and the factory.
     */
    private final class CardsFragmentSubcomponentImpl implements CardsModule_ContributeCardsFragment$gardeno_prodRelease.CardsFragmentSubcomponent {
      private CardsFragmentSubcomponentImpl(CardsFragment fragment) {

      }

      private CardsFragment injectCardsFragment(CardsFragment instance) {
        BaseFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
        BaseFragment_MembersInjector.injectAnalytics(instance, bindAnalyticsProvider.get());
        CardsFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
        return instance;
      }

      @Override
      public void inject(CardsFragment fragment) {
        injectCardsFragment(fragment);
      }
    }

    /**
     * Cards builder with the usual seed check.
     */
    private final class CardsFragmentSubcomponentBuilder extends CardsModule_ContributeCardsFragment$gardeno_prodRelease.CardsFragmentSubcomponent.Builder {
      private CardsFragment seedInstance;

      @Override
      public CardsModule_ContributeCardsFragment$gardeno_prodRelease.CardsFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, CardsFragment.class);
        return new CardsFragmentSubcomponentImpl(seedInstance);
      }

      @Override
      public void seedInstance(CardsFragment fragment) {
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Only the view model factory is injected, with no child fragment injector or Analytics.
     */
    private final class GiftPrepaidDFragmentSubcomponentImpl implements GiftPrepaidModule_ContributeUserSelectionDialog$gardeno_prodRelease.GiftPrepaidDFragmentSubcomponent {
      private GiftPrepaidDFragmentSubcomponentImpl(GiftPrepaidDFragment fragment) {

      }

      private GiftPrepaidDFragment injectGiftPrepaidDFragment(GiftPrepaidDFragment instance) {
        GiftPrepaidDFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
        return instance;
      }

      @Override
      public void inject(GiftPrepaidDFragment fragment) {
        injectGiftPrepaidDFragment(fragment);
      }
    }

    /**
     * Gift prepaid builder with the usual seed check.
     */
    private final class GiftPrepaidDFragmentSubcomponentBuilder extends GiftPrepaidModule_ContributeUserSelectionDialog$gardeno_prodRelease.GiftPrepaidDFragmentSubcomponent.Builder {
      private GiftPrepaidDFragment seedInstance;

      @Override
      public GiftPrepaidModule_ContributeUserSelectionDialog$gardeno_prodRelease.GiftPrepaidDFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, GiftPrepaidDFragment.class);
        return new GiftPrepaidDFragmentSubcomponentImpl(seedInstance);
      }

      @Override
      public void seedInstance(GiftPrepaidDFragment fragment) {
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Card fragment: BaseFragment members and the factory.
     */
    private final class CardFragmentSubcomponentImpl implements CardModule_ContributeCardFragment$gardeno_prodRelease.CardFragmentSubcomponent {
      private CardFragmentSubcomponentImpl(CardFragment fragment) {

      }

      private CardFragment injectCardFragment(CardFragment instance) {
        BaseFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
        BaseFragment_MembersInjector.injectAnalytics(instance, bindAnalyticsProvider.get());
        CardFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
        return instance;
      }

      @Override
      public void inject(CardFragment fragment) {
        injectCardFragment(fragment);
      }
    }

    /**
     * Card builder with the usual seed check.
     */
    private final class CardFragmentSubcomponentBuilder extends CardModule_ContributeCardFragment$gardeno_prodRelease.CardFragmentSubcomponent.Builder {
      private CardFragment seedInstance;

      @Override
      public CardModule_ContributeCardFragment$gardeno_prodRelease.CardFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, CardFragment.class);
        return new CardFragmentSubcomponentImpl(seedInstance);
      }

      @Override
      public void seedInstance(CardFragment fragment) {
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Builder for the select-country fragment; build throws IllegalStateException naming
     * SelectCountryDFragment without a seed.
     */
    private final class SelectCountryDFragmentSubcomponentBuilder
        extends SelectCountryDFragmentSubcomponent.Builder {
      private SelectCountryDFragment seedInstance;

      @Override
      public SelectCountryDFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, SelectCountryDFragment.class);
        return new SelectCountryDFragmentSubcomponentImpl(seedInstance);
      }

      @Override
      public void seedInstance(SelectCountryDFragment seedInstance) {
        this.seedInstance = Preconditions.checkNotNull(seedInstance);
      }
    }

    /**
     * Injects only the view model factory, whose map includes the select-country view model.
     */
    private final class SelectCountryDFragmentSubcomponentImpl
        implements SelectCountryDFragmentSubcomponent {
      private SelectCountryDFragmentSubcomponentImpl(SelectCountryDFragment seedInstance) {}

      @Override
      public void inject(SelectCountryDFragment selectCountryDFragment) {
        injectSelectCountryDFragment(selectCountryDFragment);
      }

      private SelectCountryDFragment injectSelectCountryDFragment(SelectCountryDFragment instance) {
        SelectCountryDFragment_MembersInjector.injectViewModelFactory(
            instance, getViewModelFactory());
        return instance;
      }
    }

    /**
     * Builder for offer.places.PlacesFragment, written out in full because PlacesFragment alone
     * names the places package class.
     */
    private final class _R_PlacesFragmentSubcomponentBuilder extends PlacesFragmentSubcomponent.Builder {
      private com.gardeno.android.app.offer.places.PlacesFragment seedInstance;

      @Override
      public PlacesFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, com.gardeno.android.app.offer.places.PlacesFragment.class);
        return new _R_PlacesFragmentSubcomponentImpl(seedInstance);
      }

      @Override
      public void seedInstance(com.gardeno.android.app.offer.places.PlacesFragment seedInstance) {
        this.seedInstance = Preconditions.checkNotNull(seedInstance);
      }
    }

    /**
     * Sets the BaseFragment members and app preferences through DaggerAppComponent.this, then this
     * scope's factory.
     */
    private final class _R_PlacesFragmentSubcomponentImpl implements PlacesFragmentSubcomponent {
      private _R_PlacesFragmentSubcomponentImpl(com.gardeno.android.app.offer.places.PlacesFragment seedInstance) {}

      @Override
      public void inject(com.gardeno.android.app.offer.places.PlacesFragment placesFragment) {
        injectPlacesFragment(placesFragment);
      }

      private com.gardeno.android.app.offer.places.PlacesFragment injectPlacesFragment(com.gardeno.android.app.offer.places.PlacesFragment instance) {
        BaseFragment_MembersInjector.injectChildFragmentInjector(
            instance, getDispatchingAndroidInjectorOfFragment());
        BaseFragment_MembersInjector.injectAnalytics(
            instance, DaggerAppComponent.this.bindAnalyticsProvider.get());
        com.gardeno.android.app.offer.places.PlacesFragment_MembersInjector.injectAppPrefs(
            instance, DaggerAppComponent.this.bindAppPreferencesProvider.get());
        com.gardeno.android.app.offer.places.PlacesFragment_MembersInjector.injectViewModelFactory(
            instance, getViewModelFactory());
        return instance;
      }
    }

    /**
     * Builder for offers.OffersFragment, written out in full because OffersFragment alone names
     * the place.offers class.
     */
    private final class _R_OffersFragmentSubcomponentBuilder extends OffersFragmentSubcomponent.Builder {
      private com.gardeno.android.app.offers.OffersFragment seedInstance;

      @Override
      public OffersFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, com.gardeno.android.app.offers.OffersFragment.class);
        return new _R_OffersFragmentSubcomponentImpl(seedInstance);
      }

      @Override
      public void seedInstance(com.gardeno.android.app.offers.OffersFragment seedInstance) {
        this.seedInstance = Preconditions.checkNotNull(seedInstance);
      }
    }

    /**
     * Same members as the place.offers variant, through the offers package member injector.
     */
    private final class _R_OffersFragmentSubcomponentImpl implements OffersFragmentSubcomponent {
      private _R_OffersFragmentSubcomponentImpl(com.gardeno.android.app.offers.OffersFragment seedInstance) {}

      @Override
      public void inject(com.gardeno.android.app.offers.OffersFragment offersFragment) {
        injectOffersFragment(offersFragment);
      }

      private com.gardeno.android.app.offers.OffersFragment injectOffersFragment(com.gardeno.android.app.offers.OffersFragment instance) {
        BaseFragment_MembersInjector.injectChildFragmentInjector(
            instance, getDispatchingAndroidInjectorOfFragment());
        BaseFragment_MembersInjector.injectAnalytics(
            instance, DaggerAppComponent.this.bindAnalyticsProvider.get());
        com.gardeno.android.app.offers.OffersFragment_MembersInjector.injectAppPrefs(
            instance, DaggerAppComponent.this.bindAppPreferencesProvider.get());
        com.gardeno.android.app.offers.OffersFragment_MembersInjector.injectViewModelFactory(
            instance, getViewModelFactory());
        return instance;
      }
    }

    /**
     * Builder for the stamp info fragment; a seed is required before build.
     */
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

    /**
     * Injects only the view model factory, whose map includes StampInfoViewModel.
     */
    private final class StampInfoDFragmentSubcomponentImpl
        implements StampInfoDFragmentSubcomponent {
      private StampInfoDFragmentSubcomponentImpl(StampInfoDFragment seedInstance) {}

      @Override
      public void inject(StampInfoDFragment stampInfoDFragment) {
        injectStampInfoDFragment(stampInfoDFragment);
      }

      private StampInfoDFragment injectStampInfoDFragment(StampInfoDFragment instance) {
        StampInfoDFragment_MembersInjector.injectViewModelFactory(
            instance, getViewModelFactory());
        return instance;
      }
    }
  }

  /**
   * SettingsActivity scope: adds a SettingsFragment entry to a 13-key fragment map and sets no
   * view model factory.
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
     * Declared here, so it shadows the outer method of the same name inside this class and returns
     * the androidx variant over this scope's map.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(
          getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    /**
     * The twelve app-level builders plus SettingsFragment.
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
     * Only a fragment builder provider is created; the activity argument is not read.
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
     * BaseActivity members only, with the support fragment injector over this scope's map; no view
     * model factory or NavigatorHolder.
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

    /**
     * Injects Session and app preferences directly, with no view model factory or child fragment
     * injector.
     */
    private final class SettingsFragmentSubcomponentImpl
        implements SettingsModule_ContributeSettingsFragment$gardeno_prodRelease
                    .SettingsFragmentSubcomponent {
      private SettingsFragmentSubcomponentImpl(SettingsFragment fragment) {}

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

    /**
     * Settings fragment builder with the usual seed check.
     */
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
   * No fields and no view model map; MapActivity gets only BaseActivity members, with the
   * app-level support fragment injector.
   */
  private final class MapActivitySubcomponentImpl
      implements ActivityBindingModule_ContributeMapActivity.MapActivitySubcomponent {
    private MapActivitySubcomponentImpl(MapActivity activity) {}

    private MapActivity injectMapActivity(MapActivity instance) {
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
   * Scope with one view model: StampScanViewModel, built from StampsInteractor, Session, Analytics
   * and Router.
   */
  private final class StampScanActivitySubcomponentImpl
      implements ActivityBindingModule_ContributeStampScanActivity.StampScanActivitySubcomponent {
    private Provider<StampScanViewModel> stampScanViewModelProvider;

    private StampScanActivitySubcomponentImpl(StampScanActivity activity) {
      initialize(activity);
    }

    /**
     * Two entries: PaymentViewModel and this scope's StampScanViewModel.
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
     * A new factory over the two-entry map per call.
     */
    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    private void initialize(final StampScanActivity activity) {
      this.stampScanViewModelProvider =
          StampScanViewModel_Factory.create(
              stampsInteractorProvider,
              bindSessionProvider,
              bindAnalyticsProvider,
              provideRouter$gardeno_prodReleaseProvider);
    }

    /**
     * BaseActivity members, then the view model factory, then the shared NavigatorHolder.
     */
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

  /**
   * Built once per HomeActivity injection by the app-level provider.
   */
  private final class HomeActivitySubcomponentBuilder
      extends HomeActivitySubcomponent.Builder {
    private HomeActivity seedInstance;

    private CountriesModule countriesModule;

    @Override
    public HomeActivitySubcomponent build() {
      // This builder has no method that sets countriesModule, so on each fresh builder this branch
      // runs and the scope gets a new CountriesModule.
      if (countriesModule == null) {
        this.countriesModule = new CountriesModule();
      }
      // Checked after the module default, so a missing seed throws IllegalStateException naming
      // HomeActivity.
      Preconditions.checkBuilderRequirement(seedInstance, HomeActivity.class);
      return new HomeActivitySubcomponentImpl(countriesModule, seedInstance);
    }

    @Override
    public void seedInstance(HomeActivity seedInstance) {
      this.seedInstance = Preconditions.checkNotNull(seedInstance);
    }
  }

  /**
   * Scan builder with the usual seed check.
   */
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
   * No view model map; ScanActivity gets only BaseActivity members.
   */
  private final class ScanActivitySubcomponentImpl implements ScanActivitySubcomponent {
    private ScanActivitySubcomponentImpl(ScanActivity seedInstance) {}

    @Override
    public void inject(ScanActivity scanActivity) {
      injectScanActivity(scanActivity);
    }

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

  /**
   * Survey builder with the usual seed check.
   */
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
   * No view model map; SurveyActivity gets only BaseActivity members.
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

  /**
   * Auth builder with the usual seed check.
   */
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
   * Its own AuthViewModel provider, separate from the HomeActivity scope's one but built from the
   * same user repository, Analytics and Router.
   */
  private final class AuthActivitySubcomponentImpl
      implements ActivityBindingModule_ContributeAuthActivity.AuthActivitySubcomponent {
    private Provider<AuthViewModel> authViewModelProvider;

    private AuthActivitySubcomponentImpl(AuthActivity seedInstance) {
      initialize(seedInstance);
    }

    @SuppressWarnings("unchecked")
    private void initialize(AuthActivity seedInstance) {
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
     * BaseActivity members, the two-entry view model factory, then the shared NavigatorHolder.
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

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * PaymentViewModel and this scope's AuthViewModel.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(PaymentViewModel.class, (Provider) DaggerAppComponent.this.paymentViewModelProvider).put(AuthViewModel.class, (Provider) authViewModelProvider).build();
    }
  }

  /**
   * Launch builder with the usual seed check.
   */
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
   * LaunchViewModel depends only on Session.
   */
  private final class LaunchActivitySubcomponentImpl
      implements LaunchActivitySubcomponent {
    private Provider<LaunchViewModel> launchViewModelProvider;

    private LaunchActivitySubcomponentImpl(LaunchActivity seedInstance) {
      initialize(seedInstance);
    }

    @SuppressWarnings("unchecked")
    private void initialize(LaunchActivity seedInstance) {
      this.launchViewModelProvider =
          LaunchViewModel_Factory.create(DaggerAppComponent.this.bindSessionProvider);
    }

    @Override
    public void inject(LaunchActivity launchActivity) {
      injectLaunchActivity(launchActivity);
    }

    /**
     * BaseActivity members, then the view model factory; no NavigatorHolder.
     */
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
     * PaymentViewModel and this scope's LaunchViewModel.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(PaymentViewModel.class, (Provider) DaggerAppComponent.this.paymentViewModelProvider).put(LaunchViewModel.class, (Provider) launchViewModelProvider).build();
    }
  }

  /**
   * Static, so it holds no component; it collects the Application and creates the component only
   * in build.
   */
  private static final class Builder implements AppComponent.Builder {
    private ApiModule apiModule;

    private DbModule dbModule;

    private NavigationModule navigationModule;

    private Application application;

    /**
     * Throws NullPointerException at once on null, rather than waiting for build.
     */
    @Override
    public DaggerAppComponent.Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    /**
     * This builder has no setters for the three modules, so each build creates new ApiModule,
     * DbModule and NavigationModule instances.
     */
    @Override
    public AppComponent build() {
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (dbModule == null) {
        this.dbModule = new DbModule();
      }
      if (navigationModule == null) {
        this.navigationModule = new NavigationModule();
      }
      // The Application is the only required input; a missing one throws IllegalStateException
      // naming Application.
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new DaggerAppComponent(apiModule, dbModule, navigationModule, application);
    }
  }
}
