/*
 * Makes AuthenticatorService injectable through dagger.android. A subcomponent builder is
 * registered in the injector-factory map under the service's class key. At injection time, the
 * builder found by that class creates a subcomponent that fills the service's @Inject members.
 */
package com.gardeno.android.app.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import com.gardeno.android.app.sync.AuthenticatorService;

@Module(subcomponents = SyncModule_ContributeAuthenticatorService.AuthenticatorServiceSubcomponent.class)
public abstract class SyncModule_ContributeAuthenticatorService {
    /**
     * The private constructor keeps the module from being instantiated, because it only declares
     * abstract bindings.
     */
    private SyncModule_ContributeAuthenticatorService() {}

    @Binds
    @IntoMap
    @ClassKey(AuthenticatorService.class)
    @SuppressWarnings("rawtypes")
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            SyncModule_ContributeAuthenticatorService.AuthenticatorServiceSubcomponent.Builder builder);

    @Subcomponent
    public interface AuthenticatorServiceSubcomponent extends AndroidInjector<AuthenticatorService> {

        /**
         * Dagger supplies the implementation of this empty builder from the
         * AndroidInjector.Builder contract.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<AuthenticatorService> {
        }
    }
}
