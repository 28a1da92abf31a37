/*
 * Builds CustomSplashViewModel through its generated factory with the collaborators ProfileGraph
 * supplies, then collects its events with no call into it, so its start-up work runs on creation.
 * The system property shopserver.ipRegion set to "none" shapes the server's answer about the
 * device's region, and the finally block clears it so later tests in the same JVM do not inherit
 * it. The test waits for the first event, stops collecting, then checks both the event and the
 * region list left in ContentManager.
 */
package com.zenlelor.onboarding.splash

import com.zenlelor.localStorage.ContentManager
import com.zenlelor.network.settings.di.SettingsModule
import com.zenlelor.profile.ProfileGraph
import com.zenlelor.profile.collectEvents
import com.zenlelor.profile.waitUntil
import com.zenlelor.util.DeviceUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The first start's splash (job A1) through CustomSplashViewModel as the app builds it, against the shop server stand-in. */
@RunWith(RobolectricTestRunner::class)
class CustomSplashViewModelTest {
    @Test
    fun aFirstStartWhoseAddressNamesNoRegionOpensTheCountryPickerWithTheShopsRegions() {
        val graph = ProfileGraph()
        // Set before the view model is built, since its work begins as soon as it exists.
        System.setProperty("shopserver.ipRegion", "none")
        try {
            val viewModel = with(graph) {
                CustomSplashViewModel_Factory.newInstance(
                    SettingsModule.provideSettingsRepo(SettingsModule.provideSettingsApi(network.client), settingsPref), settingsPref,
                    genderHelper, DeviceUtil(network.context), trackingHelper, remoteConfig, versionName, authenticationManager,
                    amplitudeService, firebaseService
                )
            }
            val (events, collector) = viewModel.collectEvents()
            // Polls until the first event arrives; the collector is cancelled before asserting so
            // it does not outlive the test.
            waitUntil { events.isNotEmpty() }
            collector.cancel()
            // Comparing whole lists means the country picker event must be the only one emitted.
            assertEquals(listOf(CustomSplashViewEvent.NavigateCountryLanguageSelectScreen), events)
            // The splash leaves the shop's regions in ContentManager, in the order the server
            // lists them.
            assertEquals(listOf("Türkiye", "Deutschland"), ContentManager.regionList.map { it.regionName })
        } finally {
            System.clearProperty("shopserver.ipRegion")
        }
    }
}
