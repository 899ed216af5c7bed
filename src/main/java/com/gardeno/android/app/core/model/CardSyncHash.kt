package com.gardeno.android.app.core.model

/** Card id paired with its sync hash. */
data class CardSyncHash(
    val id: Long?,
    val syncHash: String,
)
