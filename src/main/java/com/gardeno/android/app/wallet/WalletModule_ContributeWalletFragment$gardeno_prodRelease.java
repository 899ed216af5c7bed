/*
 * Declares an injector subcomponent for WalletFragment along with its builder, plus an abstract
 * method exposing that builder as an AndroidInjector factory. The private constructor blocks
 * subclasses outside this class.
 */
package com.gardeno.android.app.wallet;

import dagger.android.AndroidInjector;

public abstract class WalletModule_ContributeWalletFragment$gardeno_prodRelease {
  private WalletModule_ContributeWalletFragment$gardeno_prodRelease() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WalletFragmentSubcomponent.Builder builder);

  public interface WalletFragmentSubcomponent extends AndroidInjector<WalletFragment> {
    abstract class Builder extends AndroidInjector.Builder<WalletFragment> { }
  }
}
