/*
 * Immutable addon row tied to the group named by groupId, carrying its price and checked state.
 */
package com.gardeno.android.app.product

data class GroupAddonVO(override val id: Long,
						val groupId:Long,
                        val title: String,
                        val price: Double,
                        val isChecked: Boolean) : IAddon {

	override val contentHash: Int = hashCode()
}
