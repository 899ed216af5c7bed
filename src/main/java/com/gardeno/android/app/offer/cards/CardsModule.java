/*
 * Declares a fragment contribution for CardsFragment and binds CardsViewModel as a ViewModel.
 */
package com.gardeno.android.app.offer.cards;

import androidx.lifecycle.ViewModel;

public abstract class CardsModule {
    public abstract CardsFragment contributeCardsFragment$gardeno_prodRelease();

    public abstract ViewModel bindCardsViewModel$gardeno_prodRelease(CardsViewModel vm);
}
