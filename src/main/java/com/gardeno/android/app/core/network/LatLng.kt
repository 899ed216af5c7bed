package com.gardeno.android.app.core.network

/**
 * Coarse user position from /users/location; both coordinates come as strings and may be absent.
 */
data class LatLng(var lat: String?, var lng: String?)
