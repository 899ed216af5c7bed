package com.gardeno.android.app.settings;

import dagger.android.AndroidInjector;

/**
 * Binds the SettingsFragment subcomponent builder as the injector factory for SettingsFragment.
 * It is never instantiated.
 */
public abstract class SettingsModule_ContributeSettingsFragment$gardeno_prodRelease {
  private SettingsModule_ContributeSettingsFragment$gardeno_prodRelease() {
  }

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SettingsFragmentSubcomponent.Builder builder);

  public interface SettingsFragmentSubcomponent extends AndroidInjector<SettingsFragment> {
    abstract class Builder extends AndroidInjector.Builder<SettingsFragment> {
    }
  }
}
