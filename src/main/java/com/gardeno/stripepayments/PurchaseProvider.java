/*
 * Abstract base that fixes BaseProvidableProvider's first type to Parcelable for purchase
 * providers. Its nested Factory interface narrows ProvidableProvider.Factory the same way and is
 * handed to the superclass.
 */
package com.gardeno.stripepayments;

import android.os.Parcelable;

import com.gardeno.common.BaseProvidableProvider;
import com.gardeno.common.Providable;
import com.gardeno.common.ProvidableProvider;

public abstract class PurchaseProvider<P extends Providable<? extends Parcelable>> extends BaseProvidableProvider<Parcelable, P> {

    public static interface Factory<P extends Providable<? extends Parcelable>> extends ProvidableProvider.Factory<Parcelable, P> {

    }

    public PurchaseProvider(Factory<P> factory) {
        super(factory);
    }
}
