/*
 * Declares the LaunchActivity injector subcomponent and maps its builder to a factory; the holder
 * cannot be instantiated from outside.
 */
package com.gardeno.android.app.di;

import dagger.android.AndroidInjector;

import com.gardeno.android.app.launch.LaunchActivity;

public abstract class ActivityBindingModule_ContributeLaunchActivity {
  private ActivityBindingModule_ContributeLaunchActivity() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LaunchActivitySubcomponent.Builder builder);

  /**
   * Injects only LaunchActivity; create seeds the builder with that activity instance and then
   * builds.
   */
  public interface LaunchActivitySubcomponent extends AndroidInjector<LaunchActivity> {
    abstract class Builder extends AndroidInjector.Builder<LaunchActivity> {}
  }
}
