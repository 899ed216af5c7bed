/*
 * Extends the generic WalletCard lists with card and stamp storage: cards are found by string card
 * number, or by company id for incomplete ones, and stamps by id or card number. Writes and
 * lookups that can fail return LiveData of Either, with a Failure on one side.
 */
package com.gardeno.android.app.domain.repository;

import androidx.lifecycle.LiveData;

import kotlin.Unit;

import com.gardeno.android.app.core.db.Card;
import com.gardeno.android.app.core.db.Stamp;
import com.gardeno.android.app.core.model.WalletCard;
import com.gardeno.android.app.domain.entity.StampData;
import com.gardeno.common.Either;
import com.gardeno.common.Failure;

import java.util.List;

public interface StampsRepository extends ItemsRepository<WalletCard> {

    LiveData<List<Card>> loadIncompleteCards(long companyId);

    LiveData<Card> loadCard(String cardNumber);

    LiveData<Either<Failure, Stamp>> loadStamp(long id);

    LiveData<List<Stamp>> loadStamps(String cardNumber);

    LiveData<Either<Failure, Card>> insertCard(Card card);

    LiveData<Either<Failure, List<Stamp>>> saveStamps(List<Stamp> builder);

    /**
     * Takes both the stamp data and a place id; on success it yields a list of Stamp, otherwise a
     * Failure.
     */
    LiveData<Either<Failure, List<Stamp>>> verifyStampData(StampData stampData, long placeId);

    LiveData<Either<Failure, Unit>> deleteAllCards();

}
