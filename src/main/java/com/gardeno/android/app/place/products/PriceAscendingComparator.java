package com.gardeno.android.app.place.products;

import com.gardeno.android.app.core.model.PlaceProduct;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders products by their price text in ascending order.
 */
public final class PriceAscendingComparator<T> implements Comparator<T> {

  @Override
  public final int compare(T a, T b) {
    // Compares the strings as text, not numbers: "10.00" sorts before "9.50", and a null price
    // sorts first.
    return ComparisonsKt.compareValues(((PlaceProduct) a).getPrice(), ((PlaceProduct) b).getPrice());
  }
}
