/*
 * Exposes the current active NetworkInfo, or null when there is none, as LiveData refreshed by
 * connectivity broadcasts. The receiver is registered only while the LiveData has active
 * observers. onActive also re-reads the state to pick up changes that happened while nothing was
 * listening. Values go out through postValue, so observers receive them on the main thread.
 */
package com.gardeno.android.app.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.lifecycle.LiveData
import com.gardeno.util.DebugLog

class ActiveNetworkLiveData(context: Context): LiveData<NetworkInfo?>() {
    /**
     * Registration goes through the application context so the receiver is not tied to an
     * Activity.
     */
    private val appContext: Context = context.applicationContext
    private val connManager: ConnectivityManager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val connectivityReceiver: BroadcastReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            DebugLog.debug(TAG, "onReceive:")
            updateNetworkInfo()
        }
    }
    private val intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)

    init {
        // When created, value is still null and activeNetworkInfo may also be null. Without force,
        // nothing would be posted and observers would never get an initial value.
        updateNetworkInfo( true)
    }

    private fun updateNetworkInfo(force: Boolean = false) {
        val networkInfo = connManager.activeNetworkInfo
        DebugLog.debug(TAG, "updateNetworkInfo: networkInfo=$networkInfo")
        if (force || this.value != networkInfo) {
            postValue(networkInfo)
        }
    }

    override fun onActive() {

        // Registration must pair with the unregister in onInactive. LiveData alternates these two
        // callbacks, so the receiver is never registered twice.
        appContext.registerReceiver(connectivityReceiver, intentFilter)
        DebugLog.debug(TAG, "onActive:")
        updateNetworkInfo()
    }

    override fun onInactive() {
        DebugLog.debug(TAG, "onInactive:")
        appContext.unregisterReceiver(connectivityReceiver)
    }

    companion object {
        private const val TAG = "ActiveNetworkLiveData"
    }
}
