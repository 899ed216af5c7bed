/*
 * Requires every implementing type to expose its Diffable id as a Long.
 */
package com.gardeno.android.app.product

import com.gardeno.common.diff.Diffable

interface IAddon : Diffable {
    override val id: Long
}
