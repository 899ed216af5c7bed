package com.gardeno.android.app.di;

import android.app.Application;

import com.gardeno.android.app.core.ExecutorProviderImpl_Factory;
import com.gardeno.android.app.core.analytics.Analytics;
import com.gardeno.android.app.core.analytics.AnalyticsImpl;
import com.gardeno.android.app.core.analytics.AnalyticsImpl_Factory;
import com.gardeno.android.app.core.db.GardeNoDb;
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
import com.gardeno.android.app.core.pref.AppPreferences;
import com.gardeno.android.app.core.pref.Session;
import com.gardeno.android.app.core.pref.SessionImpl_Factory;
import com.gardeno.android.app.core.pref.SharedAppPreferences_Factory;
import com.gardeno.android.app.core.pref.SharedSyncPreferences_Factory;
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
import com.gardeno.android.app.data.StampsRepositoryImpl_Factory;
import com.gardeno.android.app.data.UserRepositoryImpl_Factory;
import com.gardeno.android.app.domain.interactor.StampsInteractor_Factory;
import com.gardeno.android.app.domain.repository.PlasticsRepository;
import com.gardeno.android.app.domain.repository.StampsRepository;
import com.gardeno.android.app.domain.repository.UserRepository;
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
import com.gardeno.android.app.sync.StampsSyncRepository_Factory;
import com.gardeno.android.app.sync.SyncAdapter3_Factory;
import com.gardeno.stripepayments.PaymentModule_ContributePaymentActivity;
import com.gardeno.stripepayments.PaymentProviderFactory;
import com.gardeno.stripepayments.PaymentViewModel;
import com.gardeno.stripepayments.PurchaseProviderFactory;
import com.gardeno.synchronization.SyncApiProviderFactory;
import com.gardeno.synchronization.SyncModel;
import com.gardeno.synchronization.SyncRepository;
import com.gardeno.synchronization.SyncRepositoryProviderFactory;
import com.gardeno.synchronization.SyncTaskFactory;
import com.gardeno.util.AppExecutors;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;

import retrofit2.Retrofit;

import ru.terrakok.cicerone.NavigatorHolder;
import ru.terrakok.cicerone.Router;
import java.util.Map;
import javax.inject.Provider;

/**
 * Dagger component for the whole application graph. All wiring happens in initialize, where each
 * provider field is assigned in dependency order. A factory keeps the provider references it is
 * given when it is created. If a field were read before its own assignment, the factory would hold
 * null and fail only on its first get(), not here.
 */
public final class DaggerAppComponent implements AppComponent {

	private Provider<ActivityBindingModule_ContributeLaunchActivity.LaunchActivitySubcomponent.Builder>
			launchActivitySubcomponentBuilderProvider;

	private Provider<ActivityBindingModule_ContributeAuthActivity.AuthActivitySubcomponent.Builder>
			authActivitySubcomponentBuilderProvider;

	private Provider<ActivityBindingModule_ContributeHomeActivity$gardeno_prodRelease.HomeActivitySubcomponent
			.Builder> homeActivitySubcomponentBuilderProvider;

	private Provider<ActivityBindingModule_ContributeMapActivity.MapActivitySubcomponent.Builder>
			mapActivitySubcomponentBuilderProvider;

	private Provider<ActivityBindingModule_ContributeBarcodeActivity.BarcodeActivitySubcomponent.Builder>
			barcodeActivitySubcomponentBuilderProvider;

	private Provider<SyncModule_ContributeAuthenticatorService.AuthenticatorServiceSubcomponent.Builder>
			authenticatorServiceSubcomponentBuilderProvider;

	private Provider<PaymentModule_ContributePaymentActivity.PaymentActivitySubcomponent.Builder>
			paymentActivitySubcomponentBuilderProvider;

	private Provider<Application> applicationProvider;

	private Provider<AppPreferences> bindAppPreferencesProvider;

	private Provider<SyncPreferences> bindSyncPreferencesProvider;

	private Provider<UserPreferences> bindUserPreferencesProvider;

	private Provider<Session> bindSessionProvider;

	private Provider<AppExecutors> bindExecutorProvider;

	private Provider<Retrofit> provideRetrofitProvider;

	private Provider<AnalyticsImpl> analyticsImplProvider;

	private Provider<Analytics> bindAnalyticsProvider;

	private Provider<GardeNoDb> provideDatabaseProvider;

	private Provider<BillingApi> provideBillingApiProvider;

	private Provider<PaymentApiImpl> paymentApiImplProvider;

