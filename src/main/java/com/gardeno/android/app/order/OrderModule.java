/*
 * Dagger module that binds OrderViewModel as a ViewModel and generates an Android injector for
 * OrderFragment so its fields get injected.
 */
package com.gardeno.android.app.order;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class OrderModule {

    @Binds
    public abstract ViewModel bindOrderViewModel$gardeno_prodRelease(OrderViewModel orderViewModel);

    @ContributesAndroidInjector
    public abstract OrderFragment contributeOrderFragment$gardeno_prodRelease();
}
