package com.gardeno.android.app.model;

/**
 * Card id with its sync hash.
 */
public class CardIdInfo {

	/**
	 * Boxed Long, so the id can be null alongside syncHash.
	 */
	public Long id;

	public String syncHash;

}
