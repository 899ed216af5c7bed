/*
 * Holds an offer record whose type is a raw string. The nested Type enum maps that string to a
 * constant and back. The key for SIMPLE is "stampcard" rather than the constant's own name.
 */
package com.gardeno.android.app.core.db

import java.util.Locale

data class Offer(
        val id: Long,

        val companyId: Long,
        val title: String?,
        val description: String?,
        val promo: Image?,
        val tags: String?,

        val type: String,
        val price: String?,
        val stampsCount: Int,
        val dateExpiry: Long,
        val repeatsCount: Int,
        val isActive: Boolean,
        val distance: Int) {
    enum class Type {
        SIMPLE,
        COUPON,
        PREPAID,
        PLASTIC;

        companion object {
            private val enumMap: Map<String, Type> = mapOf(
                    "stampcard" to SIMPLE,
                    "coupon" to COUPON,
                    "prepaid" to PREPAID,
                    "plastic" to PLASTIC)

            @JvmStatic
            fun fromString(v: String?): Type? {
                return v?.let {
                    enumMap[v] ?: enumMap[v.toLowerCase(Locale.US)]
                    ?: try {
                        // Handles names that are not map keys, e.g. "SIMPLE": neither "SIMPLE" nor
                        // "simple" is a key, so valueOf gives SIMPLE; any other unknown string
                        // ends as null.
                        valueOf(v)
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                }
            }

            @JvmStatic
            fun toString(type: Type?): String? {
                return type?.let { t -> enumMap.entries.firstOrNull { t == it.value }?.key }
            }
        }
    }
}
