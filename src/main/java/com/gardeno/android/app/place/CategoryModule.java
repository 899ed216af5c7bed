/*
 * Declares, without bodies, a contributor for the category products fragment and a method that
 * takes and returns a ProductsViewModel.
 */
package com.gardeno.android.app.place;

import com.gardeno.android.app.place.products.ProductsViewModel;

public abstract class CategoryModule {
    public abstract CategoryProductsFragment contributeCategoryProductsFragment$gardeno_prodRelease();

    public abstract ProductsViewModel bindProductsViewModel$gardeno_prodRelease(ProductsViewModel productsViewModel);
}
