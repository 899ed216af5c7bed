/*
 * Serves Router as a Factory. get() calls the static proxy with the stored module, and that proxy
 * checks the module's Cicerone router for null before returning it.
 */
package com.gardeno.android.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.terrakok.cicerone.Router;

public final class NavigationModule_ProvideRouter$gardeno_prodReleaseFactory implements Factory<Router> {
  private final NavigationModule module;

  public NavigationModule_ProvideRouter$gardeno_prodReleaseFactory(NavigationModule module) {
    this.module = module;
  }

  @Override
  public Router get() {
    return proxyProvideRouter$gardeno_prodRelease(module);
  }

  public static NavigationModule_ProvideRouter$gardeno_prodReleaseFactory create(NavigationModule module) {
    return new NavigationModule_ProvideRouter$gardeno_prodReleaseFactory(module);
  }

  public static Router proxyProvideRouter$gardeno_prodRelease(NavigationModule instance) {
    // A null router fails here with the message rather than reaching screens that navigate.
    return Preconditions.checkNotNull(instance.provideRouter$gardeno_prodRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
