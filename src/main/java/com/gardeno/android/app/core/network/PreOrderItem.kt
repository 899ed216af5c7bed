/*
 * Ordered item and its addons; Serializable so PreOrder can parcel its item list.
 */
package com.gardeno.android.app.core.network

import java.io.Serializable

data class PreOrderItem(
        val id: String,
        val count: String,
        val addons: List<PreOrderItemAddon>
): Serializable
