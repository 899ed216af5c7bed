/*
 * Snapshot of a Card's sync hash and stamp values, taken once in the constructor. Equality and
 * hashing use only syncHash and stampsCount, so two snapshots that differ only in the mutable
 * stamps field compare equal.
 */
package com.gardeno.android.app.model;

import com.gardeno.android.app.core.db.Card;

/**
 * Stamp values of a card.
 */
public class CardNumbers {

	public final String syncHash;

	public int stamps;

	public final int stampsCount;

	public CardNumbers(Card card) {
		this.syncHash = card.getSyncHash();
		this.stamps = card.getStamps();
		this.stampsCount = card.getStampsCount();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof CardNumbers)) return false;
		CardNumbers other = (CardNumbers) o;
		// syncHash is dereferenced here and in hashCode, so it must be non-null.
		return stampsCount == other.stampsCount && syncHash.equals(other.syncHash);
	}

	@Override
	public int hashCode() {
		return syncHash.hashCode() * 31 + stampsCount;
	}

	@Override
	public String toString() {
		return "CardNumbers{" +
				"syncHash='" + syncHash + '\'' +
				", stamps=" + stamps +
				", stampsCount=" + stampsCount +
				'}';
	}

}
