/*
 * Describes a product addon or addon group. JvmOverloads lets Java callers omit quantity, which
 * then defaults to zero.
 */
package com.gardeno.android.app.core.model

data class ProductAddon @JvmOverloads constructor(val id: Long,
                        val groupId: Long?,
                        val isGroup: Boolean,
                        val title: String?,
                        val description: String?,
                        val price: String?,
                        val quantity: Int = 0)
