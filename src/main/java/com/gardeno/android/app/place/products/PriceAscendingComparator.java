package com.gardeno.android.app.place.products;

import com.gardeno.android.app.core.model.PlaceProduct;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders products by their numeric price in ascending order.
 */
public final class PriceAscendingComparator<T> implements Comparator<T> {

  @Override
  public final int compare(T a, T b) {
    // Compares the prices as numbers, so "9.50" sorts before "10.00"; a missing price counts as zero.
    String priceA = ((PlaceProduct) a).getPrice();
    String priceB = ((PlaceProduct) b).getPrice();
    return ComparisonsKt.compareValues(Double.valueOf(priceA != null ? Double.parseDouble(priceA) : 0.0D),
        Double.valueOf(priceB != null ? Double.parseDouble(priceB) : 0.0D));
  }
}
