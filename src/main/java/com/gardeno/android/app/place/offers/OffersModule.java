/*
 * Declares the OffersFragment contribution and binds OffersViewModel as a ViewModel; both are
 * abstract declarations.
 */
package com.gardeno.android.app.place.offers;

import androidx.lifecycle.ViewModel;

public abstract class OffersModule {
    public abstract OffersFragment contributeOffersFragment$gardeno_prodRelease();

    public abstract ViewModel bindOffersViewModel$gardeno_prodRelease(OffersViewModel viewModel);
}
