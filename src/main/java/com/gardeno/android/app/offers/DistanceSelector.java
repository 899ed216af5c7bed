/*
 * Function that maps a CompanyOffer to its distance as a boxed Integer. OffersViewModel uses the
 * shared INSTANCE as the first key of its location comparator, with the title as the second key.
 */
package com.gardeno.android.app.offers;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import com.gardeno.android.app.core.model.CompanyOffer;

final class DistanceSelector extends Lambda<Integer> implements Function1<CompanyOffer, Integer> {
    public static final DistanceSelector INSTANCE = new DistanceSelector();

    DistanceSelector() {
        super(1);
    }

    @NotNull
    @Override
    public final Integer invoke(@NotNull CompanyOffer it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return Integer.valueOf(it.getDistance());
    }
}
