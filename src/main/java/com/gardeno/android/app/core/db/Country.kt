/*
 * Country record pairing a code with its name and currency.
 */
package com.gardeno.android.app.core.db

data class Country(
        val code: String,
        val name: String,
        val currency: String
)
