package com.gardeno.android.app.di;

import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Preconditions;
import com.gardeno.android.app.core.analytics.Analytics;
import com.gardeno.android.app.core.pref.AppPreferences;
import com.gardeno.android.app.offer.OfferFragment;
import com.gardeno.android.app.offer.OfferFragment_MembersInjector;
import com.gardeno.android.app.offer.OfferModule_ContributeOfferFragment$gardeno_prodRelease;
import com.gardeno.android.app.offer.cards.CardsFragment;
import com.gardeno.android.app.offer.cards.CardsFragment_MembersInjector;
import com.gardeno.android.app.offer.cards.CardsModule_ContributeCardsFragment$gardeno_prodRelease;
import com.gardeno.android.app.offer.cards.card.CardFragment;
import com.gardeno.android.app.offer.cards.card.CardFragment_MembersInjector;
import com.gardeno.android.app.offer.cards.card.CardModule_ContributeCardFragment$gardeno_prodRelease;
import com.gardeno.android.app.offer.cards.giftprepaid.GiftPrepaidDFragment;
import com.gardeno.android.app.offer.cards.giftprepaid.GiftPrepaidDFragment_MembersInjector;
import com.gardeno.android.app.offer.cards.giftprepaid.GiftPrepaidModule_ContributeUserSelectionDialog$gardeno_prodRelease;
import com.gardeno.android.app.place.CategoryModule_ContributeCategoryProductsFragment$gardeno_prodRelease;
import com.gardeno.android.app.place.CategoryProductsFragment;
import com.gardeno.android.app.place.CategoryProductsFragment_MembersInjector;
import com.gardeno.android.app.place.PlaceFragment;
import com.gardeno.android.app.place.PlaceFragment_MembersInjector;
import com.gardeno.android.app.place.PlaceModule_ContributePlaceFragment$gardeno_prodRelease;
import com.gardeno.android.app.place.offers.OffersFragment;
import com.gardeno.android.app.place.offers.OffersFragment_MembersInjector;
import com.gardeno.android.app.place.products.ProductsFragment;
import com.gardeno.android.app.place.products.ProductsFragment_MembersInjector;
import com.gardeno.android.app.place.products.ProductsModule_ContributeProductsFragment$gardeno_prodRelease;
import com.gardeno.android.app.places.PlacesFragment;
import com.gardeno.android.app.places.PlacesFragment_MembersInjector;
import com.gardeno.android.app.product.ProductFragment;
import com.gardeno.android.app.product.ProductFragment_MembersInjector;
import com.gardeno.android.app.product.ProductModule_ContributeProductFragment$gardeno_prodRelease;
import com.gardeno.android.app.ui.base.BaseFragment_MembersInjector;
import com.gardeno.android.app.wallet.WalletFragment;
import com.gardeno.android.app.wallet.WalletFragment_MembersInjector;
import com.gardeno.android.app.wallet.WalletModule_ContributeWalletFragment$gardeno_prodRelease;

