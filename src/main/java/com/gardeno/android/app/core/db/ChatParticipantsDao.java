/*
 * Adds a lookup of chat participants by an array of ids.
 */
package com.gardeno.android.app.core.db;

import java.util.List;

public interface ChatParticipantsDao extends BaseDao<ChatParticipant> {
    List<ChatParticipant> getByParticipantIds(long[] participantIds);
}
