/*
 * Holds one card as returned by getUpdatedCards: the offer it belongs to, two stamp counters and a
 * sync hash, with the id and update time kept by SyncModel.
 */
package com.gardeno.android.app.core.network;

import com.google.gson.annotations.SerializedName;

public final class SyncCard extends SyncModel {

    @SerializedName("offer_id")
    private long offerId;
    @SerializedName("stamps")
    private int stamps;
    @SerializedName("stamps_count")
    private int stampsCount;
    /**
     * Starts as an empty string, so it is non-null when the JSON omits sync_hash. Gson writes
     * fields directly, not through the setters below.
     */
    @SerializedName("sync_hash")
    private String syncHash = "";

    public final long getOfferId() {
        return offerId;
    }
    public final int getStamps() {
        return stamps;
    }
    public final String getSyncHash() {
        return syncHash;
    }
    public final int getStampsCount() {
        return stampsCount;
    }

    public final void setOfferId(long offerId) {
        this.offerId = offerId;
    }
    public final void setStamps(int stamps) {
        this.stamps = stamps;
    }
    public final void setStampsCount(int stampsCount) {
        this.stampsCount = stampsCount;
    }
    public final void setSyncHash(String syncHash) {
        this.syncHash = syncHash;
    }

    @Override
    public String toString() {
        return "SyncCard(id=" + getId() + ", syncHash='" + syncHash + "')";
    }
}
