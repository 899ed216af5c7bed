/*
 * Quantity-counted addon with a price, where adding and removing are both enabled by default.
 */
package com.gardeno.android.app.product

data class QuantityAddonVO(override val id:Long,
                           val title: String,
                           val price: Double,
                           val quantity: Int,
                           val isAddEnabled: Boolean = true,
                           val isRemoveEnabled: Boolean = true) : IAddon {

	/**
	 * Set once from the data-class hashCode over all six constructor values, so equal contents
	 * give equal hashes.
	 */
	override val contentHash: Int = hashCode()
}
