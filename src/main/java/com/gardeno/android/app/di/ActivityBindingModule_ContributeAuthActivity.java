/*
 * Declares the injector subcomponent for AuthActivity and a binding hook that exposes its builder
 * as an AndroidInjector.Factory.
 */
package com.gardeno.android.app.di;

import dagger.android.AndroidInjector;

import com.gardeno.android.app.auth.AuthActivity;

public abstract class ActivityBindingModule_ContributeAuthActivity {
  private ActivityBindingModule_ContributeAuthActivity() {}

  /**
   * Takes the builder directly, because AndroidInjector.Builder implements
   * AndroidInjector.Factory.
   */
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AuthActivitySubcomponent.Builder builder);

  public interface AuthActivitySubcomponent extends AndroidInjector<AuthActivity> {
    abstract class Builder extends AndroidInjector.Builder<AuthActivity> {}
  }
}
