/*
 * Declares a subcomponent interface that injects CategoryProductsFragment, with a builder
 * extending AndroidInjector.Builder, and an abstract method that turns that builder into an
 * AndroidInjector.Factory; the private constructor blocks instances.
 */
package com.gardeno.android.app.place;

import dagger.android.AndroidInjector;

public abstract class CategoryModule_ContributeCategoryProductsFragment$gardeno_prodRelease {

    public interface CategoryProductsFragmentSubcomponent extends AndroidInjector<CategoryProductsFragment> {

        abstract class Builder extends AndroidInjector.Builder<CategoryProductsFragment> {
        }
    }

    private CategoryModule_ContributeCategoryProductsFragment$gardeno_prodRelease() {
    }

    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CategoryProductsFragmentSubcomponent.Builder builder);
}
