/*
 * Holds one order row: its title, a count and whether it is an addon.
 */
package com.gardeno.android.app.order

data class OrderListItem(val title: String, val count: Int, val isAddon: Boolean)
