/*
 * Keeps chats and their participants in the local database in step with the server. The base class
 * handles the chat rows through the chats DAO. Each overridden insert, update and delete first
 * calls the base version and, only when that returns a Right, applies the change to two
 * participant tables. ChatParticipant rows link a participant id to a chat with its muted, read
 * and blocked flags, and EntityParticipant rows hold the participant's entity id, type, name and
 * image. A Left from the base class is returned as is and leaves both participant tables
 * untouched.
 */
package com.gardeno.android.app.sync;

import android.database.sqlite.SQLiteConstraintException;
import android.os.SystemClock;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import com.gardeno.android.app.core.db.Chat;
import com.gardeno.android.app.core.db.ChatParticipant;
import com.gardeno.android.app.core.db.ChatParticipantsDao;
import com.gardeno.android.app.core.db.EntityParticipant;
import com.gardeno.android.app.core.db.GardeNoDb;
import com.gardeno.android.app.core.network.SyncChat;
import com.gardeno.android.app.core.pref.Session;
import com.gardeno.android.app.core.pref.UserPreferences;
import com.gardeno.common.Either;
import com.gardeno.synchronization.BaseSyncRepository;
import com.gardeno.synchronization.SyncApiProvider;
import com.gardeno.synchronization.SyncDao;
import com.gardeno.synchronization.SyncTimePreferences;
import com.gardeno.util.DebugLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ChatsSyncRepository extends BaseSyncRepository<SyncChat, Chat> {

    private final Class<SyncChat> modelClass;

    private final String prefTag;

    private final Session session;

    /**
     * Held in addition to the chats DAO given to the base class, because every override reaches
     * the two participant DAOs through it.
     */
    private final GardeNoDb gardeNoDb;

    public ChatsSyncRepository(SyncApiProvider apiProvider, GardeNoDb gardeNoDb, UserPreferences userPrefs, Session session) {
        // The chats DAO and user preferences are cast to the SyncDao and SyncTimePreferences types
        // the base constructor takes.
        super(apiProvider, (SyncDao) gardeNoDb.chatsDao(), (SyncTimePreferences) userPrefs);
        this.gardeNoDb = gardeNoDb;
        this.session = session;
        this.modelClass = SyncChat.class;
        this.prefTag = "chats";
    }

    @Override
    public Either deleteModels(List models) {
        Either either = super.deleteModels(models);
        if (!(either instanceof Either.Left)) {
            // The base class reports the number of deleted chats; this count is handed back
            // unchanged at the end.
            int deleted = ((Number) ((Either.Right) either).getValue()).intValue();
            long elapsed = SystemClock.elapsedRealtime();
            Collection allEntities = new ArrayList();
            List chatParticipantsToDelete = new ArrayList();
            List keptParticipants = new ArrayList();
            for (Object chat : models) {
                // A chat with a null participant list adds nothing to any of the lists below.
                List participants = ((SyncChat) chat).getParticipants();
                List chatEntities;
                if (participants != null) {
                    Collection nonDeleted = new ArrayList();
                    for (Object element : participants) {
                        SyncChat.Participant participant = (SyncChat.Participant) element;
                        // Every participant's link is queued for deletion, whether or not the
                        // server flagged the participant as deleted.
                        chatParticipantsToDelete.add(toChatParticipant(participant));
                        EntityParticipant entityParticipant = null;
                        if (!participant.isDeleted()) {
                            entityParticipant = toEntityParticipant(participant);
                        }
                        if (entityParticipant != null) {
                            nonDeleted.add(entityParticipant);
                            // Only participants not flagged as deleted are considered for entity
                            // cleanup below; entity rows of flagged participants are not touched
                            // here.
                            keptParticipants.add(participant);
                        }
                    }
                    chatEntities = (List) nonDeleted;
                } else {
                    chatEntities = CollectionsKt.emptyList();
                }
                CollectionsKt.addAll(allEntities, (Iterable) chatEntities);
            }
            // This has to run before the lookup below, otherwise the deleted chats' own links
            // would make every participant look still referenced and no entity row would be
            // removed.
            this.gardeNoDb.chatParticipantsDao().delete(chatParticipantsToDelete);
            Collection participantIds = new ArrayList();
            for (Object element : keptParticipants) {
                participantIds.add(Long.valueOf(((SyncChat.Participant) element).getId()));
            }
            // Any link returned here survived the deletion above, so a match means some other chat
            // still uses that participant.
            List existingParticipants = this.gardeNoDb.chatParticipantsDao().getByParticipantIds(CollectionsKt.toLongArray((Collection) participantIds));
            Collection unreferenced = new ArrayList();
            for (Object element : keptParticipants) {
                SyncChat.Participant participant = (SyncChat.Participant) element;
                boolean stillReferenced = false;
                for (Object existing : existingParticipants) {
                    // Matching is by participant id alone; one surviving link anywhere is enough
                    // to keep the entity row.
                    if (((ChatParticipant) existing).getParticipantId() == participant.getId()) {
                        stillReferenced = true;
                        break;
                    }
                }
                if (!stillReferenced) {
                    unreferenced.add(toEntityParticipant(participant));
                }
            }
            List participantsToDelete = (List) unreferenced;
            DebugLog.debug("BaseSyncRepository", "deleteModels: EntityParticipants to delete - " + participantsToDelete);
            // ChatParticipant rows of the deleted chats are removed first. EntityParticipant rows
            // are deleted only when no other chat still refers to them.
            DebugLog.debug("BaseSyncRepository", "insertModels: EntityParticipants deleted - " + this.gardeNoDb.entityParticipantsDao().delete(participantsToDelete) + ", elapsed - " + (SystemClock.elapsedRealtime() - elapsed));
            Integer valueOf = Integer.valueOf(deleted);
            either = new Either.Right(valueOf);
        }
        return either;
    }

    @Override
    public Class<SyncChat> getModelClass() {
        return this.modelClass;
    }

    @Override
    public String getPrefTag() {
        return this.prefTag;
    }

    @Override
    public Either insertModels(List models) {
        Either either = super.insertModels(models);
        if (!(either instanceof Either.Left)) {
            // The base class's Right carries the list of SyncChat models it actually inserted, and
            // both participant steps iterate that list.
            List inserted = (List) ((Either.Right) either).getValue();
            DebugLog.debug("BaseSyncRepository", "insertModels: inserted - " + inserted);
            // With nothing inserted both participant DAOs are skipped, and the same list is still
            // returned as a Right.
            if (!((Collection) inserted).isEmpty()) {
                long elapsed = SystemClock.elapsedRealtime();
                Collection allEntities = new ArrayList();
                for (Object chat : inserted) {
                    List participants = ((SyncChat) chat).getParticipants();
                    List chatEntities;
                    if (participants != null) {
                        Collection nonDeleted = new ArrayList();
                        for (Object element : participants) {
                            SyncChat.Participant participant = (SyncChat.Participant) element;
                            EntityParticipant entityParticipant = null;
                            if (!participant.isDeleted()) {
                                entityParticipant = toEntityParticipant(participant);
                            }
                            if (entityParticipant != null) {
                                nonDeleted.add(entityParticipant);
                            }
                        }
                        chatEntities = (List) nonDeleted;
                    } else {
                        chatEntities = CollectionsKt.emptyList();
                    }
                    CollectionsKt.addAll(allEntities, (Iterable) chatEntities);
                }
                List participantsToInsert = (List) allEntities;
                DebugLog.debug("BaseSyncRepository", "insertModels: EntityParticipants to insert - " + participantsToInsert);
                // Entity rows are written before any link row; the returned row ids serve only the
                // log line below.
                long[] entityIds = this.gardeNoDb.entityParticipantsDao().insert(participantsToInsert);
                int insertedCount = 0;
                for (long id : entityIds) {
                    // Ids above zero count as inserted, so a result of [12, -1, 13] logs 2.
                    if (id > 0) {
                        insertedCount++;
                    }
                }
                DebugLog.debug("BaseSyncRepository", "insertModels: EntityParticipants inserted - " + insertedCount + ", elapsed - " + (SystemClock.elapsedRealtime() - elapsed));
                long elapsed2 = SystemClock.elapsedRealtime();
                Collection allChatParticipants = new ArrayList();
                for (Object chat : inserted) {
                    // Unlike the entity step, links are built for every participant, including
                    // those flagged as deleted.
                    List participants = ((SyncChat) chat).getParticipants();
                    List mappedParticipants;
                    if (participants != null) {
                        // collectionSizeOrDefault presizes the list to the participant count; 10
                        // is only the fallback for an Iterable without a size.
                        Collection mapped = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) participants, 10));
                        for (Object element : participants) {
                            mapped.add(toChatParticipant((SyncChat.Participant) element));
                        }
                        mappedParticipants = (List) mapped;
                    } else {
                        mappedParticipants = CollectionsKt.emptyList();
                    }
                    CollectionsKt.addAll(allChatParticipants, (Iterable) mappedParticipants);
                }
                List chatParticipants = (List) allChatParticipants;
                DebugLog.debug("BaseSyncRepository", "insertModels: ChatParticipants to insert - " + chatParticipants);
                // insertCatching returns one id per row even when a constraint error stops the
                // batch; here any id other than -1 counts as inserted.
                long[] chatParticipantIds = insertCatching(this.gardeNoDb.chatParticipantsDao(), chatParticipants);
                insertedCount = 0;
                for (long id : chatParticipantIds) {
                    if (id != -1) {
                        insertedCount++;
                    }
                }
                DebugLog.debug("BaseSyncRepository", "insertModels: ChatParticipants inserted - " + insertedCount + ", elapsed - " + (SystemClock.elapsedRealtime() - elapsed2));
            }
            // A new Right wraps the same inserted list, so the caller sees what the base class
            // returned.
            either = new Either.Right(inserted);
        }
        return either;
    }

    @Override
    public Chat transform(SyncChat model) {
        return ChatsSyncRepositoryKt.toChat(model, this.session.getUserId());
    }

    @Override
    public Either updateModels(List models) {
        Either either = super.updateModels(models);
        if (!(either instanceof Either.Left)) {
            int updated = ((Number) ((Either.Right) either).getValue()).intValue();
            DebugLog.debug("BaseSyncRepository", "updateModels: updated - " + updated);
            long elapsed = SystemClock.elapsedRealtime();
            Collection allParticipants = new ArrayList();
            for (Object chat : models) {
                List chatParticipantList = ((SyncChat) chat).getParticipants();
                // A null participant list counts as empty, so such a chat contributes no
                // participants.
                if (chatParticipantList == null) {
                    chatParticipantList = CollectionsKt.emptyList();
                }
                CollectionsKt.addAll(allParticipants, (Iterable) chatParticipantList);
            }
            List participants = (List) allParticipants;
            Collection deletedPart = new ArrayList();
            Collection keptPart = new ArrayList();
            // Participants from all updated chats are split in one flat pass by the deleted flag,
            // regardless of which chat they came from.
            for (Object element : participants) {
                if (((SyncChat.Participant) element).isDeleted()) {
                    deletedPart.add(element);
                } else {
                    keptPart.add(element);
                }
            }
            Pair split = new Pair(deletedPart, keptPart);
            List deletedParticipants = (List) split.getFirst();
            List keptParticipants = (List) split.getSecond();
            DebugLog.debug("BaseSyncRepository", "updateModels: Participants to update - " + participants);
            Collection entities = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) keptParticipants, 10));
            for (Object element : keptParticipants) {
                entities.add(toEntityParticipant((SyncChat.Participant) element));
            }
            List entityeParticipantsToUpdate = (List) entities;
            // The filter below reads ids by list index, so it relies on one id per row in list
            // order.
            long[] entityIds = this.gardeNoDb.entityParticipantsDao().insert(entityeParticipantsToUpdate);
            // Rows whose insert failed already exist and are updated instead
            List insertedEntities;
            // The one-element case reads ids[0] directly; an empty list falls through to the
            // general loop, so an empty ids array is never indexed.
            if (entityeParticipantsToUpdate.size() == 1) {
                if (!(entityIds[0] != -1)) {
                    insertedEntities = CollectionsKt.emptyList();
                } else {
                    insertedEntities = entityeParticipantsToUpdate;
                }
            } else {
                List acc = new ArrayList();
                int index = 0;
                for (Object t : entityeParticipantsToUpdate) {
                    int next = index + 1;
                    // The index goes negative only after wrapping past Integer.MAX_VALUE rows; the
                    // call then throws instead of reading a wrong slot.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    EntityParticipant participant = (EntityParticipant) t;
                    // Example: rows [a, b, c] with ids [4, -1, 9] give inserted [a, c], so only b
                    // is updated next.
                    if (entityIds[index] != -1) {
                        acc.add(t);
                    }
                    index = next;
                }
                insertedEntities = (List) acc;
            }
            DebugLog.debug("BaseSyncRepository", "updateModels: EntityParticipants inserted - " + insertedEntities.size());
            // minus removes by equality, so a row goes to update only if no equal row was just
            // inserted.
            List entityeParticipantsToReallyUpdate = CollectionsKt.minus((Iterable) entityeParticipantsToUpdate, (Iterable) insertedEntities);
            DebugLog.debug("BaseSyncRepository", "updateModels: EntityParticipants updated - " + this.gardeNoDb.entityParticipantsDao().update(entityeParticipantsToReallyUpdate));
            Collection mappedKept = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) keptParticipants, 10));
            for (Object element : keptParticipants) {
                mappedKept.add(toChatParticipant((SyncChat.Participant) element));
            }
            List chatParticipantsToUpdate = (List) mappedKept;
            // Links follow the same insert-then-update split as entity rows; insertCatching keeps
            // one id per row even after a constraint failure, which the index filter needs.
            long[] chatParticipantIds = insertCatching(this.gardeNoDb.chatParticipantsDao(), chatParticipantsToUpdate);
            List insertedParticipants;
            if (chatParticipantsToUpdate.size() == 1) {
                if (!(chatParticipantIds[0] != -1)) {
                    insertedParticipants = CollectionsKt.emptyList();
                } else {
                    insertedParticipants = chatParticipantsToUpdate;
                }
            } else {
                List acc2 = new ArrayList();
                int index2 = 0;
                for (Object t2 : chatParticipantsToUpdate) {
                    int next2 = index2 + 1;
                    if (index2 < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    ChatParticipant chatParticipant = (ChatParticipant) t2;
                    if (chatParticipantIds[index2] != -1) {
                        acc2.add(t2);
                    }
                    index2 = next2;
                }
                insertedParticipants = (List) acc2;
            }
            DebugLog.debug("BaseSyncRepository", "updateModels: ChatParticipants inserted - " + insertedParticipants.size());
            List chatParticipantsToReallyUpdate = CollectionsKt.minus((Iterable) chatParticipantsToUpdate, (Iterable) insertedParticipants);
            DebugLog.debug("BaseSyncRepository", "updateModels: ChatParticipants updated - " + this.gardeNoDb.chatParticipantsDao().update(chatParticipantsToReallyUpdate));
            Collection mappedDeleted = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) deletedParticipants, 10));
            for (Object element : deletedParticipants) {
                mappedDeleted.add(toChatParticipant((SyncChat.Participant) element));
            }
            List chatParticipantsToDelete = (List) mappedDeleted;
            // Links of flagged participants are removed before the lookup, so the lookup cannot
            // find these very links.
            DebugLog.debug("BaseSyncRepository", "updateModels: ChatParticipants deleted - " + this.gardeNoDb.chatParticipantsDao().delete(chatParticipantsToDelete));
            Collection participantIds = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) chatParticipantsToDelete, 10));
            for (Object element : chatParticipantsToDelete) {
                participantIds.add(Long.valueOf(((ChatParticipant) element).getParticipantId()));
            }
            long[] ids = CollectionsKt.toLongArray((Collection) (List) participantIds);
            // Looks up the links still stored for the flagged participants' ids; any match means
            // the participant still appears in some chat.
            List existingParticipantsWithDeletedFlag = this.gardeNoDb.chatParticipantsDao().getByParticipantIds(ids);
            // Entity participants are only removed when no chat participant still refers to them
            Collection unreferenced = new ArrayList();
            for (Object element : deletedParticipants) {
                SyncChat.Participant participant = (SyncChat.Participant) element;
                boolean stillReferenced = false;
                for (Object existing : existingParticipantsWithDeletedFlag) {
                    if (((ChatParticipant) existing).getParticipantId() == participant.getId()) {
                        stillReferenced = true;
                        break;
                    }
                }
                if (!stillReferenced) {
                    unreferenced.add(element);
                }
            }
            List unreferencedParticipants = (List) unreferenced;
            Collection entitiesToDelete = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) unreferencedParticipants, 10));
            for (Object element : unreferencedParticipants) {
                entitiesToDelete.add(toEntityParticipant((SyncChat.Participant) element));
            }
            List deleteParticipantsToDelete = (List) entitiesToDelete;
            DebugLog.debug("BaseSyncRepository", "updateModels: EntityParticipants deleted - " + this.gardeNoDb.entityParticipantsDao().delete(deleteParticipantsToDelete));
            DebugLog.debug("BaseSyncRepository", "updateModels: elapsed - " + (SystemClock.elapsedRealtime() - elapsed));
            Integer valueOf = Integer.valueOf(updated);
            // The participant steps never change the returned count; callers see only the base
            // class's number of updated chats.
            either = new Either.Right(valueOf);
        }
        return either;
    }

    // Falls back to inserting one by one when the batch insert hits a constraint; failed rows get -1
    private long[] insertCatching(ChatParticipantsDao dao, List<ChatParticipant> list) {
        // The batch insert is tried first; only a SQLiteConstraintException from it switches to
        // the row-by-row path.
        try {
            long[] ids = dao.insert(list);
            return ids;
        } catch (SQLiteConstraintException e) {
            DebugLog.debug("BaseSyncRepository", "insertCatching: Can't insert ChatParticipant at once");
            Collection result = new ArrayList();
            for (ChatParticipant participant : list) {
                Long id;
                try {
                    // Each row is tried on its own so one conflicting row does not block the rest;
                    // a row that still fails gets -1, the value callers check for.
                    id = Long.valueOf(dao.insert(participant));
                } catch (SQLiteConstraintException e2) {
                    id = Long.valueOf(-1L);
                    DebugLog.debug("BaseSyncRepository", "insertCatching: Can't insert ChatParticipant - " + list);
                }
                result.add(id);
            }
            // The array stays index-aligned with list, which updateModels relies on when pairing
            // ids with rows.
            return CollectionsKt.toLongArray((Collection) result);
        }
    }

    private ChatParticipant toChatParticipant(SyncChat.Participant participant) {
        // The link row carries only the participant id, chat id and the muted, read and blocked
        // flags; entity details go to toEntityParticipant instead.
        return new ChatParticipant(participant.getId(), participant.getChatId(), participant.isMuted(), participant.isRead(), participant.isBlocked());
    }

    private EntityParticipant toEntityParticipant(SyncChat.Participant participant) {
        // A null entity type is stored as an empty string, while the other values are passed
        // through as given; this method never returns null.
        return new EntityParticipant(participant.getId(), participant.getEntityId(), participant.getEntityType() != null ? participant.getEntityType() : "", participant.getEntityName(), participant.getEntityImage());
    }
}
