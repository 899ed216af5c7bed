/*
 * Source-only annotation holding the int codes for the loading, success and error states.
 */
package com.gardeno.android.app.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Request status.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface Status {

	int LOADING = 0;

	int SUCCESS = 1;

	int ERROR = 2;

}
