/*
 * Comparator that orders items by the Comparable value a selector returns for each, with null
 * values sorting before non-null ones. OffersViewModel uses it with TitleSelector for the
 * title-only order.
 */
package com.gardeno.android.app.offers;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;

import java.util.Comparator;

public final class SelectorComparator<T> implements Comparator<T> {
    final Function1 $selector;

    public SelectorComparator(Function1 selector) {
        this.$selector = selector;
    }

    @Override
    public final int compare(T a, T b) {
        return ComparisonsKt.compareValues((Comparable) this.$selector.invoke(a),
                (Comparable) this.$selector.invoke(b));
    }
}
