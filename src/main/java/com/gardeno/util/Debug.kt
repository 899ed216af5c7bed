package com.gardeno.util

/**
 * Kotlin form of DebugLog.debug.
 */
fun debug(tag: String, message: String) = DebugLog.debug(tag, message)
