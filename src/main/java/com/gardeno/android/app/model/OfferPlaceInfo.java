package com.gardeno.android.app.model;

/**
 * Address and distance of an offer's place.
 */
public class OfferPlaceInfo {

	/**
	 * Plain mutable holder keyed by offerId; fields are not validated.
	 */
	public long offerId;

	public String address;

	public int distance;

}
