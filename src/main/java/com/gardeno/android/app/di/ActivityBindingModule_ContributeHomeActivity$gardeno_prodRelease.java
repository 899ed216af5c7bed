/*
 * Declares the HomeActivity injector subcomponent under the same suffixed name that
 * contributeHomeActivity$gardeno_prodRelease carries in ActivityBindingModule.
 */
package com.gardeno.android.app.di;

import dagger.android.AndroidInjector;

import com.gardeno.android.app.home.HomeActivity;

public abstract class ActivityBindingModule_ContributeHomeActivity$gardeno_prodRelease {
  private ActivityBindingModule_ContributeHomeActivity$gardeno_prodRelease() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(HomeActivitySubcomponent.Builder builder);

  public interface HomeActivitySubcomponent extends AndroidInjector<HomeActivity> {
    /**
     * Adds nothing of its own; seedInstance, build and create are inherited from
     * AndroidInjector.Builder.
     */
    abstract class Builder extends AndroidInjector.Builder<HomeActivity> {}
  }
}