	private Provider<PaymentViewModel> paymentViewModelProvider;

	private Provider<UserRepository> bindUserRepositoryProvider;

	private Provider<Router> provideRouter$gardeno_prodReleaseProvider;

	private Provider<NavigatorHolder> provideNavigatorHolder$gardeno_prodReleaseProvider;

	private Provider<OffersApi> provideOffersApiProvider;

	private Provider<CountriesRepositoryImpl> countriesRepositoryImplProvider;

	private Provider<OffersRepositoryImpl> offersRepositoryImplProvider;

	private Provider<CompaniesRepositoryImpl> companiesRepositoryImplProvider;

	private Provider<ItemsApi> provideItemsApiProvider;

	private Provider<PlacesRepositoryImpl> placesRepositoryImplProvider;

	private Provider<StampsApi> provideStampsApiProvider;

	private Provider<StampsRepository> bindStampsRepositoryProvider;

	private Provider<ProductsRepositoryImpl> productsRepositoryImplProvider;

	private Provider<CartsRepositoryImpl> cartsRepositoryImplProvider;

	private Provider<PreOrdersApi> providePreOrdersApiProvider;

	private Provider<PreOrdersRepositoryImpl> preOrdersRepositoryImplProvider;

	private Provider<PlasticsRepositoryImpl> plasticsRepositoryImplProvider;

	private Provider<PlasticsRepository> bindPlasticsRepositoryProvider;

	private Provider<MessengerApi> provideMessengerApiProvider;

	private Provider<PlasticsApi> providePlasticsApiProvider;

	private Provider<CategoriesSyncRepository> categoriesSyncRepositoryProvider;

	private Provider<CompaniesSyncRepository> companiesSyncRepositoryProvider;

	private Provider<PlacesSyncRepository> placesSyncRepositoryProvider;

	private Provider<OffersSyncRepository> offersSyncRepositoryProvider;

	private Provider<CardsSyncRepository> cardsSyncRepositoryProvider;

	private Provider<PlasticsSyncRepository> plasticsSyncRepositoryProvider;

	private Provider<ProductsSyncRepository> productsSyncRepositoryProvider;

	private Provider<ChatsSyncRepository> chatsSyncRepositoryProvider;

	/**
	 * Values stay providers, so looking up one model type's repository does not construct the
	 * others.
	 */
	private Provider<Map<Class<? extends SyncModel>, Provider<SyncRepository<?>>>>
			mapOfClassOfAndProviderOfSyncRepositoryOfProvider;

	private Provider<ChatsRepositoryImpl> chatsRepositoryImplProvider;

