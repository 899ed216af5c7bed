/*
 * Function that resolves a ViewModelStore by invoking the owner producer and reading the owner's
 * store. The view model lazy in OffersFragment calls it to decide where OffersViewModel is kept.
 */
package com.gardeno.android.app.offers;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class OffersFragmentStoreProducer extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Function0 $ownerProducer;

    public OffersFragmentStoreProducer(Function0 ownerProducer) {
        super(0);
        this.$ownerProducer = ownerProducer;
    }

    @NotNull
    @Override
    public final ViewModelStore invoke() {
        // The owner producer's result must be a ViewModelStoreOwner, or this cast throws.
        // OffersFragmentOwnerProducer returns an androidx Fragment, which is one.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.$ownerProducer.invoke()).getViewModelStore();
        Intrinsics.checkExpressionValueIsNotNull(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
