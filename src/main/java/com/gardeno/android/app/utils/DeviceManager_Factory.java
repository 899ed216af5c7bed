/*
 * Dagger factory that builds a DeviceManager from the Application the provider supplies; each
 * get() creates a new instance.
 */
package com.gardeno.android.app.utils;

import dagger.internal.Factory;

import android.app.Application;

import javax.inject.Provider;

public final class DeviceManager_Factory implements Factory<DeviceManager> {
  /**
   * The Application is requested from this provider on every get().
   */
  private final Provider<Application> appProvider;

  public DeviceManager_Factory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public DeviceManager get() {
    return newDeviceManager(appProvider.get());
  }

  public static DeviceManager_Factory create(Provider<Application> appProvider) {
    return new DeviceManager_Factory(appProvider);
  }

  public static DeviceManager newDeviceManager(Application app) {
    return new DeviceManager(app);
  }
}
