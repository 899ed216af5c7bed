/*
 * Immutable product data (id, title, promo Image and quantity) with no contentHash, unlike the
 * addon types.
 */
package com.gardeno.android.app.product

import com.gardeno.android.app.core.db.Image

data class ProductVO(val id: Long, val title: String, val promo: Image, val quantity: Int)
