/*
 * Pairs a SyncCard with an Action; both are nullable, so callers must check each.
 */
package com.gardeno.android.app.core.network

data class PrepaidCard(
        var card: SyncCard?,
        var action: Action?
)
