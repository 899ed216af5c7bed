/*
 * Base for providers that hand out SyncModel-typed providables from a Factory, passing the factory
 * up to BaseProvidableProvider after a non-null check.
 */
package com.gardeno.synchronization;

import kotlin.jvm.internal.Intrinsics;

import com.gardeno.common.BaseProvidableProvider;
import com.gardeno.common.Providable;
import com.gardeno.common.ProvidableProvider;

public abstract class SyncProvider<P extends Providable<? extends SyncModel>> extends BaseProvidableProvider<SyncModel,P> {
    public interface Factory<P extends Providable<? extends SyncModel>> extends ProvidableProvider.Factory<SyncModel,P> {
    }

    public SyncProvider(final Factory<P> factory) {
        super(checkFactory(factory));
    }

    /**
     * Java allows no statement before super(...), so the null check runs inside this helper used
     * as the super argument.
     */
    private static <P extends Providable<? extends SyncModel>> Factory<P> checkFactory(Factory<P> factory) {
        //noinspection ConstantConditions;
        Intrinsics.checkParameterIsNotNull(factory, "factory");
        return factory;
    }
}