	/**
	 * Builds the provider graph once per component. A binding wrapped in DoubleCheck yields one
	 * instance per component, created lazily on the first get() under double-checked locking, so
	 * concurrent first calls still share one instance. A bare factory creates a new instance on
	 * every get().
	 */
	private void initialize(
		final ApiModule apiModule,
		final DbModule dbModule,
		final NavigationModule navigationModule,
		final Application applicationParam) {
		// Each get() returns a new builder, so every injected activity or service gets its own
		// subcomponent. None of these builders is cached or shared.
		this.launchActivitySubcomponentBuilderProvider =
				new Provider<ActivityBindingModule_ContributeLaunchActivity.LaunchActivitySubcomponent.Builder>() {
					@Override
					public ActivityBindingModule_ContributeLaunchActivity.LaunchActivitySubcomponent.Builder get() {
						return new LaunchActivitySubcomponentBuilder();
					}
				};
		this.authActivitySubcomponentBuilderProvider =
				new Provider<ActivityBindingModule_ContributeAuthActivity.AuthActivitySubcomponent.Builder>() {
					@Override
					public ActivityBindingModule_ContributeAuthActivity.AuthActivitySubcomponent.Builder get() {
						return new AuthActivitySubcomponentBuilder();
					}
				};
		this.surveyActivitySubcomponentBuilderProvider =
				new Provider<ActivityBindingModule_ContributeSurveyActivity.SurveyActivitySubcomponent
						.Builder>() {
					@Override
					public ActivityBindingModule_ContributeSurveyActivity.SurveyActivitySubcomponent.Builder
							get() {
						return new SurveyActivitySubcomponentBuilder();
					}
				};
		this.scanActivitySubcomponentBuilderProvider =
				new Provider<ActivityBindingModule_ContributeScanActivity.ScanActivitySubcomponent.Builder>() {
					@Override
					public ActivityBindingModule_ContributeScanActivity.ScanActivitySubcomponent.Builder get() {
						return new ScanActivitySubcomponentBuilder();
					}
				};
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
		this.settingsActivitySubcomponentBuilderProvider =
				new Provider<ActivityBindingModule_ContributeSettingsActivity.SettingsActivitySubcomponent
						.Builder>() {
					@Override
					public ActivityBindingModule_ContributeSettingsActivity.SettingsActivitySubcomponent.Builder
							get() {
						return new SettingsActivitySubcomponentBuilder();
					}
				};
		this.mapActivitySubcomponentBuilderProvider =
				new Provider<ActivityBindingModule_ContributeMapActivity.MapActivitySubcomponent.Builder>() {
					@Override
					public ActivityBindingModule_ContributeMapActivity.MapActivitySubcomponent.Builder get() {
						return new MapActivitySubcomponentBuilder();
					}
				};
		this.stampScanActivitySubcomponentBuilderProvider =
				new Provider<ActivityBindingModule_ContributeStampScanActivity.StampScanActivitySubcomponent
						.Builder>() {
					@Override
					public ActivityBindingModule_ContributeStampScanActivity.StampScanActivitySubcomponent
							.Builder get() {
						return new StampScanActivitySubcomponentBuilder();
					}
				};
		this.barcodeActivitySubcomponentBuilderProvider =
				new Provider<ActivityBindingModule_ContributeBarcodeActivity.BarcodeActivitySubcomponent
						.Builder>() {
					@Override
					public ActivityBindingModule_ContributeBarcodeActivity.BarcodeActivitySubcomponent.Builder
							get() {
						return new BarcodeActivitySubcomponentBuilder();
					}
				};
		this.syncServiceSubcomponentBuilderProvider =
				new Provider<SyncModule_ContributeSyncService.SyncServiceSubcomponent.Builder>() {
					@Override
					public SyncModule_ContributeSyncService.SyncServiceSubcomponent.Builder get() {
						return new SyncServiceSubcomponentBuilder();
					}
				};
		this.authenticatorServiceSubcomponentBuilderProvider =
				new Provider<SyncModule_ContributeAuthenticatorService.AuthenticatorServiceSubcomponent.Builder>() {
					@Override
					public SyncModule_ContributeAuthenticatorService.AuthenticatorServiceSubcomponent.Builder
							get() {
						return new AuthenticatorServiceSubcomponentBuilder();
					}
				};
		this.paymentActivitySubcomponentBuilderProvider =
				new Provider<PaymentModule_ContributePaymentActivity.PaymentActivitySubcomponent.Builder>() {
					@Override
					public PaymentModule_ContributePaymentActivity.PaymentActivitySubcomponent.Builder get() {
						return new PaymentActivitySubcomponentBuilder();
					}
				};
		// InstanceFactory rejects a null instance with a NullPointerException, so a null
		// Application fails here, before any factory holds it.
		this.applicationProvider = InstanceFactory.create(applicationParam);
		// The unscoped factory is kept beside its DoubleCheck wrapper. Code handed
		// sharedAppPreferencesProvider directly gets a fresh instance per get(), while
		// bindAppPreferencesProvider always returns the same one. The sync and user preference
		// pairs below follow the same split.
		this.sharedAppPreferencesProvider = SharedAppPreferences_Factory.create(applicationProvider);
		this.bindAppPreferencesProvider = DoubleCheck.provider(sharedAppPreferencesProvider);
		this.sharedSyncPreferencesProvider = SharedSyncPreferences_Factory.create(applicationProvider);
		this.bindSyncPreferencesProvider = DoubleCheck.provider(sharedSyncPreferencesProvider);
		this.sharedUserPreferencesProvider = SharedUserPreferences_Factory.create(applicationProvider);
		this.bindUserPreferencesProvider = DoubleCheck.provider(sharedUserPreferencesProvider);
		// Session takes the scoped user preferences, so bindUserPreferencesProvider must be
		// assigned first. The session shares that single preferences instance with the other users
		// of the bind provider.
		this.sessionImplProvider =
				SessionImpl_Factory.create(applicationProvider, bindUserPreferencesProvider);
		this.bindSessionProvider = DoubleCheck.provider(sessionImplProvider);
		this.bindExecutorProvider = DoubleCheck.provider(ExecutorProviderImpl_Factory.create());
		// One Retrofit instance per component, shared by every API provider below. It takes the
		// session and the executors, so both must be assigned before this line. Dropping the
		// DoubleCheck would give each API its own Retrofit.
		this.provideRetrofitProvider =
				DoubleCheck.provider(
						ApiModule_ProvideRetrofitFactory.create(
								apiModule, applicationProvider, bindSessionProvider, bindExecutorProvider));
		this.provideUserApiProvider =
				DoubleCheck.provider(
						ApiModule_ProvideUserApiFactory.create(apiModule, provideRetrofitProvider));
		this.analyticsImplProvider = AnalyticsImpl_Factory.create(applicationProvider);
		this.bindAnalyticsProvider = DoubleCheck.provider(analyticsImplProvider);
		this.provideDatabaseProvider =
				DoubleCheck.provider(DbModule_ProvideDatabaseFactory.create(dbModule, applicationProvider));
		this.provideBillingApiProvider =
				DoubleCheck.provider(
						ApiModule_ProvideBillingApiFactory.create(apiModule, provideRetrofitProvider));
		this.purchaseApiFactoryProvider = PurchaseApiFactory_Factory.create(provideBillingApiProvider);
		// Raw casts bridge a concrete factory's generic type to the type the consumer declares.
		// The compiler no longer checks these, so a changed binding type shows up only as a
		// ClassCastException when get() is first called.
		this.purchaseApiProvider = PurchaseProviderFactory.create((Provider) purchaseApiFactoryProvider);
		// Unscoped. Each get() on this provider constructs a new PaymentApiImpl from the shared
		// billing and user API instances.
		this.paymentApiImplProvider =
				PaymentApiImpl_Factory.create(provideBillingApiProvider, provideUserApiProvider);
		this.paymentViewModelProvider =
				PaymentProviderFactory.create(
						applicationProvider,
						purchaseApiProvider,
						(Provider) paymentApiImplProvider,
						bindExecutorProvider,
						(Provider) sharedUserPreferencesProvider);
		this.userRepositoryImplProvider =
				UserRepositoryImpl_Factory.create(
						provideUserApiProvider, bindUserPreferencesProvider, bindSessionProvider);
		this.bindUserRepositoryProvider = DoubleCheck.provider(userRepositoryImplProvider);
		// Router and NavigatorHolder both come from the same navigationModule. Each is scoped on
		// its own and created once per component on first use.
		this.provideRouter$gardeno_prodReleaseProvider =
				DoubleCheck.provider(
						NavigationModule_ProvideRouter$gardeno_prodReleaseFactory.create(navigationModule));
		this.provideNavigatorHolder$gardeno_prodReleaseProvider =
				DoubleCheck.provider(
						NavigationModule_ProvideNavigatorHolder$gardeno_prodReleaseFactory.create(
								navigationModule));
		this.provideOffersApiProvider =
				DoubleCheck.provider(
						ApiModule_ProvideOffersApiFactory.create(apiModule, provideRetrofitProvider));
		// Repositories wrapped directly in DoubleCheck are injected by their concrete class, with
		// no interface binding in between. Each still gets exactly one instance per component.
		this.countriesRepositoryImplProvider =
				DoubleCheck.provider(
						CountriesRepositoryImpl_Factory.create(
								provideDatabaseProvider,
								provideOffersApiProvider,
								bindSyncPreferencesProvider,
								bindExecutorProvider));
		this.offersRepositoryImplProvider =
				DoubleCheck.provider(
						OffersRepositoryImpl_Factory.create(bindExecutorProvider, provideDatabaseProvider));
		this.companiesRepositoryImplProvider =
				DoubleCheck.provider(CompaniesRepositoryImpl_Factory.create(provideDatabaseProvider));
		this.provideItemsApiProvider =
				DoubleCheck.provider(
						ApiModule_ProvideItemsApiFactory.create(apiModule, provideRetrofitProvider));
		this.placesRepositoryImplProvider =
				DoubleCheck.provider(
						PlacesRepositoryImpl_Factory.create(
								provideDatabaseProvider,
								provideItemsApiProvider,
								bindAppPreferencesProvider,
								bindExecutorProvider));
		this.provideStampsApiProvider =
				DoubleCheck.provider(
						ApiModule_ProvideStampsApiFactory.create(apiModule, provideRetrofitProvider));
		// This implementation factory is unscoped. Only bindStampsRepositoryProvider memoizes, so
		// consumers share one repository only when they are given the bind provider. The user and
		// plastics repositories are wired the same way.
		this.stampsRepositoryImplProvider =
				StampsRepositoryImpl_Factory.create(
						provideStampsApiProvider,
						provideDatabaseProvider,
						bindExecutorProvider,
						bindSessionProvider);
		this.bindStampsRepositoryProvider = DoubleCheck.provider(stampsRepositoryImplProvider);
		// The interactor receives the DoubleCheck-wrapped offers and places providers through raw
		// casts. It therefore shares their single instances with every other consumer of those
		// repositories.
		this.stampsInteractorProvider =
				DoubleCheck.provider(
						StampsInteractor_Factory.create(
								(Provider) offersRepositoryImplProvider,
								(Provider) placesRepositoryImplProvider,
								bindStampsRepositoryProvider,
								bindExecutorProvider));
		this.productsRepositoryImplProvider =
				DoubleCheck.provider(
						ProductsRepositoryImpl_Factory.create(
								provideDatabaseProvider,
								provideItemsApiProvider,
								bindSyncPreferencesProvider,
								bindExecutorProvider));
		this.cartsRepositoryImplProvider =
				DoubleCheck.provider(
						CartsRepositoryImpl_Factory.create(provideDatabaseProvider, bindExecutorProvider));
		this.providePreOrdersApiProvider =
				DoubleCheck.provider(
						ApiModule_ProvidePreOrdersApiFactory.create(apiModule, provideRetrofitProvider));
		this.preOrdersRepositoryImplProvider =
				DoubleCheck.provider(
						PreOrdersRepositoryImpl_Factory.create(
								providePreOrdersApiProvider, provideItemsApiProvider));
		this.plasticsRepositoryImplProvider =
				PlasticsRepositoryImpl_Factory.create(
						provideDatabaseProvider, bindExecutorProvider, bindSessionProvider);
		this.bindPlasticsRepositoryProvider = DoubleCheck.provider(plasticsRepositoryImplProvider);
		this.provideMessengerApiProvider =
				DoubleCheck.provider(
						ApiModule_ProvideMessengerApiFactory.create(apiModule, provideRetrofitProvider));
		this.providePlasticsApiProvider =
				DoubleCheck.provider(
						ApiModule_ProvidePlasticsApiFactory.create(apiModule, provideRetrofitProvider));
		// Unscoped. Each get() builds a new sync API object over the four shared API clients and
		// the scoped session.
		this.syncApiFactoryProvider =
				SyncApiFactory_Factory.create(
						provideOffersApiProvider,
						provideStampsApiProvider,
						providePlasticsApiProvider,
						provideMessengerApiProvider,
						bindSessionProvider);
		this.syncApiProvider = SyncApiProviderFactory.create((Provider) syncApiFactoryProvider);
		// None of the nine sync repositories is wrapped in DoubleCheck, so every get() on one of
		// these providers, including through the map below, constructs a new repository.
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
		// The map passed here holds providers, not repositories, so no sync repository is built
		// until one of its values is asked for. A SyncModel type with no entry in the map has no
		// repository. The count given to the map builder only sizes it for the nine entries.
		this.syncRepositoryFactoryProvider =
				SyncRepositoryFactory_Factory.create(mapOfClassOfAndProviderOfSyncRepositoryOfProvider);
		this.syncRepositoryProvider =
				SyncRepositoryProviderFactory.create((Provider) syncRepositoryFactoryProvider);
		// The chats repository and the sync adapter below both take this provider, so it has to be
		// assigned before either of them. It comes at the end of the sync map, sync repository
		// factory and sync repository chain, which must be assigned in that order.
		this.simpleSyncManagerProvider = SyncTaskFactory.create(syncRepositoryProvider);
		// Built after the sync chain rather than with the other repositories, because it takes
		// simpleSyncManagerProvider, which is assigned only just above.
		this.chatsRepositoryImplProvider =
				DoubleCheck.provider(
						ChatsRepositoryImpl_Factory.create(
								provideDatabaseProvider,
								provideMessengerApiProvider,
								bindSessionProvider,
								bindExecutorProvider,
								(Provider) simpleSyncManagerProvider));
		// Scoped, so every get() returns the same adapter. It takes the application provider and
		// simpleSyncManagerProvider through raw casts, so their declared types are not checked at
		// compile time.
		this.syncAdapter3Provider =
				DoubleCheck.provider(
						SyncAdapter3_Factory.create(
								(Provider) applicationProvider,
								(Provider) simpleSyncManagerProvider,
								bindSyncPreferencesProvider,
								bindSessionProvider,
								provideDatabaseProvider,
								provideStampsApiProvider,
								providePlasticsApiProvider));
	}
}
