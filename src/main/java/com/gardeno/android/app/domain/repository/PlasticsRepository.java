/*
 * Extends the generic WalletPlastic lists with lookup by card number plus add, update and delete;
 * add and update yield the Plastic on success and delete yields Unit, each wrapped in Either with
 * a Failure.
 */
package com.gardeno.android.app.domain.repository;

import androidx.lifecycle.LiveData;

import kotlin.Unit;

import com.gardeno.android.app.core.db.Plastic;
import com.gardeno.android.app.core.model.WalletPlastic;
import com.gardeno.common.Either;
import com.gardeno.common.Failure;

public interface PlasticsRepository extends ItemsRepository<WalletPlastic> {

    LiveData<Plastic> loadPlastic(String cardNumber);

    LiveData<Either<Failure, Plastic>> addPlastic(Plastic card);

    LiveData<Either<Failure, Plastic>> updatePlastic(Plastic card);

    LiveData<Either<Failure, Unit>> deletePlastic(String cardnumber);
}
