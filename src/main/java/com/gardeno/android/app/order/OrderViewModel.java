/*
 * Loads one pre-order for the session user, turns its items and their addons into display rows,
 * and builds a purchase request from it. Calling loadPreOrder sets an id that switches preOrder to
 * the repository's LiveData. Each pre-order value then switches detailProducts to a combination of
 * the place's products and the addon products, matched to the order items by id. clickOnPurchase
 * reads the current values of both streams and posts a Purchase event, so it does nothing until
 * those streams have values. cancelPreOrder and loadUser pass straight through to their
 * repositories.
 */
package com.gardeno.android.app.order;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.gardeno.android.app.core.db.Image;
import com.gardeno.android.app.core.db.Product;
import com.gardeno.android.app.core.model.DetailProduct;
import com.gardeno.android.app.core.model.PlaceProduct;
import com.gardeno.android.app.core.model.ProductAddon;
import com.gardeno.android.app.core.network.PreOrder;
import com.gardeno.android.app.core.network.PreOrderItem;
import com.gardeno.android.app.core.network.PreOrderItemAddon;
import com.gardeno.android.app.core.network.User;
import com.gardeno.android.app.core.pref.Session;
import com.gardeno.android.app.domain.repository.PreOrdersRepository;
import com.gardeno.android.app.domain.repository.ProductsRepository;
import com.gardeno.android.app.domain.repository.UserRepository;
import com.gardeno.livedata.Event;
import com.gardeno.livedata.LiveDataKt;
import com.gardeno.common.Either;
import com.gardeno.common.Failure;
import com.gardeno.stripepayments.Purchase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

public final class OrderViewModel extends ViewModel {

  private final PreOrdersRepository preOrdersRepository;
  private final ProductsRepository productsRepository;
  private final UserRepository userRepository;

  /**
   * The user id is read from the session at each use (load and delete), not stored here.
   */
  private final Session session;

  /**
   * Input of the chain: each id set here feeds preOrder and, through it, detailProducts.
   */
  private final MutableLiveData<Long> preOrderId;
  private final LiveData<PreOrder> preOrder;
  private final LiveData<List<DetailProduct>> detailProducts;

  private final MutableLiveData<Event<Purchase>> _purchase = new MutableLiveData<Event<Purchase>>();
  /**
   * Read-only view of _purchase. Only clickOnPurchase writes to it, one event per click.
   */
  private final LiveData<Event<Purchase>> purchase = _purchase;

