/*
 * Abstract declarations that contribute an OfferFragment and bind OfferViewModel under the
 * ViewModel type.
 */
package com.gardeno.android.app.offer;

import androidx.lifecycle.ViewModel;

/**
 * Offer Module.
 */
public abstract class OfferModule {

	public abstract OfferFragment contributeOfferFragment$gardeno_prodRelease();

	public abstract ViewModel bindOfferViewModel$gardeno_prodRelease(OfferViewModel viewModel);

}
