/*
 * Sets up a per-fragment injector for ProductsFragment: a subcomponent with its Builder, bound as
 * the AndroidInjector factory; the private constructor keeps the holder class uninstantiable.
 */
package com.gardeno.android.app.place.products;

import dagger.android.AndroidInjector;

public abstract class ProductsModule_ContributeProductsFragment$gardeno_prodRelease {
  private ProductsModule_ContributeProductsFragment$gardeno_prodRelease() {}

  public interface ProductsFragmentSubcomponent
    extends AndroidInjector<ProductsFragment> {
    abstract class Builder extends AndroidInjector.Builder<ProductsFragment> {}
  }

  abstract AndroidInjector.Factory<?>
  bindAndroidInjectorFactory(ProductsFragmentSubcomponent.Builder builder);
}
