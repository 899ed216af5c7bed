/*
 * Adds participant reads to BaseDao's writes: LiveData lists for one id or for all participants,
 * plus a blocking list lookup by id.
 */
package com.gardeno.android.app.core.db;

import androidx.lifecycle.LiveData;

import com.gardeno.android.app.core.model.DetailParticipant;

import java.util.List;

public interface EntityParticipantsDao extends BaseDao<EntityParticipant> {

  LiveData<List<DetailParticipant>> loadParticipants(long id);

  LiveData<List<DetailParticipant>> loadParticipants();

  List<DetailParticipant> getParticipants(long id);
}
