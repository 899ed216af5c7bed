/*
 * Fills the injected fields of a CategoryProductsFragment from two providers: a child fragment
 * injector handed to DaggerFragment_MembersInjector and a ViewModelProvider.Factory written
 * straight into the fragment's viewModelFactory field. The constructor and create only store the
 * providers, and each injectMembers call asks both providers for a value.
 */
package com.gardeno.android.app.place;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

public final class CategoryProductsFragment_MembersInjector implements MembersInjector<CategoryProductsFragment> {
    private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public CategoryProductsFragment_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.childFragmentInjectorProvider = childFragmentInjectorProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<CategoryProductsFragment> create(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new CategoryProductsFragment_MembersInjector(childFragmentInjectorProvider, viewModelFactoryProvider);
    }

    /**
     * Assigns the field directly, so unlike the fragment's setter it does no null check.
     */
    public static void injectViewModelFactory(CategoryProductsFragment categoryProductsFragment, ViewModelProvider.Factory factory) {
        categoryProductsFragment.viewModelFactory = factory;
    }

    /**
     * Has to run before the fragment's onCreate, which reads viewModelFactory and throws if it is
     * still unset.
     */
    public void injectMembers(CategoryProductsFragment categoryProductsFragment) {
        DaggerFragment_MembersInjector.injectChildFragmentInjector(categoryProductsFragment, (DispatchingAndroidInjector) this.childFragmentInjectorProvider.get());
        injectViewModelFactory(categoryProductsFragment, (ViewModelProvider.Factory) this.viewModelFactoryProvider.get());
    }
}
