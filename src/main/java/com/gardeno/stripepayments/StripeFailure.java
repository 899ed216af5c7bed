/*
 * Feature-level Failure carrying one error string. Two instances are equal when their strings are
 * equal, including when both are null, and a null string hashes to 0.
 */
package com.gardeno.stripepayments;

import com.gardeno.common.Failure;

import kotlin.jvm.internal.Intrinsics;

public final class StripeFailure extends Failure.FeatureFailure {
	private final String error;

	public StripeFailure(String error) {
		this.error = error;
	}

	public final String getError() {
		return this.error;
	}

	@Override
	public boolean equals(Object other) {
		if (this != other) {
			if (other instanceof StripeFailure) {
				StripeFailure otherFailure = (StripeFailure)other;
				if (Intrinsics.areEqual(this.error, otherFailure.error)) {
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
		String error = this.error;
		return error != null ? error.hashCode() : 0;
	}

	@Override
	public String toString() {
		return "StripeFailure(error=" + this.error + ")";
	}
}
