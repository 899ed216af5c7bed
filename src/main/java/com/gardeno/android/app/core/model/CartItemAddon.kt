package com.gardeno.android.app.core.model

/** An addon selected for a cart item. */
data class CartItemAddon(
    val uuid: String,
    val parentUuid: String?,
    val productId: Long,
    val groupId: Long,
    val quantity: Int,
    val title: String?,
    val price: String?,
)
