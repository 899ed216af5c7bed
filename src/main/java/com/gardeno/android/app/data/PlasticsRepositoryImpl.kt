/*
 * Manages Plastic rows through the plastics DAO. Each write runs on the disk executor and posts an
 * Either to a new LiveData. When the session is not in guest mode, a successful change also
 * requests an upload sync. Deleting only flags the row outside guest mode, so the sync can carry
 * it, but removes it outright in guest mode. Reads hand back the DAO's LiveData directly.
 */
package com.gardeno.android.app.data

import android.database.sqlite.SQLiteConstraintException
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.gardeno.android.app.core.db.Plastic
import com.gardeno.android.app.core.db.GardeNoDb
import com.gardeno.android.app.core.model.WalletPlastic
import com.gardeno.android.app.core.pref.Session
import com.gardeno.android.app.domain.repository.PlasticsRepository
import com.gardeno.android.app.sync.SyncUtils
import com.gardeno.android.app.utils.toFailure
import com.gardeno.common.Either
import com.gardeno.common.Failure
import com.gardeno.util.AppExecutors

internal class PlasticsRepositoryImpl(
    private val database: GardeNoDb,
    private val executorProvider: AppExecutors,
    private val session: Session
) : PlasticsRepository {
    override fun addPlastic(plastic: Plastic): LiveData<Either<Failure, Plastic>> =
        MutableLiveData<Either<Failure, Plastic>>().also { out ->
            executorProvider.diskIO().execute {
                try {
                    // An insert row id of -1 is turned into a constraint exception, so the catch
                    // below reports it as a Left.
                    if (database.plasticsDao().insert(plastic) == -1L) {
                        throw SQLiteConstraintException(
                            "Can't insert row to table `plastics`, it already contains row with key `${plastic.syncHash}`"
                        )
                    }

                    // Guest sessions keep changes local and never request a sync.
                    if (!session.isGuestMode()) {
                        SyncUtils.requestUploadSync()
                    }

                    out.postValue(Either.right(plastic))
                } catch (e: Exception) {
                    out.postValue(Either.left(e.toFailure()))
                }
            }
        }

    override fun updatePlastic(plastic: Plastic): LiveData<Either<Failure, Plastic>> =
        MutableLiveData<Either<Failure, Plastic>>().apply {
            executorProvider.diskIO().execute {
                try {
                    // Sync is requested only when at least one row changed, but Right is posted
                    // even when none did.
                    if (database.plasticsDao().update(plastic) > 0) {
                        if (!session.isGuestMode()) {
                            SyncUtils.requestUploadSync()
                        }
                    }

                    postValue(Either.right(plastic))
                } catch (e: Exception) {
                    postValue(Either.left(e.toFailure()))
                }
            }
        }

    override fun deletePlastic(syncHash: String): LiveData<Either<Failure, Unit>> =
        MutableLiveData<Either<Failure, Unit>>().apply {
            executorProvider.diskIO().execute {
                try {
                    // An unknown syncHash does nothing and still posts Right.
                    database.plasticsDao().getPlastic(syncHash)?.run {
                        if (!session.isGuestMode()) {
                            // Mark the plastic as deleted and let the upload sync carry the change
                            database.plasticsDao().update(
                                copy(
                                    isDeleted = true
                                )
                            )

                            SyncUtils.requestUploadSync()
                        } else {
                            // With no sync in guest mode, the row is dropped at once.
                            database.plasticsDao().delete(this)
                        }
                    }

                    postValue(Either.right(Unit))
                } catch (e: Exception) {
                    postValue(Either.left(e.toFailure()))
                }
            }
        }

    override fun loadPlastic(syncHash: String): LiveData<Plastic> =
        database.plasticsDao().loadPlastic(syncHash)

    override fun loadItems(type: Int): LiveData<List<WalletPlastic>> =
        database.plasticsDao().loadPlastics()

    /**
     * The query string is passed straight to the DAO's filtered load.
     */
    override fun loadQueriedItems(type: Int, query: String): LiveData<List<WalletPlastic>> =
        database.plasticsDao().loadPlastics(query)

    override fun loadCategorizedItems(
        type: Int,
        categoryIds: Set<Long>
    ): LiveData<List<WalletPlastic>> =
        database.plasticsDao().loadPlastics()

    override fun loadItems(isoCountry: String): LiveData<List<WalletPlastic>> =
        database.plasticsDao().loadPlastics()

    override fun loadQueriedItems(isoCountry: String, query: String): LiveData<List<WalletPlastic>> =
        database.plasticsDao().loadPlastics(query)

    override fun loadCategorizedItems(
        isoCountry: String,
        categoryIds: Set<Long>
    ): LiveData<List<WalletPlastic>> =
        database.plasticsDao().loadPlastics()
}
