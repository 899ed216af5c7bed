/*
 * Resolves the ViewModelStore for OrderViewModel by asking the owner producer for its owner and
 * returning that owner's store, so the view model lives as long as that store.
 */
package com.gardeno.android.app.order;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OrderFragmentStoreProducer extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Function0 ownerProducer;

    public OrderFragmentStoreProducer(Function0 function0) {
        super(0);
        this.ownerProducer = function0;
    }

    @Override
    public final ViewModelStore invoke() {
        // The cast requires the producer to return a ViewModelStoreOwner;
        // OrderFragmentOwnerProducer returns a Fragment, which is one.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
        Intrinsics.checkExpressionValueIsNotNull(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
