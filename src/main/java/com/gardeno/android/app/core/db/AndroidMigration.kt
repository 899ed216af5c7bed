/*
 * Room migration between two schema versions that also keeps the Application so subclasses can
 * reach it.
 */
package com.gardeno.android.app.core.db

import android.app.Application

import androidx.room.migration.Migration

abstract class AndroidMigration(
        startVersion: Int,
        endVersion: Int,
        private val application: Application
) : Migration(startVersion, endVersion) {

    fun <T : Application> getApplication(): T {
        // The cast is unchecked, so a wrong T fails only where the caller uses the result.
        @Suppress("UNCHECKED_CAST")
        return application as T
    }
}
