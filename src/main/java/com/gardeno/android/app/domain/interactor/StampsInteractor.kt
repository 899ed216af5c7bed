/*
 * Combines the card, stamp, place and offer repositories into LiveData streams, with failures
 * carried as Either.Left values. The card and stamp loaders cut cumulative stamp counts down to
 * the current round of stampsCount stamps. loadStamp turns a stamp into a PlaceStamp, taking its
 * display data from the stamp's place or, when no place is set, from its offer. The two verify
 * methods turn StampData into stamps and save them, either by building them locally on the
 * computation executor or through stampsRepo.verifyStampData. Data that fails isValid returns a
 * Stub or Invalid failure at once, without touching storage.
 */
package com.gardeno.android.app.domain.interactor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.gardeno.util.AppExecutors
import com.gardeno.util.DebugLog
import com.gardeno.android.app.core.db.Card
import com.gardeno.android.app.core.db.Stamp
import com.gardeno.android.app.core.model.PlaceStamp
import com.gardeno.android.app.domain.entity.StampData
import com.gardeno.android.app.domain.repository.OffersRepository
import com.gardeno.android.app.domain.repository.PlacesRepository
import com.gardeno.android.app.domain.repository.StampsRepository
import com.gardeno.common.ConflictFailure
import com.gardeno.common.Either
import com.gardeno.common.Either.Companion.left
import com.gardeno.common.Failure
import com.gardeno.livedata.InitialValueLiveData
import com.gardeno.util.livedata.map
import com.gardeno.util.livedata.switchMap

