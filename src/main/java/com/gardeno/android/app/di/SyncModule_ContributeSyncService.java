/*
 * Does the same for SyncService: it registers a subcomponent builder under the service's class key
 * in the injector-factory map. When the service is injected, that key selects the builder, and the
 * subcomponent it creates populates the service's @Inject members.
 */
package com.gardeno.android.app.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import com.gardeno.android.app.sync.SyncService;

@Module(subcomponents = SyncModule_ContributeSyncService.SyncServiceSubcomponent.class)
public abstract class SyncModule_ContributeSyncService {
    /**
     * The private constructor keeps the module uninstantiable, since it only holds abstract
     * bindings.
     */
    private SyncModule_ContributeSyncService() {}

    @Binds
    @IntoMap
    @ClassKey(SyncService.class)
    @SuppressWarnings("rawtypes")
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            SyncModule_ContributeSyncService.SyncServiceSubcomponent.Builder builder);

    @Subcomponent
    public interface SyncServiceSubcomponent extends AndroidInjector<SyncService> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SyncService> {
        }
    }
}
