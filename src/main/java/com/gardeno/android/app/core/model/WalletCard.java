/*
 * Holds one loyalty card of the wallet as an immutable value and exposes it through WalletItem.
 * The offer title serves as the description, and the company name and logo head the row. getId
 * gives a list id derived only from syncHash, while equals and hashCode compare every field. Two
 * cards can therefore share an id yet differ in content when stamps, expiry or updateTime change.
 */
package com.gardeno.android.app.core.model;

import androidx.annotation.NonNull;

import com.gardeno.android.app.core.db.Offer;

import java.util.Objects;

/**
 * A loyalty card row of the wallet: the card joined with its offer and the offer's company. The
 * offer title is shown as the description.
 */
public final class WalletCard implements WalletItem {
    /**
     * Must not be null: getId, equals and hashCode use it without a check.
     */
    private final String syncHash;
    private final long offerId;
    private final String title;
    private final Offer.Type type;
    private final int stamps;
    private final int stampsCount;
    private final long dateExpiry;
    private final String companyName;
    private final String companyLogo;
    private final long updateTime;

    public WalletCard(@NonNull String syncHash, long offerId, String title, Offer.Type type, int stamps,
            int stampsCount, long dateExpiry, String companyName, String companyLogo, long updateTime) {
        this.syncHash = syncHash;
        this.offerId = offerId;
        this.title = title;
        this.type = type;
        this.stamps = stamps;
        this.stampsCount = stampsCount;
        this.dateExpiry = dateExpiry;
        this.companyName = companyName;
        this.companyLogo = companyLogo;
        this.updateTime = updateTime;
    }

    /**
     * The list id is derived from the sync hash, the card's only key before the server gives it an
     * id.
     */
    @Override
    public Long getId() {
        // String.hashCode widened to long, so ids stay within the int range and different hashes
        // can collide; "Aa" and "BB", for example, both give 2112.
        return (long) syncHash.hashCode();
    }

    @NonNull
    public String getSyncHash() {
        return syncHash;
    }

    public long getOfferId() {
        return offerId;
    }

    public int getStamps() {
        return stamps;
    }

    public int getStampsCount() {
        return stampsCount;
    }

    public long getDateExpiry() {
        return dateExpiry;
    }

    @Override
    public String getCompanyName() {
        return companyName;
    }

    @Override
    public String getCompanyLogo() {
        return companyLogo;
    }

    @Override
    public String getDescription() {
        return title;
    }

    @Override
    public Offer.Type getType() {
        return type;
    }

    @Override
    public long getUpdateTime() {
        return updateTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WalletCard)) return false;
        WalletCard that = (WalletCard) o;
        // Compares all ten fields; type uses reference equality because it is an enum, and the
        // nullable strings go through Objects.equals.
        return offerId == that.offerId && stamps == that.stamps && stampsCount == that.stampsCount
                && dateExpiry == that.dateExpiry && updateTime == that.updateTime
                && syncHash.equals(that.syncHash) && Objects.equals(title, that.title) && type == that.type
                && Objects.equals(companyName, that.companyName) && Objects.equals(companyLogo, that.companyLogo);
    }

    @Override
    public int hashCode() {
        // Hashes the same ten fields that equals compares, so equal cards get equal hash codes.
        return Objects.hash(syncHash, offerId, title, type, stamps, stampsCount, dateExpiry, companyName, companyLogo, updateTime);
    }
}