  public OrderViewModel(PreOrdersRepository preOrdersRepository,
      ProductsRepository productsRepository, UserRepository userRepository,
      Session session) {
    super();

    this.preOrdersRepository = preOrdersRepository;
    this.productsRepository = productsRepository;
    this.userRepository = userRepository;
    this.session = session;

    this.preOrderId = new MutableLiveData<Long>();
    // switchMap drops the previous repository LiveData when a new id arrives, so only the latest
    // pre-order is followed; the user id is taken from the session at that moment.
    this.preOrder = Transformations.switchMap(preOrderId, id -> this.preOrdersRepository.loadPreOrder(session.getUserId(), id));
    // A null pre-order, or a null result from combineWith, gives a LiveData that holds an empty
    // list.
    this.detailProducts = Transformations.switchMap(this.preOrder, po -> {
      if (po != null) {
        long placeId = po.getPlaceId();
        List<PreOrderItem> preOrderItems = po.getItems();

        // Collect the addons of all items and load their products by id
        List<PreOrderItemAddon> addons = new ArrayList<PreOrderItemAddon>();
        // Flattens the addons of all items in order, e.g. items with addons [5] and [5, 7] give
        // [5, 5, 7].
        Iterator iterator = preOrderItems.iterator();
        PreOrderItem item;
        while (iterator.hasNext()) {
          item = (PreOrderItem) iterator.next();
          CollectionsKt.addAll(addons, item.getAddons());
        }

        // Sized to the number of collected addons, one id per addon.
        List addonIds = (List) (new ArrayList(CollectionsKt.collectionSizeOrDefault(addons, 10)));
        Iterator addonIterator = addons.iterator();

        while (addonIterator.hasNext()) {
          PreOrderItemAddon addon = (PreOrderItemAddon) addonIterator.next();
          // Addon ids arrive as strings; a non-numeric id makes Long.parseLong throw
          // NumberFormatException, which fails the whole mapping.
          addonIds.add(Long.parseLong(addon.getId()));
        }

        // Duplicates are removed so each addon product is requested once: [5, 5, 7] becomes [5,
        // 7].
        Collection kAddonIds = (Collection) CollectionsKt.distinct((Iterable) addonIds);
        long[] kArrAddonIds = CollectionsKt.toLongArray(kAddonIds);

        // Two separate loads: every product of the order's place, and the addon products by their
        // distinct ids.
        LiveData placeProducts = this.productsRepository.loadPlaceProducts(placeId);
        LiveData addonProducts = this.productsRepository.loadProducts(kArrAddonIds);
        // invoke receives the current lists from both sources and maps each order item to exactly
        // one DetailProduct, in item order.
        LiveData liveData = LiveDataKt.combineWith(placeProducts, addonProducts, new Function2<List<PlaceProduct>, List<Product>, List<DetailProduct>>() {
          @Override
          public final List<DetailProduct> invoke(List<PlaceProduct> productsList, List<Product> addonsList) {
            // Items come from the captured pre-order po, so the number of rows always equals the
            // number of items, whatever the product lists hold.
            List items = po.getItems();
            Collection details = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10)));
            Iterator itemIterator = items.iterator();

            while (itemIterator.hasNext()) {
              PreOrderItem item = (PreOrderItem) itemIterator.next();
              Iterator productIterator = ((Iterable) productsList).iterator();
              Object result;
              // Linear search for the first place product whose id equals the item's parsed id;
              // result ends as null when none matches, so the cost grows with items times place
              // products.
              while (true) {
                if (productIterator.hasNext()) {
                  result = productIterator.next();
                  PlaceProduct it = (PlaceProduct) result;
                  if (Long.parseLong(item.getId()) != it.getId()) {
                    continue;
                  }

                  break;
                }

                result = null;
                break;
              }

              PlaceProduct product = (PlaceProduct) result;
              DetailProduct detail;
              if (product != null) {
                long id = product.getId();
                String title = product.getTitle();
                Image promo = product.getPromo();
                String price = product.getPrice();
                String currency = product.getCurrency();
                // The item count is a string; its parsed value becomes the row count and the
                // divisor for each addon count.
                int count = Integer.parseInt(item.getCount());
                Iterable itemAddons = (Iterable) item.getAddons();
                Collection productAddons = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(itemAddons, 10)));
                Iterator itemAddonIterator = itemAddons.iterator();

                while (itemAddonIterator.hasNext()) {
                  PreOrderItemAddon orderItemAddon = (PreOrderItemAddon) itemAddonIterator.next();
                  // Same first-match search, over the addon products, by the addon's parsed id.
                  Iterator addonProductIterator = ((Iterable) addonsList).iterator();
                  Object addonResult;
                  while (true) {
                    if (addonProductIterator.hasNext()) {
                      addonResult = addonProductIterator.next();
                      Product it = (Product) addonResult;
                      if (Long.parseLong(orderItemAddon.getId()) != it.getId()) {
                        continue;
                      }

                      break;
                    }

                    addonResult = null;
                    break;
                  }

                  Product addon = (Product) addonResult;
                  ProductAddon productAddon;
                  if (addon != null) {
                    long addonId = addon.getId();
                    Long groupId = addon.getGroupId();
                    boolean group = addon.isGroup();
                    String addonTitle = addon.getTitle();
                    String description = addon.getDescription();
                    // The addon's own price goes into the price slot.
                    String addonPrice = addon.getPrice();
                    // The addon's stored count is divided by the item count to give a per-unit
                    // value: 6 on an item of 3 gives 2. Integer division truncates, so 7 on 3
                    // gives 2, and an item count of 0 throws ArithmeticException.
                    int addonCount = Integer.parseInt(orderItemAddon.getCount()) / Integer.parseInt(item.getCount());
                    productAddon = new ProductAddon(addonId, groupId, group, addonTitle, description, addonPrice, addonCount);
                  } else {
                    // An addon without a loaded product keeps only its id and count, with group id
                    // 0, not a group, empty texts and no price.
                    long addonId = Long.parseLong(orderItemAddon.getId());
                    Long groupId = 0L;
                    int addonCount = Integer.parseInt(orderItemAddon.getCount()) / Integer.parseInt(item.getCount());
                    productAddon = new ProductAddon(addonId, groupId, false, "", "", null, addonCount);
                  }

                  productAddons.add(productAddon);
                }

                // Title, promo, price and currency all come from the matched place product, while
                // the count comes from the order item.
                detail = new DetailProduct(id, title, null, promo, price, currency, count, (List) productAddons);
              } else {
                // Product not found among the place products: fall back to the order data
                long missingId = Long.parseLong(item.getId());
                // An Image built from null and zeros is used as the promo when no place product
                // matched.
                Image image = new Image(null, 0, 0, 0);
                int count = Integer.parseInt(item.getCount());
                Iterable itemAddons = (Iterable) item.getAddons();
                Collection productAddons = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(itemAddons, 10)));
                Iterator itemAddonIterator = itemAddons.iterator();

                // This addon mapping repeats the one in the matched-product branch, so a change to
                // either has to be made in both.
                while (itemAddonIterator.hasNext()) {
                  PreOrderItemAddon orderItemAddon = (PreOrderItemAddon) itemAddonIterator.next();
                  Iterator addonProductIterator = ((Iterable) addonsList).iterator();
                  Object addonResult;
                  while (true) {
                    if (addonProductIterator.hasNext()) {
                      addonResult = addonProductIterator.next();
                      Product it = (Product) addonResult;
                      if (Long.parseLong(orderItemAddon.getId()) != it.getId()) {
                        continue;
                      }

                      break;
                    }

                    addonResult = null;
                    break;
                  }

                  Product addon = (Product) addonResult;
                  ProductAddon productAddon;
                  if (addon != null) {
                    long addonId = addon.getId();
                    Long groupId = addon.getGroupId();
                    boolean group = addon.isGroup();
                    String addonTitle = addon.getTitle();
                    String description = addon.getDescription();
                    int addonCount = Integer.parseInt(orderItemAddon.getCount()) / Integer.parseInt(item.getCount());
                    productAddon = new ProductAddon(addonId, groupId, group, addonTitle, description, addon.getPrice(), addonCount);
                  } else {
                    long addonId = Long.parseLong(orderItemAddon.getId());
                    Long groupId = 0L;
                    int addonCount = Integer.parseInt(orderItemAddon.getCount()) / Integer.parseInt(item.getCount());
                    productAddon = new ProductAddon(addonId, groupId, false, "", "", null, addonCount);
                  }

                  productAddons.add(productAddon);
                }

                // This row has no title, price or currency; a null currency matters to
                // clickOnPurchase when this item comes first.
                detail = new DetailProduct(missingId, null, null, image, null, null, count, (List) productAddons);
              }

              details.add(detail);
            }

