/*
 * Bundles an action label with an optional description and an optional drawable resource id for
 * its icon.
 */
package com.gardeno.android.app.model

import androidx.annotation.DrawableRes
import com.gardeno.common.ResourceString

data class ActionState (
    val action: ResourceString,
    val description: ResourceString?,
    @DrawableRes
    val iconRes: Int?
)
