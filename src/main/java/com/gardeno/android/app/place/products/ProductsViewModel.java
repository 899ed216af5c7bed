/*
 * Loads and exposes the products of one place, its categories and the user's pre-orders. Setting a
 * place starts a product load that turns loading on, and each loaded list is sorted by price,
 * highest first, before reaching products; every new product list then reloads the categories of
 * the current place. Screens read state through the LiveData getters and report clicks back, which
 * navigate through the router. groupProductsByCategory regroups the current products by category
 * in ascending price order.
 */
package com.gardeno.android.app.place.products;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import kotlin.collections.MapsKt;

import com.gardeno.util.DebugLog;
import com.gardeno.livedata.Event;
import com.gardeno.livedata.InitialValueLiveData;
import com.gardeno.livedata.LiveDataKt;
import com.gardeno.android.app.Screens;
import com.gardeno.android.app.core.model.DetailPlace;
import com.gardeno.android.app.core.model.DetailProduct;
import com.gardeno.android.app.core.model.PlaceProduct;
import com.gardeno.android.app.core.network.Category;
import com.gardeno.android.app.core.network.PreOrder;
import com.gardeno.android.app.core.pref.Session;
import com.gardeno.android.app.domain.repository.PreOrdersRepository;
import com.gardeno.android.app.domain.repository.ProductsRepository;
import com.gardeno.common.ListData;
import com.gardeno.common.SnackbarMessage;

import ru.terrakok.cicerone.Router;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * ViewModel to handle the information about items in the menu or merchandise.
 */
public final class ProductsViewModel extends ViewModel {
  private static final String TAG = "ProductsViewModel";

  public static final Companion Companion = new Companion();

  private final ProductsRepository productsRepo;
  private final PreOrdersRepository preOrdersRepository;
  private final Session session;
  private final Router router;
  private final MutableLiveData<DetailPlace> _place;
  private final LiveData<DetailPlace> place;
  private final MediatorLiveData<List<PlaceProduct>> _products;
  private final LiveData<ListData<Category>> categories;
  private final MutableLiveData<Boolean> _loading;
  private final MutableLiveData<Event<SnackbarMessage>> _snackbarMessage;
  private final LiveData<List<PreOrder>> preOrders;

  public ProductsViewModel(ProductsRepository productsRepo, PreOrdersRepository preOrdersRepository, Session session, Router router) {
    super();
    this.productsRepo = productsRepo;
    this.preOrdersRepository = preOrdersRepository;
    this.session = session;
    this.router = router;
    this._place = new MutableLiveData<>();
    this.place = this._place;
    this._products = new MediatorLiveData<>();
    // Reload the merchant's categories whenever the product list changes.
    this.categories = Transformations.switchMap(this.getProducts(),
        new Function<List<PlaceProduct>, LiveData<ListData<Category>>>() {
          @Override
          public LiveData<ListData<Category>> apply(List<PlaceProduct> products) {
            // Reads the current place rather than the products argument; if no place is set yet,
            // categories get a LiveData holding null instead of a repository call.
            DetailPlace currentPlace = ProductsViewModel.this.getPlace().getValue();
            Long placeId = currentPlace != null ? currentPlace.getId().longValue() : null;
            LiveData<ListData<Category>> result;
            if (placeId != null) {
              result = ProductsViewModel.this.preOrdersRepository.loadCategoriesForMerchant(placeId);
            } else {
              result = new MutableLiveData<ListData<Category>>(null);
            }

            return result;
          }
        });
    this._loading = new MutableLiveData<>();
    this._snackbarMessage = new MutableLiveData<>();
    this.preOrders = this.preOrdersRepository.getPreOrders();
    // Starts with an empty list so observers and groupProductsByCategory see a non-null value
    // before any place is set.
    this._products.setValue(CollectionsKt.<PlaceProduct>emptyList());
    LiveData<List<PlaceProduct>> placeProducts = Transformations.switchMap(this._place,
        new Function<DetailPlace, LiveData<List<PlaceProduct>>>() {
          @Override
          public LiveData<List<PlaceProduct>> apply(DetailPlace place) {
            // Loading turns on for every place change, including a null place, and is turned off
            // in the source callback below when a list arrives.
            ProductsViewModel.this._loading.setValue(true);
            if (place != null) {
              LiveData<List<PlaceProduct>> loaded = ProductsViewModel.this.productsRepo.loadPlaceProducts(place.getId());
              if (loaded != null) {
                return loaded;
              }
            }

            // Used when the place is null or the repository returns no LiveData, so products still
            // resolve to an empty list.
            return new InitialValueLiveData<List<PlaceProduct>>(CollectionsKt.<PlaceProduct>emptyList());
          }
        });
    LiveDataKt.addAsSourceTo(placeProducts, this._products, new Function1<List<PlaceProduct>, Unit>() {
      @Override
      public Unit invoke(List<PlaceProduct> products) {
        DebugLog.debug(TAG, "onChanged(products): " + products);
        ProductsViewModel.this._loading.setValue(false);
        // Sorts highest price first; a missing price counts as zero, and a price string that is
        // not a number makes the sort throw.
        List<PlaceProduct> sorted = CollectionsKt.sortedWith(products, new PriceDescendingComparator<PlaceProduct>());
        // Skipping equal lists matters because each value set on products makes the categories
        // switchMap load categories again.
        if (!Objects.equals(ProductsViewModel.this._products.getValue(), sorted)) {
          ProductsViewModel.this._products.setValue(sorted);
        }
        return Unit.INSTANCE;
      }
    });
  }

