/*
 * Pairs a double amount with an optional Currency as a value object whose equality and hash use
 * the amount and the currency code.
 */
package com.gardeno.android.app.cart;

import kotlin.jvm.internal.Intrinsics;

import java.util.Currency;

public final class CurrencyAmount {
	private final double amount;

	private final Currency currency;



	public CurrencyAmount(double amount, Currency currency) {
		this.amount = amount;
		this.currency = currency;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof CurrencyAmount)) {
			return false;
		} else if (this.amount != ((CurrencyAmount) other).amount) {
			return false;
		} else {
			// Currencies are compared by their code strings, and two null currencies count as
			// equal.
			Currency currency = this.currency;
			String currencyCode = currency != null ? currency.getCurrencyCode() : null;
			currency = ((CurrencyAmount) other).currency;
			return Intrinsics.areEqual((Object) currencyCode, (Object) (currency != null ? currency.getCurrencyCode() : null));
		}
	}

	public final double getAmount() {
		return this.amount;
	}

	public final Currency getCurrency() {
		return this.currency;
	}

	@Override
	public int hashCode() {
		// Multiplies the amount's hash by 31 and adds the code's hash, using 0 for a null
		// currency, which matches the null handling in equals.
		int result = Double.hashCode(this.amount) * 31;
		Currency currency = this.currency;
		String currencyCode = currency != null ? currency.getCurrencyCode() : null;
		return result + (currencyCode != null ? currencyCode.hashCode() : 0);
	}

	@Override
	public String toString() {
		return "CurrencyAmount(amount=" + this.amount + ", " + "currency=" + this.currency + ")";
	}
}
