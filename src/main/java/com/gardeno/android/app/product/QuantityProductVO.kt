/*
 * Quantity-counted product with a description, where adding is enabled and removing is disabled by
 * default.
 */
package com.gardeno.android.app.product

data class QuantityProductVO(override val id: Long,
                           val title: String,
                           val description: String,
                           val quantity: Int,
                           val isAddEnabled: Boolean = true,
                           val isRemoveEnabled: Boolean = false) : IAddon {

	/**
	 * Fixed when the object is built; changing a value goes through copy(), which builds a new
	 * object and recomputes it.
	 */
	override val contentHash: Int = hashCode()
}
