package com.gardeno.android.app.di;

import android.app.Application;

import com.gardeno.android.app.auth.AuthViewModel;
import com.gardeno.android.app.auth.AuthViewModel_Factory;
import com.gardeno.android.app.cart.CartModule_ContributeCartFragment$gardeno_prodRelease;
import com.gardeno.android.app.cart.CartViewModel;
import com.gardeno.android.app.cart.CartViewModel_Factory;
import com.gardeno.android.app.chats.ChatsModule_ContributeChatsFragment$gardeno_prodRelease;
import com.gardeno.android.app.chats.ChatsViewModel;
import com.gardeno.android.app.chats.ChatsViewModel_Factory;
import com.gardeno.android.app.chats.messages.MessagesModule_ContributeMessagesFragment$gardeno_prodRelease;
import com.gardeno.android.app.chats.messages.MessagesViewModel;
import com.gardeno.android.app.chats.messages.MessagesViewModel_Factory;
import com.gardeno.android.app.core.analytics.Analytics;
import com.gardeno.android.app.core.pref.AppPreferences;
import com.gardeno.android.app.core.pref.Session;
import com.gardeno.android.app.core.pref.UserPreferences;
import com.gardeno.android.app.data.CartsRepositoryImpl;
import com.gardeno.android.app.data.ChatsRepositoryImpl;
import com.gardeno.android.app.data.CompaniesRepositoryImpl;
import com.gardeno.android.app.data.CountriesRepositoryImpl;
import com.gardeno.android.app.data.OffersRepositoryImpl;
import com.gardeno.android.app.data.PlacesRepositoryImpl;
import com.gardeno.android.app.data.PreOrdersRepositoryImpl;
import com.gardeno.android.app.data.ProductsRepositoryImpl;
import com.gardeno.android.app.domain.interactor.StampsInteractor;
import com.gardeno.android.app.domain.repository.PlasticsRepository;
import com.gardeno.android.app.domain.repository.StampsRepository;
import com.gardeno.android.app.domain.repository.UserRepository;
import com.gardeno.android.app.feedback.FeedbackModule_ContributeFeedbackFragment$gardeno_prodRelease;
import com.gardeno.android.app.feedback.FeedbackViewModel;
import com.gardeno.android.app.feedback.FeedbackViewModel_Factory;
import com.gardeno.android.app.home.HomeActivity;
import com.gardeno.android.app.home.HomeViewModel;
import com.gardeno.android.app.home.HomeViewModel_Factory;
import com.gardeno.android.app.home.countries.CountriesModule;
import com.gardeno.android.app.home.countries.CountriesModule_ProvideIsoCountriesFactory;
import com.gardeno.android.app.home.countries.SelectCountryModule_ContributeSelectCountryFragment$gardeno_prodRelease;
import com.gardeno.android.app.home.countries.SelectCountryViewModel_Factory;
import com.gardeno.android.app.offer.OfferModule_ContributeOfferFragment$gardeno_prodRelease;
import com.gardeno.android.app.offer.OfferViewModel;
import com.gardeno.android.app.offer.OfferViewModel_Factory;
import com.gardeno.android.app.offer.cards.CardsModule_ContributeCardsFragment$gardeno_prodRelease;
import com.gardeno.android.app.offer.cards.CardsViewModel;
import com.gardeno.android.app.offer.cards.CardsViewModel_Factory;
import com.gardeno.android.app.offer.cards.card.CardModule_ContributeCardFragment$gardeno_prodRelease;
import com.gardeno.android.app.offer.cards.card.CardViewModel;
import com.gardeno.android.app.offer.cards.card.CardViewModel_Factory;
import com.gardeno.android.app.offer.cards.card.stamp.StampInfoModule_ContributeStampInfoDialog$gardeno_prodRelease;
import com.gardeno.android.app.offer.cards.card.stamp.StampInfoViewModel_Factory;
import com.gardeno.android.app.offer.cards.giftprepaid.GiftPrepaidModule_ContributeUserSelectionDialog$gardeno_prodRelease;
import com.gardeno.android.app.offer.cards.giftprepaid.GiftPrepaidViewModel;
import com.gardeno.android.app.offer.cards.giftprepaid.GiftPrepaidViewModel_Factory;
import com.gardeno.android.app.offer.places.PlacesModule_ContributePlacesFragment$gardeno_prodRelease;
import com.gardeno.android.app.offer.places.PlacesViewModel_Factory;
import com.gardeno.android.app.offers.OffersModule_ContributeOffersFragment$gardeno_prodRelease;
import com.gardeno.android.app.offers.OffersViewModel;
import com.gardeno.android.app.offers.OffersViewModel_Factory;
import com.gardeno.android.app.order.OrderModule_ContributeOrderFragment$gardeno_prodRelease;
import com.gardeno.android.app.order.OrderViewModel_Factory;
import com.gardeno.android.app.place.CategoryModule_ContributeCategoryProductsFragment$gardeno_prodRelease;
import com.gardeno.android.app.place.PlaceModule_ContributePlaceFragment$gardeno_prodRelease;
import com.gardeno.android.app.place.PlaceViewModel_Factory;
import com.gardeno.android.app.place.products.ProductsModule_ContributeProductsFragment$gardeno_prodRelease;
import com.gardeno.android.app.place.products.ProductsViewModel_Factory;
import com.gardeno.android.app.plastic.PlasticModule_ContributePlasticFragment$gardeno_prodRelease;
import com.gardeno.android.app.plastic.PlasticViewModel_Factory;
import com.gardeno.android.app.plastic.plasticedit.PlasticEditModule_ContributePlasticEditFragment$gardeno_prodRelease;
import com.gardeno.android.app.plastic.plasticedit.PlasticEditViewModel_Factory;
import com.gardeno.android.app.product.ProductModule_ContributeProductFragment$gardeno_prodRelease;
import com.gardeno.android.app.product.ProductViewModel_Factory;
import com.gardeno.android.app.profile.ProfileModule_ContributeChangeEmailDialog$gardeno_prodRelease;
import com.gardeno.android.app.profile.ProfileModule_ContributeChangePasswordDialog$gardeno_prodRelease;
import com.gardeno.android.app.profile.ProfileModule_ContributeProfileFragment$gardeno_prodRelease;
import com.gardeno.android.app.profile.ProfileViewModel_Factory;
import com.gardeno.android.app.wallet.WalletModule_ContributeWalletFragment$gardeno_prodRelease;
import com.gardeno.android.app.wallet.WalletRepository_Factory;
import com.gardeno.android.app.wallet.WalletViewModel_Factory;
import com.gardeno.util.AppExecutors;

