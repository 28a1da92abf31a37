/*
 * Tells whether the device has a network connection that can reach the internet, from the
 * connectivity service of the given context. Used before retrying a failed request and when the
 * network error screen checks whether the connection is back.
 */
package com.zenlelor.network.common

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

class NetworkUtils(private val context: Context) {

    /**
     * True when the active network is there and declares internet capability.
     */
    fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
