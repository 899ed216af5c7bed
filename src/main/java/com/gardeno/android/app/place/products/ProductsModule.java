/*
 * Declares the ProductsFragment injector contribution and binds ProductsViewModel as a ViewModel
 * for injection.
 */
package com.gardeno.android.app.place.products;

import androidx.lifecycle.ViewModel;

public abstract class ProductsModule {
  public abstract ProductsFragment contributeProductsFragment$gardeno_prodRelease();

  public abstract ViewModel bindProductsViewModel$gardeno_prodRelease(ProductsViewModel viewModel);
}
