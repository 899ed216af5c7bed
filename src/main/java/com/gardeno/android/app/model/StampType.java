/*
 * Source-only annotation holding the two string values that name a stamp kind.
 */
package com.gardeno.android.app.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stamp Type.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface StampType {

	String QR = "qr";

	String STAMP = "stamp";

}
