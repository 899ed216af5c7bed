package com.gardeno.android.app.core.model

import com.gardeno.android.app.core.db.Image

/** A cart item with full product details. */
data class CartDetailProduct(
    val id: Long,
    val title: String?,
    val description: String?,
    val promo: Image,
    val price: String?,
    val currency: String?,
    val quantity: Int,
    val addons: List<ProductAddon> = emptyList(),
)
