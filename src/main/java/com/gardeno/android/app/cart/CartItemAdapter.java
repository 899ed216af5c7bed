/*
 * Lists cart items by handing each item's view to the supplied adapter delegates, while the
 * superclass diffs every new list against the current one with a DiffCallback. A single shared
 * Object, also reachable through Companion, serves as an update payload compared by identity.
 */
package com.gardeno.android.app.cart;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter;
import com.gardeno.common.diff.DiffCallback;

import java.util.Arrays;
import java.util.List;

/**
 * Adapter providing the list of [ICartItem]s, built from the given adapter delegates.
 */
public final class CartItemAdapter extends AsyncListDifferDelegationAdapter<ICartItem> {
	static final Object PAYLOAD_CURRENCY_CHANGED = new Object();

	public static final Companion Companion = new Companion();



	public CartItemAdapter(AdapterDelegate<List<ICartItem>>... delegates) {
		// Passes a copy of the varargs array, so later changes to the caller's array do not reach
		// the adapter.
		super(new DiffCallback(), Arrays.copyOf(delegates, delegates.length));
	}




	public static final class Companion {
		private Companion() {}

		public final Object getPAYLOAD_CURRENCY_CHANGED$gardeno_prodRelease() {
			return PAYLOAD_CURRENCY_CHANGED;
		}
	}
}