class StampsInteractor(
    private val offersRepo : OffersRepository,
    private val placesRepo : PlacesRepository,
    private val stampsRepo : StampsRepository,
    private val executorProvider: AppExecutors)
{
    fun addPrepaidCard(card: Card): LiveData<Either<Failure, Card>> = stampsRepo.insertCard(card)

    fun deleteAllCards(): LiveData<Either<Failure, Unit>> = stampsRepo.deleteAllCards()

    fun loadCard(cardSyncHash: String): LiveData<Card?> {
        return stampsRepo.loadCard(cardSyncHash).map { card ->
            // Show only the stamps of the current card round; a full round shows all stamps
            if (card != null && card.stamps > 0) {
                // With stampsCount 10, 23 stamps give 3, and 20 stamps give 0, which becomes 10. A
                // stampsCount of 0 throws ArithmeticException here.
                val actual = card.stamps % card.stampsCount
                card.copy(stamps = if (actual <= 0) card.stampsCount else actual)
            } else {
                card
            }
        }
    }

    /**
     * Applies the same round trimming as loadCard to each card of the place. Cards with zero or
     * negative stamps are left unchanged.
     */
    fun loadIncompleteCards(placeId: Long): LiveData<List<Card>> {
        return stampsRepo.loadIncompleteCards(placeId).map { cards ->
            cards.map { card ->
                if (card.stamps > 0) {
                    var actual = card.stamps % card.stampsCount
                    if (actual <= 0) {
                        actual = card.stampsCount
                    }
                    card.copy(stamps = actual)
                } else {
                    card
                }
            }
        }
    }

    fun loadStamp(stampId: Long): LiveData<Either<Failure, PlaceStamp>> {
        // switchMap makes each new stamp result replace the inner place or offer source. A
        // repository failure is forwarded as a Left with the same value.
        return stampsRepo.loadStamp(stampId).switchMap { stampEv ->
            when(stampEv) {
                is Either.Left -> InitialValueLiveData(Either.Left(stampEv.value))
                is Either.Right -> {
                    val stamp = stampEv.value
                    // A stamp without an id or card id cannot form a PlaceStamp, so it is reported
                    // as Invalid.
                    if (stamp.id == null || stamp.cardId == null) {
                        InitialValueLiveData(left(ConflictFailure.Invalid.INSTANCE))
                    } else if (stamp.placeId != null) {
                        // The place name and logo fall back to the company's when the place has
                        // none. A place that is not found still gives a Right, with all place
                        // fields null.
                        placesRepo.loadPlace(stamp.placeId).map {
                            place -> Either.Right(
                                if (place != null) {
                                    PlaceStamp(
                                        id = stamp.id,
                                        cardId = stamp.cardId,
                                        createTime = stamp.createTime,
                                        placeName = place.name ?: place.companyName,
                                        placeLogo = place.logo ?: place.companyLogo,
                                        placeAddress = place.address
                                    )
                                } else {
                                    PlaceStamp(
                                        id = stamp.id,
                                        cardId = stamp.cardId,
                                        createTime = stamp.createTime,
                                        placeName = null,
                                        placeLogo = null,
                                        placeAddress = null
                                    )
                                })
                        }
                    } else {
                        // Stamps without a place take their name and logo from the offer, which
                        // has no address, so placeAddress is always null on this path.
                        offersRepo.loadOffer(stamp.offerId).map { offer ->
                            Either.Right(
                                if (offer != null) {
                                    PlaceStamp(
                                        id = stamp.id,
                                        cardId = stamp.cardId,
                                        createTime = stamp.createTime,
                                        placeName = offer.companyName,
                                        placeLogo = offer.companyLogo,
                                        placeAddress = null
                                    )
                                } else {
                                    PlaceStamp(
                                        id = stamp.id,
                                        cardId = stamp.cardId,
                                        createTime = stamp.createTime,
                                        placeName = null,
                                        placeLogo = null,
                                        placeAddress = null
                                    )
                                })
                        }
                    }

                }
            }
        }
    }

    /**
     * Keeps only the tail of the list that belongs to the current round, matching the count
     * loadCard shows.
     */
    fun loadStamps(card: Card): LiveData<List<Stamp>> {
        return stampsRepo.loadStamps(card.syncHash).map { stamps ->
            if (stamps.isNotEmpty()) {
                // With stampsCount 10 and 23 stamps, size is 3, so the start index is 20 and the
                // last 3 stamps are kept. With 20 stamps the start index is 10, which keeps one
                // full round.
                val actualSize = (stamps.size % card.stampsCount).let { size ->
                    if (size > 0) stamps.size - size else stamps.size - card.stampsCount
                }
                stamps.subList(actualSize, stamps.size)
            } else {
                stamps
            }
        }
    }
    
    /**
     * Builds the stamps locally with createStamps rather than calling stampsRepo.verifyStampData,
     * then saves them.
     */
    fun postponeVerifyStampData(stampData: StampData): LiveData<Either<Failure, List<Stamp>>> {
        if (stampData.isValid()) {
            DebugLog.debug(TAG, "postponeVerifyStampData: stampData - $stampData")
            val postponeStamps = MutableLiveData<List<Stamp>>()
            // The list is set with postValue because the lambda runs on the computation executor.
            // The switchMap below reacts once the posted list arrives.
            executorProvider.computation().execute {
                postponeStamps.postValue(stampData.createStamps())
            }
            return postponeStamps.switchMap<List<Stamp>, Either<Failure, List<Stamp>>> { stamps ->
                if (stamps.isNotEmpty()) {
                    stampsRepo.saveStamps(stamps)
                } else {
                    InitialValueLiveData(left(ConflictFailure.Invalid.INSTANCE))
                }
            }

        }
        else {
            // Invalid data is reported as Stub when isStub holds and as Invalid otherwise. Neither
            // case reaches the repository.
            return if (stampData.isStub()) {
                InitialValueLiveData(left(ConflictFailure.Stub.INSTANCE))
            } else {
                InitialValueLiveData(left(ConflictFailure.Invalid.INSTANCE))
            }
        }
    }

    fun verifyStampData(stampData: StampData): LiveData<Either<Failure, List<Stamp>>> {
        return if (stampData.isValid()) {
            DebugLog.debug(TAG, "verifyStampData: stampData - $stampData")
            // Only a successful verification result is passed on to saveStamps. A Left is
            // re-wrapped and returned without saving anything.
            stampsRepo.verifyStampData(stampData, 4500L).switchMap { eitherStamps ->
                when (eitherStamps) {
                    is Either.Left -> InitialValueLiveData(left(eitherStamps.value))
                    is Either.Right -> stampsRepo.saveStamps(eitherStamps.value)
                }
            }
        }
        else {
            // Uses the same Stub or Invalid split as postponeVerifyStampData.
            if (stampData.isStub()) {
                InitialValueLiveData(left(ConflictFailure.Stub.INSTANCE))
            } else {
                InitialValueLiveData(left(ConflictFailure.Invalid.INSTANCE))
            }
        }
    }
    
    companion object {
        private const val TAG = "StampsInteractor"
    }
}
