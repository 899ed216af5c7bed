/*
 * Dagger module that backs the injector request for OffersFragment. It declares a subcomponent for
 * that fragment and puts the subcomponent's builder into the AndroidInjector.Factory map under
 * OffersFragment.class. A dispatching injector can then find that builder when the fragment asks
 * to be injected.
 */
package com.gardeno.android.app.offers;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = OffersModule_ContributeOffersFragment$gardeno_prodRelease.OffersFragmentSubcomponent.class)
public abstract class OffersModule_ContributeOffersFragment$gardeno_prodRelease {
  private OffersModule_ContributeOffersFragment$gardeno_prodRelease() {}

  @Binds
  @IntoMap
  @ClassKey(OffersFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(OffersFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface OffersFragmentSubcomponent extends AndroidInjector<OffersFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<OffersFragment> {
    }
  }
}
