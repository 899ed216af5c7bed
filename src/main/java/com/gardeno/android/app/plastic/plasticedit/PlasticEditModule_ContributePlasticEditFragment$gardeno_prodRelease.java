/*
 * Connects PlasticEditFragment to an AndroidInjector. bindAndroidInjectorFactory accepts the
 * nested subcomponent's Builder as the injector factory for that fragment type. The private
 * constructor means the class cannot be created or subclassed from outside.
 */
package com.gardeno.android.app.plastic.plasticedit;

import dagger.android.AndroidInjector;

public abstract class PlasticEditModule_ContributePlasticEditFragment$gardeno_prodRelease {
  private PlasticEditModule_ContributePlasticEditFragment$gardeno_prodRelease() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PlasticEditFragmentSubcomponent.Builder builder);

  public interface PlasticEditFragmentSubcomponent extends AndroidInjector<PlasticEditFragment> {
    public abstract static class Builder extends AndroidInjector.Builder<PlasticEditFragment> {
    }
  }
}
