/*
 * Binds a subcomponent builder as the AndroidInjector factory for MessagesFragment, so each
 * fragment gets its injector from the nested Builder; the private constructor stops the holder
 * from being instantiated.
 */
package com.gardeno.android.app.chats.messages;

import dagger.android.AndroidInjector;

public abstract class MessagesModule_ContributeMessagesFragment$gardeno_prodRelease {
  private MessagesModule_ContributeMessagesFragment$gardeno_prodRelease() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MessagesFragmentSubcomponent.Builder builder);

  public interface MessagesFragmentSubcomponent extends AndroidInjector<MessagesFragment> {
    abstract class Builder extends AndroidInjector.Builder<MessagesFragment> {}
  }
}
