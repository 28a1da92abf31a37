package com.zenlelor.profile.networkerror

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.zenlelor.AppServices
import com.zenlelor.R
import com.zenlelor.di.AppModule
import com.zenlelor.network.common.di.NetworkModule
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The network error screen's retry: it goes back to the screen that failed once the hosts that the
 * app's remote config names resolve (the shop's, which the server stand-in serves) and the device is
 * online.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkErrorViewModelTest {
    private val app = AppServices()

    /** The app's remote config as AppModule gives it, once its defaults are in place. */
    private val remoteConfig = AppModule.provideFirebaseRemoteConfig().let { config ->
        val defaults = config.setDefaultsAsync(R.xml.remote_config_defaults)
        val end = System.currentTimeMillis() + 20_000
        while (!defaults.isComplete) {
            check(System.currentTimeMillis() < end) { "remote config defaults never applied" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        AppModule.provideRemoteConfig(config)
    }

    @Test
    fun retryGoesBackWhenTheShopIsReachable() = runBlocking {
        val viewModel = NetworkErrorViewModel_Factory.newInstance(
            NetworkModule.provideNetworkUtils(app.context), app.settingsPref, remoteConfig, app.firebaseService, SavedStateHandle()
        )
        val event = async(start = CoroutineStart.UNDISPATCHED) { withTimeout(30_000) { viewModel.uiEvent.first() } }

        viewModel.onTriggerEvent(NetworkErrorViewEvent.CheckNetworkThenRetry)

        assertEquals(NetworkErrorViewEvent.OnBackPress, event.await())
    }
}
