/*
 * Source-only annotation grouping the three string values that name an offer's kind.
 */
package com.gardeno.android.app.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Offer Type.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface OfferType {

	String CARD = "stampcard";

	String COUPON = "coupon";

	String INFO = "information";

}
