/*
 * Holds a user profile that Gson fills from JSON, with the push token and verification flag read
 * from snake_case keys.
 */
package com.gardeno.android.app.core.network

import com.google.gson.annotations.SerializedName

data class User(var id: Long, var email: String?, var avatar: String?, var name: String?,
                var gender: String?, var birthday: String?, var lat: String?, var lng: String?,
                @SerializedName("push_token") var pushToken: String?,
                @SerializedName("is_email_verified") var isVerified: Boolean) {
}
