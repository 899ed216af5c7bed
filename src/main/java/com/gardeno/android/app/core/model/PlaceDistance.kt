/*
 * Pairs a place id with an integer distance as an immutable value.
 */
package com.gardeno.android.app.core.model

data class PlaceDistance(val placeId: Long, val distance: Int)