import f.a.a.f_2;

import javax.inject.Provider;

/**
 * This is the application-wide component. Its provider fields are read by inner subcomponents
 * through DaggerAppComponent.this, so all of them must be assigned before any subcomponent's
 * initialize runs. Otherwise the view model factories would capture null providers.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * The provider fields below are shared by every HomeActivity subcomponent created from this
   * component. Swapping one replaces the dependency for all screens that read it.
   */
  private Provider<Application> applicationProvider;

  private Provider<Analytics> bindAnalyticsProvider;

  private Provider<AppPreferences> bindAppPreferencesProvider;

  private Provider<AppExecutors> bindExecutorProvider;

  private Provider<PlasticsRepository> bindPlasticsRepositoryProvider;

  private Provider<Session> bindSessionProvider;

  private Provider<StampsRepository> bindStampsRepositoryProvider;

  private Provider<UserPreferences> bindUserPreferencesProvider;

  private Provider<UserRepository> bindUserRepositoryProvider;

  private Provider<CartsRepositoryImpl> cartsRepositoryImplProvider;

  private Provider<ChatsRepositoryImpl> chatsRepositoryImplProvider;

  private Provider<CompaniesRepositoryImpl> companiesRepositoryImplProvider;

  private Provider<CountriesRepositoryImpl> countriesRepositoryImplProvider;

  private Provider<OffersRepositoryImpl> offersRepositoryImplProvider;

  private Provider<PlacesRepositoryImpl> placesRepositoryImplProvider;

  private Provider<PreOrdersRepositoryImpl> preOrdersRepositoryImplProvider;

  private Provider<ProductsRepositoryImpl> productsRepositoryImplProvider;

  /**
   * The f_2 provider is passed to nearly every view model factory in HomeActivitySubcomponentImpl.
   * Changing this binding affects almost every screen.
   */
  private Provider<f_2> provideRouter$gardeno_prodReleaseProvider;

  private Provider<StampsInteractor> stampsInteractorProvider;

  /**
   * This subcomponent exists for one HomeActivity. It owns the view model providers and the
   * fragment subcomponent builder providers for the screens hosted by that activity, and it draws
   * repositories, preferences and session from the enclosing component.
   */
  private final class HomeActivitySubcomponentImpl implements ActivityBindingModule_ContributeHomeActivity$gardeno_prodRelease.HomeActivitySubcomponent {
    /**
     * These view model providers are assigned only in initialize. Reading them before initialize
     * has run gives null.
     */
    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider<OffersViewModel> offersViewModelProvider;

    private Provider<OfferViewModel> offerViewModelProvider;

    private Provider<CardsViewModel> cardsViewModelProvider;

    private Provider<CardViewModel> cardViewModelProvider;

    private Provider<GiftPrepaidViewModel> giftPrepaidViewModelProvider;

    private Provider<ChatsViewModel> chatsViewModelProvider;

    private Provider<MessagesViewModel> messagesViewModelProvider;

    private Provider<FeedbackViewModel> feedbackViewModelProvider;

    private Provider<AuthViewModel> authViewModelProvider;

    private Provider<CartViewModel> cartViewModelProvider;

    /**
     * The fragment and dialog builder providers are assigned in initialize. Each get() returns a
     * fresh builder, as shown there.
     */
    private Provider<OffersModule_ContributeOffersFragment$gardeno_prodRelease.OffersFragmentSubcomponent.Builder> offersFragmentSubcomponentBuilderProvider;

    private Provider<CardModule_ContributeCardFragment$gardeno_prodRelease.CardFragmentSubcomponent.Builder> cardFragmentSubcomponentBuilderProvider;

    private Provider<GiftPrepaidModule_ContributeUserSelectionDialog$gardeno_prodRelease.GiftPrepaidDFragmentSubcomponent.Builder> giftPrepaidDFragmentSubcomponentBuilderProvider;

    private Provider<CardsModule_ContributeCardsFragment$gardeno_prodRelease.CardsFragmentSubcomponent.Builder> cardsFragmentSubcomponentBuilderProvider;

    private Provider<OfferModule_ContributeOfferFragment$gardeno_prodRelease.OfferFragmentSubcomponent.Builder> offerFragmentSubcomponentBuilderProvider;

    private Provider<CategoryModule_ContributeCategoryProductsFragment$gardeno_prodRelease.CategoryProductsFragmentSubcomponent.Builder> categoryProductsFragmentSubcomponentBuilderProvider;

    private Provider<ChatsModule_ContributeChatsFragment$gardeno_prodRelease.ChatsFragmentSubcomponent.Builder> chatsFragmentSubcomponentBuilderProvider;

    private Provider<MessagesModule_ContributeMessagesFragment$gardeno_prodRelease.MessagesFragmentSubcomponent.Builder> messagesFragmentSubcomponentBuilderProvider;

    private Provider<ProfileModule_ContributeChangePasswordDialog$gardeno_prodRelease.ChangePasswordDialogSubcomponent.Builder> changePasswordDialogSubcomponentBuilderProvider;

    private Provider<ProfileModule_ContributeChangeEmailDialog$gardeno_prodRelease.ChangeEmailDialogSubcomponent.Builder> changeEmailDialogSubcomponentBuilderProvider;

    private Provider<FeedbackModule_ContributeFeedbackFragment$gardeno_prodRelease.FeedbackFragmentSubcomponent.Builder> feedbackFragmentSubcomponentBuilderProvider;

    private Provider<CartModule_ContributeCartFragment$gardeno_prodRelease.CartFragmentSubcomponent.Builder> cartFragmentSubcomponentBuilderProvider;

    /**
     * Runs once per HomeActivity subcomponent and fills every provider field it owns. Each factory
     * create call below is handed the provider references as they stand at that moment, because
     * Java evaluates arguments at the call. A provider that is passed on must therefore be
     * assigned on an earlier line. Moving a create call above the line that assigns one of its
     * inputs would give the factory a null provider.
     */
    private void initialize(final CountriesModule countriesModule, final HomeActivity activity) {
      // Each get() returns a new builder. Two fragments of the same type therefore never share a
      // builder or whatever state it collects before it builds.
      this.selectCountryDFragmentSubcomponentBuilderProvider = new Provider<SelectCountryModule_ContributeSelectCountryFragment$gardeno_prodRelease.SelectCountryDFragmentSubcomponent.Builder>() {
        @Override
        public SelectCountryModule_ContributeSelectCountryFragment$gardeno_prodRelease.SelectCountryDFragmentSubcomponent.Builder get() {
          // The builder is an inner class of this subcomponent, so what it builds can reach this
          // activity's view model providers below as well as the parent's.
          return new SelectCountryDFragmentSubcomponentBuilder();
        }
      };
      // The same pattern repeats for every screen below. Each anonymous Provider delays creating a
      // builder until get() is called, so the order of these assignments among themselves does not
      // matter.
      this.offersFragmentSubcomponentBuilderProvider = new Provider<OffersModule_ContributeOffersFragment$gardeno_prodRelease.OffersFragmentSubcomponent.Builder>() {
        @Override
        public OffersModule_ContributeOffersFragment$gardeno_prodRelease.OffersFragmentSubcomponent.Builder get() {
          return new _R_OffersFragmentSubcomponentBuilder();
        }
      };
      this.placesFragmentSubcomponentBuilderProvider = new Provider<PlacesModule_ContributePlacesFragment$gardeno_prodRelease.PlacesFragmentSubcomponent.Builder>() {
        @Override
        public PlacesModule_ContributePlacesFragment$gardeno_prodRelease.PlacesFragmentSubcomponent.Builder get() {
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
      // This is a second Places binding with its own builder type from the places package. It is
      // separate from placesFragmentSubcomponentBuilderProvider, which is for the offer.places
      // package, and the two are not interchangeable despite the shared simple name.
      this.placesFragmentSubcomponentBuilderProvider2 = new Provider<com.gardeno.android.app.places.PlacesModule_ContributePlacesFragment$gardeno_prodRelease.PlacesFragmentSubcomponent.Builder>() {
        @Override
        public com.gardeno.android.app.places.PlacesModule_ContributePlacesFragment$gardeno_prodRelease.PlacesFragmentSubcomponent.Builder get(
            ) {
          return new _R2_PlacesFragmentSubcomponentBuilder();
        }
      };
      // This is a second Offers binding from the place.offers package. It is separate from
      // offersFragmentSubcomponentBuilderProvider for the offers package, and the suffix 2 is the
      // only thing telling the fields apart.
      this.offersFragmentSubcomponentBuilderProvider2 = new Provider<com.gardeno.android.app.place.offers.OffersModule_ContributeOffersFragment$gardeno_prodRelease.OffersFragmentSubcomponent.Builder>() {
        @Override
        public com.gardeno.android.app.place.offers.OffersModule_ContributeOffersFragment$gardeno_prodRelease.OffersFragmentSubcomponent.Builder get(
            ) {
          return new _R2_OffersFragmentSubcomponentBuilder();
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
      // HomeViewModel depends only on the session provider and the f_2 provider, so it does not
      // depend on any repository.
      this.homeViewModelProvider = HomeViewModel_Factory.create(bindSessionProvider, provideRouter$gardeno_prodReleaseProvider);
      // This must stay above the SelectCountryViewModel line. That line passes
      // provideIsoCountriesProvider by value, so swapping the two would hand the factory a null
      // provider.
      this.provideIsoCountriesProvider = CountriesModule_ProvideIsoCountriesFactory.create(countriesModule);
      // This depends on provideIsoCountriesProvider from the line above. It is the only view model
      // here that takes a provider coming from the per-activity CountriesModule instead of from
      // the parent component.
      this.selectCountryViewModelProvider = SelectCountryViewModel_Factory.create(DaggerAppComponent.this.countriesRepositoryImplProvider, bindAppPreferencesProvider, provideIsoCountriesProvider);
      // The argument order here is preferences, f_2 provider, offers repository, companies
      // repository, then session. The factory's parameters are positional, so reordering the
      // arguments changes which dependency fills which slot.
      this.offersViewModelProvider = OffersViewModel_Factory.create(bindAppPreferencesProvider, provideRouter$gardeno_prodReleaseProvider, DaggerAppComponent.this.offersRepositoryImplProvider, DaggerAppComponent.this.companiesRepositoryImplProvider, bindSessionProvider);
      this.offerViewModelProvider = OfferViewModel_Factory.create(DaggerAppComponent.this.offersRepositoryImplProvider, bindSessionProvider, provideRouter$gardeno_prodReleaseProvider);
      this.placesViewModelProvider = PlacesViewModel_Factory.create(DaggerAppComponent.this.placesRepositoryImplProvider, provideRouter$gardeno_prodReleaseProvider);
      // CardsViewModel takes user preferences in addition to what CardViewModel gets on the next
      // line. Both share stampsInteractorProvider.
      this.cardsViewModelProvider = CardsViewModel_Factory.create(DaggerAppComponent.this.bindUserPreferencesProvider, bindSessionProvider, provideRouter$gardeno_prodReleaseProvider, stampsInteractorProvider);
      this.cardViewModelProvider = CardViewModel_Factory.create(bindSessionProvider, provideRouter$gardeno_prodReleaseProvider, stampsInteractorProvider);
      this.stampInfoViewModelProvider = StampInfoViewModel_Factory.create(stampsInteractorProvider, provideRouter$gardeno_prodReleaseProvider);
      // GiftPrepaidViewModel takes only the user repository provider.
      this.giftPrepaidViewModelProvider = GiftPrepaidViewModel_Factory.create(DaggerAppComponent.this.bindUserRepositoryProvider);
      // This Places view model factory comes from the places package and takes five providers. The
      // one assigned earlier from offer.places takes only the places repository and the f_2
      // provider.
      this.placesViewModelProvider2 = com.gardeno.android.app.places.PlacesViewModel_Factory.create(DaggerAppComponent.this.bindAppPreferencesProvider, provideRouter$gardeno_prodReleaseProvider, DaggerAppComponent.this.placesRepositoryImplProvider, DaggerAppComponent.this.companiesRepositoryImplProvider, bindSessionProvider);
      this.placeViewModelProvider = PlaceViewModel_Factory.create(DaggerAppComponent.this.placesRepositoryImplProvider, DaggerAppComponent.this.productsRepositoryImplProvider, DaggerAppComponent.this.cartsRepositoryImplProvider, bindSessionProvider, provideRouter$gardeno_prodReleaseProvider);
      // This Offers view model factory comes from place.offers and needs only the offers
      // repository and the f_2 provider. The offers package version above also takes preferences,
      // companies and session.
      this.offersViewModelProvider2 = com.gardeno.android.app.place.offers.OffersViewModel_Factory.create(DaggerAppComponent.this.offersRepositoryImplProvider, provideRouter$gardeno_prodReleaseProvider);
      this.productsViewModelProvider = ProductsViewModel_Factory.create(DaggerAppComponent.this.productsRepositoryImplProvider, DaggerAppComponent.this.preOrdersRepositoryImplProvider, bindSessionProvider, provideRouter$gardeno_prodReleaseProvider);
      this.productViewModelProvider = ProductViewModel_Factory.create(DaggerAppComponent.this.productsRepositoryImplProvider, DaggerAppComponent.this.cartsRepositoryImplProvider, bindSessionProvider, provideRouter$gardeno_prodReleaseProvider);
      // The wallet repository provider is built here from the stamps and plastics repository
      // providers. It must stay above the WalletViewModel line, which receives it by value.
      this.walletRepositoryProvider = WalletRepository_Factory.create(DaggerAppComponent.this.bindStampsRepositoryProvider, DaggerAppComponent.this.bindPlasticsRepositoryProvider);
      // This reads walletRepositoryProvider, so it has to follow the line that assigns it. Seven
      // providers are passed here, and their order has to match the factory's parameter order,
      // since several share a provider type family.
      this.walletViewModelProvider = WalletViewModel_Factory.create(provideRouter$gardeno_prodReleaseProvider, (Provider) walletRepositoryProvider, DaggerAppComponent.this.companiesRepositoryImplProvider, DaggerAppComponent.this.preOrdersRepositoryImplProvider, bindAppPreferencesProvider, DaggerAppComponent.this.bindUserPreferencesProvider, bindSessionProvider);
      // PlasticViewModel is the only view model here that receives the executor provider.
      this.plasticViewModelProvider = PlasticViewModel_Factory.create(DaggerAppComponent.this.bindPlasticsRepositoryProvider, DaggerAppComponent.this.bindExecutorProvider, provideRouter$gardeno_prodReleaseProvider);
      this.plasticEditViewModelProvider = PlasticEditViewModel_Factory.create(DaggerAppComponent.this.bindPlasticsRepositoryProvider, provideRouter$gardeno_prodReleaseProvider);
      this.chatsViewModelProvider = ChatsViewModel_Factory.create(provideRouter$gardeno_prodReleaseProvider, DaggerAppComponent.this.chatsRepositoryImplProvider, bindSessionProvider);
      this.messagesViewModelProvider = MessagesViewModel_Factory.create(DaggerAppComponent.this.chatsRepositoryImplProvider, provideRouter$gardeno_prodReleaseProvider, bindSessionProvider);
      this.profileViewModelProvider = ProfileViewModel_Factory.create(DaggerAppComponent.this.bindUserPreferencesProvider, DaggerAppComponent.this.bindUserRepositoryProvider, stampsInteractorProvider, DaggerAppComponent.this.chatsRepositoryImplProvider, bindSessionProvider, provideRouter$gardeno_prodReleaseProvider);
      this.feedbackViewModelProvider = FeedbackViewModel_Factory.create(bindSessionProvider, provideRouter$gardeno_prodReleaseProvider);
      // AuthViewModel is the only view model here that receives the analytics provider.
      this.authViewModelProvider = AuthViewModel_Factory.create(DaggerAppComponent.this.bindUserRepositoryProvider, DaggerAppComponent.this.bindAnalyticsProvider, provideRouter$gardeno_prodReleaseProvider);
      // CartViewModel is the only view model here that receives the Application provider. It also
      // spans the carts, places and pre-orders repositories.
      this.cartViewModelProvider = CartViewModel_Factory.create(DaggerAppComponent.this.applicationProvider, DaggerAppComponent.this.cartsRepositoryImplProvider, DaggerAppComponent.this.placesRepositoryImplProvider, DaggerAppComponent.this.preOrdersRepositoryImplProvider, bindSessionProvider, provideRouter$gardeno_prodReleaseProvider);
      // OrderViewModel takes no f_2 provider, unlike almost every other view model in this method.
      this.orderViewModelProvider = OrderViewModel_Factory.create(DaggerAppComponent.this.preOrdersRepositoryImplProvider, DaggerAppComponent.this.productsRepositoryImplProvider, DaggerAppComponent.this.bindUserRepositoryProvider, bindSessionProvider);
    }

  }
}
