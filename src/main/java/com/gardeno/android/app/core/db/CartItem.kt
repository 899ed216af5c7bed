/*
 * Cart entry holding a product quantity for a place and group, with an optional parent uuid.
 */
package com.gardeno.android.app.core.db

data class CartItem(
        val uuid: String,
        val parentUuid: String?,
        val placeId: Long,
        val productId: Long,
        val groupId: Long,
        val quantity: Int
)
