/*
 * Declares cart storage looked up by store id or by string cart id; reads are observed as
 * LiveData, and writes return LiveData holding either a Failure or Unit on success.
 */
package com.gardeno.android.app.domain.repository;

import androidx.lifecycle.LiveData;

import kotlin.Unit;

import com.gardeno.android.app.core.model.DetailCartItem;
import com.gardeno.common.Either;
import com.gardeno.common.Failure;

import java.util.List;

public interface CartsRepository {

    LiveData<List<DetailCartItem>> loadDetailCartItems(long storeId);

    LiveData<DetailCartItem> loadDetailCartItem(String cartId);

    LiveData<Either<Failure, Unit>> removeCartItem(String cartId);

    LiveData<Either<Failure, Unit>> putCartItem(DetailCartItem detailCartItem);
}
