/*
 * Holds the subcomponent that injects PlasticFragment and binds its Builder as the fragment's
 * AndroidInjector.Factory. The private constructor means the class is never instantiated.
 */
package com.gardeno.android.app.plastic;

import dagger.android.AndroidInjector;

public abstract class PlasticModule_ContributePlasticFragment$gardeno_prodRelease {
  private PlasticModule_ContributePlasticFragment$gardeno_prodRelease() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PlasticFragmentSubcomponent.Builder builder);

  public interface PlasticFragmentSubcomponent extends AndroidInjector<PlasticFragment> {

    abstract class Builder extends AndroidInjector.Builder<PlasticFragment> {}
  }
}