  public final LiveData<DetailPlace> getPlace() {
    return this.place;
  }

  public final void setPlace(DetailPlace place) {
    // An equal place is ignored so products are not reloaded; otherwise products is cleared to
    // null first, so observers see no stale list from the previous place while the new one loads.
    if (!Objects.equals(this._place.getValue(), place)) {
      this._products.setValue(null);
      this._place.setValue(place);
    }
  }

  public final LiveData<List<PlaceProduct>> getProducts() {
    return this._products;
  }

  public final LiveData<ListData<Category>> getCategories() {
    return this.categories;
  }

  public final LiveData<Boolean> getLoading() {
    return this._loading;
  }

  public final LiveData<Event<SnackbarMessage>> getSnackbarMessage() {
    return this._snackbarMessage;
  }

  public final LiveData<List<PreOrder>> getPreOrders() {
    return this.preOrders;
  }

  @SuppressWarnings("unchecked")
  public final Map<Long, List<PlaceProduct>> groupProductsByCategory() {
    // Null while a new place is loading, since setPlace clears products; the method then returns
    // null.
    List<PlaceProduct> products = this.getProducts().getValue();
    if (products != null) {
      Collection<PlaceProduct> categorized = new ArrayList<>();
      for (PlaceProduct product : products) {
        // Products with a category id of zero or below are left out of the map.
        if (product.getCategoryId() > 0L) {
          categorized.add(product);
        }
      }

      List<PlaceProduct> sorted = CollectionsKt.sortedWith(categorized, new PriceAscendingComparator<PlaceProduct>());
      // LinkedHashMap keeps categories in order of their cheapest product: for cat 2 at 5.0, cat 1
      // at 3.0 and cat 2 at 2.0, the result is {2: [2.0, 5.0], 1: [3.0]}.
      Map<Long, List<PlaceProduct>> grouped = new LinkedHashMap<>();
      for (PlaceProduct product : sorted) {
        Long categoryId = product.getCategoryId();
        List<PlaceProduct> group = grouped.get(categoryId);
        if (group == null) {
          group = new ArrayList<>();
          grouped.put(categoryId, group);
        }
        group.add(product);
      }

      return (Map<Long, List<PlaceProduct>>) MapsKt.toMap(grouped);
    }

    return null;
  }

  public final void loadPreOrders() {
    // Passes the session's user id to the repository; observers see pre-orders through preOrders,
    // taken from the repository at construction.
    this.preOrdersRepository.getPreOrders(this.session.getUserId());
  }

  public final void clickOnPreOrder(long id) {
    // Navigation happens only after pre-orders have a value; the id itself is not checked against
    // that list.
    if (this.preOrders.getValue() != null) {
      this.router.navigateTo(new Screens.OrderDetail(id));
    }
  }

  public final void clickOnProduct(PlaceProduct product) {
    DetailPlace currentPlace = this._place.getValue();
    if (currentPlace != null && product != null) {
      // Only the product's id, title and promo carry over to the details screen; the other fields
      // are left null.
      DetailProduct detailProduct = new DetailProduct(product.getId().longValue(), product.getTitle(), null, product.getPromo(), null, null);
      this.router.navigateTo(new Screens.ProductDetails(currentPlace.getId(), detailProduct, null));
    }
  }

  public static final class Companion {
    private Companion() {
    }
  }
}
