/*
 * Models a chat as Gson reads it: the last message's content, type and sender id, and the list of
 * participants, each a Participant with its own flags. SyncChat extends DelSyncModel for its id,
 * while Participant is a standalone class with its own id and chat id. toString on the chat prints
 * the participant list, which in turn calls each Participant's toString.
 */
package com.gardeno.android.app.core.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class SyncChat extends DelSyncModel {

    @SerializedName("last_message_content")
    private String lastMessageContent;
    @SerializedName("last_message_type")
    private String lastMessageType;
    @SerializedName("last_participant_id")
    private long lastParticipantId;
    /**
     * Has no annotation, so Gson matches the JSON key participants by field name. It stays null
     * when the key is missing.
     */
    private List<Participant> participants;

    public final String getLastMessageContent() {
        return lastMessageContent;
    }
    public final String getLastMessageType() {
        return lastMessageType;
    }
    public final long getLastParticipantId() {
        return lastParticipantId;
    }
    public final List<Participant> getParticipants() {
        return participants;
    }

    public final void setLastMessageContent(String lastMessageContent) {
        this.lastMessageContent = lastMessageContent;
    }
    public final void setLastMessageType(String lastMessageType) {
        this.lastMessageType = lastMessageType;
    }
    public final void setLastParticipantId(long lastParticipantId) {
        this.lastParticipantId = lastParticipantId;
    }
    public final void setParticipants(List<Participant> participants) {
        this.participants = participants;
    }

    /**
     * Prints only the id and the participants; a null list shows as participants=null.
     */
    @Override
    public String toString() {
        return "SyncChat(id=" + getId() + ", participants=" + participants + ")";
    }

    /**
     * One member of a chat. chatId carries the owning chat's id as sent in the JSON; it is not a
     * reference to a SyncChat object.
     */
    public static final class Participant {

        private long id;
        @SerializedName("chat_id")
        private long chatId;
        @SerializedName("entity_id")
        private long entityId;
        @SerializedName("entity_image")
        private String entityImage;
        @SerializedName("entity_name")
        private String entityName;
        @SerializedName("entity_type")
        private String entityType;
        /**
         * Gson fills these boolean fields directly by reflection. The isX getters and setX setters
         * are for Java callers and are not used when parsing.
         */
        @SerializedName("is_blocked")
        private boolean isBlocked;
        @SerializedName("is_deleted")
        private boolean isDeleted;
        @SerializedName("is_muted")
        private boolean isMuted;
        /**
         * Defaults to true, so a participant whose JSON lacks is_read counts as read; an explicit
         * false replaces it.
         */
        @SerializedName("is_read")
        private boolean isRead = true;

        public final long getId() {
            return id;
        }
        public final long getChatId() {
            return chatId;
        }
        public final long getEntityId() {
            return entityId;
        }
        public final String getEntityImage() {
            return entityImage;
        }
        public final String getEntityName() {
            return entityName;
        }
        public final String getEntityType() {
            return entityType;
        }
        public final boolean isBlocked() {
            return isBlocked;
        }
        public final boolean isDeleted() {
            return isDeleted;
        }
        public final boolean isMuted() {
            return isMuted;
        }
        public final boolean isRead() {
            return isRead;
        }

        public final void setId(long id) {
            this.id = id;
        }
        public final void setChatId(long chatId) {
            this.chatId = chatId;
        }
        public final void setEntityId(long entityId) {
            this.entityId = entityId;
        }
        public final void setEntityImage(String entityImage) {
            this.entityImage = entityImage;
        }
        public final void setEntityName(String entityName) {
            this.entityName = entityName;
        }
        public final void setEntityType(String entityType) {
            this.entityType = entityType;
        }
        public final void setBlocked(boolean blocked) {
            isBlocked = blocked;
        }
        public final void setDeleted(boolean deleted) {
            isDeleted = deleted;
        }
        public final void setMuted(boolean muted) {
            isMuted = muted;
        }
        public final void setRead(boolean read) {
            isRead = read;
        }

        /**
         * Leaves out the image, type and all flags, so two participants that differ only in those
         * print the same.
         */
        @Override
        public String toString() {
            return "SyncChat.Participant(id=" + id + ", chatId=" + chatId + ", entityId=" + entityId + ", entityName=" + entityName + ")";
        }
    }
}
