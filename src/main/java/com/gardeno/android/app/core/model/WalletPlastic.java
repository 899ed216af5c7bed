package com.gardeno.android.app.core.model;

import androidx.annotation.NonNull;

import com.gardeno.android.app.core.db.Offer;

import java.util.Objects;

/**
 * A plastic card row of the wallet. Its name stands where a loyalty card shows the company name,
 * and its notes stand as the description.
 */
public final class WalletPlastic implements WalletItem {
    private final String syncHash;
    private final String name;
    private final String notes;
    private final long updateTime;

    public WalletPlastic(@NonNull String syncHash, String name, String notes, long updateTime) {
        this.syncHash = syncHash;
        this.name = name;
        this.notes = notes;
        this.updateTime = updateTime;
    }

    /**
     * The list id is derived from the sync hash, the plastic's local key.
     */
    @Override
    public Long getId() {
        return (long) syncHash.hashCode();
    }

    @NonNull
    public String getSyncHash() {
        return syncHash;
    }

    @Override
    public String getCompanyName() {
        return name;
    }

    /**
     * Plastics carry no logo, so the wallet shows its placeholder.
     */
    @Override
    public String getCompanyLogo() {
        return null;
    }

    @Override
    public String getDescription() {
        return notes;
    }

    @Override
    public Offer.Type getType() {
        return Offer.Type.PLASTIC;
    }

    @Override
    public long getUpdateTime() {
        return updateTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WalletPlastic)) return false;
        WalletPlastic that = (WalletPlastic) o;
        return updateTime == that.updateTime && syncHash.equals(that.syncHash)
                && Objects.equals(name, that.name) && Objects.equals(notes, that.notes);
    }

    @Override
    public int hashCode() {
        return Objects.hash(syncHash, name, notes, updateTime);
    }
}
