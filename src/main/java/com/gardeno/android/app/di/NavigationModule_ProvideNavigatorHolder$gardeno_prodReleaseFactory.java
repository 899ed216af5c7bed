/*
 * Serves NavigatorHolder as a Factory. get() delegates to the static proxy, which asks the module
 * for its holder and rejects null. Because the module keeps one Cicerone, every get() draws from
 * that same Cicerone.
 */
package com.gardeno.android.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.terrakok.cicerone.NavigatorHolder;

public final class NavigationModule_ProvideNavigatorHolder$gardeno_prodReleaseFactory implements Factory<NavigatorHolder> {
  private final NavigationModule module;

  public NavigationModule_ProvideNavigatorHolder$gardeno_prodReleaseFactory(
      NavigationModule module) {
    this.module = module;
  }

  @Override
  public NavigatorHolder get() {
    return proxyProvideNavigatorHolder$gardeno_prodRelease(module);
  }

  public static NavigationModule_ProvideNavigatorHolder$gardeno_prodReleaseFactory create(NavigationModule module) {
    return new NavigationModule_ProvideNavigatorHolder$gardeno_prodReleaseFactory(module);
  }

  public static NavigatorHolder proxyProvideNavigatorHolder$gardeno_prodRelease(
      NavigationModule instance) {
    // A null holder throws a NullPointerException with this message instead of being injected.
    return Preconditions.checkNotNull(instance.provideNavigatorHolder$gardeno_prodRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
