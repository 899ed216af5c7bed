/*
 * Models one stamp as returned by verifyStamp, getUpdatedStamps and getStamp: the card, offer and
 * place it belongs to, the card's sync hash and a transaction string.
 */
package com.gardeno.android.app.core.network;

import com.google.gson.annotations.SerializedName;

public final class SyncStamp extends SyncModel {

    @SerializedName("card_id")
    private long cardId;
    /**
     * Unlike transaction, this has no initializer and is null when card_sync_hash is missing.
     */
    @SerializedName("card_sync_hash")
    private String cardSyncHash;
    @SerializedName("offer_id")
    private long offerId;
    @SerializedName("place_id")
    private long placeId;
    /**
     * The JSON key is the short tr. The field starts empty, so getTransaction is non-null when tr
     * is absent.
     */
    @SerializedName("tr")
    private String transaction = "";

    public final long getCardId() {
        return cardId;
    }
    public final String getCardSyncHash() {
        return cardSyncHash;
    }
    public final long getOfferId() {
        return offerId;
    }
    public final long getPlaceId() {
        return placeId;
    }
    public final String getTransaction() {
        return transaction;
    }

    public final void setCardId(long cardId) {
        this.cardId = cardId;
    }
    public final void setCardSyncHash(String cardSyncHash) {
        this.cardSyncHash = cardSyncHash;
    }
    public final void setOfferId(long offerId) {
        this.offerId = offerId;
    }
    public final void setPlaceId(long placeId) {
        this.placeId = placeId;
    }
    public final void setTransaction(String transaction) {
        this.transaction = transaction;
    }

    @Override
    public String toString() {
        return "SyncStamp(id=" + getId() + ", cardId=" + cardId + ", transaction='" + transaction + "')";
    }
}
