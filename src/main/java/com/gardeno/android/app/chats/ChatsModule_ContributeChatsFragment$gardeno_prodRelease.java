package com.gardeno.android.app.chats;

import dagger.android.AndroidInjector;

/**
 * Cannot be instantiated. Ties the ChatsFragment subcomponent builder to the fragment's
 * AndroidInjector.Factory.
 */
public abstract class ChatsModule_ContributeChatsFragment$gardeno_prodRelease {
  private ChatsModule_ContributeChatsFragment$gardeno_prodRelease() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ChatsFragmentSubcomponent.Builder builder);

  /**
   * Subcomponent that injects one ChatsFragment.
   */
  public interface ChatsFragmentSubcomponent extends AndroidInjector<ChatsFragment> {
    abstract class Builder extends AndroidInjector.Builder<ChatsFragment> {}
  }
}
