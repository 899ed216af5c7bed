/*
 * Immutable category record pairing a numeric id with a name.
 */
package com.gardeno.android.app.core.db

data class Category(
        val id: Long,
        val name: String
)
