/*
 * Holds one place's opening hours as nullable text per weekday, keyed by placeId.
 */
package com.gardeno.android.app.core.db

data class OpeningHours(
    val placeId: Long,
    val mon: String?,
    val tue: String?,
    val wed: String?,
    val thu: String?,
    val fri: String?,
    val sat: String?,
    val sun: String?
)
