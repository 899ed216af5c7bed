/*
 * Holds a stamp's position, optional transaction, enabled flag, required drawable and string
 * resource ids, creation time and count.
 */
package com.gardeno.android.app.offer.cards.card

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class CardStamp (
    val position: Int,
    val transaction: String?,
    val isEnabled: Boolean,
    @DrawableRes
    val iconRes: Int,
    @StringRes
    val textRes: Int,
    val createTime: Long,
    val count: Int
)
