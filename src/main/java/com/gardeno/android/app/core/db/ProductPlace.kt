/*
 * Room link row pairing a product with a place; the id pair is unique.
 */
package com.gardeno.android.app.core.db

import androidx.room.Entity

@Entity(primaryKeys = ["productId", "placeId"])
data class ProductPlace(
    val productId: Long,
    val placeId: Long
)
