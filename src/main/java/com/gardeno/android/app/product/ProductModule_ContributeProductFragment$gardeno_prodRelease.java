/*
 * Connects ProductFragment to an AndroidInjector. bindAndroidInjectorFactory accepts the nested
 * subcomponent's Builder as that fragment's injector factory. The private constructor blocks
 * outside instances and subclasses.
 */
package com.gardeno.android.app.product;

import dagger.android.AndroidInjector;

public abstract class ProductModule_ContributeProductFragment$gardeno_prodRelease {
  private ProductModule_ContributeProductFragment$gardeno_prodRelease() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ProductFragmentSubcomponent.Builder builder);

  public interface ProductFragmentSubcomponent extends AndroidInjector<ProductFragment> {
    public abstract static class Builder extends AndroidInjector.Builder<ProductFragment> {
    }
  }
}
