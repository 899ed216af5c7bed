/*
 * Company record tied to a category by id, with optional name, logo, country and currency, plus an
 * active flag.
 */
package com.gardeno.android.app.core.db

data class Company(
        val id: Long,
        val categoryId: Long,
        val name: String?,
        val logo: String?,
        val country: String?,
        val currency: String?,
        val isActive: Boolean
)
