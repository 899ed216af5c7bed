/*
 * Snackbar content: message text, an optional action label, and whether it stays indefinitely.
 */
package com.gardeno.common

data class SnackbarMessage @JvmOverloads constructor(
        val message: ResourceString,
        val action: ResourceString? = null,
        val indefiniteDuration: Boolean = false)
