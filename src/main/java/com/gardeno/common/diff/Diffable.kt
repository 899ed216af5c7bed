/*
 * Declares an item's identity, of any type or null, and an Int hash of its content.
 */
package com.gardeno.common.diff

interface Diffable {
    val id: Any?

    val contentHash: Int
}
