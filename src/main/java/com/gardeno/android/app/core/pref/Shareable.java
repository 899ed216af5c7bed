/*
 * Declares access to the SharedPreferences object an implementer exposes.
 */
package com.gardeno.android.app.core.pref;

import android.content.SharedPreferences;

public interface Shareable {

    public SharedPreferences getShared();
}
