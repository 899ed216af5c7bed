/*
 * Addon with its count; Serializable because it travels inside PreOrderItem lists.
 */
package com.gardeno.android.app.core.network

import java.io.Serializable

data class PreOrderItemAddon(
        val id: String,
        val count: String
): Serializable