/**
 * Application-wide component. The Analytics and AppPreferences providers live here, and every
 * fragment subcomponent nested below reads them through this instance, so all fragments share one
 * source for these bindings.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Every BaseFragment-based injection below calls get() on this provider again. Whether fragments
   * share one Analytics instance depends on how the binding is scoped, not on this class.
   */
  private javax.inject.Provider<Analytics> bindAnalyticsProvider;

  /**
   * Only ProductsFragment, OffersFragment and PlacesFragment read this provider; the other
   * fragments never touch AppPreferences.
   */
  private javax.inject.Provider<AppPreferences> bindAppPreferencesProvider;


  /**
   * Activity-level subcomponent. Its fragment subcomponents are inner, non-static classes, so they
   * can reach this subcomponent's getDispatchingAndroidInjectorOfFragment() and
   * getViewModelFactory() as well as the outer component's providers. Making them static would cut
   * that access.
   */
  private final class HomeActivitySubcomponentImpl implements ActivityBindingModule_ContributeHomeActivity$gardeno_prodRelease.HomeActivitySubcomponent {

    /**
     * Subcomponent for one WalletFragment. The constructor does not keep the fragment; inject
     * receives the instance again, so this object holds no per-fragment state.
     */
    private final class WalletFragmentSubcomponentImpl implements WalletModule_ContributeWalletFragment$gardeno_prodRelease.WalletFragmentSubcomponent {
      private WalletFragmentSubcomponentImpl(WalletFragment fragment) {

      }

      /**
       * BaseFragment members are set before WalletFragment's own, so superclass fields are filled
       * first. The same instance is returned unchanged. The other fragments below follow this same
       * order.
       */
      private WalletFragment injectWalletFragment(WalletFragment instance) {
        BaseFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
        // The provider is read at injection time, not when the subcomponent is built, so each
        // inject call asks it again.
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
     * Builder contract: call seedInstance with a non-null fragment before build. A second
     * seedInstance call replaces the first one. Each build call makes a new subcomponent from
     * whatever is seeded at that moment.
     */
    private final class WalletFragmentSubcomponentBuilder extends WalletModule_ContributeWalletFragment$gardeno_prodRelease.WalletFragmentSubcomponent.Builder {
      private WalletFragment seedInstance;

      @Override
      public WalletModule_ContributeWalletFragment$gardeno_prodRelease.WalletFragmentSubcomponent build() {
        // If seedInstance was never called, this throws IllegalStateException instead of building
        // a subcomponent with no fragment.
        Preconditions.checkBuilderRequirement(seedInstance, WalletFragment.class);
        return new WalletFragmentSubcomponentImpl(seedInstance);
      }

      @Override
      public void seedInstance(WalletFragment fragment) {
        // An explicit null fails here with NullPointerException, so build can only find null when
        // seedInstance was never called.
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }
    }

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
     * This fragment is set up differently from its siblings: it goes through DaggerFragment's
     * members injector and receives no Analytics.
     */
    private final class CategoryProductsFragmentSubcomponentImpl implements CategoryModule_ContributeCategoryProductsFragment$gardeno_prodRelease.CategoryProductsFragmentSubcomponent {
      private CategoryProductsFragmentSubcomponentImpl(CategoryProductsFragment fragment) {

      }

      private CategoryProductsFragment injectCategoryProductsFragment(CategoryProductsFragment instance) {
        // DaggerFragment's injector sets only the child fragment injector. No Analytics reaches
        // this fragment, and adding it here would take a field the fragment itself declares.
        DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
        CategoryProductsFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
        return instance;
      }

      @Override
      public void inject(CategoryProductsFragment fragment) {
        injectCategoryProductsFragment(fragment);
      }
    }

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

    private final class ProductsFragmentSubcomponentImpl implements ProductsModule_ContributeProductsFragment$gardeno_prodRelease.ProductsFragmentSubcomponent {
      private ProductsFragmentSubcomponentImpl(ProductsFragment fragment) {

      }

      /**
       * Besides the BaseFragment fields, this fragment also takes AppPreferences before its view
       * model factory. The same pattern holds for OffersFragment and PlacesFragment.
       */
      private ProductsFragment injectProductsFragment(ProductsFragment instance) {
        BaseFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
        BaseFragment_MembersInjector.injectAnalytics(instance, bindAnalyticsProvider.get());
        // get() runs on every inject, so each new ProductsFragment receives whatever the
        // AppPreferences binding provides at that moment.
        ProductsFragment_MembersInjector.injectAppPrefs(instance, bindAppPreferencesProvider.get());
        ProductsFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
        return instance;
      }

      @Override
      public void inject(ProductsFragment fragment) {
        injectProductsFragment(fragment);
      }
    }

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
     * Subcomponent for the OffersFragment in the place package. Its module type is written fully
     * qualified, and it is built only by the matching builder below.
     */
    private final class PlaceOffersFragmentSubcomponentImpl implements com.gardeno.android.app.place.offers.OffersModule_ContributeOffersFragment$gardeno_prodRelease.OffersFragmentSubcomponent {
      private PlaceOffersFragmentSubcomponentImpl(OffersFragment fragment) {

      }

      private OffersFragment injectOffersFragment(OffersFragment instance) {
        BaseFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
        BaseFragment_MembersInjector.injectAnalytics(instance, bindAnalyticsProvider.get());
        // OffersFragment needs AppPreferences in addition to the BaseFragment fields; without this
        // binding in the component, this line has nothing to inject.
        OffersFragment_MembersInjector.injectAppPrefs(instance, bindAppPreferencesProvider.get());
        OffersFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
        return instance;
      }

      @Override
      public void inject(OffersFragment fragment) {
        injectOffersFragment(fragment);
      }
    }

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
     * Subcomponent for PlacesFragment. It is built only by MainPlacesFragmentSubcomponentBuilder,
     * and like the others it keeps no reference to the fragment passed to its constructor.
     */
    private final class MainPlacesFragmentSubcomponentImpl implements com.gardeno.android.app.places.PlacesModule_ContributePlacesFragment$gardeno_prodRelease.PlacesFragmentSubcomponent {
      private MainPlacesFragmentSubcomponentImpl(PlacesFragment fragment) {

      }

      private PlacesFragment injectPlacesFragment(PlacesFragment instance) {
        BaseFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
        BaseFragment_MembersInjector.injectAnalytics(instance, bindAnalyticsProvider.get());
        // PlacesFragment also takes AppPreferences, set after the BaseFragment members and before
        // the view model factory.
        PlacesFragment_MembersInjector.injectAppPrefs(instance, bindAppPreferencesProvider.get());
        PlacesFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
        return instance;
      }

      @Override
      public void inject(PlacesFragment fragment) {
        injectPlacesFragment(fragment);
      }
    }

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
     * Dialog fragment subcomponent. Unlike every other fragment here, it gets neither a child
     * fragment injector nor Analytics.
     */
    private final class GiftPrepaidDFragmentSubcomponentImpl implements GiftPrepaidModule_ContributeUserSelectionDialog$gardeno_prodRelease.GiftPrepaidDFragmentSubcomponent {
      private GiftPrepaidDFragmentSubcomponentImpl(GiftPrepaidDFragment fragment) {

      }

      private GiftPrepaidDFragment injectGiftPrepaidDFragment(GiftPrepaidDFragment instance) {
        // The view model factory is the only member set. Nothing on this path supplies a child
        // fragment injector or Analytics to this fragment.
        GiftPrepaidDFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
        return instance;
      }

      @Override
      public void inject(GiftPrepaidDFragment fragment) {
        injectGiftPrepaidDFragment(fragment);
      }
    }

    private final class GiftPrepaidDFragmentSubcomponentBuilder extends GiftPrepaidModule_ContributeUserSelectionDialog$gardeno_prodRelease.GiftPrepaidDFragmentSubcomponent.Builder {
      private GiftPrepaidDFragment seedInstance;

      @Override
      public GiftPrepaidModule_ContributeUserSelectionDialog$gardeno_prodRelease.GiftPrepaidDFragmentSubcomponent build() {
        // Same rule as the other builders: an unseeded builder fails with IllegalStateException
        // rather than returning a subcomponent.
        Preconditions.checkBuilderRequirement(seedInstance, GiftPrepaidDFragment.class);
        return new GiftPrepaidDFragmentSubcomponentImpl(seedInstance);
      }

      @Override
      public void seedInstance(GiftPrepaidDFragment fragment) {
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }
    }

    private final class CardFragmentSubcomponentImpl implements CardModule_ContributeCardFragment$gardeno_prodRelease.CardFragmentSubcomponent {
      private CardFragmentSubcomponentImpl(CardFragment fragment) {

      }

      /**
       * CardFragment receives the same three members as CardsFragment, in the same order: child
       * injector, then Analytics, then the view model factory.
       */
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
  }
}
