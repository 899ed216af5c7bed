/*
 * Syncs products and keeps each product's place links in step with the server. insertModels and
 * updateModels first let BaseSyncRepository handle the products. Only on a Right result do they
 * turn each SyncProduct's place id strings into ProductPlace rows and write them through the
 * product places DAO. Inserts add all links of the returned products, while updates compute the
 * difference between stored and required links and delete or insert just that. insertCatching
 * counts written rows and falls back to one-by-one inserts when a batch hits a constraint.
 */
package com.gardeno.android.app.sync;

import android.database.sqlite.SQLiteConstraintException;
import android.os.SystemClock;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.gardeno.android.app.core.db.Product;
import com.gardeno.android.app.core.db.ProductPlace;
import com.gardeno.android.app.core.db.ProductPlacesDao;
import com.gardeno.android.app.core.db.GardeNoDb;
import com.gardeno.android.app.core.network.SyncProduct;
import com.gardeno.android.app.core.pref.SyncPreferences;
import com.gardeno.common.Either;
import com.gardeno.synchronization.BaseSyncRepository;
import com.gardeno.synchronization.SyncApiProvider;
import com.gardeno.synchronization.SyncDao;
import com.gardeno.synchronization.SyncModel;
import com.gardeno.util.DebugLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ProductsSyncRepository extends BaseSyncRepository {
  public static final Companion Companion = new Companion(null);

  private static final String TAG = "ProductsSyncRepository";

  private final GardeNoDb gardeNoDb;

  private final Class<SyncProduct> modelClass;

  private final String prefTag;

  public ProductsSyncRepository(SyncApiProvider apiProvider, GardeNoDb gardeNoDb, SyncPreferences syncPrefs) {
    super(apiProvider, (SyncDao)gardeNoDb.productsDao(), syncPrefs);
    this.gardeNoDb = gardeNoDb;
    this.modelClass = SyncProduct.class;
    this.prefTag = "products";
  }

  /**
   * Pairs productId with every place id that parses as a long, in input order; for example ["3",
   * "x", "7"] with product 10 gives (10,3) and (10,7).
   */
  private final List<ProductPlace> toProductPlaces(String[] placeIds, long productId) {
    List<ProductPlace> productPlaces = new ArrayList<>();
    for (String placeId : placeIds) {
      ProductPlace productPlace = null;
      try {
        long parsedPlaceId = Long.parseLong(placeId);
        productPlace = new ProductPlace(productId, parsedPlaceId);
      }
      catch (NumberFormatException e) {
        // Place ids that are not numbers are skipped
      }
      if (productPlace != null) {
        productPlaces.add(productPlace);
      }
    }
    return productPlaces;
  }

  /**
   * Returns how many links were written; DAO row ids of -1 are not counted.
   */
  private final int insertCatching(ProductPlacesDao $this$insertCatching, List<ProductPlace> productPlaces) {
    int result = 0;
    try {
      long[] insertedProductPlaces = $this$insertCatching.insert(productPlaces);
      List<Long> insertedIds = new ArrayList<>();
      for (long rowId : insertedProductPlaces) {
        if (rowId != -1L) {
          insertedIds.add(rowId);
        }
      }
      result = insertedIds.size();
    }
    catch (SQLiteConstraintException ex) {
      DebugLog.debug("ProductsSyncRepository", "insertCatching: Can't insert ProductPlaces at once");
      // Fall back to inserting one by one so that a single conflict does not drop the rest
      for (ProductPlace productPlace : productPlaces) {
        try {
          // A row that conflicts on its own is logged and skipped. Because result is still 0 after
          // the failed batch, five links with one conflict yield 4.
          if ($this$insertCatching.insert(productPlace) != -1L) {
            ++result;
          }
        }
        catch (SQLiteConstraintException e) {
          DebugLog.debug(
              "ProductsSyncRepository", "insertCatching: Can't insert ProductPlace - " + productPlace);
        }
      }
    }
    return result;
  }

  @Override
  public Class<SyncProduct> getModelClass() {
    return this.modelClass;
  }

  @Override
  public String getPrefTag() {
    return this.prefTag;
  }

  @Override
  public Either insertModels(List models) {
    // Left results pass through untouched, and a value that is neither Left nor Right throws
    // NoWhenBranchMatchedException.
    Either either = super.insertModels(models);
    if (!(either instanceof Either.Left)) {
      if (!(either instanceof Either.Right)) {
        throw new NoWhenBranchMatchedException();
      }
      // The Right value is iterated as SyncProducts, and only those products' links are written.
      List products = (List)((Either.Right)either).getValue();
      DebugLog.debug("ProductsSyncRepository", "insertModels: inserted - " + products);
      if (!products.isEmpty()) {
        long startTime = SystemClock.elapsedRealtime();
        List<ProductPlace> productPlaces = new ArrayList<>();
        for (SyncProduct product : (Iterable<SyncProduct>)products) {
          String[] places = product.getPlaces();
          List<ProductPlace> placesList;
          // A product with a null places array contributes no links.
          if (places == null || (placesList = toProductPlaces(places, product.getId())) == null) {
            placesList = CollectionsKt.emptyList();
          }
          CollectionsKt.addAll(productPlaces, placesList);
        }
        DebugLog.debug("ProductsSyncRepository", "insertModels: ProductPlaces to insert - " + productPlaces);
        DebugLog.debug("ProductsSyncRepository",
            "insertModels: ProductPlaces inserted - " + insertCatching(this.gardeNoDb.productPlacesDao(), productPlaces)
            + ", elapsed - " + (SystemClock.elapsedRealtime() - startTime));
      }
      // The result is rebuilt as a Right around the same list, so callers get the base class's
      // value even though links were also written.
      either = new Either.Right<>(products);
    }
    return either;
  }

  public Product transform(SyncProduct model) {
    return ProductsSyncRepositoryKt.toProduct(model);
  }

  @Override
  public Object transform(SyncModel model) {
    return transform((SyncProduct)model);
  }

  @Override
  public Either updateModels(List models) {
    Either either = super.updateModels(models);
    if (!(either instanceof Either.Left)) {
      if (!(either instanceof Either.Right)) {
        throw new NoWhenBranchMatchedException();
      }
      // Here the Right value is a count, which is returned unchanged at the end.
      int updated = ((Number)((Either.Right)either).getValue()).intValue();
      DebugLog.debug("ProductsSyncRepository", "updateModels: updated - " + updated);
      long startTime = SystemClock.elapsedRealtime();
      // Ids and required links come from every passed model, not only those the base class counted
      // as updated.
      long[] productIds = new long[models.size()];
      List<ProductPlace> requiredPlaces = new ArrayList<>();
      int index = 0;
      for (Object item : models) {
        int nextIndex = index + 1;
        // Guards the running index against int overflow, as Kotlin's indexed loops do.
        if (index < 0) {
          CollectionsKt.throwIndexOverflow();
        }
        SyncProduct product = (SyncProduct)item;
        productIds[index] = product.getId();
        String[] places = product.getPlaces();
        List<ProductPlace> placesList;
        if (places == null || (placesList = toProductPlaces(places, product.getId())) == null) {
          placesList = CollectionsKt.emptyList();
        }
        requiredPlaces.addAll((Collection)placesList);
        index = nextIndex;
      }
      DebugLog.debug("ProductsSyncRepository", "updateModels: ProductPlaces to update - " + requiredPlaces);
      ProductPlacesDao productPlacesDao = this.gardeNoDb.productPlacesDao();
      // Stored links are fetched only for these product ids, so links of other products are never
      // deleted. minus compares by equals: with stored {(1,2),(1,3)} and required {(1,3),(1,4)},
      // (1,2) is deleted and (1,4) inserted, and the delete runs first because the concatenation
      // is evaluated left to right.
      List<ProductPlace> currentPlaces = productPlacesDao.getByProductIds(productIds);
      // Delete stored places that are no longer listed, then insert the missing ones
      DebugLog.debug("ProductsSyncRepository",
          "updateModels: ProductPlaces deleted - "
          + productPlacesDao.delete((List)new ArrayList((Collection)CollectionsKt.minus(currentPlaces, requiredPlaces)))
          + ", inserted - "
          + insertCatching(productPlacesDao, new ArrayList<ProductPlace>((Collection)CollectionsKt.minus(requiredPlaces, currentPlaces)))
          + ", elapsed - " + (SystemClock.elapsedRealtime() - startTime));
      Integer updatedCount = updated;
      either = new Either.Right<>(updatedCount);
    }
    return either;
  }

  /**
   * Empty companion object with no members.
   */
  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