            return (List) details;
          }
        });
        // When combineWith returns null, control falls through to the empty-list LiveData below.
        if (liveData != null) {
          return liveData;
        }
      }

      // A new MutableLiveData that already holds an empty list, so observers receive an empty list
      // rather than no value.
      List emptyList = CollectionsKt.emptyList();
      return new MutableLiveData(emptyList);
    });
  }

  /**
   * The pre-order stream whose current value clickOnPurchase uses for id, amount and merchant.
   */
  public final LiveData<PreOrder> getPreOrder$gardeno_prodRelease() {
    return this.preOrder;
  }

  /**
   * Rows for the order items; they only appear after loadPreOrder has set an id.
   */
  public final LiveData<List<DetailProduct>> getDetailProducts() {
    return this.detailProducts;
  }

  /**
   * setValue has to run on the main thread, as LiveData requires; each call feeds the id into the
   * switchMap chain.
   */
  public final void loadPreOrder(long id) {
    this.preOrderId.setValue(id);
  }

  /**
   * A null id is ignored; otherwise the delete uses the session's current user id, and no result
   * is returned to the caller.
   */
  public final void cancelPreOrder(Long id) {
    if (id != null) {
      long value = ((Number) id).longValue();
      this.preOrdersRepository.deletePreOrder(this.session.getUserId(), value);
    }
  }

  /**
   * Returns the repository's LiveData unchanged, with failures carried in Either rather than
   * thrown.
   */
  public final LiveData<Either<Failure, User>> loadUser() {
    return this.userRepository.loadUser();
  }

  /**
   * Posts nothing unless preOrder has a value, detailProducts holds a non-empty list and its first
   * row has a currency. getValue only returns what these streams last held, so they must have
   * emitted before the click. The first row's currency is used for the whole order.
   */
  public final void clickOnPurchase() {
    PreOrder value = (PreOrder) this.preOrder.getValue();
    if (value != null) {
      PreOrder preOrder = value;
      List details = (List) this.detailProducts.getValue();
      if (details != null) {
        DetailProduct firstProduct = (DetailProduct) CollectionsKt.firstOrNull(details);
        if (firstProduct != null) {
          DetailProduct product = firstProduct;
          String currency = product.getCurrency();
          if (currency != null) {
            // Amount and merchant come from the pre-order, not from the rows, and go in together
            // with the pre-order id and PreOrder.class.
            this._purchase.setValue(new Event<>(new Purchase(preOrder.getId(), PreOrder.class, preOrder.getAmount(), currency, preOrder.getMerchantId(), null)));
          }
        }
      }
    }
  }

  /**
   * Each successful click produces a new Event on this stream.
   */
  public final LiveData<Event<Purchase>> getPurchase$gardeno_prodRelease() {
    return this.purchase;
  }
}
