/*
 * Registers GiftPrepaidViewModel in the class-keyed map of view models so the injected factory can
 * build it, and gives GiftPrepaidDFragment an injector of its own.
 */
package com.gardeno.android.app.offer.cards.giftprepaid;

import androidx.lifecycle.ViewModel;

import com.gardeno.android.app.di.ViewModelKey;

import dagger.Binds;
import dagger.Module;
import dagger.android.ContributesAndroidInjector;
import dagger.multibindings.IntoMap;

@Module
public abstract class GiftPrepaidModule {

    @Binds
    @IntoMap
    @ViewModelKey(GiftPrepaidViewModel.class)
    public abstract ViewModel bindUserSelectionViewModel$gardeno_prodRelease(GiftPrepaidViewModel viewModel);

    @ContributesAndroidInjector
    public abstract GiftPrepaidDFragment contributeUserSelectionDialog$gardeno_prodRelease();
}
