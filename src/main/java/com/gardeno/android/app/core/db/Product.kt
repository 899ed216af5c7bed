/*
 * Immutable product record with optional parent and group links, category and company ids, display
 * text, promo image and textual price.
 */
package com.gardeno.android.app.core.db

import androidx.room.PrimaryKey

data class Product(
    @PrimaryKey
    val id: Long,
    val parentId: Long? = null,
    val groupId: Long?,
    val isGroup: Boolean,
    val categoryId: Long,
    val companyId: Long,
    val title: String,
    val description: String?,
    val promo: Image?,
    val price: String,
    val isActive: Boolean
)
