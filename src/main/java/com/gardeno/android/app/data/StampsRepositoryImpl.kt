/*
 * Keeps loyalty cards and stamps in the local database and fetches or verifies stamps through
 * StampsApi, returning each result as LiveData. Every card or stamp read from disk is checked by
 * recomputing its hash with the session salt, and rows whose stored hash differs are dropped.
 * Writes run on the disk executor and report back through a MutableLiveData holding an Either of
 * failure or result. Network responses are mapped into Either, with empty bodies and HTTP errors
 * turned into failures. saveStamps joins the pieces: it creates a missing card from its offer,
 * rejects a repeated transaction, raises the card's stamp count and may request an upload sync.
 */
package com.gardeno.android.app.data

import android.database.sqlite.SQLiteException
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.gardeno.android.app.core.db.Card
import com.gardeno.android.app.core.db.Stamp
import com.gardeno.android.app.core.db.GardeNoDb
import com.gardeno.android.app.core.model.WalletCard
import com.gardeno.android.app.core.network.StampsApi
import com.gardeno.android.app.core.network.SyncStamp
import com.gardeno.android.app.core.pref.Session
import com.gardeno.android.app.domain.entity.StampData
import com.gardeno.android.app.domain.repository.StampsRepository
import com.gardeno.android.app.sync.SyncUtils
import com.gardeno.android.app.utils.toFailure
import com.gardeno.common.ConflictFailure
import com.gardeno.common.EMPTY_BODY_HTTP_ERROR
import com.gardeno.common.Either
import com.gardeno.common.Failure
import com.gardeno.common.IOFailure
import com.gardeno.util.livedata.map
import com.gardeno.util.AppExecutors
import com.gardeno.util.DebugLog
import retrofit2.HttpException

/**
 * Provides access to the stamps data source.
 */
