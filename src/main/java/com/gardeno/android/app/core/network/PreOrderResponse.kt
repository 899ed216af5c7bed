/*
 * Response pairing a pre-order with an optional payment action; either may be null.
 */
package com.gardeno.android.app.core.network

data class PreOrderResponse(
        var order: PreOrder?,
        var action: PreOrderAction?
)
