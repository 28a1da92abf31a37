/*
 * Backs the network error screen by reading the error type index from saved navigation state into
 * the view state. On a retry request it resolves two remote-config hosts by DNS and checks device
 * connectivity. Only when all three succeed does it emit OnBackPress, the same event a back press
 * produces. Any failure leaves the screen as it is.
 */
package com.zenlelor.profile.networkerror

import androidx.lifecycle.SavedStateHandle

import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.enums.NetworkErrorTypeEnum
import com.zenlelor.localStorage.IRemoteConfig
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.network.common.NetworkUtils

import dagger.hilt.android.lifecycle.HiltViewModel

import java.net.InetAddress

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@HiltViewModel
class NetworkErrorViewModel @Inject constructor(
    private val networkUtils: NetworkUtils,
    private val settingsSharedPref: ISettingsSharedPref,
    private val remoteConfig: IRemoteConfig,
    private val firebaseService: FirebaseService,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<NetworkErrorViewState, NetworkErrorViewEvent>() {

    override fun createInitialState(): NetworkErrorViewState {
        return NetworkErrorViewState()
    }

    init {
        // A missing key falls back to index 0. getOrNull turns an index that is negative or past
        // the last enum entry into a null error type instead of throwing.
        val typeIndex = savedStateHandle.get<Int>("errorType") ?: 0
       setState {
           copy(networkErrorType = NetworkErrorTypeEnum.entries.getOrNull(typeIndex))
       }
    }

    override fun onTriggerEvent(event: NetworkErrorViewEvent) {
        if(event == NetworkErrorViewEvent.OnBackPress){
            setEvent(NetworkErrorViewEvent.OnBackPress)
        }else if (event ==  NetworkErrorViewEvent.CheckNetworkThenRetry){
            checkNetworkThenRetry()
        }
    }

    private fun checkNetworkThenRetry() {
        launch({
            // Without a saved culture, the check server is chosen for "tr-TR".
            val baseUrl = remoteConfig.getConnectionCheckServerUrl(
                settingsSharedPref.getCultureModel()?.languageCulture ?: "tr-TR"
            )

            val gteCategoriesUrl = remoteConfig.connectionCheckUrl

            val baseUrlReachable = isHostReachable(baseUrl)
            val gteCategoriesReachable =  isHostReachable(gteCategoriesUrl)

            // && short-circuits, so device connectivity is queried only when both hosts resolved.
            // Both lookups have already run one after the other.
            val connectionHealthy = baseUrlReachable && gteCategoriesReachable && networkUtils.isNetworkAvailable()

            if (connectionHealthy) {
                setEvent(NetworkErrorViewEvent.OnBackPress)
            }
        })
    }

    private suspend fun isHostReachable(host: String): Boolean {
        return try {
            val address = withContext(Dispatchers.IO) {
                InetAddress.getByName(host)
            }
            // Only a name lookup is done, not a connection. Any exception, such as an unknown
            // host, becomes false.
            !address.hostAddress.isNullOrEmpty()
        } catch (e: Exception) {
            false
        }
    }

    fun sendScreenEvent(screenName: String, screenClass: String) {
        firebaseService.sendScreenEvent(screenName, screenClass)
    }
}
