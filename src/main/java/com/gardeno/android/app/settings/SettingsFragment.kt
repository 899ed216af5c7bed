package com.gardeno.android.app.settings

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import com.gardeno.android.app.R
import com.gardeno.android.app.core.pref.AppPreferences
import com.gardeno.android.app.core.pref.Session
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * The preferences of R.xml.preferences (location on/off, automatic distance unit, distance unit),
 * stored in the default shared preferences under the keys that AppPreferences reads. While resumed,
 * the location switch follows pref_is_location when other code (LocationActivity) changes it.
 */
class SettingsFragment : PreferenceFragmentCompat() {

    @Inject internal lateinit var session: Session
    @Inject internal lateinit var appPrefs: AppPreferences

    private val locationListener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, key ->
        if (key == "pref_is_location") {
            findPreference<SwitchPreferenceCompat>(key)?.isChecked = prefs.getBoolean(key, false)
        }
    }

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)
    }

    override fun onResume() {
        super.onResume()
        preferenceManager.sharedPreferences.registerOnSharedPreferenceChangeListener(locationListener)
    }

    override fun onPause() {
        preferenceManager.sharedPreferences.unregisterOnSharedPreferenceChangeListener(locationListener)
        super.onPause()
    }
}
