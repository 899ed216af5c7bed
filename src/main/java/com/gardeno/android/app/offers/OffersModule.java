/*
 * Dagger module for the offers screen. It binds OffersViewModel into the ViewModel multibinding
 * map under its class, and it asks dagger-android to create an injector subcomponent for
 * OffersFragment.
 */
package com.gardeno.android.app.offers;

import androidx.lifecycle.ViewModel;

import com.gardeno.android.app.di.ViewModelKey;

import dagger.Binds;
import dagger.Module;
import dagger.android.ContributesAndroidInjector;
import dagger.multibindings.IntoMap;

@Module
public abstract class OffersModule {
  @Binds
  @IntoMap
  @ViewModelKey(OffersViewModel.class)
  public abstract ViewModel bindOffersViewModel$gardeno_prodRelease(OffersViewModel offersViewModel);

  @ContributesAndroidInjector
  public abstract OffersFragment contributeOffersFragment$gardeno_prodRelease();
}
