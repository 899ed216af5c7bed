/*
 * Abstract declarations that bind CardViewModel as a ViewModel and yield a CardFragment.
 */
package com.gardeno.android.app.offer.cards.card;

import androidx.lifecycle.ViewModel;

public abstract class CardModule {

    abstract public ViewModel bindCardViewModel$gardeno_prodRelease(
            CardViewModel viewModel
    );

    abstract public CardFragment contributeCardFragment$gardeno_prodRelease();
}
