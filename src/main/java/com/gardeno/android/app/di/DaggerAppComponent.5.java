package com.gardeno.android.app.di;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import com.gardeno.android.app.auth.AuthActivity;
import com.gardeno.android.app.auth.AuthViewModel;
import com.gardeno.android.app.cart.CartFragment;
import com.gardeno.android.app.cart.CartModule_ContributeCartFragment$gardeno_prodRelease;
import com.gardeno.android.app.cart.CartViewModel;
import com.gardeno.android.app.chats.ChatsFragment;
import com.gardeno.android.app.chats.ChatsModule_ContributeChatsFragment$gardeno_prodRelease;
import com.gardeno.android.app.chats.ChatsViewModel;
import com.gardeno.android.app.chats.messages.MessagesFragment;
import com.gardeno.android.app.chats.messages.MessagesModule_ContributeMessagesFragment$gardeno_prodRelease;
import com.gardeno.android.app.chats.messages.MessagesViewModel;
import com.gardeno.android.app.feedback.FeedbackFragment;
import com.gardeno.android.app.feedback.FeedbackModule_ContributeFeedbackFragment$gardeno_prodRelease;
import com.gardeno.android.app.feedback.FeedbackViewModel;
import com.gardeno.android.app.home.HomeActivity;
import com.gardeno.android.app.home.HomeViewModel;
import com.gardeno.android.app.home.countries.CountriesModule;
import com.gardeno.android.app.home.countries.SelectCountryDFragment;
import com.gardeno.android.app.home.countries.SelectCountryModule_ContributeSelectCountryFragment$gardeno_prodRelease;
import com.gardeno.android.app.home.countries.SelectCountryViewModel;
import com.gardeno.android.app.launch.LaunchActivity;
import com.gardeno.android.app.offer.OfferFragment;
import com.gardeno.android.app.offer.OfferModule_ContributeOfferFragment$gardeno_prodRelease;
import com.gardeno.android.app.offer.OfferViewModel;
import com.gardeno.android.app.offer.cards.CardsFragment;
import com.gardeno.android.app.offer.cards.CardsModule_ContributeCardsFragment$gardeno_prodRelease;
import com.gardeno.android.app.offer.cards.CardsViewModel;
import com.gardeno.android.app.offer.cards.card.CardFragment;
import com.gardeno.android.app.offer.cards.card.CardModule_ContributeCardFragment$gardeno_prodRelease;
import com.gardeno.android.app.offer.cards.card.CardViewModel;
import com.gardeno.android.app.offer.cards.card.stamp.StampInfoDFragment;
import com.gardeno.android.app.offer.cards.card.stamp.StampInfoModule_ContributeStampInfoDialog$gardeno_prodRelease;
import com.gardeno.android.app.offer.cards.card.stamp.StampInfoViewModel;
import com.gardeno.android.app.offer.cards.giftprepaid.GiftPrepaidDFragment;
import com.gardeno.android.app.offer.cards.giftprepaid.GiftPrepaidModule_ContributeUserSelectionDialog$gardeno_prodRelease;
import com.gardeno.android.app.offer.cards.giftprepaid.GiftPrepaidViewModel;
import com.gardeno.android.app.offer.places.PlacesModule_ContributePlacesFragment$gardeno_prodRelease;
import com.gardeno.android.app.offer.places.PlacesViewModel;
import com.gardeno.android.app.offers.OffersModule_ContributeOffersFragment$gardeno_prodRelease;
import com.gardeno.android.app.offers.OffersViewModel;
import com.gardeno.android.app.order.OrderFragment;
import com.gardeno.android.app.order.OrderModule_ContributeOrderFragment$gardeno_prodRelease;
import com.gardeno.android.app.order.OrderViewModel;
import com.gardeno.android.app.place.CategoryModule_ContributeCategoryProductsFragment$gardeno_prodRelease;
import com.gardeno.android.app.place.CategoryProductsFragment;
import com.gardeno.android.app.place.PlaceFragment;
import com.gardeno.android.app.place.PlaceModule_ContributePlaceFragment$gardeno_prodRelease;
import com.gardeno.android.app.place.PlaceViewModel;
import com.gardeno.android.app.place.offers.OffersFragment;
import com.gardeno.android.app.place.products.ProductsFragment;
import com.gardeno.android.app.place.products.ProductsModule_ContributeProductsFragment$gardeno_prodRelease;
import com.gardeno.android.app.place.products.ProductsViewModel;
import com.gardeno.android.app.places.PlacesFragment;
import com.gardeno.android.app.plastic.PlasticFragment;
import com.gardeno.android.app.plastic.PlasticModule_ContributePlasticFragment$gardeno_prodRelease;
import com.gardeno.android.app.plastic.PlasticViewModel;
import com.gardeno.android.app.plastic.barcode.BarcodeActivity;
import com.gardeno.android.app.plastic.plasticedit.PlasticEditFragment;
import com.gardeno.android.app.plastic.plasticedit.PlasticEditModule_ContributePlasticEditFragment$gardeno_prodRelease;
import com.gardeno.android.app.plastic.plasticedit.PlasticEditViewModel;
import com.gardeno.android.app.product.ProductFragment;
import com.gardeno.android.app.product.ProductModule_ContributeProductFragment$gardeno_prodRelease;
import com.gardeno.android.app.product.ProductViewModel;
import com.gardeno.android.app.profile.ChangeEmailDialog;
import com.gardeno.android.app.profile.ChangePasswordDialog;
import com.gardeno.android.app.profile.ProfileFragment;
import com.gardeno.android.app.profile.ProfileModule_ContributeChangeEmailDialog$gardeno_prodRelease;
import com.gardeno.android.app.profile.ProfileModule_ContributeChangePasswordDialog$gardeno_prodRelease;
import com.gardeno.android.app.profile.ProfileModule_ContributeProfileFragment$gardeno_prodRelease;
import com.gardeno.android.app.profile.ProfileViewModel;
import com.gardeno.android.app.settings.SettingsActivity;
import com.gardeno.android.app.stamp.StampScanActivity;
import com.gardeno.android.app.survey.SurveyActivity;
import com.gardeno.android.app.sync.AuthenticatorService;
import com.gardeno.android.app.sync.SyncService;
import com.gardeno.android.app.ui.MapActivity;
import com.gardeno.android.app.ui.base.ScanActivity;
import com.gardeno.android.app.wallet.WalletFragment;
import com.gardeno.android.app.wallet.WalletModule_ContributeWalletFragment$gardeno_prodRelease;
import com.gardeno.android.app.wallet.WalletRepository;
import com.gardeno.android.app.wallet.WalletViewModel;
import com.gardeno.stripepayments.PaymentActivity;
import com.gardeno.stripepayments.PaymentModule_ContributePaymentActivity;
import com.gardeno.stripepayments.PaymentViewModel;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Root injector for the app. It holds one injector-builder provider per activity and service, plus
 * the PaymentViewModel provider. HomeActivitySubcomponentImpl reaches these through the outer
 * instance, so they must be set before a home subcomponent builds its maps.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<ActivityBindingModule_ContributeLaunchActivity.LaunchActivitySubcomponent.Builder>
      launchActivitySubcomponentBuilderProvider;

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

  private Provider<PaymentModule_ContributePaymentActivity.PaymentActivitySubcomponent.Builder>
      paymentActivitySubcomponentBuilderProvider;

  /**
   * This lives on the root component rather than in the home subcomponent, so the ViewModel map
   * below has to reach it through DaggerAppComponent.this.
   */
  private Provider<PaymentViewModel> paymentViewModelProvider;

  /**
   * Injector scope for one HomeActivity instance, which is the seed passed to the constructor. It
   * is a non-static inner class so its maps can mix the outer component's providers with its own
   * fragment and ViewModel providers.
   */
  private final class HomeActivitySubcomponentImpl

      implements ActivityBindingModule_ContributeHomeActivity$gardeno_prodRelease.HomeActivitySubcomponent {
    private Provider<String[]> provideIsoCountriesProvider;

    private Provider<SelectCountryViewModel> selectCountryViewModelProvider;

    private Provider<PlacesViewModel> placesViewModelProvider;

    private Provider<StampInfoViewModel> stampInfoViewModelProvider;

    /**
     * The 2 suffix sets this apart from placesViewModelProvider: both types are named
     * PlacesViewModel but live in different packages. They are separate map keys and must not be
     * swapped.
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

    private Provider<WalletRepository> walletRepositoryProvider;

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

    private Provider<OffersModule_ContributeOffersFragment$gardeno_prodRelease.OffersFragmentSubcomponent.Builder>
        offersFragmentSubcomponentBuilderProvider;

    /**
     * This is the place.offers variant of OffersFragment;
     * offersFragmentSubcomponentBuilderProvider serves the offers package. Keep each paired with
     * its own fully qualified fragment class in the injector map.
     */
    private Provider<com.gardeno.android.app.place.offers.OffersModule_ContributeOffersFragment$gardeno_prodRelease.OffersFragmentSubcomponent.Builder>
        offersFragmentSubcomponentBuilderProvider2;

    private Provider<OrderModule_ContributeOrderFragment$gardeno_prodRelease.OrderFragmentSubcomponent.Builder>
        orderFragmentSubcomponentBuilderProvider;

    private Provider<PlaceModule_ContributePlaceFragment$gardeno_prodRelease.PlaceFragmentSubcomponent.Builder>
        placeFragmentSubcomponentBuilderProvider;

    private Provider<PlacesModule_ContributePlacesFragment$gardeno_prodRelease.PlacesFragmentSubcomponent.Builder>
        placesFragmentSubcomponentBuilderProvider;

    /**
     * This is the places-package PlacesFragment; placesFragmentSubcomponentBuilderProvider is the
     * offer.places one. The map keys them by their distinct Class objects.
     */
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
     * All wiring happens in initialize, before the constructor returns. The map getters read the
     * provider fields when they are called, not at construction, so they see whatever initialize
     * assigned.
     */
    private HomeActivitySubcomponentImpl(CountriesModule countriesModule, HomeActivity seedInstance) {

      initialize(countriesModule, seedInstance);
    }

    /**
     * This builds a fresh dispatching injector on every call, from the class-keyed factory map.
     * The second argument is always an empty map here, so only the class-keyed entries can resolve
     * a fragment.
     */
    private DispatchingAndroidInjector<Fragment>
        getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.a(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    // Injector factories keyed by the activity, service or fragment class they inject.
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfFactoryOf() {
      // The 37 is a size hint matching the entries below: 12 activity and service entries from the
      // outer component plus 25 fragment and dialog entries from this subcomponent. Keep it in
      // step when adding or removing a put.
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
     * This is rebuilt on every call, as is the ViewModelFactory that wraps it. The 25 matches the
     * number of puts; keep them in step. Keys are the exact ViewModel classes, so a lookup needs
     * the concrete class, not a supertype.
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
     * Each call returns a new ViewModelFactory over a newly built map. Instances come from
     * whatever the providers in that map return.
     */
    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }
  }
}
