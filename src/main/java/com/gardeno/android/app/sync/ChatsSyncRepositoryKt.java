/*
 * Converts a synced chat into a local chat row. The chat is given the name of the first
 * participant whose entity differs from the current one, a missing last message type becomes an
 * empty string, and the update time is multiplied by 1000.
 */
package com.gardeno.android.app.sync;

import com.gardeno.android.app.core.db.Chat;
import com.gardeno.android.app.core.network.SyncChat;

import java.util.Iterator;
import java.util.List;

public final class ChatsSyncRepositoryKt {

    /**
     * Converts [SyncChat] model to [Chat]
     *
     * The chat is named after the first participant whose entity is not [currentEntityId]
     */
    public static final Chat toChat(SyncChat syncChat, long currentEntityId) {
        long id = syncChat.getId();
        List<SyncChat.Participant> participants = syncChat.getParticipants();
        String entityName;
        if (participants != null) {
            Iterator<SyncChat.Participant> iterator = participants.iterator();
            SyncChat.Participant participant;

            // The loop stops either at the first participant whose entity differs from the current
            // one, or with null once the list runs out. For example, [self, A, B] gives A, and
            // [self] gives null and so no name.
            while (true) {
                if (iterator.hasNext()) {
                    participant = iterator.next();
                    if (participant.getEntityId() == currentEntityId) {
                        continue;
                    }
                } else {
                    participant = null;
                }
                break;
            }

            if (participant != null) {
                entityName = participant.getEntityName();
            } else {
                entityName = null;
            }
        } else {
            entityName = null;
        }

        String lastMessageType = syncChat.getLastMessageType();
        if (lastMessageType == null) {
            lastMessageType = "";
        }

        // The update time is multiplied by 1000, so an update time of 1700 is stored as 1700000.
        return new Chat(id, entityName, lastMessageType, syncChat.getLastMessageContent(), syncChat.getLastParticipantId(), syncChat.getUpdateTime() * 1000L);
    }
}
