/*
 * Function that maps a CompanyOffer to its title. The shared INSTANCE is the title key in both
 * OffersViewModel comparators, either on its own or after distance.
 */
package com.gardeno.android.app.offers;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import com.gardeno.android.app.core.model.CompanyOffer;

final class TitleSelector extends Lambda<String> implements Function1<CompanyOffer, String> {
    public static final TitleSelector INSTANCE = new TitleSelector();

    TitleSelector() {
        super(1);
    }

    @NotNull
    @Override
    public final String invoke(@NotNull CompanyOffer it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.getTitle();
    }
}