class StampsRepositoryImpl(private val stampsApi: StampsApi, private val database: GardeNoDb,
        private val executorProvider: AppExecutors, private val session: Session) : StampsRepository {

    companion object {

        private const val TAG = "StampsRepository"

        /**
         * Seeded from the clock when the class loads and raised by one on each call, so ids start
         * near the current epoch milliseconds; being in the companion, the counter is shared by
         * every instance.
         */
        private var cardId: Long = System.currentTimeMillis()

        private var stampId: Long = System.currentTimeMillis()

    }

    private fun getNextCardId(): Long = cardId++

    private fun getNextStampId(): Long = stampId++

    private fun loadWalletCards(): LiveData<List<WalletCard>> {
        return database.cardsDao().loadCards()
    }

    private fun loadWalletCategorizedCards(categoryIds: Set<Long>): LiveData<List<WalletCard>> {
        return database.cardsDao().loadCards(categoryIds)
    }

    private fun loadWalletQueriedCards(query: String): LiveData<List<WalletCard>> {
        // Wraps the query in % wildcards, e.g. "cof" becomes "%cof%", the form a SQL LIKE pattern
        // takes for a substring match.
        return database.cardsDao().loadCards("%$query%")
    }

    override fun deleteAllCards(): LiveData<Either<Failure, Unit>> {
        val result = MutableLiveData<Either<Failure, Unit>>()
        executorProvider.diskIO().execute {
            try {
                // Stamps are deleted before cards, and VACUUM then rebuilds the database file to
                // release the freed pages.
                with(database.openHelper.writableDatabase) {
                    execSQL("DELETE FROM stamps")
                    execSQL("DELETE FROM cards")
                    execSQL("VACUUM")
                }
                result.postValue(Either.right(Unit))
            } catch (ex: SQLiteException) {
                ex.printStackTrace()
                result.postValue(Either.left(IOFailure.StorageError))
            }
        }
        return result
    }

    override fun insertCard(card: Card): LiveData<Either<Failure, Card>> {
        val result = MutableLiveData<Either<Failure, Card>>()
        executorProvider.diskIO().execute {
            try {
                // The hash is set before the insert so that the stored row passes the hash check
                // in loadCard and loadIncompleteCards.
                card.hash = card.createHash(session.hashSalt)
                val id = database.cardsDao().insert(card)
                DebugLog.debug(TAG, "insertCard: card - $card, inserted id - $id")
                // A row id that is zero or negative is reported as a storage error instead of the
                // card.
                result.postValue(if (id > 0L) Either.right(card) else Either.left(IOFailure.StorageError))
            } catch (ex: SQLiteException) {
                DebugLog.debug(TAG, "insertCard: can't insert card: $card")
                result.postValue(Either.left(IOFailure.StorageError))
            }
        }
        return result
    }

    override fun loadCard(syncHash: String): LiveData<Card?> {
        return database.cardsDao().loadCard(syncHash).map {
            // A null row compares equal to its null hash and passes through as null; a row whose
            // hash does not match also becomes null, so it looks missing.
            if (it?.hash == it?.createHash(session.hashSalt)) it else null
        }
    }

    /**
     * The type or country argument is unused by all these overloads; each returns either every
     * card, the cards of the given categories, or the cards matching the query.
     */
    override fun loadCategorizedItems(type: Int, categoryIds: Set<Long>): LiveData<List<WalletCard>> {
        return loadWalletCategorizedCards(categoryIds)
    }

    override fun loadCategorizedItems(isoCountry: String, categoryIds: Set<Long>): LiveData<List<WalletCard>> {
        return loadWalletCategorizedCards(categoryIds)
    }

    override fun loadIncompleteCards(id: Long): LiveData<List<Card>> {
        return database.cardsDao().loadIncompleteCards(id).map {
            it.filter { card -> card.hash == card.createHash(session.hashSalt) }
        }
    }

    override fun loadItems(type: Int): LiveData<List<WalletCard>> {
        return loadWalletCards()
    }

    override fun loadItems(isoCountry: String): LiveData<List<WalletCard>> {
        return loadWalletCards()
    }

    override fun loadQueriedItems(type: Int, query: String): LiveData<List<WalletCard>> {
        return loadWalletQueriedCards(query)
    }

    override fun loadQueriedItems(isoCountry: String, query: String): LiveData<List<WalletCard>> {
        return loadWalletQueriedCards(query)
    }

    override fun loadStamp(id: Long): LiveData<Either<Failure, Stamp>> {
        return stampsApi.getStamp(session.userId, id).map {
            if (it.isSuccessful) {
                // A successful response with no body returns early with EMPTY_BODY_HTTP_ERROR
                // instead of a stamp.
                Either.right(it.body()?.toStamp() ?: return@map Either.left(EMPTY_BODY_HTTP_ERROR))
            } else {
                Either.left(HttpException(it).toFailure())
            }
        }
    }

    override fun loadStamps(cardSyncHash: String): LiveData<List<Stamp>> {
        return database.stampsDao().loadStamps(cardSyncHash).map {
            list -> list.filter { it.hash == it.createHash(session.hashSalt) }
        }
    }

    override fun saveStamps(stamps: List<Stamp>): LiveData<Either<Failure, List<Stamp>>> {
        val result = MutableLiveData<Either<Failure, List<Stamp>>>()
        // An empty list is answered at once without using the disk executor.
        if (stamps.isEmpty()) {
            result.postValue(Either.right(emptyList()))
        } else {
            executorProvider.diskIO().execute {
                try {
                    // Only the first stamp is used to find the card, to build a new one and to
                    // check for a duplicate transaction, so the batch is treated as belonging to
                    // one card.
                    var card = database.cardsDao().getCard(stamps.first().cardSyncHash)
                    if (card == null) {
                        // With no offer the card stays null; otherwise it starts at 0 stamps,
                        // takes its stamp limit from the offer and its time from the newest stamp,
                        // or 0.
                        card = database.offersDao().getOffer(stamps.first().offerId)?.let { offer ->
                            Card(
                                    stamps.first().cardId,
                                    stamps.first().cardSyncHash,
                                    stamps.first().offerId,
                                    0,
                                    offer.stampsCount,
                                    stamps.maxBy { it.createTime }?.createTime ?: 0
                            ).apply {
                                hash = this.createHash(session.hashSalt)
                            }
                        }.also {
                            // The insert is skipped when no offer was found.
                            val id = database.cardsDao().insert(it ?: return@also)
                            DebugLog.debug(TAG, "insertStamps: card - $it, hash - ${it.hash}, inserted id - $id")
                        }
                    }

                    if (card == null) {
                        // Reached when neither a stored card nor its offer exists.
                        result.postValue(Either.left(ConflictFailure.Invalid.INSTANCE))
                        return@execute
                    }

                    if (database.stampsDao().getStamp(stamps.first().transaction) != null) {
                        result.postValue(Either.left(ConflictFailure.Duplicate.INSTANCE))
                        return@execute
                    }

                    stamps.forEach { stamp ->
                        stamp.hash = stamp.createHash(session.hashSalt)
                    }

                    // Row ids of -1 count as not inserted; e.g. ids [5, -1, 7] give inserted = 2,
                    // so a card holding 4 stamps goes to 6.
                    val stampIds = database.stampsDao().insert(stamps)
                    val inserted = stampIds.filter { id -> id != -1L }.size
                    DebugLog.debug(TAG, "insertStamps: stamps inserted($inserted), initial size(${stamps.size})")
                    if (inserted > 0) {
                        card = card.copy(stamps = card.stamps + inserted)
                        // The hash is recomputed after the copy so that the stored hash matches
                        // the card as updated.
                        card.hash = card.createHash(session.hashSalt)
                        DebugLog.debug(TAG, "insertStamps: card updated(${database
                                .cardsDao().update(card)}), card - $card")
                    }

                    // The whole input list is posted, including stamps whose insert returned -1.
                    result.postValue(Either.right(stamps))
                    // An upload sync is requested on the UI executor only outside guest mode and
                    // only when some stamp is not yet verified.
                    if (!session.isGuestMode && stamps.any { !it.isVerified() }) {
                        executorProvider.ui().execute {
                            SyncUtils.requestUploadSync()
                        }
                    }
                } catch (ex: SQLiteException) {
                    DebugLog.debug(TAG, "insertStamps: can't insert or update stamps: $stamps")
                    result.postValue(Either.left(IOFailure.StorageError))
                }
            }
        }
        return result
    }

    override fun verifyStampData(stampData: StampData, id: Long): LiveData<Either<Failure, List<Stamp>>> {
        // The id is sent as text, and each stamp in the response body is mapped the same way as in
        // loadStamp.
        return stampsApi.verifyStamp(id.toString(), session.userId, stampData.createRequestParams()).map {
            if (it.isSuccessful) {
                Either.right(it.body()?.map { it.toStamp() } ?: return@map Either.left(EMPTY_BODY_HTTP_ERROR))
            } else {
                Either.left(HttpException(it).toFailure())
            }
        }
    }

    /**
     * The card sync hash falls back from the stamp's own value to cardHash, then to cardId as
     * text; callers here pass no cardHash, so a null value with cardId 42 gives "42".
     */
    private fun SyncStamp.toStamp(cardHash: String? = null) =
            Stamp(id, transaction, offerId, placeId, cardId, cardSyncHash ?: cardHash ?: cardId.toString(), updateTime)

}
