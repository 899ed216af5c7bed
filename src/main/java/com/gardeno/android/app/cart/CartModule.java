package com.gardeno.android.app.cart;

import androidx.lifecycle.ViewModel;

/**
 * Binds the dependencies needed to create the Cart feature.
 */
public abstract class CartModule {





	/**
	 * Provides the [CartViewModel]
	 * 
	 * @param viewModel An instance of the [CartViewModel]
	 * @return The [ViewModel] class associated with the "cart" feature
	 */
	public abstract ViewModel bindCartViewModel$gardeno_prodRelease(CartViewModel viewModel);





	/**
	 * Provide the [CartFragment]
	 *
	 * @return A component [CartFragment] needed to create the Cart feature using this module
	 */
	public abstract CartFragment contributeCartFragment$gardeno_prodRelease();
}
