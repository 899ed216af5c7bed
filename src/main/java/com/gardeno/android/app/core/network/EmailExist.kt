package com.gardeno.android.app.core.network

/**
 * Answer of /users/exist/{email}: whether an account uses the e-mail.
 */
data class EmailExist(var isExist: Boolean)
