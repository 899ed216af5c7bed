/*
 * Wires up the fragment's injector: it declares a subcomponent for GiftPrepaidDFragment and puts
 * that subcomponent's builder into the class-keyed map of injector factories.
 * AndroidSupportInjection looks the builder up there when the fragment calls it in onAttach.
 */
package com.gardeno.android.app.offer.cards.giftprepaid;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents =
        GiftPrepaidModule_ContributeUserSelectionDialog$gardeno_prodRelease
            .GiftPrepaidDFragmentSubcomponent.class
)
public abstract class GiftPrepaidModule_ContributeUserSelectionDialog$gardeno_prodRelease {
  private GiftPrepaidModule_ContributeUserSelectionDialog$gardeno_prodRelease() {}

  /**
   * Keyed by the fragment class, so only one injector factory can be bound for
   * GiftPrepaidDFragment.
   */
  @Binds
  @IntoMap
  @ClassKey(GiftPrepaidDFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      GiftPrepaidDFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface GiftPrepaidDFragmentSubcomponent
      extends AndroidInjector<GiftPrepaidDFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<GiftPrepaidDFragment> {}
  }
}
