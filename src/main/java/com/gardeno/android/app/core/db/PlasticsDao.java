/*
 * Declares reads over Plastic rows: lists by created, updated or deleted state, single lookups by
 * string id, and LiveData lists of WalletPlastic, either all of them or for one plastic id.
 */
package com.gardeno.android.app.core.db;

import androidx.lifecycle.LiveData;

import com.gardeno.android.app.core.model.WalletPlastic;

import java.util.List;

/**
 * Dao to access entities related to {@link Plastic}.
 */
public interface PlasticsDao extends BaseDao<Plastic> {

  List<Plastic> getCreatedPlastics();
  List<Plastic> getUpdatedPlastics();
  List<Plastic> getDeletedPlastics();

  Plastic getPlastic(String plasticId);

  LiveData<Plastic> loadPlastic(String plasticId);

  LiveData<List<WalletPlastic>> loadPlastics();

  List<Plastic> getPlastics();

  LiveData<List<WalletPlastic>> loadPlastics(String matchPlasticId);
}
