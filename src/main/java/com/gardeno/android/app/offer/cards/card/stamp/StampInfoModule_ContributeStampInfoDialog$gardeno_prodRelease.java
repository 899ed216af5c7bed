/*
 * Supplies the AndroidInjector.Factory for StampInfoDFragment through a subcomponent, whose
 * Builder serves as that factory.
 */
package com.gardeno.android.app.offer.cards.card.stamp;

import dagger.android.AndroidInjector;

public abstract class StampInfoModule_ContributeStampInfoDialog$gardeno_prodRelease {
  private StampInfoModule_ContributeStampInfoDialog$gardeno_prodRelease() {}

  /**
   * The subcomponent's Builder becomes the factory used to inject the dialog.
   */
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(StampInfoDFragmentSubcomponent.Builder builder);

  public interface StampInfoDFragmentSubcomponent extends AndroidInjector<StampInfoDFragment> {
    abstract class Builder extends AndroidInjector.Builder<StampInfoDFragment> {}
  }
}
