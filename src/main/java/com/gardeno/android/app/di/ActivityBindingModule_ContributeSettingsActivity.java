/*
 * Declares an injector subcomponent for SettingsActivity and a hook that binds its builder as the
 * factory.
 */
package com.gardeno.android.app.di;

import dagger.android.AndroidInjector;

import com.gardeno.android.app.settings.SettingsActivity;

public abstract class ActivityBindingModule_ContributeSettingsActivity {
  private ActivityBindingModule_ContributeSettingsActivity() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SettingsActivitySubcomponent.Builder builder);

  public interface SettingsActivitySubcomponent extends AndroidInjector<SettingsActivity> {
    /**
     * Making an injector goes through AndroidInjector.Builder.create, which seeds the activity and
     * then builds.
     */
    abstract class Builder extends AndroidInjector.Builder<SettingsActivity> {}
  }
}
