/*
 * Groups an optional title, description, drawable icon id and action label, any of which may be
 * null.
 */
package com.gardeno.android.app.model

import androidx.annotation.DrawableRes
import com.gardeno.common.ResourceString

data class EmptyState (
    val title: ResourceString?,
    val description: ResourceString?,
    @DrawableRes
    val iconRes: Int?,
    val action: ResourceString?
)
