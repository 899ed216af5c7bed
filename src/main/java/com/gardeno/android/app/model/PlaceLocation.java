/*
 * Coordinates of a place and its distance, held as plain public fields.
 */
package com.gardeno.android.app.model;

/**
 * Place Location Entity.
 */
public class PlaceLocation {

	public long placeId;

	public double lat;

	public double lng;

	public int distance;

}
