/*
 * Binds CardFragmentSubcomponent.Builder as the AndroidInjector.Factory for CardFragment, and the
 * subcomponent injects that fragment; the private constructor stops the holder class from being
 * instantiated or subclassed outside itself.
 */
package com.gardeno.android.app.offer.cards.card;

import dagger.android.AndroidInjector;

public abstract class CardModule_ContributeCardFragment$gardeno_prodRelease {
    private CardModule_ContributeCardFragment$gardeno_prodRelease() {}

    abstract AndroidInjector.Factory<?>
            bindAndroidInjectorFactory(
                    CardFragmentSubcomponent.Builder builder
            );

    public interface CardFragmentSubcomponent extends AndroidInjector<CardFragment> {
        abstract class Builder extends AndroidInjector.Builder<CardFragment> {}
    }
}
