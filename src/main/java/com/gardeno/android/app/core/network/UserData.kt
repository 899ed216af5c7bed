/*
 * Pairs an optional user with the token read from JSON key access_token.
 */
package com.gardeno.android.app.core.network

import com.google.gson.annotations.SerializedName

data class UserData(var user: User?, @SerializedName("access_token") var accessToken: String?) {
}
