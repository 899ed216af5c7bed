/*
 * Syncs companies by giving BaseSyncRepository the companies DAO, the SyncCompany model class, a
 * conversion into Company rows and the preference tag "companies".
 */
package com.gardeno.android.app.sync

import com.gardeno.android.app.core.db.Company
import com.gardeno.android.app.core.db.GardeNoDb
import com.gardeno.android.app.core.network.SyncCompany
import com.gardeno.android.app.core.pref.SyncPreferences
import com.gardeno.synchronization.BaseSyncRepository
import com.gardeno.synchronization.SyncApiProvider
import java.util.Locale

internal class CompaniesSyncRepository(
    apiProvider: SyncApiProvider, gardeNoDb: GardeNoDb,
    syncPrefs: SyncPreferences
) : BaseSyncRepository<SyncCompany, Company>(
    apiProvider, gardeNoDb.companiesDao(), syncPrefs
) {
    override fun getModelClass(): Class<SyncCompany> = SyncCompany::class.java

    override fun transform(model: SyncCompany) = with(model) {
        // A null category becomes 0 and a blank name or logo becomes null. Country is upper-cased
        // with Locale.US, so "de" is stored as "DE" on any device locale.
        Company(
            id, categoryId ?: 0, name?.takeIf { it.isNotBlank() },
            logo?.takeIf { it.isNotBlank() }, country?.uppercase(Locale.US), currency,
            isActive
        )
    }

    override fun getPrefTag() = "companies"
}
