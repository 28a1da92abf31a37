/*
 * Builds the profile view model by hand from the app's modules and sends the scan and go login
 * check twice. The first time it runs without the camera permission; the second time runs after
 * that permission is granted through Robolectric's shadow application. Events are gathered from
 * uiEvent with the checkout module's collect helper and awaited with its waitUntil. forgetRegion
 * clears the region settings after the test, because loadSettings stores them on ContentManager,
 * where every later test in the process would see them.
 */
package com.zenlelor.profile.scanandgo

import android.Manifest
import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.zenlelor.checkout.checkout.CheckoutShop.Companion.collect
import com.zenlelor.checkout.checkout.CheckoutShop.Companion.waitUntil
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.permissionmanager.PermissionManager
import com.zenlelor.navigation.NavSources
import com.zenlelor.network.account.di.AccountDi
import com.zenlelor.network.account.repository.AccountRepository
import com.zenlelor.network.orders.di.OrdersDi
import com.zenlelor.network.profile.di.ProfileDi
import com.zenlelor.network.shoppingCart.di.ShoppingCartModule
import com.zenlelor.network.cms.di.CmsModule
import com.zenlelor.profile.ProfileGraph
import com.zenlelor.profile.profile.viewModel.ProfileViewEvent
import com.zenlelor.profile.profile.viewModel.ProfileViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Starting scan and go from the profile: the camera permission decides, through the app's ProfileViewModel. */
@RunWith(RobolectricTestRunner::class)
class ScanAndGoStartTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own graph and client.
     */
    private val graph = ProfileGraph()
    private val client = graph.network.client

    @After
    fun forgetRegion() {
        ContentManager.regionsSettingModel = null
    }

    private fun profile() = ProfileViewModel(
        graph.versionName, ProfileDi.provideProfileRepo(ProfileDi.provideProfileApi(client)), graph.authPref,
        PermissionManager(graph.network.context),
        ShoppingCartModule().let { m -> m.provideCartRepo(m.provideCartApi(client), CmsModule.provideLandingPageApi(client)) },
        OrdersDi.provideOrdersRepository(OrdersDi.provideOrdersApi(client)), graph.settingsPref, graph.remoteConfig,
        graph.amplitudeService, AccountRepository(AccountDi.provideAccountApi(client)), SavedStateHandle(), graph.insiderService,
        graph.firebaseService, graph.authenticationManager
    )

    @Test
    fun withoutTheCameraTheProfileAsksForItAndWithItTheScanAndGoIntroOpens() {
        graph.loadSettings()
        val viewModel = profile()
        val events = collect(viewModel.uiEvent)

        viewModel.onTriggerEvent(ProfileViewEvent.LoginCheckForScanAndGo)
        // Without the camera permission, the check asks for it instead of opening scan and go.
        waitUntil("the permission request", { events.toList() }) { events.contains(ProfileViewEvent.ShowCameraPermission) }

        // The context must be the Application for the shadow cast. Granting here affects the
        // PermissionManager, which reads the same context.
        shadowOf(graph.network.context as Application).grantPermissions(Manifest.permission.CAMERA)
        viewModel.onTriggerEvent(ProfileViewEvent.LoginCheckForScanAndGo)
        waitUntil("the intro", { events.toList() }) { events.any { it is ProfileViewEvent.Navigate } }
        assertTrue((events.filterIsInstance<ProfileViewEvent.Navigate>().single().navSources) is NavSources.NavScanAndGoStartScreen)
        // Only one permission request was sent. The second check navigated instead of asking
        // again.
        assertEquals(1, events.count { it == ProfileViewEvent.ShowCameraPermission })
    }
}
