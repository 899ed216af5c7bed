/*
 * Immutable outcome of a purchase that pairs a product, which may be any Parcelable, with a client
 * secret string. Equality, hashing and the text form cover both fields, and either field may be
 * null.
 */
package com.gardeno.stripepayments;

import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseResult<P extends Parcelable> {
	private final P product;
	private final String clientSecret;

	public PurchaseResult(P product, String clientSecret) {
		this.product = product;
		this.clientSecret = clientSecret;
	}

	public final P getProduct() {
		return this.product;
	}

	public final String getClientSecret() {
		return this.clientSecret;
	}

	@Override
	public boolean equals(Object other) {
		if (this != other) {
			if (other instanceof PurchaseResult) {
				PurchaseResult otherResult = (PurchaseResult)other;
				// Both fields are compared null-safely, so two results with a null product and
				// equal secrets are equal.
				if (Intrinsics.areEqual(this.product, otherResult.product) && Intrinsics.areEqual(this.clientSecret, otherResult.clientSecret)) {
					return true;
				}
			}

			return false;
		} else {
			return true;
		}
	}

	@Override
	public int hashCode() {
		int secretHash = 0;
		int result;
		if (this.product != null) {
			P product = this.product;
			result = product.hashCode();
		} else {
			result = 0;
		}

		result *= 31;
		String secret = this.clientSecret;
		if (secret != null) {
			secretHash = secret.hashCode();
		}

		// For example, a product hash p and a secret hash s give p*31+s; with both fields null the
		// hash is 0.
		return result + secretHash;
	}

	@Override
	public String toString() {
		return "PurchaseResult(product=" + this.product + ", clientSecret=" + this.clientSecret + ")";
	}
}
