/*
 * Immutable header addon whose title is a ResourceString rather than plain text.
 */
package com.gardeno.android.app.product

import com.gardeno.common.ResourceString

data class HeaderAddonVO(override val id:Long, val title: ResourceString) : IAddon {

	override val contentHash: Int = hashCode()
}
