package com.gardeno.android.app.utils.serialization;

/**
 * Declares an empty class with no fields or methods.
 */
public class SyncOfferTypeAdapterFactory {}
