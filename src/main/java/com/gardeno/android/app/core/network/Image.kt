package com.gardeno.android.app.core.network

/**
 * An offer's image as /campaigns serves it; color is a hex string such as "FF0000".
 */
data class Image(var url: String?, var width: Int, var height: Int, var color: String?)
