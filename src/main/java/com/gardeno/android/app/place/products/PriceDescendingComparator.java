package com.gardeno.android.app.place.products;

import com.gardeno.android.app.core.model.PlaceProduct;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders products by their numeric price, highest first; a missing price counts as zero.
 */
public final class PriceDescendingComparator<T> implements Comparator<T> {

  @Override
  public final int compare(T a, T b) {
    // Comparing (b, a) gives descending order; e.g. "10", null, "2.5" sorts to "10", "2.5", null.
    // Non-numeric text throws NumberFormatException.
    String priceB = ((PlaceProduct) b).getPrice();
    Double valueB = Double.valueOf(priceB != null ? Double.parseDouble(priceB) : 0.0D);
    String priceA = ((PlaceProduct) a).getPrice();
    return ComparisonsKt.compareValues(valueB, Double.valueOf(priceA != null ? Double.parseDouble(priceA) : 0.0D));
  }
}
