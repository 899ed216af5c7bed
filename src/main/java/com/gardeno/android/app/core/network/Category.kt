package com.gardeno.android.app.core.network

/**
 * A merchant's pre-order category from /merchants/{mid}/preorder/categories.
 */
data class Category(var id: Long, var merchantId: Long, var name: String?)
